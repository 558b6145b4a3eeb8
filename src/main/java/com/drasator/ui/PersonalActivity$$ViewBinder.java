/*
 * Binds PersonalActivity's annotated fields and click handler to views found in a source through a
 * Butterknife Finder, and later undoes that binding. bind creates an InnerUnbinder whose
 * constructor does every lookup at once. It stores each clickable view in its own field and
 * attaches a debounced listener that forwards to target.setClick. unbind must follow bind exactly
 * once: it nulls the target's view fields, detaches the seven listeners, then drops the target so
 * that a second call throws.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drasator.ui.util.CircleImageView;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only holder of these bindings, so the caller must keep it in
    // order to clear them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clickable views between construction and unbind; the views are stored
   * here because five of them have no field on the target to reach them through.
   */
  protected static class InnerUnbinder<T extends PersonalActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these seven fields holds one view that gets a click listener in the constructor, so
     * unbind can clear exactly those listeners.
     */
    private View view2131165370;

    private View view2131165436;

    private View view2131165461;

    private View view2131165467;

    private View view2131165465;

    private View view2131165469;

    private View view2131165463;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails, with the description text in its message, when the id is absent,
      // so a layout missing any of these ids stops binding here instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeadImg' and method 'setClick'");
      target.mHeadImg = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'mHeadImg'");
      view2131165370 = view;
      // The debouncing listener drops clicks that arrive while an earlier one is still pending,
      // then passes the view to setClick, which branches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      // Views with no click handler are looked up and cast in one call; a view of another type
      // fails binding here instead of causing a cast error later.
      target.mPhone = finder.findRequiredViewAsType(source, R.id.person_phone, "field 'mPhone'", TextView.class);
      target.pname = finder.findRequiredViewAsType(source, R.id.person_name, "field 'pname'", TextView.class);
      target.msex = finder.findRequiredViewAsType(source, R.id.person_sex, "field 'msex'", TextView.class);
      target.mIdCard = finder.findRequiredViewAsType(source, R.id.person_idcard, "field 'mIdCard'", TextView.class);
      target.mAddress = finder.findRequiredViewAsType(source, R.id.person_updat_address, "field 'mAddress'", TextView.class);
      target.mJob = finder.findRequiredViewAsType(source, R.id.person_updat_job, "field 'mJob'", TextView.class);
      target.mBMXZ = finder.findRequiredViewAsType(source, R.id.person_updat_bmxz, "field 'mBMXZ'", TextView.class);
      target.mSJBM = finder.findRequiredViewAsType(source, R.id.person_updat_sjbm, "field 'mSJBM'", TextView.class);
      target.mBMLD = finder.findRequiredViewAsType(source, R.id.person_updat_bmld, "field 'mBMLD'", TextView.class);
      view = finder.findRequiredView(source, R.id.nickname_linear, "field 'mLinear' and method 'setClick'");
      target.mLinear = (LinearLayout) finder.castView(view, R.id.nickname_linear, "field 'mLinear'");
      view2131165436 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      target.mNickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
      // These five rows only carry the shared click handler, so the view is kept in a field here
      // and never written to the target.
      view = finder.findRequiredView(source, R.id.person_updat_address_linear, "method 'setClick'");
      view2131165461 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.person_updat_job_linear, "method 'setClick'");
      view2131165467 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.person_updat_bmxz_linear, "method 'setClick'");
      view2131165465 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.person_updat_sjbm_linear, "method 'setClick'");
      view2131165469 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.person_updat_bmld_linear, "method 'setClick'");
      view2131165463 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is cleared at the end, so a second unbind fails here instead of touching views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the target's fields means the activity no longer refers to these views once its
      // layout is gone.
      target.mHeadImg = null;
      target.mPhone = null;
      target.pname = null;
      target.msex = null;
      target.mIdCard = null;
      target.mAddress = null;
      target.mJob = null;
      target.mBMXZ = null;
      target.mSJBM = null;
      target.mBMLD = null;
      target.mLinear = null;
      target.mNickname = null;

      // Each listener captures the target, so removing it stops the views from keeping the
      // activity reachable.
      view2131165370.setOnClickListener(null);
      view2131165370 = null;
      view2131165436.setOnClickListener(null);
      view2131165436 = null;
      view2131165461.setOnClickListener(null);
      view2131165461 = null;
      view2131165467.setOnClickListener(null);
      view2131165467 = null;
      view2131165465.setOnClickListener(null);
      view2131165465 = null;
      view2131165469.setOnClickListener(null);
      view2131165469 = null;
      view2131165463.setOnClickListener(null);
      view2131165463 = null;

      this.target = null;
    }
  }
}

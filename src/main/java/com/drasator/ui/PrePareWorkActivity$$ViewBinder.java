/*
 * Binds views from the PrePareWorkActivity layout to that activity's fields and sends clicks on
 * four of them to its setClick method, then undoes both. bind only constructs an InnerUnbinder,
 * and its constructor does every lookup and listener hookup at once, so the layout must already be
 * in source. The four clickable views are kept in fields solely so unbind can detach their
 * listeners. Each binding can be unbound once; a second unbind throws because the first clears
 * target.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drasator.ui.util.MyGridView;

public class PrePareWorkActivity$$ViewBinder<T extends PrePareWorkActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PrePareWorkActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null is the check that stops a second unbind.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listener set on it; the next three fields do the same for
     * the other clickable views.
     */
    private View view2131165483;

    private View view2131165474;

    private View view2131165476;

    private View view2131165479;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup names its member in the description string, which the finder uses in
      // the error it raises when the id is absent from source.
      target.mGrid = finder.findRequiredViewAsType(source, R.id.prepare_work_grid, "field 'mGrid'", MyGridView.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.pre_name, "field 'mName'", TextView.class);
      target.mState = finder.findRequiredViewAsType(source, R.id.pre_state, "field 'mState'", TextView.class);
      target.mTime = finder.findRequiredViewAsType(source, R.id.pre_time, "field 'mTime'", TextView.class);
      target.mTJText = finder.findRequiredViewAsType(source, R.id.prepare_tj_text, "field 'mTJText'", TextView.class);
      target.mWLText = finder.findRequiredViewAsType(source, R.id.prepare_wl_text, "field 'mWLText'", TextView.class);
      target.mGJText = finder.findRequiredViewAsType(source, R.id.prepare_gj_text, "field 'mGJText'", TextView.class);
      target.mBZ = finder.findRequiredViewAsType(source, R.id.prepare_bz, "field 'mBZ'", EditText.class);
      target.txtnum = finder.findRequiredViewAsType(source, R.id.prepare_textnums, "field 'txtnum'", TextView.class);
      view2131165483 = finder.findRequiredView(source, R.id.prepare_work_next, "method 'setClick'");
      // All four listeners forward to the same target.setClick, which tells the views apart by
      // their id.
      view2131165483.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view2131165474 = finder.findRequiredView(source, R.id.prepare_allwuliao, "method 'setClick'");
      view2131165474.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view2131165476 = finder.findRequiredView(source, R.id.prepare_gj, "method 'setClick'");
      view2131165476.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view2131165479 = finder.findRequiredView(source, R.id.prepare_tj, "method 'setClick'");
      view2131165479.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mGrid = null;
      target.mName = null;
      target.mState = null;
      target.mTime = null;
      target.mTJText = null;
      target.mWLText = null;
      target.mGJText = null;
      target.mBZ = null;
      target.txtnum = null;

      // Listeners are cleared before the fields are dropped so the views no longer call into the
      // activity.
      view2131165483.setOnClickListener(null);
      view2131165483 = null;
      view2131165474.setOnClickListener(null);
      view2131165474 = null;
      view2131165476.setOnClickListener(null);
      view2131165476 = null;
      view2131165479.setOnClickListener(null);
      view2131165479 = null;

      this.target = null;
    }
  }
}

/*
 * Binds WorkDetailOrderActivity's annotated view fields and its setOnClick handler to views looked
 * up in `source`, and can undo that binding later. bind creates an InnerUnbinder, and its
 * constructor does all the work. It finds each view by id, assigns it to the matching field on the
 * target, and installs a debouncing click listener on eight views, each forwarding to
 * target.setOnClick. It keeps those eight views so that unbind can later null every field, detach
 * every listener and drop the target. Each InnerUnbinder can be unbound once; a second unbind
 * throws.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Each call builds a fresh InnerUnbinder; the caller must keep the returned Unbinder to release
 * the views later.
 */
public class WorkDetailOrderActivity$$ViewBinder<T extends com.drasator.ui.WorkDetailOrderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.drasator.ui.WorkDetailOrderActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These eight view fields are kept only so unbind can remove the click listener from the exact
     * views it was set on; none of them is exposed to the target.
     */
    private View view2131165446;

    private View view2131165658;

    private View view2131165655;

    private View view2131165661;

    private View view2131165510;

    private View view2131165443;

    private View view2131165674;

    private View view2131165607;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an exception if the id is not in `source`; the quoted text
      // only names, for that error message, the field and method that needed the view.
      view = finder.findRequiredView(source, R.id.order_work_prepare, "field 'workPrepare' and method 'setOnClick'");
      // The same view serves both as the workPrepare field, cast here to TextView, and as a click
      // source, so it is looked up once and reused.
      target.workPrepare = finder.castView(view, R.id.order_work_prepare, "field 'workPrepare'");
      view2131165446 = view;
      // The anonymous listener captures `target`, so the view holds the activity until unbind
      // clears the listener. DebouncingOnClickListener swallows rapid repeat clicks before calling
      // doClick.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.setOnClick(clickedView);
        }
      });
      // Fields declared as plain View use findRequiredView; typed fields use
      // findRequiredViewAsType, which also casts to the given class.
      target.mDetailLine = finder.findRequiredView(source, R.id.workorder_detail_line, "field 'mDetailLine'");
      target.mWuLiaoLine = finder.findRequiredView(source, R.id.workorder_wuliao_line, "field 'mWuLiaoLine'");
      target.mDesignLine = finder.findRequiredView(source, R.id.workorder_design_line, "field 'mDesignLine'");
      target.detail = finder.findRequiredViewAsType(source, R.id.detail_detail, "field 'detail'", TextView.class);
      target.mwuliao = finder.findRequiredViewAsType(source, R.id.detail_wuliao, "field 'mwuliao'", TextView.class);
      target.mdesign = finder.findRequiredViewAsType(source, R.id.detail_design, "field 'mdesign'", TextView.class);
      target.mDesignView = finder.findRequiredViewAsType(source, R.id.workorder_design_view, "field 'mDesignView'", LinearLayout.class);
      target.mWuLiaoView = finder.findRequiredViewAsType(source, R.id.workorder_wuliao_view, "field 'mWuLiaoView'", LinearLayout.class);
      target.mDetailView = finder.findRequiredViewAsType(source, R.id.workorder_detail_view, "field 'mDetailView'", LinearLayout.class);
      target.mBaseInfoName = finder.findRequiredViewAsType(source, R.id.work_baseinfo_name, "field 'mBaseInfoName'", TextView.class);
      target.mBaseInfoChengdu = finder.findRequiredViewAsType(source, R.id.work_baseinfo_chengdu, "field 'mBaseInfoChengdu'", TextView.class);
      target.mBaseInfoState = finder.findRequiredViewAsType(source, R.id.work_baseinfo_state, "field 'mBaseInfoState'", TextView.class);
      target.mBaseInfoTime = finder.findRequiredViewAsType(source, R.id.work_baseinfo_time, "field 'mBaseInfoTime'", TextView.class);
      target.mBaseInfoPeriod = finder.findRequiredViewAsType(source, R.id.work_baseinfo_period, "field 'mBaseInfoPeriod'", TextView.class);
      target.mBaseInfoDanwei = finder.findRequiredViewAsType(source, R.id.work_baseinfo_danwei, "field 'mBaseInfoDanwei'", TextView.class);
      target.mBaseInfoAddress = finder.findRequiredViewAsType(source, R.id.work_baseinfo_address, "field 'mBaseInfoAddress'", TextView.class);
      target.mBaseInfoPerson = finder.findRequiredViewAsType(source, R.id.work_baseinfo_person, "field 'mBaseInfoPerson'", TextView.class);
      target.mBaseInfoTel = finder.findRequiredViewAsType(source, R.id.work_baseinfo_tel, "field 'mBaseInfoTel'", TextView.class);
      target.mWuliaoContain = finder.findRequiredViewAsType(source, R.id.workorder_wuliao_contain, "field 'mWuliaoContain'", LinearLayout.class);
      target.mDesignContain = finder.findRequiredViewAsType(source, R.id.work_design_contain, "field 'mDesignContain'", LinearLayout.class);
      // From here on, views are needed only for clicks, so they are not assigned to any field of
      // the target.
      view = finder.findRequiredView(source, R.id.workorder_detail, "method 'setOnClick'");
      view2131165658 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.setOnClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.workorder_design, "method 'setOnClick'");
      view2131165655 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.setOnClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.workorder_wuliao, "method 'setOnClick'");
      view2131165661 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.setOnClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.right_img, "method 'setOnClick'");
      view2131165510 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.setOnClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.order_work_back, "method 'setOnClick'");
      view2131165443 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.setOnClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.wuliao_update, "method 'setOnClick'");
      view2131165674 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.setOnClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.work_baseinfo_address_map, "method 'setOnClick'");
      view2131165607 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.setOnClick(clickedView);
        }
      });
    }

    /**
     * Releases everything the constructor set up, in reverse order of ownership: target fields
     * first, then listeners, then the target itself.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second unbind, or one after a failed constructor left target unset, throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // All 21 bound fields are nulled so the activity no longer holds its views after unbinding.
      target.workPrepare = null;
      target.mDetailLine = null;
      target.mWuLiaoLine = null;
      target.mDesignLine = null;
      target.detail = null;
      target.mwuliao = null;
      target.mdesign = null;
      target.mDesignView = null;
      target.mWuLiaoView = null;
      target.mDetailView = null;
      target.mBaseInfoName = null;
      target.mBaseInfoChengdu = null;
      target.mBaseInfoState = null;
      target.mBaseInfoTime = null;
      target.mBaseInfoPeriod = null;
      target.mBaseInfoDanwei = null;
      target.mBaseInfoAddress = null;
      target.mBaseInfoPerson = null;
      target.mBaseInfoTel = null;
      target.mWuliaoContain = null;
      target.mDesignContain = null;

      // Each listener references the target, so detaching it breaks the view-to-activity link; the
      // stored view reference is dropped right after.
      view2131165446.setOnClickListener(null);
      view2131165446 = null;
      view2131165658.setOnClickListener(null);
      view2131165658 = null;
      view2131165655.setOnClickListener(null);
      view2131165655 = null;
      view2131165661.setOnClickListener(null);
      view2131165661 = null;
      view2131165510.setOnClickListener(null);
      view2131165510 = null;
      view2131165443.setOnClickListener(null);
      view2131165443 = null;
      view2131165674.setOnClickListener(null);
      view2131165674 = null;
      view2131165607.setOnClickListener(null);
      view2131165607 = null;

      // Cleared last, so the null check above catches any later call.
      this.target = null;
    }
  }
}

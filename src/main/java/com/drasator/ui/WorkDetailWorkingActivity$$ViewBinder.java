/*
 * Binds WorkDetailWorkingActivity's annotated views and click handler to a layout. bind passes the
 * activity, finder and source to InnerUnbinder, whose constructor looks up each required view and
 * stores it into the activity's fields. It also attaches a debouncing listener to nine clickable
 * views, and every listener forwards to the activity's setOnClick. The unbinder keeps its own
 * reference to each clickable view so that unbind can detach those listeners later. unbind clears
 * everything and works only once: a second call finds target null and throws.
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
 * Works for WorkDetailWorkingActivity and its subclasses. Each bind call returns a fresh unbinder,
 * and the caller must keep that unbinder to release this binding.
 */
public class WorkDetailWorkingActivity$$ViewBinder<T extends WorkDetailWorkingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the constructor, so a layout missing any required view fails here during
    // bind rather than later at click time.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorkDetailWorkingActivity> implements Unbinder {
    protected T target;

    /**
     * None of the nine clickable views is also an activity field. These private fields are
     * therefore the only handles unbind has for removing their listeners.
     */
    private View view2131165445;

    private View view2131165658;

    private View view2131165655;

    private View view2131165661;

    private View view2131165510;

    private View view2131165444;

    private View view2131165447;

    private View view2131165674;

    private View view2131165607;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A single local is reused for every clickable lookup. Each result is copied into its own
      // field before the next lookup overwrites it.
      View view;
      // The description string, such as "field 'mDetailLine'", is what the finder reports when the
      // id is absent from the layout.
      target.mDetailLine = finder.findRequiredView(source, R.id.workorder_detail_line, "field 'mDetailLine'");
      target.mWuLiaoLine = finder.findRequiredView(source, R.id.workorder_wuliao_line, "field 'mWuLiaoLine'");
      target.mDesignLine = finder.findRequiredView(source, R.id.workorder_design_line, "field 'mDesignLine'");
      // The AsType variant also casts the view to the given class, so a layout element of a
      // different type fails at bind time.
      target.detail = finder.findRequiredViewAsType(source, R.id.working_detail, "field 'detail'", TextView.class);
      target.wuliao = finder.findRequiredViewAsType(source, R.id.working_wuliao, "field 'wuliao'", TextView.class);
      target.design = finder.findRequiredViewAsType(source, R.id.working_design, "field 'design'", TextView.class);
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
      // Each clickable view gets its own DebouncingOnClickListener, which drops rapid repeat
      // clicks. All nine listeners call the same target.setOnClick, which tells them apart by view
      // id.
      view = finder.findRequiredView(source, R.id.order_work_goon, "method 'setOnClick'");
      view2131165445 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener captures the constructor's final target parameter, not the field.
          // Clearing this.target alone would not stop these calls, which is why unbind also
          // removes the listeners.
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.workorder_detail, "method 'setOnClick'");
      view2131165658 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.workorder_design, "method 'setOnClick'");
      view2131165655 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.workorder_wuliao, "method 'setOnClick'");
      view2131165661 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.right_img, "method 'setOnClick'");
      view2131165510 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.order_work_complete, "method 'setOnClick'");
      view2131165444 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.order_work_trail, "method 'setOnClick'");
      view2131165447 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.wuliao_update, "method 'setOnClick'");
      view2131165674 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.work_baseinfo_address_map, "method 'setOnClick'");
      view2131165607 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Uses target as the "already unbound" flag: after one unbind it is null, and a repeat call
      // throws here instead of failing on the nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every view field that the constructor set on the activity, so the activity no longer
      // points at views from this layout.
      target.mDetailLine = null;
      target.mWuLiaoLine = null;
      target.mDesignLine = null;
      target.detail = null;
      target.wuliao = null;
      target.design = null;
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

      // Each listener is removed before its reference is dropped. The listeners hold the activity,
      // so leaving them attached would keep it reachable through the views.
      view2131165445.setOnClickListener(null);
      view2131165445 = null;
      view2131165658.setOnClickListener(null);
      view2131165658 = null;
      view2131165655.setOnClickListener(null);
      view2131165655 = null;
      view2131165661.setOnClickListener(null);
      view2131165661 = null;
      view2131165510.setOnClickListener(null);
      view2131165510 = null;
      view2131165444.setOnClickListener(null);
      view2131165444 = null;
      view2131165447.setOnClickListener(null);
      view2131165447 = null;
      view2131165674.setOnClickListener(null);
      view2131165674 = null;
      view2131165607.setOnClickListener(null);
      view2131165607 = null;

      // Cleared last, because the guard at the top of unbind relies on this null to reject a
      // second call.
      this.target = null;
    }
  }
}

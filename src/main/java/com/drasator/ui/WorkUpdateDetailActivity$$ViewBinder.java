/*
 * Connects a WorkUpdateDetailActivity to the views of its layout and later disconnects it. bind
 * creates an InnerUnbinder whose constructor looks up each required view by id, assigns it to the
 * matching activity field, and attaches click listeners that all forward to the activity's
 * setClick. The unbinder keeps the activity and the five clickable views so that unbind can clear
 * the fields and remove the listeners, and unbind may run only once per bind.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WorkUpdateDetailActivity$$ViewBinder<T extends WorkUpdateDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned unbinder is the only handle for releasing these bindings, and source is passed
    // unchanged to every view lookup.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * target stays non-null from construction until unbind, which then uses null as its
   * already-cleared marker.
   */
  protected static class InnerUnbinder<T extends WorkUpdateDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here because four of the five have no activity field, yet unbind
     * must still reach them to remove their listeners.
     */
    private View jobClickView;

    private View reasonClickView;

    private View countinueClickView;

    private View overClickView;

    private View addressMapClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from source, and castView throws if the view
      // is not of the field's type; the quoted text names the member in that error message.
      view = finder.findRequiredView(source, R.id.work_update_reason_view, "field 'mReasonView'");
      target.mReasonView = finder.castView(view, R.id.work_update_reason_view, "field 'mReasonView'");
      view = finder.findRequiredView(source, R.id.work_update_job_view, "field 'mJobView'");
      target.mJobView = finder.castView(view, R.id.work_update_job_view, "field 'mJobView'");
      // This one view is both stored as mJob and made clickable, so it is also saved to
      // jobClickView for unbind.
      view = finder.findRequiredView(source, R.id.work_update_job, "field 'mJob' and method 'setClick'");
      target.mJob = finder.castView(view, R.id.work_update_job, "field 'mJob'");
      jobClickView = view;
      // Butter Knife's debouncing listener shares one enabled flag across all its instances, so of
      // several taps in the same frame on any of these views only the first reaches setClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rectification, "field 'mrectification'");
      target.mrectification = finder.castView(view, R.id.rectification, "field 'mrectification'");
      // The two line views are plain View fields, so they are assigned without a cast.
      view = finder.findRequiredView(source, R.id.work_reason_line, "field 'reasonline'");
      target.reasonline = view;
      view = finder.findRequiredView(source, R.id.work_update_line, "field 'updateline'");
      target.updateline = view;
      view = finder.findRequiredView(source, R.id.update_update, "field 'update'");
      target.update = finder.castView(view, R.id.update_update, "field 'update'");
      view = finder.findRequiredView(source, R.id.update_task, "field 'task'");
      target.task = finder.castView(view, R.id.update_task, "field 'task'");
      view = finder.findRequiredView(source, R.id.work_baseinfo_name, "field 'mBaseInfoName'");
      target.mBaseInfoName = finder.castView(view, R.id.work_baseinfo_name, "field 'mBaseInfoName'");
      view = finder.findRequiredView(source, R.id.work_baseinfo_chengdu, "field 'mBaseInfoChengdu'");
      target.mBaseInfoChengdu = finder.castView(view, R.id.work_baseinfo_chengdu, "field 'mBaseInfoChengdu'");
      view = finder.findRequiredView(source, R.id.work_baseinfo_state, "field 'mBaseInfoState'");
      target.mBaseInfoState = finder.castView(view, R.id.work_baseinfo_state, "field 'mBaseInfoState'");
      view = finder.findRequiredView(source, R.id.work_baseinfo_time, "field 'mBaseInfoTime'");
      target.mBaseInfoTime = finder.castView(view, R.id.work_baseinfo_time, "field 'mBaseInfoTime'");
      view = finder.findRequiredView(source, R.id.work_baseinfo_period, "field 'mBaseInfoPeriod'");
      target.mBaseInfoPeriod = finder.castView(view, R.id.work_baseinfo_period, "field 'mBaseInfoPeriod'");
      view = finder.findRequiredView(source, R.id.work_baseinfo_danwei, "field 'mBaseInfoDanwei'");
      target.mBaseInfoDanwei = finder.castView(view, R.id.work_baseinfo_danwei, "field 'mBaseInfoDanwei'");
      view = finder.findRequiredView(source, R.id.work_baseinfo_address, "field 'mBaseInfoAddress'");
      target.mBaseInfoAddress = finder.castView(view, R.id.work_baseinfo_address, "field 'mBaseInfoAddress'");
      view = finder.findRequiredView(source, R.id.work_baseinfo_person, "field 'mBaseInfoPerson'");
      target.mBaseInfoPerson = finder.castView(view, R.id.work_baseinfo_person, "field 'mBaseInfoPerson'");
      view = finder.findRequiredView(source, R.id.work_baseinfo_tel, "field 'mBaseInfoTel'");
      target.mBaseInfoTel = finder.castView(view, R.id.work_baseinfo_tel, "field 'mBaseInfoTel'");
      // From here on the ids are only click targets: no activity field is set, so the view is held
      // only by this unbinder.
      view = finder.findRequiredView(source, R.id.work_update_reason, "method 'setClick'");
      reasonClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.update_countinue, "method 'setClick'");
      countinueClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.update_over, "method 'setClick'");
      overClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.work_baseinfo_address_map, "method 'setClick'");
      addressMapClickView = view;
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
      // A second unbind finds target null and throws, because the fields and listener views were
      // already cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the activity drop its references to the layout's views.
      target.mReasonView = null;
      target.mJobView = null;
      target.mJob = null;
      target.mrectification = null;
      target.reasonline = null;
      target.updateline = null;
      target.update = null;
      target.task = null;
      target.mBaseInfoName = null;
      target.mBaseInfoChengdu = null;
      target.mBaseInfoState = null;
      target.mBaseInfoTime = null;
      target.mBaseInfoPeriod = null;
      target.mBaseInfoDanwei = null;
      target.mBaseInfoAddress = null;
      target.mBaseInfoPerson = null;
      target.mBaseInfoTel = null;

      // Each listener is removed before its view reference is dropped; the anonymous listeners
      // hold the target, so leaving them set would keep the activity reachable from its views.
      jobClickView.setOnClickListener(null);
      jobClickView = null;
      reasonClickView.setOnClickListener(null);
      reasonClickView = null;
      countinueClickView.setOnClickListener(null);
      countinueClickView = null;
      overClickView.setOnClickListener(null);
      overClickView = null;
      addressMapClickView.setOnClickListener(null);
      addressMapClickView = null;

      // Setting target null last marks this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}

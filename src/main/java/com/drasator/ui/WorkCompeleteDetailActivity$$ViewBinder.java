/*
 * Connects WorkCompeleteDetailActivity's annotated fields and its click handler to the views found
 * in a layout source through Butter Knife's Finder. bind only creates an InnerUnbinder, and that
 * constructor does all the work: it looks up each required view, assigns it to the target's field,
 * and attaches debouncing click listeners to five views that all call target.setClick. The
 * unbinder keeps the target and those five views so that unbind can null the target's fields and
 * detach the listeners later. unbind may run once; a second call throws because the target has
 * already been cleared.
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
 * Implements Butter Knife's ViewBinder for the activity type or any subclass, so one binder serves
 * all of them.
 */
public class WorkCompeleteDetailActivity$$ViewBinder<T extends WorkCompeleteDetailActivity>
        implements ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Binding happens in the constructor, so every field and listener is in place before bind
        // returns the Unbinder.
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WorkCompeleteDetailActivity>
            implements Unbinder {
        /**
         * Held until unbind runs; once it is null, this unbinder counts as already used.
         */
        protected T target;

        /**
         * Holds the complete_relative view (assigned below) so unbind can remove its click
         * listener.
         */
        private View view2131165277;

        /**
         * Holds the log_relative view for listener removal in unbind.
         */
        private View view2131165394;

        /**
         * Holds the detail_relative view for listener removal in unbind.
         */
        private View view2131165301;

        /**
         * Holds the right_title view for listener removal in unbind.
         */
        private View view2131165512;

        /**
         * Holds the work_baseinfo_address_map view for listener removal in unbind.
         */
        private View view2131165607;

        /**
         * Assigns the target first, then performs lookups; a missing id makes a required lookup
         * throw, and binding stops at that point.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The quoted description is used only in Finder's error message when the id is absent;
            // required lookups fail instead of returning null.
            target.completeLine = finder.findRequiredView(source, R.id.complete_relative_line, "field 'completeLine'");
            target.detailLine = finder.findRequiredView(source, R.id.jobtask_relative_line, "field 'detailLine'");
            target.builderLine = finder.findRequiredView(source, R.id.builder_relative_line, "field 'builderLine'");
            // The AsType variant also casts the found view to the given class, so a view of the
            // wrong type fails here rather than later in the activity.
            target.mDetailView = finder.findRequiredViewAsType(source, R.id.copmlete_detail_view, "field 'mDetailView'", LinearLayout.class);
            target.mLogView = finder.findRequiredViewAsType(source, R.id.copmlete_log_view, "field 'mLogView'", LinearLayout.class);
            target.mBuilderView = finder.findRequiredViewAsType(source, R.id.copmlete_builder_view, "field 'mBuilderView'", LinearLayout.class);
            target.task = finder.findRequiredViewAsType(source, R.id.complete_task, "field 'task'", TextView.class);
            target.log = finder.findRequiredViewAsType(source, R.id.complete_log, "field 'log'", TextView.class);
            target.complete = finder.findRequiredViewAsType(source, R.id.complete_complete, "field 'complete'", TextView.class);
            target.mWuliaoContain = finder.findRequiredViewAsType(source, R.id.complete_wuliao_contain, "field 'mWuliaoContain'", LinearLayout.class);
            target.mWuLiaoTitle = finder.findRequiredViewAsType(source, R.id.wuliao_title_linear, "field 'mWuLiaoTitle'", LinearLayout.class);
            target.mdetailLinear = finder.findRequiredViewAsType(source, R.id.detail_linear, "field 'mdetailLinear'", LinearLayout.class);
            target.mBaseInfoName = finder.findRequiredViewAsType(source, R.id.work_baseinfo_name, "field 'mBaseInfoName'", TextView.class);
            target.mBaseInfoChengdu = finder.findRequiredViewAsType(source, R.id.work_baseinfo_chengdu, "field 'mBaseInfoChengdu'", TextView.class);
            target.mBaseInfoState = finder.findRequiredViewAsType(source, R.id.work_baseinfo_state, "field 'mBaseInfoState'", TextView.class);
            target.mBaseInfoTime = finder.findRequiredViewAsType(source, R.id.work_baseinfo_time, "field 'mBaseInfoTime'", TextView.class);
            target.mBaseInfoPeriod = finder.findRequiredViewAsType(source, R.id.work_baseinfo_period, "field 'mBaseInfoPeriod'", TextView.class);
            target.mBaseInfoDanwei = finder.findRequiredViewAsType(source, R.id.work_baseinfo_danwei, "field 'mBaseInfoDanwei'", TextView.class);
            target.mBaseInfoAddress = finder.findRequiredViewAsType(source, R.id.work_baseinfo_address, "field 'mBaseInfoAddress'", TextView.class);
            target.mBaseInfoPerson = finder.findRequiredViewAsType(source, R.id.work_baseinfo_person, "field 'mBaseInfoPerson'", TextView.class);
            target.mBaseInfoTel = finder.findRequiredViewAsType(source, R.id.work_baseinfo_tel, "field 'mBaseInfoTel'", TextView.class);
            target.mName = finder.findRequiredViewAsType(source, R.id.complete_log_name, "field 'mName'", TextView.class);
            target.mState = finder.findRequiredViewAsType(source, R.id.complete_log_state, "field 'mState'", TextView.class);
            target.mBeginTime = finder.findRequiredViewAsType(source, R.id.complete_log_begintime, "field 'mBeginTime'", TextView.class);
            target.mWuliao = finder.findRequiredViewAsType(source, R.id.complete_log_wuliao, "field 'mWuliao'", TextView.class);
            target.mZhenCe = finder.findRequiredViewAsType(source, R.id.complete_log_zc, "field 'mZhenCe'", TextView.class);
            target.mCondition = finder.findRequiredViewAsType(source, R.id.complete_log_condition, "field 'mCondition'", TextView.class);
            target.mDetailContainLinear = finder.findRequiredViewAsType(source, R.id.deatail_contain_linear, "field 'mDetailContainLinear'", LinearLayout.class);
            // The local view is reused for each click target, so it is saved into its field before
            // the next lookup overwrites it.
            view = finder.findRequiredView(source, R.id.complete_relative, "method 'setClick'");
            view2131165277 = view;
            // Butter Knife's debouncing listener shares one enabled flag across all its instances
            // and re-enables it with a posted runnable, so a second tap arriving before then is
            // dropped, even on a different one of these five views.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Each of the five listeners calls the same method; the activity tells them
                    // apart by view id.
                    target.setClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.detail_relative, "method 'setClick'");
            view2131165301 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.setClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.log_relative, "method 'setClick'");
            view2131165394 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.setClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.right_title, "method 'setClick'");
            view2131165512 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.setClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.work_baseinfo_address_map, "method 'setClick'");
            view2131165607 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.setClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // The field is copied to a local so the null check and the field clearing below act on
            // the same reference.
            T target = this.target;
            // Guards against a second unbind, since the final step clears this.target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the target's view fields drops its references to the bound views once the
            // binding ends.
            target.completeLine = null;
            target.detailLine = null;
            target.builderLine = null;
            target.mDetailView = null;
            target.mLogView = null;
            target.mBuilderView = null;
            target.task = null;
            target.log = null;
            target.complete = null;
            target.mWuliaoContain = null;
            target.mWuLiaoTitle = null;
            target.mdetailLinear = null;
            target.mBaseInfoName = null;
            target.mBaseInfoChengdu = null;
            target.mBaseInfoState = null;
            target.mBaseInfoTime = null;
            target.mBaseInfoPeriod = null;
            target.mBaseInfoDanwei = null;
            target.mBaseInfoAddress = null;
            target.mBaseInfoPerson = null;
            target.mBaseInfoTel = null;
            target.mName = null;
            target.mState = null;
            target.mBeginTime = null;
            target.mWuliao = null;
            target.mZhenCe = null;
            target.mCondition = null;
            target.mDetailContainLinear = null;

            // Each listener is detached before its field is cleared, because the listeners capture
            // target and would otherwise keep calling into it.
            view2131165277.setOnClickListener(null);
            view2131165277 = null;
            view2131165394.setOnClickListener(null);
            view2131165394 = null;
            view2131165301.setOnClickListener(null);
            view2131165301 = null;
            view2131165512.setOnClickListener(null);
            view2131165512 = null;
            view2131165607.setOnClickListener(null);
            view2131165607 = null;

            // Clearing the target last makes any later unbind fail at the check above.
            this.target = null;
        }
    }
}

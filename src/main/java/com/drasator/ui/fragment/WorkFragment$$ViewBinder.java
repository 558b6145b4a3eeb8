/*
 * Wires the views of a WorkFragment layout to the fragment's fields and routes clicks on four tab
 * views to its setClick method. bind creates an InnerUnbinder, whose constructor looks up each
 * required view in the source through the Finder, assigns it to the target, and then attaches a
 * debouncing click listener to each tab view. The unbinder keeps the target and the four clicked
 * views so that unbind can later null every bound field and detach the listeners. unbind may run
 * only once per binding.
 */
package com.drasator.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drasator.ui.R;
import com.drasator.ui.util.AnnulusChart;

public class WorkFragment$$ViewBinder<T extends WorkFragment> implements ViewBinder<T> {
  /**
   * Each call returns a new unbinder, and all bindings are made in its constructor, so a missing
   * view fails at bind time rather than on first use.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorkFragment> implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from this view, and the same holds for the
     * three fields below.
     */
    private View view2131165624;

    private View view2131165621;

    private View view2131165640;

    private View view2131165617;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView and findRequiredViewAsType throw when the id is absent or has the wrong
      // type, and the description string names the field or method in that error.
      target.annulusChart = finder.findRequiredViewAsType(source, R.id.work_chart_id, "field 'annulusChart'", AnnulusChart.class);
      target.mWorkListView = finder.findRequiredViewAsType(source, R.id.work_listview, "field 'mWorkListView'", ListView.class);
      target.mGetLine = finder.findRequiredView(source, R.id.work_get_line, "field 'mGetLine'");
      target.mDoingLine = finder.findRequiredView(source, R.id.work_doing_line, "field 'mDoingLine'");
      target.mUpdateLine = finder.findRequiredView(source, R.id.work_update_line, "field 'mUpdateLine'");
      target.mCompleteLine = finder.findRequiredView(source, R.id.work_complete_line, "field 'mCompleteLine'");
      target.workget = finder.findRequiredViewAsType(source, R.id.work_get_tx, "field 'workget'", TextView.class);
      target.workdoing = finder.findRequiredViewAsType(source, R.id.work_doing_tx, "field 'workdoing'", TextView.class);
      target.workupdate = finder.findRequiredViewAsType(source, R.id.work_update_tx, "field 'workupdate'", TextView.class);
      target.workcomplete = finder.findRequiredViewAsType(source, R.id.work_complete_tx, "field 'workcomplete'", TextView.class);
      target.nosource = finder.findRequiredViewAsType(source, R.id.nosource_linear, "field 'nosource'", LinearLayout.class);
      // All four tab views share one handler, target.setClick, which tells them apart by view id.
      view2131165624 = finder.findRequiredView(source, R.id.work_get, "method 'setClick'");
      ((View) view2131165624).setOnClickListener(new DebouncingOnClickListener() {
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
        // double tap reaches setClick once.
        @Override public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view2131165621 = finder.findRequiredView(source, R.id.work_doing, "method 'setClick'");
      ((View) view2131165621).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view2131165640 = finder.findRequiredView(source, R.id.work_update, "method 'setClick'");
      ((View) view2131165640).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view2131165617 = finder.findRequiredView(source, R.id.work_complete, "method 'setClick'");
      ((View) view2131165617).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.annulusChart = null;
      target.mWorkListView = null;
      target.mGetLine = null;
      target.mDoingLine = null;
      target.mUpdateLine = null;
      target.mCompleteLine = null;
      target.workget = null;
      target.workdoing = null;
      target.workupdate = null;
      target.workcomplete = null;
      target.nosource = null;

      // Each listener is removed before its reference is dropped, so the view no longer holds an
      // anonymous listener that captures the target.
      view2131165624.setOnClickListener(null);
      view2131165624 = null;
      view2131165621.setOnClickListener(null);
      view2131165621 = null;
      view2131165640.setOnClickListener(null);
      view2131165640 = null;
      view2131165617.setOnClickListener(null);
      view2131165617 = null;

      // Clearing target last makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}

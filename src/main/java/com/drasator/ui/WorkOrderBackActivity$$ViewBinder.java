/*
 * Binds the work order return screen's views for ButterKnife. The constructor looks up the input
 * field, counter and image grid by id, stores them in the activity's fields, and wires the submit
 * view so its clicks call setClick. Each lookup is required, so a layout without one of these ids
 * fails at bind time. unbind reverses all of this once; a second call throws because target is
 * already null.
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

public class WorkOrderBackActivity$$ViewBinder<T extends WorkOrderBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorkOrderBackActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View handView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mInput = finder.findRequiredViewAsType(source, R.id.workorderback_input, "field 'mInput'", EditText.class);
      target.mNums = finder.findRequiredViewAsType(source, R.id.workorderback__nums, "field 'mNums'", TextView.class);
      target.mGrid = finder.findRequiredViewAsType(source, R.id.workorderback_grid, "field 'mGrid'", MyGridView.class);
      view = finder.findRequiredView(source, R.id.workorderback_hand, "method 'setClick'");
      handView = view;
      // The debouncing listener drops repeat clicks that arrive before the main thread has
      // finished handling the first, so a quick double tap does not call setClick twice.
      handView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.setClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mInput = null;
      target.mNums = null;
      target.mGrid = null;

      handView.setOnClickListener(null);
      handView = null;

      this.target = null;
    }
  }
}

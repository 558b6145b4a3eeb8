/*
 * Wires the pre-work safety screen for ButterKnife. The constructor finds six views by id and
 * assigns them to the activity's fields. It then attaches one debouncing click listener to each of
 * four tappable views, and all four call the same setClick. Each lookup is required, so a layout
 * missing any id fails when binding rather than on first use. unbind clears the fields and
 * detaches the listeners exactly once; calling it again throws because target has been set to
 * null.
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

public class WorkSafeHandActivity$$ViewBinder<T extends WorkSafeHandActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorkSafeHandActivity> implements Unbinder {
    protected T target;

    /**
     * The four view fields are kept only so unbind can remove the listeners from the same views it
     * set them on.
     */
    private View nameLinearView;

    private View stateLinearView;

    private View conditionView;

    private View nextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each click target; the copy kept in the matching field is what unbind
      // later clears.
      View view;
      target.mName = finder.findRequiredViewAsType(source, R.id.work_safe_name, "field 'mName'", TextView.class);
      target.mState = finder.findRequiredViewAsType(source, R.id.work_safe_state_tx, "field 'mState'", TextView.class);
      target.mCondition = finder.findRequiredViewAsType(source, R.id.work_safe_condition_tx, "field 'mCondition'", TextView.class);
      target.myGridView = finder.findRequiredViewAsType(source, R.id.work_safe_grid, "field 'myGridView'", MyGridView.class);
      target.msafeInput = finder.findRequiredViewAsType(source, R.id.work_safe_input, "field 'msafeInput'", EditText.class);
      target.mnums = finder.findRequiredViewAsType(source, R.id.work_safe_nums, "field 'mnums'", TextView.class);
      view = finder.findRequiredView(source, R.id.work_safe_name_linear, "method 'setClick'");
      nameLinearView = view;
      // setClick switches on the clicked view's id, so one method serves the name row, state row,
      // condition row and next button.
      nameLinearView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.setClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.work_safe_state_linear, "method 'setClick'");
      stateLinearView = view;
      stateLinearView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.setClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.work_safe_condition, "method 'setClick'");
      conditionView = view;
      conditionView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.setClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.work_safe_next, "method 'setClick'");
      nextView = view;
      nextView.setOnClickListener(new DebouncingOnClickListener() {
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

      target.mName = null;
      target.mState = null;
      target.mCondition = null;
      target.myGridView = null;
      target.msafeInput = null;
      target.mnums = null;

      // Listeners are removed before the references are dropped, so these views no longer call
      // back into the activity after unbinding.
      nameLinearView.setOnClickListener(null);
      nameLinearView = null;
      stateLinearView.setOnClickListener(null);
      stateLinearView = null;
      conditionView.setOnClickListener(null);
      conditionView = null;
      nextView.setOnClickListener(null);
      nextView = null;

      this.target = null;
    }
  }
}

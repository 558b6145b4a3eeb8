/*
 * Binds a WorkingActivity's text input, counter and image grid to its layout and routes two
 * buttons to its setClick method, and unbind reverses this once.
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

public class WorkingActivity$$ViewBinder<T extends WorkingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorkingActivity> implements Unbinder {
    protected T target;

    /**
     * These two ids have no activity field, so the unbinder keeps their views in order to remove
     * the listeners later.
     */
    private View wuliaoClickView;

    private View saveClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if the id is missing from source or if the view has the wrong type.
      view = finder.findRequiredView(source, R.id.working_input, "field 'mInput'");
      target.mInput = finder.castView(view, R.id.working_input, "field 'mInput'");
      view = finder.findRequiredView(source, R.id.working_input_nums, "field 'mNums'");
      target.mNums = finder.castView(view, R.id.working_input_nums, "field 'mNums'");
      view = finder.findRequiredView(source, R.id.working_grid, "field 'myGridView'");
      target.myGridView = finder.castView(view, R.id.working_grid, "field 'myGridView'");
      view = finder.findRequiredView(source, R.id.working_wuliao, "method 'setClick'");
      wuliaoClickView = view;
      // Both buttons forward to the same setClick, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.working_save, "method 'setClick'");
      saveClickView = view;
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
      // A repeat call throws, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mInput = null;
      target.mNums = null;
      target.myGridView = null;

      // Removing the listeners drops the button views' references to the activity.
      wuliaoClickView.setOnClickListener(null);
      wuliaoClickView = null;
      saveClickView.setOnClickListener(null);
      saveClickView = null;

      this.target = null;
    }
  }
}

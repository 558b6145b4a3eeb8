/*
 * Binds DesignUpdateActivity's reason input, counter text and two photo grids into its fields via
 * Butter Knife, and routes taps on the submit view to setClick. unbind nulls the four fields,
 * detaches the click listener and clears target, and it throws if called a second time.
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

public class DesignUpdateActivity$$ViewBinder<T extends DesignUpdateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DesignUpdateActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove its listener.
     */
    private View designUpdateHandView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mDesignInput = finder.findRequiredViewAsType(source, R.id.design_input, "field 'mDesignInput'", EditText.class);
      target.mNums = finder.findRequiredViewAsType(source, R.id.ddesign_nums, "field 'mNums'", TextView.class);
      // Both grids are looked up as MyGridView, so a view of another class under these ids makes
      // the lookup fail.
      target.mLocalGrid = finder.findRequiredViewAsType(source, R.id.design_local_grid, "field 'mLocalGrid'", MyGridView.class);
      target.mSuggestGrid = finder.findRequiredViewAsType(source, R.id.design_suggess_grid, "field 'mSuggestGrid'", MyGridView.class);
      View view;
      view = finder.findRequiredView(source, R.id.designupdate_hand, "method 'setClick'");
      designUpdateHandView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mDesignInput = null;
      target.mNums = null;
      target.mLocalGrid = null;
      target.mSuggestGrid = null;

      // The listener is removed before the reference is dropped, because afterwards there would be
      // no way to reach the view.
      designUpdateHandView.setOnClickListener(null);
      designUpdateHandView = null;

      this.target = null;
    }
  }
}

/*
 * Butter Knife binding for PersonUpdateActivity: the InnerUnbinder constructor assigns the
 * update_person_input EditText to mInput and makes the update_person_xiugai view call setClick
 * through a debouncing listener, and unbind reverses both, clearing the field and removing the
 * listener.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PersonUpdateActivity$$ViewBinder<T extends PersonUpdateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonUpdateActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can take the listener off the same view.
     */
    private View view2131165597;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mInput = finder.findRequiredViewAsType(source, R.id.update_person_input, "field 'mInput'", EditText.class);
      view = finder.findRequiredView(source, R.id.update_person_xiugai, "method 'setClick'");
      view2131165597 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          // The clicked view is not passed on, as setClick takes no argument.
          target.setClick();
        }
      });
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.mInput = null;

      view2131165597.setOnClickListener(null);
      view2131165597 = null;

      this.target = null;
    }
  }
}

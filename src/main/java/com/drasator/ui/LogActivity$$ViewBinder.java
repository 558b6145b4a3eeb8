/*
 * Wires two views of a LogActivity to its setClick handler for Butter Knife: bind creates an
 * InnerUnbinder, whose constructor looks up the log_list and write_log views in the source and
 * gives each a debouncing click listener, and unbind later detaches both listeners and drops the
 * references.
 */
package com.drasator.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LogActivity$$ViewBinder<T extends LogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LogActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear the listener set on the log_list view.
     */
    private View view2131165389;

    private View view2131165671;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.log_list, "method 'setClick'");
      view2131165389 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.setClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.write_log, "method 'setClick'");
      view2131165671 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.setClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind call fails here, since the first one nulls target at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      view2131165389.setOnClickListener(null);
      view2131165389 = null;
      view2131165671.setOnClickListener(null);
      view2131165671 = null;

      this.target = null;
    }
  }
}

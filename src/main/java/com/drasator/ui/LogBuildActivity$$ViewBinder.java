/*
 * Butter Knife binding for LogBuildActivity: the InnerUnbinder constructor assigns the
 * build_log_lv ListView to the activity's mlistview field, failing if the view is absent or not a
 * ListView, and unbind sets that field back to null.
 */
package com.drasator.ui;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LogBuildActivity$$ViewBinder<T extends LogBuildActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LogBuildActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mlistview = finder.findRequiredViewAsType(source, R.id.build_log_lv, "field 'mlistview'", ListView.class);
    }

    @Override
    public void unbind() {
      // Guards against a second unbind, as target is nulled below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.mlistview = null;

      this.target = null;
    }
  }
}

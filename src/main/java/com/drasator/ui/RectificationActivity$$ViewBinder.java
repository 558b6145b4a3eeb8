/*
 * Binds the rectification container of RectificationActivity to mContain when constructed and
 * clears it in unbind; a second unbind throws because the first sets target to null.
 */
package com.drasator.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RectificationActivity$$ViewBinder<T extends RectificationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RectificationActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup: if source lacks this id, binding fails with an error naming mContain.
      target.mContain = finder.findRequiredViewAsType(source, R.id.rectification_contain, "field 'mContain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mContain = null;

      this.target = null;
    }
  }
}

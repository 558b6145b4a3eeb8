/*
 * Binds the two text views of RectificationDetailActivity and releases them again. bind creates an
 * InnerUnbinder, whose constructor looks up each view by id in source and stores it in the
 * matching field of the target. unbind clears those fields and the unbinder's own target
 * reference.
 */
package com.drasator.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RectificationDetailActivity$$ViewBinder<T extends RectificationDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RectificationDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mtitle = finder.findRequiredViewAsType(source, R.id.rectification_detail_title, "field 'mtitle'", TextView.class);
      target.mreason = finder.findRequiredViewAsType(source, R.id.rectification_detail_reason, "field 'mreason'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so unbind may run at most once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mtitle = null;
      target.mreason = null;

      this.target = null;
    }
  }
}

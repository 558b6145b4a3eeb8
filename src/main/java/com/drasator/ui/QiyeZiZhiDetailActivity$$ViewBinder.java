/*
 * Binds five text views of QiyeZiZhiDetailActivity's layout to its fields in the constructor and
 * clears them in unbind; no clicks are wired.
 */
package com.drasator.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class QiyeZiZhiDetailActivity$$ViewBinder<T extends QiyeZiZhiDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QiyeZiZhiDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required, so the layout in source must contain all five ids; the quoted
      // string names the field in the error the finder reports otherwise.
      target.mName = finder.findRequiredViewAsType(source, R.id.qiye_name, "field 'mName'", TextView.class);
      target.mPosition = finder.findRequiredViewAsType(source, R.id.qiye_position, "field 'mPosition'", TextView.class);
      target.mZiZhiName = finder.findRequiredViewAsType(source, R.id.qiye_zizhi_name, "field 'mZiZhiName'", TextView.class);
      target.mLevel = finder.findRequiredViewAsType(source, R.id.qiye_zizhi_level, "field 'mLevel'", TextView.class);
      target.mZiZhiTime = finder.findRequiredViewAsType(source, R.id.qiye_zihzi_time, "field 'mZiZhiTime'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: unbind clears it last, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mName = null;
      target.mPosition = null;
      target.mZiZhiName = null;
      target.mLevel = null;
      target.mZiZhiTime = null;

      this.target = null;
    }
  }
}

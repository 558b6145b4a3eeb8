/*
 * Binds SupervisionLogActivity's list view and its empty-state panel. The InnerUnbinder
 * constructor looks both up by id in source and stores them on the target. unbind nulls them and
 * the target, and a second call throws.
 */
package com.drasator.ui;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SupervisionLogActivity$$ViewBinder<T extends SupervisionLogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SupervisionLogActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mlistview = finder.findRequiredViewAsType(source, R.id.supervision_log_lv, "field 'mlistview'", ListView.class);
      // mNosource is the panel the activity shows instead of the list when a reply has no rows.
      target.mNosource = finder.findRequiredViewAsType(source, R.id.nosource_linear, "field 'mNosource'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mlistview = null;
      target.mNosource = null;

      this.target = null;
    }
  }
}

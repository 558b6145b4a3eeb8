/*
 * Binds the control_project_lv ListView into ControlUnitProjectActivity.mlv through Butter Knife
 * and clears it again on unbind, which may be called only once.
 */
package com.drasator.ui;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ControlUnitProjectActivity$$ViewBinder<T extends ControlUnitProjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ControlUnitProjectActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup fails if the id is missing or the view is not a ListView.
      target.mlv = finder.findRequiredViewAsType(source, R.id.control_project_lv, "field 'mlv'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping the field releases the ListView so that the activity no longer holds it after
      // unbinding.
      target.mlv = null;

      this.target = null;
    }
  }
}

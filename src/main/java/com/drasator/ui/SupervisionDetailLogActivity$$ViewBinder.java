/*
 * Binds the twelve views of SupervisionDetailLogActivity: the header text views, three record
 * inputs and three image grids. The InnerUnbinder constructor looks each one up by id in source
 * and stores it on the target. unbind sets every field back to null and drops the target, and a
 * second call throws.
 */
package com.drasator.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drasator.ui.util.MyGridView;

public class SupervisionDetailLogActivity$$ViewBinder<T extends SupervisionDetailLogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SupervisionDetailLogActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails, quoting the field name, when the layout lacks the id or the
      // view has another type. Renaming a field or an id therefore needs both the layout and this
      // binding changed.
      target.mName = finder.findRequiredViewAsType(source, R.id.detaillog_name, "field 'mName'", TextView.class);
      target.mAddress = finder.findRequiredViewAsType(source, R.id.detaillog_address, "field 'mAddress'", TextView.class);
      target.mAir = finder.findRequiredViewAsType(source, R.id.detaillog_air, "field 'mAir'", TextView.class);
      target.mBegin = finder.findRequiredViewAsType(source, R.id.detaillog_begin, "field 'mBegin'", TextView.class);
      target.mEnd = finder.findRequiredViewAsType(source, R.id.detaillog_end, "field 'mEnd'", TextView.class);
      target.mInput1 = finder.findRequiredViewAsType(source, R.id.detaillog_input1, "field 'mInput1'", TextView.class);
      target.mInput2 = finder.findRequiredViewAsType(source, R.id.detaillog_input2, "field 'mInput2'", TextView.class);
      target.mInput3 = finder.findRequiredViewAsType(source, R.id.detaillog_input3, "field 'mInput3'", TextView.class);
      target.mtitle = finder.findRequiredViewAsType(source, R.id.detaillog_title, "field 'mtitle'", TextView.class);
      // The grids are looked up as MyGridView, so the layout must declare that class for these
      // ids.
      target.mGrid1 = finder.findRequiredViewAsType(source, R.id.detaillog_grid1, "field 'mGrid1'", MyGridView.class);
      target.mGrid2 = finder.findRequiredViewAsType(source, R.id.detaillog_grid2, "field 'mGrid2'", MyGridView.class);
      target.mGrid3 = finder.findRequiredViewAsType(source, R.id.detaillog_grid3, "field 'mGrid3'", MyGridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mName = null;
      target.mAddress = null;
      target.mAir = null;
      target.mBegin = null;
      target.mEnd = null;
      target.mInput1 = null;
      target.mInput2 = null;
      target.mInput3 = null;
      target.mtitle = null;
      target.mGrid1 = null;
      target.mGrid2 = null;
      target.mGrid3 = null;

      // Clearing target last lets the activity be released and marks this unbinder as spent.
      this.target = null;
    }
  }
}

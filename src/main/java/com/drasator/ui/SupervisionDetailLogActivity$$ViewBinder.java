package com.drasator.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drasator.ui.util.MyGridView;

/**
 * Binds the nine text views and three image grids of SupervisionDetailLogActivity.
 */
public class SupervisionDetailLogActivity$$ViewBinder<T extends SupervisionDetailLogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SupervisionDetailLogActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is missing from the layout or the view has another type, so
      // the layout must hold all twelve.
      target.mName = finder.findRequiredViewAsType(source, R.id.detaillog_name, "field 'mName'", TextView.class);
      target.mAddress = finder.findRequiredViewAsType(source, R.id.detaillog_address, "field 'mAddress'", TextView.class);
      target.mAir = finder.findRequiredViewAsType(source, R.id.detaillog_air, "field 'mAir'", TextView.class);
      target.mBegin = finder.findRequiredViewAsType(source, R.id.detaillog_begin, "field 'mBegin'", TextView.class);
      target.mEdn = finder.findRequiredViewAsType(source, R.id.detaillog_end, "field 'mEdn'", TextView.class);
      target.mInput1 = finder.findRequiredViewAsType(source, R.id.detaillog_input1, "field 'mInput1'", TextView.class);
      // The name getmInput2 must match the activity's field exactly.
      target.getmInput2 = finder.findRequiredViewAsType(source, R.id.detaillog_input2, "field 'getmInput2'", TextView.class);
      target.mInput3 = finder.findRequiredViewAsType(source, R.id.detaillog_input3, "field 'mInput3'", TextView.class);
      target.mtitle = finder.findRequiredViewAsType(source, R.id.detaillog_title, "field 'mtitle'", TextView.class);
      target.Grid1 = finder.findRequiredViewAsType(source, R.id.detaillog_grid1, "field 'Grid1'", MyGridView.class);
      target.Grid2 = finder.findRequiredViewAsType(source, R.id.detaillog_grid2, "field 'Grid2'", MyGridView.class);
      target.Grid3 = finder.findRequiredViewAsType(source, R.id.detaillog_grid3, "field 'Grid3'", MyGridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing each field drops the activity's references to the views after unbind.
      target.mName = null;
      target.mAddress = null;
      target.mAir = null;
      target.mBegin = null;
      target.mEdn = null;
      target.mInput1 = null;
      target.getmInput2 = null;
      target.mInput3 = null;
      target.mtitle = null;
      target.Grid1 = null;
      target.Grid2 = null;
      target.Grid3 = null;

      this.target = null;
    }
  }
}

package com.drasator.ui;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drasator.ui.util.MyGridView;

public class WriteLogActivity$$ViewBinder<T extends WriteLogActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WriteLogActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mName = finder.findRequiredViewAsType(source, R.id.log_name, "field 'mName'", EditText.class);
      target.mAddress = finder.findRequiredViewAsType(source, R.id.log_address, "field 'mAddress'", EditText.class);
      target.mAir = finder.findRequiredViewAsType(source, R.id.log_air, "field 'mAir'", EditText.class);
      target.mBegin = finder.findRequiredViewAsType(source, R.id.log_begin, "field 'mBegin'", EditText.class);
      target.mEdn = finder.findRequiredViewAsType(source, R.id.log_end, "field 'mEdn'", EditText.class);
      target.mInput1 = finder.findRequiredViewAsType(source, R.id.log_input1, "field 'mInput1'", EditText.class);
      target.getmInput2 = finder.findRequiredViewAsType(source, R.id.log_input2, "field 'getmInput2'", EditText.class);
      target.mInput3 = finder.findRequiredViewAsType(source, R.id.log_input3, "field 'mInput3'", EditText.class);
      target.mtitle = finder.findRequiredViewAsType(source, R.id.detaillog_title, "field 'mtitle'", EditText.class);
      target.Grid1 = finder.findRequiredViewAsType(source, R.id.log_grid1, "field 'Grid1'", MyGridView.class);
      target.Grid2 = finder.findRequiredViewAsType(source, R.id.log_grid2, "field 'Grid2'", MyGridView.class);
      target.Grid3 = finder.findRequiredViewAsType(source, R.id.log_grid3, "field 'Grid3'", MyGridView.class);
      target.nums1 = finder.findRequiredViewAsType(source, R.id.log_nums1, "field 'nums1'", TextView.class);
      target.nums2 = finder.findRequiredViewAsType(source, R.id.log_nums2, "field 'nums2'", TextView.class);
      target.nums3 = finder.findRequiredViewAsType(source, R.id.log_nums3, "field 'nums3'", TextView.class);
    }

    /**
     * Clears every bound field. target is nulled last, so a second unbind throws instead of
     * clearing twice.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
      target.nums1 = null;
      target.nums2 = null;
      target.nums3 = null;

      this.target = null;
    }
  }
}

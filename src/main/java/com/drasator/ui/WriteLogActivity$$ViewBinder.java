/*
 * Binds fifteen WriteLogActivity view fields to the views with matching ids in the given source,
 * and clears them again on unbind. bind creates an InnerUnbinder whose constructor does every
 * lookup at once. The returned Unbinder is the only handle that can undo those lookups, and it can
 * be used once.
 */
package com.drasator.ui;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drasator.ui.util.MyGridView;

public class WriteLogActivity$$ViewBinder<T extends WriteLogActivity> implements ViewBinder<T> {
  /**
   * The source is the object the views are searched in. Every listed id must resolve there, or the
   * lookup throws and the fields after it stay unset.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can null the same fields. A null target means the bindings were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends WriteLogActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
      // The quoted field text only labels that error.
      target.mName = finder.findRequiredViewAsType(source, R.id.log_name, "field 'mName'", EditText.class);
      target.mAddress = finder.findRequiredViewAsType(source, R.id.log_address, "field 'mAddress'", EditText.class);
      target.mAir = finder.findRequiredViewAsType(source, R.id.log_air, "field 'mAir'", EditText.class);
      target.mBegin = finder.findRequiredViewAsType(source, R.id.log_begin, "field 'mBegin'", EditText.class);
      target.mEnd = finder.findRequiredViewAsType(source, R.id.log_end, "field 'mEnd'", EditText.class);
      target.mInput1 = finder.findRequiredViewAsType(source, R.id.log_input1, "field 'mInput1'", EditText.class);
      target.mInput2 = finder.findRequiredViewAsType(source, R.id.log_input2, "field 'mInput2'", EditText.class);
      target.mInput3 = finder.findRequiredViewAsType(source, R.id.log_input3, "field 'mInput3'", EditText.class);
      target.mtitle = finder.findRequiredViewAsType(source, R.id.detaillog_title, "field 'mtitle'", EditText.class);
      target.mGrid1 = finder.findRequiredViewAsType(source, R.id.log_grid1, "field 'mGrid1'", MyGridView.class);
      target.mGrid2 = finder.findRequiredViewAsType(source, R.id.log_grid2, "field 'mGrid2'", MyGridView.class);
      target.mGrid3 = finder.findRequiredViewAsType(source, R.id.log_grid3, "field 'mGrid3'", MyGridView.class);
      target.nums1 = finder.findRequiredViewAsType(source, R.id.log_nums1, "field 'nums1'", TextView.class);
      target.nums2 = finder.findRequiredViewAsType(source, R.id.log_nums2, "field 'nums2'", TextView.class);
      target.nums3 = finder.findRequiredViewAsType(source, R.id.log_nums3, "field 'nums3'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws rather than passing silently.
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
      target.nums1 = null;
      target.nums2 = null;
      target.nums3 = null;

      // Dropping the reference releases the activity and arms the check above.
      this.target = null;
    }
  }
}

/*
 * Binds the name input of QiyeZiZhiActivity and sends clicks on its auth view to setClick, undoing
 * both in unbind. The constructor does the lookups and the hookup at once; view2131165675 is kept
 * only so unbind can remove its listener, and a second unbind throws because the first clears
 * target.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class QiyeZiZhiActivity$$ViewBinder<T extends QiyeZiZhiActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QiyeZiZhiActivity> implements Unbinder {
    protected T target;

    private View view2131165675;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mInput = finder.findRequiredViewAsType(source, R.id.zizhi_input, "field 'mInput'", EditText.class);
      view2131165675 = finder.findRequiredView(source, R.id.zizhi_auth, "method 'setClick'");
      view2131165675.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mInput = null;

      // The listener is removed before the reference is dropped so the view stops calling into the
      // activity.
      view2131165675.setOnClickListener(null);
      view2131165675 = null;

      this.target = null;
    }
  }
}

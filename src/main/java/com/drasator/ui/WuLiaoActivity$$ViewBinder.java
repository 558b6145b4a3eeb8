/*
 * Binds WuLiaoActivity's mContain to its container view and routes clicks on the
 * working_wuliao_hand view to setClick, through a listener that ignores rapid repeat clicks.
 * unbind clears the field, detaches the listener and can run only once.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WuLiaoActivity$$ViewBinder<T extends WuLiaoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WuLiaoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View view2131165654;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mContain = finder.findRequiredViewAsType(source, R.id.wuliao_contain, "field 'mContain'", LinearLayout.class);
      view2131165654 = finder.findRequiredView(source, R.id.working_wuliao_hand, "method 'setClick'");
      view2131165654.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mContain = null;

      // Removing the listener stops a later click from calling into an activity whose fields are
      // cleared.
      view2131165654.setOnClickListener(null);
      view2131165654 = null;

      this.target = null;
    }
  }
}

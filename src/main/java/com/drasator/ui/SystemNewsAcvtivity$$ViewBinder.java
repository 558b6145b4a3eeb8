/*
 * Binds the news screen's list view and refresh layout into the activity's fields by resource id,
 * and returns an unbinder that clears them again. Each lookup is required, so a layout missing
 * either id fails at bind time.
 */
package com.drasator.ui;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemNewsAcvtivity$$ViewBinder<T extends SystemNewsAcvtivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SystemNewsAcvtivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mlistview = finder.findRequiredViewAsType(source, R.id.news_contain, "field 'mlistview'", ListView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.system_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works only once: the target is nulled at the end, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mlistview = null;
      target.refreshLayout = null;

      this.target = null;
    }
  }
}

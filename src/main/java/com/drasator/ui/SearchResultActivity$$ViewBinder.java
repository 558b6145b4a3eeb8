/*
 * Binds SearchResultActivity's list, search box and refresh layout, and wires the clear button to
 * the activity's setClick. The InnerUnbinder constructor looks up each view by id in source,
 * stores it on the target and keeps the button so it can be detached later. unbind clears the
 * fields, removes the button's listener and drops the target; calling it twice throws.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchResultActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the clear button so unbind can remove its click listener.
     */
    private View view2131165257;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mlistview = finder.findRequiredViewAsType(source, R.id.search_result_lv, "field 'mlistview'", ListView.class);
      target.mTitleContent = finder.findRequiredViewAsType(source, R.id.search_title_content, "field 'mTitleContent'", EditText.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      view2131165257 = finder.findRequiredView(source, R.id.certifacate_delete, "method 'setClick'");
      // The listener forwards each click to setClick, which empties the search box; being a
      // DebouncingOnClickListener, it ignores repeat taps that come in quick succession.
      view2131165257.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.setClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mlistview = null;
      target.mTitleContent = null;
      target.refreshLayout = null;

      // Removing the listener keeps a late click from reaching a target whose fields are already
      // cleared.
      view2131165257.setOnClickListener(null);
      view2131165257 = null;

      this.target = null;
    }
  }
}

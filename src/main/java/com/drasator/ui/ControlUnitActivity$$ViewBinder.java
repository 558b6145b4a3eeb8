/*
 * Wires the five menu entries of ControlUnitActivity's layout to its setOnClick method through
 * Butter Knife. bind hands off to InnerUnbinder. Its constructor looks up each view by id, keeps
 * the view in a field and attaches a debouncing listener that forwards the clicked view. unbind
 * later detaches all five listeners and drops the references, so it can run only once per binding.
 */
package com.drasator.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ControlUnitActivity$$ViewBinder<T extends ControlUnitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked views only so that unbind can reach them. The activity gets
   * no view fields from this binding.
   */
  protected static class InnerUnbinder<T extends ControlUnitActivity> implements Unbinder {
    protected T target;

    private View suoervisionLogView;

    private View qiyezizhiLinearView;

    private View certifacateLinearView;

    private View rectifyReformView;

    private View loginOutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws an exception naming 'setOnClick' if the id is not found under
      // source, so all five ids must exist in the layout before binding.
      view = finder.findRequiredView(source, R.id.suoervision_log, "method 'setOnClick'");
      suoervisionLogView = view;
      // All five listeners forward to the same setOnClick, which tells the entries apart by view
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.qiyezizhi_linear, "method 'setOnClick'");
      qiyezizhiLinearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.certifacate_linear, "method 'setOnClick'");
      certifacateLinearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rectify_reform, "method 'setOnClick'");
      rectifyReformView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.login_out, "method 'setOnClick'");
      loginOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind call fails here, because target is cleared at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      suoervisionLogView.setOnClickListener(null);
      suoervisionLogView = null;
      qiyezizhiLinearView.setOnClickListener(null);
      qiyezizhiLinearView = null;
      certifacateLinearView.setOnClickListener(null);
      certifacateLinearView = null;
      rectifyReformView.setOnClickListener(null);
      rectifyReformView = null;
      loginOutView.setOnClickListener(null);
      loginOutView = null;

      this.target = null;
    }
  }
}

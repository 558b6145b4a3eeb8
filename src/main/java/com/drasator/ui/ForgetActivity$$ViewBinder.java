/*
 * Binds ForgetActivity's phone, code and password inputs and its code button into fields via
 * Butter Knife, and routes taps on the code button and the submit view to setClick. unbind nulls
 * all four fields, detaches both listeners and clears target, and it throws if the binding was
 * already cleared.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgetActivity> implements Unbinder {
    protected T target;

    private View getCodeView;

    private View pwdHandView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mPhone = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
      target.mSmsCode = finder.findRequiredViewAsType(source, R.id.code, "field 'mSmsCode'", EditText.class);
      target.mpwd = finder.findRequiredViewAsType(source, R.id.pwd, "field 'mpwd'", EditText.class);
      View view;
      // The code button is both a field and a click source: the same view found here is cast to
      // mGetCode and also given the listener.
      view = finder.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'setClick'");
      // The cast takes its type from mGetCode, which is a Button.
      target.mGetCode = finder.castView(view, R.id.getCode, "field 'mGetCode'");
      getCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pwd_hand, "method 'setClick'");
      pwdHandView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPhone = null;
      target.mSmsCode = null;
      target.mpwd = null;
      target.mGetCode = null;

      // Both listeners are removed before their views are dropped, so that neither view keeps a
      // route back into the activity.
      getCodeView.setOnClickListener(null);
      getCodeView = null;
      pwdHandView.setOnClickListener(null);
      pwdHandView = null;

      this.target = null;
    }
  }
}

/*
 * Butter Knife binding for LoginActivity: the InnerUnbinder constructor fills the login button and
 * the user name and password fields, each lookup failing if the view is missing or of the wrong
 * type, and unbind clears all three fields so the activity stops holding the views.
 */
package com.drasator.ui;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'mLogin'", Button.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'mName'", EditText.class);
      target.mPassword = finder.findRequiredViewAsType(source, R.id.user_password, "field 'mPassword'", EditText.class);
    }

    @Override
    public void unbind() {
      // Only one unbind per binding; the second finds target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.mLogin = null;
      target.mName = null;
      target.mPassword = null;

      this.target = null;
    }
  }
}

/*
 * Wires the extension-request screen's views into the activity's fields by resource id and routes
 * taps on the date field and the submit view to setClick. The date field is both a bound field and
 * a click target, while the submit view is only a click target. The click-target views are kept in
 * fields so unbind can detach their listeners along with clearing the view fields.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drasator.ui.util.MyGridView;

public class TimeOutActivity$$ViewBinder<T extends TimeOutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TimeOutActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove its listener.
     */
    private View timepickerView;

    private View handView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.oldtime = finder.findRequiredViewAsType(source, R.id.timeout_oldtime, "field 'oldtime'", TextView.class);
      target.mdays = finder.findRequiredViewAsType(source, R.id.timeout_days, "field 'mdays'", TextView.class);
      view = finder.findRequiredView(source, R.id.timeout_timepicker, "field 'mTimePicker' and method 'setClick'");
      target.mTimePicker = finder.castView(view, R.id.timeout_timepicker, "field 'mTimePicker'");
      timepickerView = view;
      // The debouncing listener ignores rapid repeat taps, then hands the view to setClick, which
      // tells the two views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setClick(clicked);
        }
      });
      target.mInput = finder.findRequiredViewAsType(source, R.id.timeout_input, "field 'mInput'", EditText.class);
      target.mNums = finder.findRequiredViewAsType(source, R.id.timeout_nums, "field 'mNums'", TextView.class);
      target.myGridView = finder.findRequiredViewAsType(source, R.id.timeout_mygrid, "field 'myGridView'", MyGridView.class);
      view = finder.findRequiredView(source, R.id.timeout_hand, "method 'setClick'");
      handView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding is allowed once; afterwards target is null, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.oldtime = null;
      target.mdays = null;
      target.mTimePicker = null;
      target.mInput = null;
      target.mNums = null;
      target.myGridView = null;

      // Listeners are detached so the views stop calling into the activity.
      timepickerView.setOnClickListener(null);
      timepickerView = null;
      handView.setOnClickListener(null);
      handView = null;

      this.target = null;
    }
  }
}

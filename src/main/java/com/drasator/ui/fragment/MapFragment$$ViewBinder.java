/*
 * Binds MapFragment's map view, query image and text field by view id, and sends clicks on the
 * query image to the fragment's setClick. The constructor fills the target's fields and keeps the
 * clicked view, so unbind can later remove its listener. Unbind clears the fields, then the
 * listener, then the target, and it throws if it is called a second time.
 */
package com.drasator.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.drasator.ui.R;

public class MapFragment$$ViewBinder<T extends com.drasator.ui.fragment.MapFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.drasator.ui.fragment.MapFragment> implements Unbinder {
        protected T target;

        private View mapQueryView;


        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mapView = finder.findRequiredViewAsType(source, R.id.map_mapview, "field 'mapView'", MapView.class);
            View view;
            // One lookup serves both the imageView field and the click binding, so the same view
            // is cast, stored and given the listener.
            view = finder.findRequiredView(source, R.id.map_query, "field 'imageView' and method 'setClick'");
            target.imageView = finder.castView(view, R.id.map_query, "field 'imageView'");
            mapQueryView = view;
            // The debouncing listener suppresses repeated clicks fired in quick succession, so one
            // quick double tap does not run setClick twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.setClick(p0);
                }
            });
            target.mContent = finder.findRequiredViewAsType(source, R.id.map_content, "field 'mContent'", EditText.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks bindings that are already cleared, so a second unbind fails at
            // once instead of touching stale views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mapView = null;
            target.imageView = null;
            target.mContent = null;


            mapQueryView.setOnClickListener(null);
            mapQueryView = null;


            this.target = null;
        }
    }
}

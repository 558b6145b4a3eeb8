/*
 * Binds MeFragment's head image, profile row, nickname and phone fields by view id, and sends
 * clicks on three views (profile, system news and log-out) to the fragment's setClick. The
 * constructor keeps each clicked view in its own field so unbind can remove the listeners later.
 * Unbind clears the four target fields, then the three listeners, then the target, and it throws
 * if it is called twice.
 */
package com.drasator.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drasator.ui.R;
import com.drasator.ui.util.CircleImageView;

public class MeFragment$$ViewBinder<T extends com.drasator.ui.fragment.MeFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.drasator.ui.fragment.MeFragment> implements Unbinder {
        protected T target;

        private View personInfoView;
        private View systemNewsView;
        private View loginOutView;


        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mHeadImg = finder.findRequiredViewAsType(source, R.id.center_head, "field 'mHeadImg'", CircleImageView.class);
            View view;
            // The profile view is both a field and a click source, so it is cast into mPersonInfo
            // as well as given a listener.
            view = finder.findRequiredView(source, R.id.me_personinfo, "field 'mPersonInfo' and method 'setClick'");
            target.mPersonInfo = finder.castView(view, R.id.me_personinfo, "field 'mPersonInfo'");
            personInfoView = view;
            // All three listeners call the same setClick, which tells them apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.setClick(p0);
                }
            });
            target.mNickName = finder.findRequiredViewAsType(source, R.id.center_nickname, "field 'mNickName'", TextView.class);
            target.mTel = finder.findRequiredViewAsType(source, R.id.center_tel, "field 'mTel'", TextView.class);
            // The system-news and log-out views are only click sources, so they are kept in this
            // unbinder and not stored on the target.
            view = finder.findRequiredView(source, R.id.me_systemnews, "method 'setClick'");
            systemNewsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.setClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.me_loginout, "method 'setClick'");
            loginOutView = view;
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
            // A null target means the bindings were already cleared, so a repeated unbind fails at
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mHeadImg = null;
            target.mPersonInfo = null;
            target.mNickName = null;
            target.mTel = null;


            // The listeners are removed from the kept views so those views no longer reach the
            // target once unbound.
            personInfoView.setOnClickListener(null);
            personInfoView = null;
            systemNewsView.setOnClickListener(null);
            systemNewsView = null;
            loginOutView.setOnClickListener(null);
            loginOutView = null;


            this.target = null;
        }
    }
}

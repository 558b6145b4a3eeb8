/*
 * Base for fragments: it inflates the layout given by getRID, sizes an optional title_top view to
 * the status bar height, then creates the presenter via getPresenter before initViews runs.
 * Because of that order, subclasses can use t inside initViews.
 */
package com.drasator.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drasator.ui.R;
import com.drasator.ui.mvp.Presenter.BasePresenter;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    public T t;
    Bundle savedInstanceState;
    private View title_top;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.savedInstanceState=savedInstanceState;
        // Inflating with a null parent means the root view's layout_ attributes from XML are not
        // applied.
        View view=inflater.inflate(getRID(),null);
        title_top = view.findViewById(R.id.title_top);
        // Size the top spacer to the status bar height
        if(title_top != null) {
            title_top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        }
        t=getPresenter();
        initViews(view);
        return view;
    }

    protected abstract T getPresenter();

    protected abstract int getRID();

    protected abstract void initViews(View view);


    public int getStatusBarHeight(Activity a) {
        int result = 0;
        // Looks up the platform status_bar_height dimen; if no such resource exists the id is 0,
        // so the height stays 0 and the spacer collapses.
        int resourceId = a.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = a.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}

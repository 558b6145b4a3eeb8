/*
 * Shows the activity_improving layout under its title, with no presenter and no logic of its own.
 */
package com.drasator.ui;

import com.drasator.ui.mvp.Presenter.BasePresenter;

public class ImprovingActivity extends BaseActivity {
    @Override
    protected int getRID() {
        return R.layout.activity_improving;
    }

    @Override
    protected void initViews() {
        setTitleName("整改中");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}

/*
 * Shows the activity_zizhi_detail layout. It supplies no presenter, and its view setup hook does
 * nothing.
 */
package com.drasator.ui;

import com.drasator.ui.mvp.Presenter.BasePresenter;

public class ZiZhiDetailActivity extends BaseActivity {

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getRID() {
        return R.layout.activity_zizhi_detail;
    }

    @Override
    protected void initViews() {

    }
}

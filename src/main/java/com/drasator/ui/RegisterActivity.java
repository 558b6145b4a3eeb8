package com.drasator.ui;

import com.drasator.ui.mvp.Presenter.BasePresenter;

/**
 * The register screen: its title bar only, as no registration request exists.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected int getRID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        setTitleName("注册");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}

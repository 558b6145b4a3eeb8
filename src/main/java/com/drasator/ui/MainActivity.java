package com.drasator.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.fragment.MapFragment;
import com.drasator.ui.fragment.MeFragment;
import com.drasator.ui.fragment.WorkFragment;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.SharePUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener, IHttpCallSuccessed {
    private MapFragment mMainFrg;
    private FragmentManager fragemanager = null;


    private WorkFragment mMessageFrg;

    private MeFragment mMeFrg;
    private ImageView mMainIv;
    private ImageView mMessageIv;
    private ImageView mMeIv;
    private TextView mmapText;
    private TextView mMessageText;
    private TextView mMeText;
    private LinearLayout mMapLinear, mMessageLinear, mMeLinear;
    private String tag1 = "main";
    private String tag2 = "message";
    private String tag3 = "me";
    private long mExitTime;//退出应用


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getRID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        fragemanager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragments; looking them up by
        // tag lets setChioceItem show them instead of adding duplicates.
        if (savedInstanceState != null) {
            mMainFrg = (MapFragment) fragemanager.findFragmentByTag(tag1);
            mMessageFrg = (WorkFragment) fragemanager.findFragmentByTag(tag2);
            mMeFrg = (MeFragment) fragemanager.findFragmentByTag(tag3);
        }

        mMainIv = (ImageView) findViewById(R.id.main_iv);
        mMessageIv = (ImageView) findViewById(R.id.message_iv);
        mMeIv = (ImageView) findViewById(R.id.me_iv);
        mMapLinear = (LinearLayout) findViewById(R.id.main_iv_linear);
        mMessageLinear = (LinearLayout) findViewById(R.id.message_iv_linear);
        mMeLinear = (LinearLayout) findViewById(R.id.me_iv_linear);
        mmapText = (TextView) findViewById(R.id.main_iv_text);
        mMessageText = (TextView) findViewById(R.id.message_iv_text);
        mMeText = (TextView) findViewById(R.id.me_iv_text);

        setOnclick();
        setChioceItem(0);

    }

    public void setOnclick() {
        mMapLinear.setOnClickListener(this);
        mMessageLinear.setOnClickListener(this);
        mMeLinear.setOnClickListener(this);
    }

    /**
     * index 0, 1 and 2 select the map, work and me tabs; any other index hides all three and adds
     * nothing.
     */
    public void setChioceItem(int index) {//设置选中的项目
        FragmentTransaction transaction = fragemanager.beginTransaction();
        // Everything is hidden first, so exactly one tab is visible after commit.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // Each fragment is added once, with its tag, and only shown on later selections;
                // the tags must match those used for lookup in initViews.
                if (mMainFrg == null) {
                    mMainFrg = new MapFragment();
                    transaction.add(R.id.main_fragement_content, mMainFrg, tag1);
                } else {
                    transaction.show(mMainFrg);
                }
                break;
            case 1:

                if (mMessageFrg == null) {
                    mMessageFrg = new WorkFragment();
                    transaction.add(R.id.main_fragement_content, mMessageFrg, tag2);
                } else {
                    transaction.show(mMessageFrg);
                }

                break;
            case 2:

                if (mMeFrg == null) {
                    mMeFrg = new MeFragment();
                    transaction.add(R.id.main_fragement_content, mMeFrg, tag3);
                } else {
                    transaction.show(mMeFrg);
                }

                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {

        if (mMainFrg != null) {
            transaction.hide(mMainFrg);
        }
        if (mMessageFrg != null) {
            transaction.hide(mMessageFrg);

        }
        if (mMeFrg != null) {
            transaction.hide(mMeFrg);

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tab click resets every icon and text color, not just the selected one, so the
            // bar never shows two selections.
            case R.id.main_iv_linear://首页
                mMainIv.setImageResource(R.mipmap.mapaction);
                mMessageIv.setImageResource(R.mipmap.work);
                mMeIv.setImageResource(R.mipmap.me);
                mmapText.setTextColor(getResources().getColor(R.color.maincolor));
                mMeText.setTextColor(getResources().getColor(R.color.noselectcolor));
                mMessageText.setTextColor(getResources().getColor(R.color.noselectcolor));
                setChioceItem(0);
                break;
            case R.id.message_iv_linear:
                mMainIv.setImageResource(R.mipmap.map);
                mMessageIv.setImageResource(R.mipmap.workaction);
                mMeIv.setImageResource(R.mipmap.me);
                mmapText.setTextColor(getResources().getColor(R.color.noselectcolor));
                mMeText.setTextColor(getResources().getColor(R.color.noselectcolor));
                mMessageText.setTextColor(getResources().getColor(R.color.maincolor));

                setChioceItem(1);
                break;
            case R.id.me_iv_linear:
                SharePUtils.getInstance().getBoolean("islogin");
                mMainIv.setImageResource(R.mipmap.map);
                mMessageIv.setImageResource(R.mipmap.work);
                mMeIv.setImageResource(R.mipmap.meaction);
                mmapText.setTextColor(getResources().getColor(R.color.noselectcolor));
                mMeText.setTextColor(getResources().getColor(R.color.maincolor));
                mMessageText.setTextColor(getResources().getColor(R.color.noselectcolor));
                setChioceItem(2);

                break;
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        if (requestCode == 1) {
            JSONObject.parseArray(result, JSONObject.class);

        }
    }
    @Override
    public void onFail(String message, int requestCode) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled; repeats from holding the key are ignored, and back
        // never reaches the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // A second back press within 2000 ms exits; otherwise a toast asks for another press and
        // the time is recorded. mExitTime starts at 0, so the first press always shows the toast.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出",
                    Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // This ends the whole process after finishing, not just this activity.
            System.exit(0);
        }
    }
}

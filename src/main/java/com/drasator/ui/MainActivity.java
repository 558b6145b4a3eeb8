/*
 * Hosts three tabs, map, work and me, in one container and switches between them with fragment
 * transactions. Each tab fragment is created and added under its tag the first time it is chosen
 * and only shown on later choices, while hideFragments hides every fragment created so far.
 * onClick updates the tab icons and text colors and then calls setChoiceItem, and the back key
 * needs two presses within two seconds to close the app.
 */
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
    private MapFragment mMapFrg;
    /**
     * Set in initViews before setChoiceItem runs; every transaction comes from it.
     */
    private FragmentManager fragmentManager = null;


    private WorkFragment mWorkFrg;

    private MeFragment mMeFrg;
    private ImageView mMapIv;
    private ImageView mWorkIv;
    private ImageView mMeIv;
    private TextView mMapText;
    private TextView mWorkText;
    private TextView mMeText;
    private LinearLayout mMapLinear, mWorkLinear, mMeLinear;
    /**
     * Tags given to each fragment when it is added; initViews looks them up with the same strings.
     */
    private String mapTag = "main";
    private String workTag = "message";
    private String meTag = "me";
    /**
     * Time of the last back press that showed the prompt; 0 at start, so the first press always
     * shows it.
     */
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
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragments; looking them up by
        // tag lets setChoiceItem show them instead of adding duplicates.
        if (savedInstanceState != null) {
            mMapFrg = (MapFragment) fragmentManager.findFragmentByTag(mapTag);
            mWorkFrg = (WorkFragment) fragmentManager.findFragmentByTag(workTag);
            mMeFrg = (MeFragment) fragmentManager.findFragmentByTag(meTag);
        }

        mMapIv = (ImageView) findViewById(R.id.main_iv);
        mWorkIv = (ImageView) findViewById(R.id.message_iv);
        mMeIv = (ImageView) findViewById(R.id.me_iv);
        mMapLinear = (LinearLayout) findViewById(R.id.main_iv_linear);
        mWorkLinear = (LinearLayout) findViewById(R.id.message_iv_linear);
        mMeLinear = (LinearLayout) findViewById(R.id.me_iv_linear);
        mMapText = (TextView) findViewById(R.id.main_iv_text);
        mWorkText = (TextView) findViewById(R.id.message_iv_text);
        mMeText = (TextView) findViewById(R.id.me_iv_text);

        setOnclick();
        // Starts on the map tab; the icons and colors are left as the layout defines them until a
        // tab is clicked.
        setChoiceItem(0);

    }

    /**
     * Routes all three tab containers to onClick, which dispatches on the view id.
     */
    public void setOnclick() {
        mMapLinear.setOnClickListener(this);
        mWorkLinear.setOnClickListener(this);
        mMeLinear.setOnClickListener(this);
    }

    /**
     * Example: choosing 1 when only the map fragment exists hides the map, creates the work
     * fragment and adds it under workTag, all committed as one transaction; an index outside 0 to
     * 2 just hides everything.
     */
    public void setChoiceItem(int index) {//设置选中的项目
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding first and then showing or adding the chosen one leaves only the chosen tab
        // visible.
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (mMapFrg == null) {
                    mMapFrg = new MapFragment();
                    transaction.add(R.id.main_fragement_content, mMapFrg, mapTag);
                } else {
                    transaction.show(mMapFrg);
                }
                break;
            case 1:

                if (mWorkFrg == null) {
                    mWorkFrg = new WorkFragment();
                    transaction.add(R.id.main_fragement_content, mWorkFrg, workTag);
                } else {
                    transaction.show(mWorkFrg);
                }

                break;
            case 2:

                if (mMeFrg == null) {
                    mMeFrg = new MeFragment();
                    transaction.add(R.id.main_fragement_content, mMeFrg, meTag);
                } else {
                    transaction.show(mMeFrg);
                }

                break;
        }
        // commit schedules the hide, add and show steps to run on the main thread rather than at
        // once.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {

        if (mMapFrg != null) {
            transaction.hide(mMapFrg);
        }
        if (mWorkFrg != null) {
            transaction.hide(mWorkFrg);

        }
        if (mMeFrg != null) {
            transaction.hide(mMeFrg);

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each branch sets the chosen tab's active icon and main color and resets the other
            // two before switching fragments.
            case R.id.main_iv_linear://首页
                mMapIv.setImageResource(R.mipmap.mapaction);
                mWorkIv.setImageResource(R.mipmap.work);
                mMeIv.setImageResource(R.mipmap.me);
                mMapText.setTextColor(getResources().getColor(R.color.maincolor));
                mMeText.setTextColor(getResources().getColor(R.color.noselectcolor));
                mWorkText.setTextColor(getResources().getColor(R.color.noselectcolor));
                setChoiceItem(0);
                break;
            case R.id.message_iv_linear:
                mMapIv.setImageResource(R.mipmap.map);
                mWorkIv.setImageResource(R.mipmap.workaction);
                mMeIv.setImageResource(R.mipmap.me);
                mMapText.setTextColor(getResources().getColor(R.color.noselectcolor));
                mMeText.setTextColor(getResources().getColor(R.color.noselectcolor));
                mWorkText.setTextColor(getResources().getColor(R.color.maincolor));

                setChoiceItem(1);
                break;
            case R.id.me_iv_linear:
                SharePUtils.getInstance().getBoolean("islogin");
                mMapIv.setImageResource(R.mipmap.map);
                mWorkIv.setImageResource(R.mipmap.work);
                mMeIv.setImageResource(R.mipmap.meaction);
                mMapText.setTextColor(getResources().getColor(R.color.noselectcolor));
                mMeText.setTextColor(getResources().getColor(R.color.maincolor));
                mWorkText.setTextColor(getResources().getColor(R.color.noselectcolor));
                setChoiceItem(2);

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
        // Only the first event of a held key counts, so holding back does not reach the
        // second-press branch.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at time t shows the prompt and records t; another at t+1500 finishes
        // the activity and ends the process, while one at t+2500 only shows the prompt again and
        // records the new time.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出",
                    Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit stops the whole process, not just this activity.
            System.exit(0);
        }
    }
}

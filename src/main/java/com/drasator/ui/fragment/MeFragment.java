/*
 * Shows the signed-in user's avatar, name and phone, with links to the profile screen, system news
 * and log-out. Each onResume requests the profile again with request code 1, and onSuccess fills
 * the views and copies profile fields into SharePUtils storage. Views are bound in initViews and
 * unbound in onDestroyView.
 */
package com.drasator.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasator.ui.LoginActivity;
import com.drasator.ui.PersonalActivity;
import com.drasator.ui.R;
import com.drasator.ui.SystemNewsAcvtivity;
import com.drasator.ui.api.Constants;
import com.drasator.ui.mvp.Presenter.MePresenter;
import com.drasator.ui.mvp.View.MeView;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.CircleImageView;
import com.drasator.ui.util.SharePUtils;

/**
 * Me tab
 */

public class MeFragment extends BaseFragment<MePresenter> implements MeView, IHttpCallSuccessed {
    private Unbinder unbinder;
    @BindView(R.id.center_head)
    CircleImageView mHeadImg;
    @BindView(R.id.me_personinfo)
    TextView mPersonInfo;
    @BindView(R.id.center_nickname)
    TextView mNickName;
    @BindView(R.id.center_tel)
    TextView mTel;

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the profile screen shows fresh data.
        HttpService.get().getPersonInfo(this, 1);
    }

    @OnClick({R.id.me_personinfo, R.id.me_systemnews, R.id.me_loginout})
    public void setClick(View v) {
        switch (v.getId()) {
            case R.id.me_personinfo:
                setIntent(PersonalActivity.class);
                break;
            case R.id.me_systemnews:
                setIntent(SystemNewsAcvtivity.class);
                break;
            case R.id.me_loginout:
                // Log-out clears the stored info, resets the avatar and text, then opens login and
                // finishes the host activity.
                SharePUtils.getInstance().clearInfo();
                Glide.with(getActivity()).load(R.mipmap.test).error(R.mipmap.icon_logo).into(mHeadImg);
                mNickName.setText("");
                mTel.setText("");
                setIntent(LoginActivity.class);
                // Finishing the host means Back does not return to this tab after log-out.
                getActivity().finish();
                break;
        }
    }

    @Override
    protected int getRID() {
        return R.layout.fragement_me;
    }

    @Override
    protected MePresenter getPresenter() {
        return new MePresenter(this);
    }

    @Override
    public void Success(String result, Constants.HTTPSTATUS status) {

    }

    @Override
    public void Fail(String errMsg, Constants.HTTPSTATUS status) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Starts the given activity from the host activity, with no extras.
     */
    public void setIntent(Class cla) {
        Intent intent = new Intent(getActivity(), cla);
        getActivity().startActivity(intent);
    }


    @Override
    public void onSuccess(String result, int requestCode) {
        if (requestCode == 1) {
            JSONObject reply = JSON.parseObject(result);
            // The info field holds the profile as a nested JSON string, so it is parsed a second
            // time.
            JSONObject object = JSON.parseObject(reply.getString("info"));
            String header = object.getString("header");
            String name = object.getString("name");
            // A reply that comes after onDestroyView finds no views to fill; the profile is still
            // cached below.
            if (getView() != null) {
                Glide.with(MeFragment.this).load(header).error(R.mipmap.ic_launcher).into(mHeadImg);
                mNickName.setText("" + name);
                // The phone comes from stored data, not from this reply.
                mTel.setText(SharePUtils.getInstance().getString("tel"));
            }
            SharePUtils.getInstance().put("sexDicId",object.getIntValue("sexDicId"));
            // Prefixing an empty string stores the text "null" when homeAddress is missing.
            SharePUtils.getInstance().put("homeAddress",""+object.getString("homeAddress"));
            SharePUtils.getInstance().put("position",object.getString("position"));
            SharePUtils.getInstance().put("deptNature",object.getString("deptNature"));
            SharePUtils.getInstance().put("superiorDept",object.getString("superiorDept"));
            SharePUtils.getInstance().put("deptLeader",object.getString("deptLeader"));
            SharePUtils.getInstance().put("header",object.getString("header"));
            SharePUtils.getInstance().put("idNum",object.getString("idNum"));


        }
    }

    @Override
    public void onFail(String errMsg, int requestCode) {

    }
}

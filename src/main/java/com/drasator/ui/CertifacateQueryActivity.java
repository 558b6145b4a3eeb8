/*
 * Reads a phone number and sends authCertication with code 1 on a button tap. It then rebuilds the
 * result area with one inflated row per certificate the reply lists. Rows reuse the supervision
 * log item layout, writing into its log_title text. An empty reply gives one "not found" row, and
 * failures show the message as a toast.
 */
package com.drasator.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.ToastUtil;

import java.util.List;

/**
 * Looks up the certificates held by the person with a phone number.
 */
public class CertifacateQueryActivity extends BaseActivity implements IHttpCallSuccessed {
    private EditText mPhone;
    private LinearLayout mContain;

    @Override
    protected int getRID() {
        return R.layout.activity_certifacate_query;
    }

    @Override
    protected void initViews() {
        setTitleName("证书查询");
        mPhone = (EditText) findViewById(R.id.certifacate_phone);
        mContain = (LinearLayout) findViewById(R.id.certifacate_contain);
        findViewById(R.id.certifacate_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super keeps the back arrow working, as this override replaces BaseActivity.onClick.
        super.onClick(v);
        if (v.getId() == R.id.certifacate_query) {
            String phone = mPhone.getText().toString().trim();
            // trim makes a number made only of spaces count as empty.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToast("请输入手机号码");
                return;
            }
            HttpService.get().authCertication(this, 1, phone);
        }
    }

    @Override
    public void onSuccess(String data, int requestCode) {
        if (requestCode == 1) {
            // Cleared first so a second query replaces the rows instead of adding below them.
            mContain.removeAllViews();
            List<JSONObject> list = JSON.parseArray(data, JSONObject.class);
            // A null result and an empty list both end in the single "not found" row.
            if (list == null || list.size() == 0) {
                addRow("未查询到证书");
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                JSONObject cert = list.get(i);
                // Two lines per certificate: name and certName on the first, then certNo, level
                // and dueTime; a missing key prints as "null" through string concatenation.
                addRow(cert.getString("name") + "  " + cert.getString("certName") + "\n"
                        + cert.getString("certNo") + "  " + cert.getString("level") + "  有效期至 " + cert.getString("dueTime"));
            }
        }
    }

    private void addRow(String text) {
        // Inflated without a parent, then added to mContain.
        View row = LayoutInflater.from(this).inflate(R.layout.item_supervision_log, null);
        ((TextView) row.findViewById(R.id.log_title)).setText(text);
        mContain.addView(row);
    }

    @Override
    public void onFail(String message, int requestCode) {
        ToastUtil.showShortToast(message);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}

/*
 * Shows a profile read from SharePUtils and lets the user change the head image or open an edit
 * screen for one field. onResume refills every text view and reloads the head image each time the
 * screen comes back, so values saved elsewhere appear without extra code here. Tapping the head
 * image asks for storage and camera permission on Android 6.0 and later, then calls setPicture. A
 * Matisse result with REQUEST_CODE_CHOOSE arrives in onActivityResult, is read into Base64 by
 * GetImageStr and sent through HttpService with flag 1. onSuccess and onFail both close the wait
 * dialog that setData opened, and a returned url replaces the head image.
 */
package com.drasator.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.CircleImageView;
import com.drasator.ui.util.PermissionListener;
import com.drasator.ui.util.Pub;
import com.drasator.ui.util.ShareDialog;
import com.drasator.ui.util.SharePUtils;
import com.drasator.ui.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import sun.misc.BASE64Encoder;

/**
 * 个人资料
 */

public class PersonalActivity extends BaseActivity implements IHttpCallSuccessed{

    /**
     * Request code checked in onActivityResult; only results carrying it are treated as an image
     * choice.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    @BindView(R.id.nickname_linear)
    LinearLayout mLinear;
    @BindView(R.id.nickname)
    TextView mNickname;//昵称

    @BindView(R.id.person_phone)
    TextView mPhone;

    @BindView(R.id.person_name)
    TextView pname;
    @BindView(R.id.iv_head)
    CircleImageView mHeadImg;
    @BindView(R.id.person_sex)
    TextView msex;
    @BindView(R.id.person_idcard)
    TextView mIdCard;
    @BindView(R.id.person_updat_address)
    TextView mAddress;
    @BindView(R.id.person_updat_job)
    TextView mJob;
    @BindView(R.id.person_updat_bmxz)
    TextView mBMXZ;
    @BindView(R.id.person_updat_sjbm)
    TextView mSJBM;
    @BindView(R.id.person_updat_bmld)
    TextView mBMLD;

    private ShareDialog dialog;
    private View mDialogView;
    @Override
    protected void initViews() {
        setTitleName("个人资料");
        mDialogView = LayoutInflater.from(PersonalActivity.this).inflate(R.layout.dialog_select_headimg,null);
        dialog = new ShareDialog(0,mDialogView, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // String concatenation turns each stored value into text before setText, and these reads
        // run on every resume, not only when the screen is created.
        mPhone.setText(""+SharePUtils.getInstance().getString("tel"));
        pname.setText(""+SharePUtils.getInstance().getString("name"));

        int sex = SharePUtils.getInstance().getInt("sexDicId");
        // Only 18 and 19 change the text; any other stored value leaves msex showing whatever it
        // held before.
        if (sex==18){
            msex.setText("男");
        }else if (sex==19){
            msex.setText("女");
        }

        mIdCard.setText(""+SharePUtils.getInstance().getString("idNum"));//身份证
        mAddress.setText(SharePUtils.getInstance().getString("homeAddress"));//住址
        // If loading the stored header address fails, the launcher icon is shown instead.
        Glide.with(this).load(SharePUtils.getInstance().getString("header")).error(R.mipmap.ic_launcher).into(mHeadImg);

        mJob.setText(""+SharePUtils.getInstance().getString("position"));
        mBMXZ.setText(""+SharePUtils.getInstance().getString("deptNature"));
        mSJBM.setText(""+SharePUtils.getInstance().getString("superiorDept"));
        mBMLD.setText(""+SharePUtils.getInstance().getString("deptLeader"));
    }

    @OnClick({R.id.iv_head,R.id.nickname_linear,R.id.person_updat_address_linear,R.id.person_updat_job_linear,R.id.person_updat_bmxz_linear
            ,R.id.person_updat_sjbm_linear,R.id.person_updat_bmld_linear})
    public void setClick(View view){
        switch (view.getId()){
            case R.id.iv_head:
                // Below Android 6.0, permissions are granted at install, so setPicture runs
                // straight away; from 6.0 on it runs only from onGranted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    requestRuntimePermission(PersonalActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            setPicture();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            ToastUtil.showShortToast("请同意权限");
                        }
                    });
                }else {
                    setPicture();
                }

                break;
            case R.id.nickname_linear:
                // Each row writes a distinct value from 1 to 6 into the static Pub.position before
                // calling setIntent with PersonUpdateActivity; the value stays set after this
                // screen, and the next row tapped overwrites it.
                Pub.position=1;
                setIntent(PersonUpdateActivity.class);
                break;
            case R.id.person_updat_address_linear:
                Pub.position=2;
                setIntent(PersonUpdateActivity.class);
                break;
            case R.id.person_updat_job_linear:
                Pub.position=3;
                setIntent(PersonUpdateActivity.class);
                break;
            case R.id.person_updat_bmxz_linear:
                Pub.position=4;
                setIntent(PersonUpdateActivity.class);
                break;
            case R.id.person_updat_sjbm_linear:
                Pub.position=5;
                setIntent(PersonUpdateActivity.class);
                break;
            case R.id.person_updat_bmld_linear:
                Pub.position=6;
                setIntent(PersonUpdateActivity.class);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored, so no upload starts.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            setData(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
    }

    void setData(List<Uri> uris, List<String> paths){
        Log.e("tag", uris + "ddddd" + paths);
        // Only the first path is used; with a null or empty list, nothing is uploaded and no
        // dialog opens.
        if (paths != null && paths.size()>0) {
            String base64 = GetImageStr(paths.get(0));
            if (base64 == null) {
                return;
            }
            // Flag 1 tags this request so that onSuccess can tell its reply apart; the dialog is
            // shown after the request starts and is closed by onSuccess or onFail.
            HttpService.get().handImg(this,1,base64);
            showDialog();
        }

    }


    /**
     * 方法描述：getImageStr方法
     * 根据图片路径得到base64字符串
     *
     * @param imgFile
     */
    public static String GetImageStr(String imgFile) {
        // If reading throws, the trace is printed, a toast says so and null is returned.
        byte[] data = null;

        // 读取图片字节数组
        try (InputStream in = new FileInputStream(imgFile)) {
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file is reported and gives no text, so nothing is uploaded for it.
            ToastUtil.showShortToast("图片读取失败");
            return null;
        }
        // 对字节数组Base64编码
        BASE64Encoder encoder = new BASE64Encoder();
        // 返回Base64编码过的字节数组字符串
        return encoder.encode(data);
    }

    @Override
    public void onSuccess(String s, int flag) {
        // Only replies with flag 1 are handled; for them the dialog closes before the body is
        // parsed, and the image changes only when the JSON has a url key.
        if (flag==1){
            Log.e("tag",s);
            stopDialog();
            JSONObject jsonObject = JSON.parseObject(s);
            String url = jsonObject.getString("url");
            if (url!=null){
                Glide.with(this).load(url).into(mHeadImg);
            }
        }
    }

    @Override
    public void onFail(String s, int flag) {
        // Any failure closes the wait dialog whatever its flag, and the head image keeps its
        // current picture.
        stopDialog();
    }

    @Override
    protected int getRID() {
        return R.layout.activity_personal;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is supplied; this screen calls HttpService directly.
        return null;
    }
}

/*
 * Shows a work order's pre-work screen: it loads the order by the id passed in the Intent, lets
 * the user answer three yes/no questions, attach images and add a remark, and then submits
 * everything. All server replies arrive in onSuccess and are told apart by flag: 1 fills the
 * header, 2 adds an uploaded image URL, and 3 confirms the submit and closes the screen. The three
 * question rows share one dialog, and the position field records which row opened it so onClick
 * knows which text to set. Images flow from the picker result through setData and GetImageStr into
 * Base64 uploads, and the returned URLs are joined on submit.
 */
package com.drasator.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.adapter.ImageSelectAdaper;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.ItemClikListener;
import com.drasator.ui.util.MyGridView;
import com.drasator.ui.util.PermissionListener;
import com.drasator.ui.util.ShareDialog;
import com.drasator.ui.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sun.misc.BASE64Encoder;

public class PrePareWorkActivity extends BaseActivity implements IHttpCallSuccessed,ItemClikListener{
    private static final int REQUEST_CODE_CHOOSE = 23;
    @BindView(R.id.prepare_work_grid)
    MyGridView mGrid;
    @BindView(R.id.pre_name)
    TextView mName;
    @BindView(R.id.pre_state)
    TextView mState;
    @BindView(R.id.pre_time)
    TextView mTime;
    @BindView(R.id.prepare_tj_text)
    TextView mTJText;
    @BindView(R.id.prepare_wl_text)
    TextView mWLText;
    @BindView(R.id.prepare_gj_text)
    TextView mGJText;
    @BindView(R.id.prepare_bz)
    EditText mBZ;
    @BindView(R.id.prepare_textnums)
    TextView txtnum;
    /**
     * Master copy of the grid items: index 0 is a placeholder for the add cell and later indexes
     * are uploaded image URLs; list is rebuilt from it after each upload.
     */
    private List<String> imglist = new ArrayList<>();
    List<String> list;
    private ImageSelectAdaper adapter;
    private ShareDialog dialog;
    /**
     * 1, 2 or 3 for the question row whose dialog is open; it stays 0 until a row is tapped, and
     * while it is 0 the dialog buttons change no text.
     */
    private int position;
    private String id;
    @Override
    protected void initViews() {
        setTitleName("工前准备");
        list = new ArrayList<>();
        // The placeholder goes into both lists so the grid shows one cell, at index 0, before any
        // upload; submit treats a size of 1 as no images.
        imglist.add("zhanwei");
        list.add("zhanwei");
        adapter = new ImageSelectAdaper(this,1,list,this);
        mGrid.setAdapter(adapter);

        // The Intent must carry an extras bundle with a "content" string; the same id is sent with
        // the load here (flag 1) and with the submit (flag 3).
        id = getIntent().getExtras().getString("content");

        HttpService.get().workPrePareGet(this,1,id);
        // One dialog view is inflated once and reused for all three questions; its two answer
        // buttons and its cancel button are routed to this activity's onClick.
        View dialogview = LayoutInflater.from(this).inflate(R.layout.dialog_select_shifou,null);
        dialog = new ShareDialog(0,dialogview,1);
        TextView itemtrue = (TextView) dialogview.findViewById(R.id.dialog_true);
        TextView itemfalse = (TextView) dialogview.findViewById(R.id.dialog_false);
        itemtrue.setOnClickListener(this);
        itemfalse.setOnClickListener(this);
        dialogview.findViewById(R.id.dialog_cancle).setOnClickListener(this);


        mBZ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows only the current length against 500, e.g. a five-character remark reads
                // "5/500"; this watcher does not stop longer input.
                txtnum.setText(mBZ.getText().toString().length()+"/500");


            }
        });

    }

    @Override
    protected int getRID() {
        return R.layout.activity_prepare_work;
    }

    @OnClick({R.id.prepare_work_next,R.id.prepare_allwuliao,R.id.prepare_gj,R.id.prepare_tj})
    public void setClick(View v)
    {
        switch (v.getId())
        {
            case R.id.prepare_work_next:
                // Each answer is sent as 1 only when its text is exactly "是"; "否" or any text the
                // layout starts with gives 0.
                int m = (mWLText.getText().toString().equals("是"))?1:0;
                int g = (mGJText.getText().toString().equals("是"))?1:0;
                int t = (mTJText.getText().toString().equals("是"))?1:0;
                String content = mBZ.getText().toString().trim();
                if (list.size() == 1)
                {
                    ToastUtil.showShortToast("请选择施工前图片");
                }
                else
                {
                    StringBuffer buffer = new StringBuffer();
                    // Index 0 is the placeholder, so joining starts at 1 and puts commas only
                    // between URLs: [placeholder, u1, u2] gives "u1,u2".
                    for (int i = 1 ; i < list.size();i++)
                    {
                        buffer.append(list.get(i));
                        if (i != (list.size()-1))
                            buffer.append(",");
                    }
                    Log.e("tgstring",buffer.toString());
                    HttpService.get().prePareWorkHand(PrePareWorkActivity.this,3,id,Integer.toString(m),Integer.toString(g),Integer.toString(t),content,buffer.toString());


                }

                break;
            case R.id.prepare_allwuliao:
                position = 1;
                dialog.showDialog(mName);
                break;
            case R.id.prepare_gj:
                position = 2;
                dialog.showDialog(mName);
                break;
            case R.id.prepare_tj:
                position = 3;
                dialog.showDialog(mName);
                break;



        }
    }

    @Override
    public void onFail(String msg, int flag) {
        // Closes the dialog an upload opened and tells the user.
        stopDialog();
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Base-class handling runs first; then only the dialog's three buttons are handled here,
        // and each of them dismisses the dialog.
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.dialog_true:
                if (position == 1)
                {
                    mWLText.setText("是");
                }
                else if (position == 2)
                {
                    mGJText.setText("是");
                }
                else if (position == 3)
                {
                    mTJText.setText("是");
                }
                dialog.dismissDialog();
                break;
            case R.id.dialog_false:
                if (position == 1)
                {
                    mWLText.setText("否");
                }
                else if (position == 2)
                {
                    mGJText.setText("否");
                }
                else if (position == 3)
                {
                    mTJText.setText("否");
                }
                dialog.dismissDialog();
                break;
            case R.id.dialog_cancle:
                dialog.dismissDialog();

                break;


        }
    }

    @Override
    public void onSuccess(String data, int flag) {

        switch (flag)
        {
            case 1:

                Log.e("data",data);
                // The "info" value is parsed as JSON a second time, so the reply nests the order
                // object under that key.
                JSONObject jdata = JSON.parseObject(JSON.parseObject(data).getString("info"));
                mName.setText(jdata.getString("name"));
                mTime.setText(jdata.getString("time"));
                // Only 69, 70 and 71 map to a label; any other workStateId leaves mState as it
                // was.
                int i = jdata.getIntValue("workStateId");
                if (i == 69)
                {
                    mState.setText("未派发");
                }
                else if (i == 70)
                {
                    mState.setText("已派发");
                }
                else if (i == 71)
                {
                    mState.setText("已接单");
                }

                break;
            case 2:
                String str = JSON.parseObject(data).getString("url");
                Log.e("data",data);
                // Keeps at most five URLs: once imglist holds the placeholder plus five, the
                // oldest URL at index 1 is dropped, so [p,a,b,c,d,e] plus f becomes [p,b,c,d,e,f].
                if (imglist.size() == 6)
                {
                    imglist.remove(1);

                }
                imglist.add(str);
                // list is the adapter's own list, so it is refilled in place rather than replaced
                // before notifyDataSetChanged.
                list.clear();
                list.addAll(imglist);
                adapter.notifyDataSetChanged();


                stopDialog();
                break;
            case 3:
                ToastUtil.showShortToast("工前准备提交成功");
                finish();
                break;

        }
    }


    @Override
    public void onItemClick(int position, int tag) {
        // Only the first grid cell, the placeholder, starts image picking; the parameter position
        // here hides the field of the same name and does not touch it.
        if (position == 0)
        {

            // From Android 6.0 on, storage and camera permissions are requested at run time first,
            // and picking starts only once they are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                requestRuntimePermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},new PermissionListener(){
                    @Override
                    public void onGranted() {
                        setPicture();
                    }
                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastUtil.showShortToast("请同意权限");
                    }
                });
            }
            else {
                setPicture();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with REQUEST_CODE_CHOOSE and RESULT_OK are handled; Matisse supplies the
        // chosen file paths that setData uploads.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK )
        {
            setData(Matisse.obtainResult(data),Matisse.obtainPathResult(data));
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
    }

    void setData(List<Uri> uris,List<String> paths){
        if (paths != null && paths.size() > 0 )
        {
            // Each readable path starts its own upload with flag 2 and shows the progress dialog;
            // an unreadable one returns null from GetImageStr and is skipped.
            for (int i = 0; i <paths.size() ;i++) {
                String str = GetImageStr(paths.get(i));
                if (str == null) continue;
                HttpService.get().handImg(this,2,str);
                showDialog();
                setMsg("上传中...");
            }
        }
    }


    public static String GetImageStr(String imgPath) {// 根据图片路径返回base64字符串
        byte[] data = null;
        // 读取文件字节数组
        try (InputStream in = new FileInputStream(imgPath)) {
            // The whole file is read into one array sized by available() and then Base64-encoded
            // as a single string for handImg.
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file is reported and gives no text, so nothing is uploaded for it.
            ToastUtil.showShortToast("图片读取失败");
            return null;
        }
        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encode(data);
    }

}

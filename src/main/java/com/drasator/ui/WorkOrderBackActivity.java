/*
 * Lets the user give a reason for returning a work order, attach up to five photos and send both
 * with the order id. Photos are picked after runtime permissions are granted. Each one is read
 * from disk, Base64-encoded and uploaded with request type 1, and the returned URL is appended to
 * woblist, which the grid adapter shows. Submitting sends the joined URLs and the reason with
 * request type 2. onSuccess uses that type to tell the two kinds of reply apart.
 */
package com.drasator.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.drasator.ui.adapter.ImageSelectAdaper;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.ItemClikListener;
import com.drasator.ui.util.MyGridView;
import com.drasator.ui.util.PermissionListener;
import com.drasator.ui.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sun.misc.BASE64Encoder;

/**
 * 退回工单
 */
public class WorkOrderBackActivity extends BaseActivity implements ItemClikListener, IHttpCallSuccessed {

    @BindView(R.id.workorderback_input)
    EditText mInput;
    @BindView(R.id.workorderback__nums)
    TextView mNums;
    @BindView(R.id.workorderback_grid)
    MyGridView mGrid;
    /**
     * Renders woblist in the grid and reports taps back through onItemClick.
     */
    private ImageSelectAdaper adapter;
    private String id;
    private static final int REQUEST_CODE_CHOOSE = 23; //定义请求图片code
    /**
     * Index 0 holds a fixed seed entry added in initViews that is never sent; photo URLs occupy
     * index 1 onward, so the size is the photo count plus one.
     */
    private List<String> woblist; //上传图片的list


    @Override
    protected int getRID() {
        return R.layout.activity_workorder_back;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitleName("退回工单");
        Bundle bundle = getIntent().getExtras();
        // getExtras must not be null here; the content string is the order id later sent with the
        // return request.
        id = bundle.getString("content");
        woblist = new ArrayList<>();
        // Seeds index 0 so the grid has an entry at position 0, which onItemClick treats as the
        // tap that starts photo selection.
        woblist.add("zhanwei");
        adapter = new ImageSelectAdaper(WorkOrderBackActivity.this, 1, woblist, this);
        mGrid.setAdapter(adapter);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = mInput.getText().toString().trim();
                // The counter counts trimmed characters, e.g. "  ab " shows 2/500, and blank text
                // shows 0/500.
                if (!TextUtils.isEmpty(trim)) {
                    mNums.setText(trim.length() + "/500");
                } else {
                    mNums.setText("0/500");
                }
            }
        });
    }

    @OnClick({R.id.workorderback_hand})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.workorderback_hand:
                String input = mInput.getText().toString();
                // A zero-length reason stops here with a toast and no request is made.
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showShortToast("请输入退回工单原因");
                    return;
                }
                // Joins the URLs from index 1 with commas and no trailing comma, e.g. [seed, a, b]
                // gives a,b; with no photos the string is empty.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 1; i < woblist.size(); i++) {
                    stringBuffer.append(woblist.get(i));
                    if (i != woblist.size() - 1) {
                        stringBuffer.append(",");
                    }
                }
                // Type 2 marks this as the submit call so that onSuccess closes the screen when it
                // returns.
                HttpService.get().workOrderBack(this, 2, id, stringBuffer.toString(), input);
                break;
        }
    }


    @Override
    public void onItemClick(int position, int type) {
        // Only position 0 starts selection; taps on photo cells do nothing here.
        if (position == 0) { //选择照片
            // From Android 6.0, storage and camera access must be granted at run time before the
            // picker opens; older versions grant them at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestRuntimePermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        setPicture();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtil.showShortToast("请同意权限");
                    }
                });
            } else {
                setPicture();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or a cancelled pick, are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            setData(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
    }

    //选择图片回调
    void setData(List<Uri> imageUri, List<String> imagePath) {
        if (imagePath != null) {
            if (imagePath.size() > 0) {
                // Each readable image becomes its own upload request with type 1; paths
                // GetImageStr cannot read are skipped after its toast.
                for (int i = 0; i < imagePath.size(); i++) {
                    String imageStr = GetImageStr(imagePath.get(i));
                    if (imageStr == null) continue;
                    HttpService.get().handImg(this, 1, imageStr);
                    showDialog();
                }
            }
        }
    }

    /**
     * @param imgFile 图片存放的路径
     * @descriptiion 将图片转换为Base64编码
     */
    public static String GetImageStr(String imgFile) {//将图片文件转化为字节数组字符串，并对其进行Base64编码
        byte[] b = null;
        try (InputStream in = new FileInputStream(imgFile)) {
            b = new byte[in.available()];//创建合适文件大小的数组
            in.read(b);//读取文件中的内容到b[]数组
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file is reported and gives no text, so nothing is uploaded for it.
            ToastUtil.showShortToast("图片读取失败");
            return null;
        }
        return new BASE64Encoder().encode(b);
    }

    //返回码
    @Override
    public void onSuccess(String data, int type) {
        switch (type) {
            case 1:    //图片接口
                String url = JSON.parseObject(data).getString("url");
                stopDialog();
                // Keeps at most five photo URLs: at six entries the oldest URL at index 1 is
                // dropped before the new one is added, e.g. [seed, u1..u5] becomes [seed, u2..u5,
                // new].
                if (woblist.size() == 6) {
                    woblist.remove(1);
                }
                woblist.add(url);
                // The adapter is handed the same list again and told to redraw so the new
                // thumbnail appears.
                adapter.SetList(woblist);
                adapter.notifyDataSetChanged();
                break;
            case 2://提交工单
                ToastUtil.showShortToast("退回工单提交成功");
                // finish only schedules closing the activity, so the log line below still runs.
                finish();
                Log.e("data", data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String data, int type) {
        // Closes the progress dialog for either request type; no message is shown and woblist is
        // left as it was.
        stopDialog();
    }
}

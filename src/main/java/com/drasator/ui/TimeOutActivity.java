/*
 * Lets the user file an extension request. It loads the current plan for the id passed in, then
 * takes a new date, a reason and up to three uploaded pictures, and submits them. Every server
 * reply comes back through onSuccess, told apart by request code: 1 for the loaded plan, 2 for
 * each uploaded picture, and 3 for the accepted submission, which closes the screen. Pictures go
 * from the picker result through setData, which Base64-encodes each file and uploads it. Each
 * returned url is added to imglist and copied into list, which is handed to the grid adapter. Both
 * lists keep a placeholder at index 0, so real images start at index 1.
 */
package com.drasator.ui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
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
import com.drasator.ui.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sun.misc.BASE64Encoder;

public class TimeOutActivity extends BaseActivity implements IHttpCallSuccessed, ItemClikListener {

    /**
     * Request code checked in onActivityResult for the picker result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    @BindView(R.id.timeout_oldtime)
    TextView oldtime;
    @BindView(R.id.timeout_days)
    TextView mdays;
    @BindView(R.id.timeout_timepicker)
    TextView mTimePicker;
    @BindView(R.id.timeout_input)
    EditText mInput;
    @BindView(R.id.timeout_nums)
    TextView mNums;
    @BindView(R.id.timeout_mygrid)
    MyGridView myGridView;

    /**
     * List handed to the grid adapter; it is rebuilt from imglist after each upload.
     */
    List<String> list;
    /**
     * Holds the placeholder plus the urls of uploaded pictures; list copies it.
     */
    private List<String> imglist = new ArrayList<>();
    private ImageSelectAdaper adapter;
    /**
     * Id read from the content extra; it is used for both the initial fetch and the submit.
     */
    private String id;

    @Override
    protected int getRID() {
        return R.layout.activity_timeout_update;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitleName("延期申请");
        list = new ArrayList<>();
        // index 0 is a placeholder for the "add picture" cell
        list.add("zhanwei");
        imglist.add("zhanwei");
        adapter = new ImageSelectAdaper(this, 1, list, this);
        myGridView.setAdapter(adapter);
        id = getIntent().getExtras().getString("content");
        HttpService.get().getTimeOutApply(this, 1, id);

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String m = mInput.getText().toString().trim();
                // Shows the trimmed length against 500; for example, "  ab " shows 2/500.
                mNums.setText(m.length() + "/500");
            }
        });
    }

    @OnClick({R.id.timeout_hand, R.id.timeout_timepicker})
    public void setClick(View v) {
        switch (v.getId()) {
            case R.id.timeout_timepicker:
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The dialog gives a zero-based month, so month 0 is written as 1. No zero
                        // padding is added, so the text reads like year-1-5.
                        int m = month + 1;
                        StringBuffer sb = new StringBuffer();
                        sb.append(year).append("-").append(m).append("-").append(dayOfMonth);
                        mTimePicker.setText(sb.toString());
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.timeout_hand:
                String time = mTimePicker.getText().toString();
                String input = mInput.getText().toString().trim();
                if (TextUtils.isEmpty(time)) {
                    ToastUtil.showShortToast("请选择延期时间");
                    return;
                }
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showShortToast("请输入延期原因");
                    return;
                }
                // A size of 1 means only the placeholder is there, so no picture has been uploaded
                // yet.
                if (list.size() == 1) {
                    ToastUtil.showShortToast("请添加现场建议图纸");
                    return;
                }
                // join uploaded image urls, skipping the placeholder at index 0
                StringBuffer sb = new StringBuffer();
                // For example, [placeholder, a, b] gives "a,b", because the comma is left off
                // after the last url.
                for (int i = 1; i < list.size(); i++) {
                    sb.append(list.get(i));
                    if (i != list.size() - 1) {
                        sb.append(",");
                    }
                }
                // Request code 3 makes the reply land in onSuccess case 3.
                HttpService.get().handTimeOutApply(TimeOutActivity.this, 3, id, time, input, sb.toString());
                break;
        }
    }

    @Override
    public void onSuccess(String data, int code) {
        switch (code) {
            case 1:
                JSONObject jsonobject = JSON.parseObject(data);
                oldtime.setText("" + jsonobject.getString("planStartTime"));
                mdays.setText(jsonobject.getString("cycle"));
                break;
            case 2:
                JSONObject object = JSON.parseObject(data);
                String path = object.getString("url");
                Log.e("data", data);
                // keep at most three images besides the placeholder
                if (imglist.size() == 4) {
                    // Removing index 1 drops the oldest picture while the placeholder stays, so
                    // [placeholder, a, b, c] plus d becomes [placeholder, b, c, d].
                    imglist.remove(1);
                }
                imglist.add(path);
                // list is refilled in place from imglist, which keeps the same object that was
                // passed to the adapter.
                list.clear();
                list.addAll(imglist);
                adapter.notifyDataSetChanged();
                break;
            case 3:
                ToastUtil.showShortToast("延期申请提交成功");
                Log.e("data", data);
                finish();
                break;
        }
    }

    @Override
    public void onFail(String msg, int code) {

    }

    @Override
    public void onItemClick(int index, int type) {
        // Only a tap on the placeholder cell at index 0 starts picking; taps on pictures do
        // nothing here.
        if (index == 0) {
            // From API 23, storage and camera permissions are requested at run time first, and
            // picking starts only if they are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] ps = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                TimeOutActivity.this.requestRuntimePermission(this, ps,
                        new PermissionListener() {
                            @Override
                            public void onGranted() {
                                TimeOutActivity.this.setPicture();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {
                                ToastUtil.showShortToast("请同意权限");
                            }
                        });
            } else {
                TimeOutActivity.this.setPicture();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled; a cancelled pick
        // changes nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            List<String> paths = Matisse.obtainPathResult(data);
            setData(uris, paths);
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
    }


    /**
     * Each chosen path is encoded and uploaded in its own request with code 2, so several picks
     * give several replies to onSuccess, each adding one url. A file that cannot be read is
     * skipped.
     */
    void setData(List<Uri> uris, List<String> paths) {
        if (paths != null) {
            if (paths.size() > 0) {
                for (int i = 0; i < paths.size(); i++) {
                    String imgStr = GetImageStr(paths.get(i));
                    if (imgStr == null) continue;

                    HttpService.get().handImg(TimeOutActivity.this, 2, imgStr);
                }
            }
        }
    }

    /**
     * Reads the whole file into a buffer sized by the stream's available count and returns it as
     * Base64 text.
     */
    public static String GetImageStr(String imgFilePath) {
        byte[] data = null;
        try (InputStream in = new FileInputStream(imgFilePath)) {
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

/*
 * Records progress on a work order: the user writes a text record, attaches up to five photos, and
 * then either saves or opens a materials screen. initViews loads the order's material list with
 * request code 2. Each chosen photo is Base64-encoded and uploaded with code 1, and the returned
 * URL is added to list, which feeds the grid adapter. setClick checks photos and text and writes
 * them to the preferences store, then either sends everything with code 3 or opens WuLiaoActivity,
 * and a successful save finishes every activity registered with the Application.
 */
package com.drasator.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.adapter.ImageSelectAdaper;
import com.drasator.ui.api.Application;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.ItemClikListener;
import com.drasator.ui.util.JsonUtils;
import com.drasator.ui.util.MyGridView;
import com.drasator.ui.util.PermissionListener;
import com.drasator.ui.util.SharePUtils;
import com.drasator.ui.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sun.misc.BASE64Encoder;

public class WorkingActivity extends BaseActivity implements ItemClikListener, IHttpCallSuccessed {

    @BindView(R.id.working_input)
    EditText mInput;
    @BindView(R.id.working_input_nums)
    TextView mNums;

    @BindView(R.id.working_grid)
    MyGridView myGridView;

    /**
     * Index 0 holds a fixed entry: a click at position 0 opens the picker, and the URL join in
     * setClick starts at index 1, so only uploaded URLs follow it.
     */
    private List<String> list;

    private ImageSelectAdaper adapter;

    private static final int REQUEST_CODE_CHOOSE = 23;


    /**
     * The id is kept as the intent's string, parsed to int only for the detail request, and passed
     * as text to the save request and the materials screen.
     */
    private String id;

    @Override
    protected void initViews() {
        // Registration lets finishAllActivity close this screen after a successful save.
        Application.getInstance().addActivity(this);
        id = getIntent().getExtras().getString("content");
        setTitleName("施工中");
        list = new ArrayList<>();
        material = new ArrayList<>();

        list.add("zhanwei");
        adapter = new ImageSelectAdaper(this, 1, list, this);  //最多顶5张，覆盖5
        myGridView.setAdapter(adapter);

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The counter is rewritten only for non-empty text, so clearing the field leaves the
            // last count showing.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mNums.setText(s.length() + "/500");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Integer.parseInt throws if the content extra is not a decimal number.
        HttpService.get().workOrderDetail(this,2,Integer.parseInt(id));
    }

    @Override
    protected int getRID() {
        return R.layout.activity_working;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @OnClick({R.id.working_save, R.id.working_wuliao})
    public void setClick(View v) {
        String data = mInput.getText().toString();
        StringBuffer buffer = new StringBuffer();

        // Uploaded URLs from index 1 are joined with commas, so entries [fixed, a, b] give a,b;
        // with only the fixed entry the click stops with a toast.
        if (list.size() > 1) {
            for (int i = 1; i < list.size(); i++) {
                buffer.append(list.get(i));
                if (i != list.size() - 1) {
                    buffer.append(",");
                }
            }
        } else {
            ToastUtil.showShortToast("请上传施工中照片");
            return;
        }


        if (TextUtils.isEmpty(data)) {
            ToastUtil.showShortToast("请输入施工记录");
            return;
        } else {
            // Both buttons store the record and image list before acting, so the materials screen
            // opens only after the same checks pass.
            SharePUtils.getInstance().put("record", data + "");
            SharePUtils.getInstance().put("recordimg", buffer.toString());
        }

        switch (v.getId()) {
            case R.id.working_save:
                // Apart from the two values just written, these come from preference keys this
                // class never writes; material is the list filled by the detail reply.
                String name = SharePUtils.getInstance().getString("name");
                String state = SharePUtils.getInstance().getString("state");
                String condition = SharePUtils.getInstance().getString("condition");
                String reason = SharePUtils.getInstance().getString("reason");
                String safeImg = SharePUtils.getInstance().getString("safeimg");
                String record = SharePUtils.getInstance().getString("record");
                String recordImg = SharePUtils.getInstance().getString("recordimg");
                HttpService.get().countinueWork(this,3,id,name,state,condition,safeImg,reason,record,recordImg, material);

                break;
            case R.id.working_wuliao://物料按钮
                setIntentWithValue(WuLiaoActivity.class, id);
                break;
        }
    }

    @Override
    public void onItemClick(int position, int type) {

        if (position == 0) {
            // On API 23 and later, storage and camera permissions are requested first, and the
            // picker opens only if they are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestRuntimePermission(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        new PermissionListener() {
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
        // Only results for REQUEST_CODE_CHOOSE with RESULT_OK are handled here; anything else goes
        // only to the superclass.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            setData(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
    }


    /**
     * Each readable path starts its own upload under request code 1 and opens its own progress
     * dialog; a null or empty list does nothing.
     */
    void setData(List<Uri> uris, List<String> paths) {
        if (paths != null) {

            if (paths.size() > 0) {

                for (int i = 0; i < paths.size(); i++) {
                    String str = GetImageStr(paths.get(i));
                    if (str == null) continue;
                    HttpService.get().handImg(this, 1, str);
                    showDialog();
                }
            }
        }
    }


    //将文件转成base64 字符串
    public static String GetImageStr(String path) {
        // The buffer is sized from available() and filled by one read, and the try-with-resources
        // block closes the stream on both the success and failure paths.
        byte[] bytes = null;
        try (InputStream ins = new FileInputStream(path)) {
            bytes = new byte[ins.available()];
            ins.read(bytes);
        } catch (IOException ex) {
            ex.printStackTrace();
            // An unreadable file is reported and gives no text, so nothing is uploaded for it.
            ToastUtil.showShortToast("图片读取失败");
            return null;
        }
        return (new BASE64Encoder()).encode(bytes);
    }


    @Override
    public void onSuccess(String data, int requestCode) {

        switch (requestCode) {
            case 1:

                stopDialog();
                JSONObject json = JSON.parseObject(data);
                String url = json.getString("url");
                Log.e("data", data);

                // Six entries means the fixed one plus five URLs, so the oldest URL at index 1 is
                // dropped before adding: [fixed,u1..u5] becomes [fixed,u2..u5,new].
                if (list.size() == 6) {
                    list.remove(1);
                }
                list.add(url);
                adapter.SetList(list);
                adapter.notifyDataSetChanged();

                break;
            case 2:

                JSONObject detail = JSON.parseObject(data);
                // Each material keeps only its id and num, both turned into strings, so a missing
                // value becomes the text null; entries are appended, not replaced.
                List<JSONObject> materials = JsonUtils.getListFromFastJson(detail, "workSheetMaterial");
                if (materials != null && materials.size() > 0) {
                    for (int i = 0; i < materials.size(); i++) {
                        JSONObject item = new JSONObject();
                        item.put("id", ""+materials.get(i).getString("id"));
                        item.put("num", ""+materials.get(i).getString("num"));
                        material.add(item);
                    }
                }

                break;
            case 3:

                Log.e("data", data);
                ToastUtil.showShortToast("提交成功");
                // This closes every activity registered with the Application, this one included.
                Application.getInstance().finishAllActivity();

                break;
        }
    }

    @Override
    public void onFail(String data, int requestCode) {
        // Closes the dialog an upload opened and tells the user.
        stopDialog();
        ToastUtil.showShortToast(data);
    }


    /**
     * material is created in initViews, filled from the detail reply, and sent unchanged with the
     * save request.
     */
    private List<JSONObject> material;

}

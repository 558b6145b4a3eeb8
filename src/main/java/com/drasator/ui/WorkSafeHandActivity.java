/*
 * Collects the pre-work safety check for a work order. It gathers the crew leader's name from an
 * input dialog, a normal or abnormal choice for safety state and for construction conditions from
 * one shared choice dialog, one to five uploaded photos and a free-text record. Photos follow the
 * pick, Base64-encode and upload path, and each returned URL is appended to list, which the grid
 * adapter displays. When every field passes validation, setClick saves the values to SharePUtils
 * and opens WorkingActivity with the order id. Only the photos are sent to the server from this
 * screen.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.drasator.ui.adapter.ImageSelectAdaper;
import com.drasator.ui.api.Application;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.ItemClikListener;
import com.drasator.ui.util.MyGridView;
import com.drasator.ui.util.PermissionListener;
import com.drasator.ui.util.ShareDialog;
import com.drasator.ui.util.SharePUtils;
import com.drasator.ui.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sun.misc.BASE64Encoder;

public class WorkSafeHandActivity extends BaseActivity implements ItemClikListener, IHttpCallSuccessed {


    @BindView(R.id.work_safe_name)
    TextView mName; //姓名
    @BindView(R.id.work_safe_state_tx)
    TextView mState; //安全状态
    @BindView(R.id.work_safe_condition_tx)
    TextView mCondition; //安全施工条件
    @BindView(R.id.work_safe_grid)
    MyGridView myGridView; //照片
    @BindView(R.id.work_safe_input)
    EditText msafeInput; //施工记录
    @BindView(R.id.work_safe_nums)
    TextView mnums; //输入位数限制
    /**
     * Index 0 is a fixed seed entry added in initViews; uploaded photo URLs start at index 1, so
     * size minus one is the photo count.
     */
    private List<String> list; //上传图片的list
    /**
     * These views are found inside the two inflated dialog layouts rather than the activity
     * layout, so ButterKnife does not bind them.
     */
    private TextView mOk, mCancel, normal, unnormal;
    private EditText mInput;
    private ShareDialog dialog;
    private View dialogView, selectView;
    private ShareDialog mSelectDialog; //选择框
    private ImageSelectAdaper adapter;
    /**
     * Set by setClick before the choice dialog's buttons can be pressed, and read by those buttons
     * to decide which TextView receives the answer.
     */
    private int which = 1; //1 安全状态 2 安全条件
    private String id;


    @Override
    protected int getRID() {
        return R.layout.activity_worksafe;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    //初始化
    @Override
    protected void initViews() {
        setTitleName("工前安全");
        Application.getInstance().addActivity(this);
        Bundle bundle = getIntent().getExtras();
        // Requires extras on the starting intent; the content string is the order id forwarded to
        // WorkingActivity.
        id = bundle.getString("content");
        list = new ArrayList<>();
        list.add("zhanwei");
        adapter = new ImageSelectAdaper(WorkSafeHandActivity.this, 1, list, this);
        myGridView.setAdapter(adapter);
        // Both dialog layouts are inflated once here and reused each time their dialog is shown,
        // so text typed earlier stays in the input field.
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        selectView = LayoutInflater.from(this).inflate(R.layout.dialog_select_normal, null);

        dialog = new ShareDialog(1, dialogView, 0);
        dialog.setIsDismiss(1);
        mSelectDialog = new ShareDialog(1, selectView, 0);
        mSelectDialog.setIsDismiss(1);


        mOk = dialogView.findViewById(R.id.dialog_input_ok);
        mInput = dialogView.findViewById(R.id.dialog_input);

        normal = selectView.findViewById(R.id.dialog_normal);
        unnormal = selectView.findViewById(R.id.dialog_unnormal);
        mCancel = selectView.findViewById(R.id.dialog_cancle);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String trim = mInput.getText().toString().trim();
                // Blank input leaves the dialog open. Otherwise the name is set, the dialog closes
                // and the keyboard is hidden using the dialog view's window token.
                if (!TextUtils.isEmpty(trim)) {
                    mName.setText(trim);
                    dialog.dismissDialog();
                    InputMethodManager inputer = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputer.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
                }
            }
        });

        normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes to the state field after the state row was tapped, and to the condition
                // field after the condition row was tapped.
                if (which == 1) {
                    mState.setText("正常");
                } else if (which == 2) {
                    mCondition.setText("正常");
                }

                mSelectDialog.dismissDialog();
            }
        });

        unnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (which == 1) {
                    mState.setText("非正常");
                } else if (which == 2) {
                    mCondition.setText("非正常");
                }
                mSelectDialog.dismissDialog();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancel closes the choice dialog without changing either field.
                mSelectDialog.dismissDialog();
            }
        });


        msafeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts untrimmed characters, so spaces are included: a text of space, a, b,
                // space shows 4/500.
                String text = msafeInput.getText().toString();
                mnums.setText(text.length() + "/500");
            }
        });


    }

    @OnClick({R.id.work_safe_name_linear, R.id.work_safe_state_linear, R.id.work_safe_condition, R.id.work_safe_next})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.work_safe_name_linear:
                dialog.showDialog(mName);
                break;
            case R.id.work_safe_state_linear:
                // The same choice dialog serves both rows; which records the tapped row so the
                // buttons know which field to fill.
                mSelectDialog.showDialog(mName);
                which = 1;
                break;
            case R.id.work_safe_condition:
                mSelectDialog.showDialog(mName);
                which = 2;
                break;
            case R.id.work_safe_next:
                String name = mName.getText().toString().trim();
                String safestate = mState.getText().toString().trim();
                String security = mCondition.getText().toString().trim();
                String input = msafeInput.getText().toString().trim();

                // Joins the URLs from index 1 with commas and no trailing comma, e.g. [seed, a, b]
                // gives a,b.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 1; i < list.size(); i++) {
                    stringBuffer.append(list.get(i));
                    if (i != list.size() - 1) {
                        stringBuffer.append(",");
                    }
                }
                Log.e("name", name + "==");

                // Checks run in screen order and stop at the first failure, so each tap shows only
                // one toast.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast("请输入施工队长姓名");
                    return;
                }
                if (TextUtils.isEmpty(safestate)) {
                    ToastUtil.showShortToast("请确认安全状态");
                    return;
                }
                if (TextUtils.isEmpty(security)) {
                    ToastUtil.showShortToast("请确认安全施工条件");
                    return;
                }
                // A size of 1 means only the seed entry is present, so no photo has been uploaded
                // yet.
                if (list.size() <= 1) {
                    ToastUtil.showShortToast("请上传安全照片");
                    return;
                }
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showShortToast("请输入施工记录");
                    return;
                }
                // Stores the validated values under fixed keys in SharePUtils, then opens
                // WorkingActivity with the order id.
                SharePUtils.getInstance().put("name",name);
                SharePUtils.getInstance().put("state",safestate);
                SharePUtils.getInstance().put("condition",security);
                SharePUtils.getInstance().put("reason",""+input);
                SharePUtils.getInstance().put("safeimg",stringBuffer.toString());
                setIntentWithValue(WorkingActivity.class,id);
                break;
        }
    }


    //图片选择回调
    @Override
    public void onItemClick(int position, int type) {
        // Only position 0 starts photo selection; taps on other cells are ignored here.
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

    /**
     * A picker result is accepted only when it comes back with this request code.
     */
    private static final int REQUEST_CODE_CHOOSE = 23; //定义请求图片code

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            setData(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
    }

    //选择图片回调
    void setData(List<Uri> imageUri, List<String> imagePath) {
        if (imagePath != null) {
            if (imagePath.size() > 0) {
                // Every readable path is uploaded separately with type 1; paths GetImageStr cannot
                // read are skipped.
                for (int i = 0; i < imagePath.size(); i++) {
                    String imageStr = GetImageStr(imagePath.get(i));
                    if (imageStr == null) continue;
                    HttpService.get().handImg(this, 1, imageStr);
                    showDialog();
                    setMsg("上传中");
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
            case 1:
                // The dialog opened for the upload is closed before the reply is parsed.
                stopDialog();
                String url = JSON.parseObject(data).getString("url");
                Log.e("data", data);
                // Caps the list at six entries, that is five URLs: at six, the oldest URL at index
                // 1 is removed before appending, e.g. [seed, u1..u5] becomes [seed, u2..u5, new].
                if (list.size() == 6) {
                    list.remove(1);
                }
                list.add(url);
                // The adapter is handed the list again and redrawn so the new photo shows.
                adapter.SetList(list);
                adapter.notifyDataSetChanged();
                break;
            // Only upload replies of type 1 are sent from this screen, so any other type is
            // ignored.
            default:
                break;
        }

    }

    @Override
    public void onFail(String data, int type) {
        // Closes the dialog an upload opened and tells the user.
        stopDialog();
        ToastUtil.showShortToast(data);
    }

}

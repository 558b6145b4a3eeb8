/*
 * Collects a log entry of several header fields and three text sections, each paired with a grid
 * of uploaded images, and sends it in one request. Tapping a grid's first cell stores the grid
 * number in whichtype and, once storage and camera permissions allow, calls setPicture. Picked
 * files return through onActivityResult, are Base64-encoded and uploaded with request code 1. Each
 * upload reply in onSuccess appends the returned URL to the list of the grid that whichtype names.
 * The save button checks the three sections, joins each list's URLs and posts everything with
 * request code 2, whose reply closes the screen.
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
import java.util.List;

import sun.misc.BASE64Encoder;

public class WriteLogActivity extends BaseActivity implements ItemClikListener,IHttpCallSuccessed {
    /**
     * Read from the "content" extra in initViews and sent with the save request.
     */
    private String id;
    @BindView(R.id.log_name)
    EditText mName;
    @BindView(R.id.log_address)
    EditText mAddress;
    @BindView(R.id.log_air)
    EditText mAir;
    @BindView(R.id.log_begin)
    EditText mBegin;
    @BindView(R.id.log_end)
    EditText mEnd;
    @BindView(R.id.log_input1)
    EditText mInput1;
    @BindView(R.id.log_input2)
    EditText mInput2;
    @BindView(R.id.log_input3)
    EditText mInput3;
    @BindView(R.id.log_grid1)
    MyGridView mGrid1;
    @BindView(R.id.log_grid2)
    MyGridView mGrid2;
    @BindView(R.id.log_grid3)
    MyGridView mGrid3;
    @BindView(R.id.detaillog_title)
    EditText mtitle;

    @BindView(R.id.log_nums1)
    TextView nums1;
    @BindView(R.id.log_nums2)
    TextView nums2;
    @BindView(R.id.log_nums3)
    TextView nums3;

    /**
     * After index 0, each list holds uploaded image URLs in arrival order. The same list object is
     * given to its adapter.
     */
    private  List<String> list1 ;
    private  List<String> list2 ;
    private  List<String> list3 ;
    private ImageSelectAdaper adapter1 ;
    private ImageSelectAdaper adapter2 ;
    private ImageSelectAdaper adapter3 ;
    /**
     * onActivityResult reads a result as an image pick only when it carries this code and
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;



    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used. Each request below passes this activity to HttpService directly.
        return null;
    }

    @Override
    protected int getRID() {
        return R.layout.activity_writelog_hand;
    }

    @Override
    protected void initViews() {
        setTitleName("编写日志");
        // getExtras() must not be null, so the starting intent has to carry an extras bundle.
        id = getIntent().getExtras().getString("content");
        Log.e("iddata",id);

        // index 0 of each list is a placeholder for the "add image" cell
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        list1.add("zhanwei");
        list2.add("zhanwei");
        list3.add("zhanwei");
        // The second argument numbers the grid 1 to 3, the same values onSuccess compares
        // whichtype against.
        adapter1 = new ImageSelectAdaper(WriteLogActivity.this,1,list1,this);
        adapter2 = new ImageSelectAdaper(WriteLogActivity.this,2,list2,this);
        adapter3 = new ImageSelectAdaper(WriteLogActivity.this,3,list3,this);
        mGrid1.setAdapter(adapter1);
        mGrid2.setAdapter(adapter2);
        mGrid3.setAdapter(adapter3);

        mInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text shows 0/500. The "/500" is display only; nothing here limits the
                // length.
                if (!TextUtils.isEmpty(charSequence.toString())){
                    // Example: twelve typed characters show 12/500.
                    nums1.setText(charSequence.length()+"/500");
                }else {
                    nums1.setText("0/500");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Mirrors the first watcher for the second section and nums2; the third watcher does the
        // same for nums3.
        mInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString())){
                    nums2.setText(charSequence.length()+"/500");
                }else {
                    nums2.setText("0/500");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString())){
                    nums3.setText(charSequence.length()+"/500");
                }else {
                    nums3.setText("0/500");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findViewById(R.id.log_saves).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only title, name, air and address are trimmed. begin, end and the three section
                // texts are sent as typed.
                String title = mtitle.getText().toString().trim();

                final String name = mName.getText().toString().trim();
                final String air = mAir.getText().toString().trim();
                final String address = mAddress.getText().toString().trim();
                String begin = mBegin.getText().toString();
                String end = mEnd.getText().toString();


                String input1 = mInput1.getText().toString();
                String input2 = mInput2.getText().toString();
                String input3 = mInput3.getText().toString();

                StringBuffer buffer1 = new StringBuffer();
                // Starts at 1 to skip the placeholder and puts a comma only between URLs. For
                // example, [placeholder, a, b] gives "a,b", and a list holding only the
                // placeholder gives an empty buffer.
                for (int i = 1;i< list1.size();i ++){
                    buffer1.append(list1.get(i));
                    if (i != list1.size() -1){
                        buffer1.append(",");
                    }
                }
                StringBuffer buffer2 = new StringBuffer();
                for (int i = 1;i< list2.size();i ++){
                    buffer2.append(list2.get(i));
                    if (i != list2.size() -1){
                        buffer2.append(",");
                    }
                }
                StringBuffer buffer3 = new StringBuffer();
                for (int i = 1;i< list3.size();i ++){
                    buffer3.append(list3.get(i));
                    if (i != list3.size() -1){
                        buffer3.append(",");
                    }
                }

                // Only the three section texts are required. They are checked in order, so only
                // the first empty one is reported; header fields and images may be empty.
                if (TextUtils.isEmpty(input1)){
                    ToastUtil.showShortToast("请输入核查记录");
                }else if (TextUtils.isEmpty(input2)){
                    ToastUtil.showShortToast("请输入检查记录");
                }else if (TextUtils.isEmpty(input3)){
                    ToastUtil.showShortToast("请输入复查记录");
                }else {
                    List<JSONObject> records = new ArrayList<>();

                    // Each record pairs one section's joined image URLs and text with a fixed
                    // state value: 57, 58 and 59 for the first, second and third sections.
                    JSONObject record1 = new JSONObject();
                    record1.put("imgList",buffer1);
                    record1.put("content",input1);
                    record1.put("state",57);
                    records.add(record1);

                    JSONObject record2 = new JSONObject();
                    record2.put("imgList",buffer2);
                    record2.put("content",input2);
                    record2.put("state",58);
                    records.add(record2);

                    JSONObject record3 = new JSONObject();
                    record3.put("imgList",buffer3);
                    record3.put("content",input3);
                    record3.put("state",59);
                    records.add(record3);

                    // The 2 matches the case in onSuccess that reports success and closes the
                    // screen.
                    HttpService.get().handLogJL(WriteLogActivity.this,2,id,name,address,air,begin,end,title,records);
                }

            }
        });
    }

    /**
     * Grid number (1 to 3) of the last tapped grid. onSuccess reads it when an upload reply
     * arrives to pick the list, so it must still name the grid the pick was made for.
     */
    private int whichtype ;

    @Override
    public void onItemClick(int position, int type) {
         // Set on every tap, including taps on image cells.
         whichtype = type;
        // Only position 0, the placeholder add cell, starts a pick.
        if (position == 0){
            // Runtime permission requests exist only from Android 6.0 (API 23). Older versions
            // hold the permissions from install, so setPicture is called directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestRuntimePermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        setPicture();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastUtil.showShortToast("请同意权限");
                    }
                });
            }else {
                setPicture();
            }
        }


    }


    void setData(           List<Uri> uris,
                            List<String> paths){
        // Null or empty path lists do nothing. Each readable path becomes one upload with request
        // code 1 and one showDialog call, while unreadable files are skipped by the null check.
        if (paths != null && paths.size()>0){
           for (int i = 0 ;i < paths.size();i ++){
               String imageStr = GetImageStr(paths.get(i));
               if (imageStr == null) continue;
               HttpService.get().handImg(WriteLogActivity.this,1,imageStr);
               showDialog();
           }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK){
            setData(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
    }


    public static String GetImageStr(String imgPath) {// 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        // 读取图片字节数组
        try (InputStream in = new FileInputStream(imgPath)) {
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
    public void onSuccess(String data, int reqCode) {
        // Request code 1 is an image upload reply and 2 the saved-log reply. Any other code is
        // ignored.
        switch (reqCode){
            case 1:
                // Each upload reply closes the dialog that setData opened for it.
                stopDialog();
                // The reply is parsed as a JSON object, and its "url" field is what the grid then
                // shows.
                String url = JSON.parseObject(data).getString("url");
                if (whichtype == 1){
                    // A size of 6 means the placeholder plus five images, so the oldest image at
                    // index 1 is dropped before adding. A grid therefore keeps at most five: for
                    // example, [p,a,b,c,d,e] plus f becomes [p,b,c,d,e,f].
                    if (list1.size() == 6){
                        list1.remove(1);
                    }
                    list1.add(url);
                    adapter1.SetList(list1);
                    adapter1.notifyDataSetChanged();
                }else if (whichtype ==2){
                    if (list2.size() == 6){
                        list2.remove(1);
                    }
                    list2.add(url);
                    adapter2.SetList(list2);
                    adapter2.notifyDataSetChanged();
                }else if (whichtype == 3){
                    if (list3.size() == 6){
                        list3.remove(1);
                    }
                    list3.add(url);
                    adapter3.SetList(list3);
                    adapter3.notifyDataSetChanged();
                }break;
            case 2:
                Log.e("data",data);
                ToastUtil.showShortToast("日志上传成功");
                // finish runs only after the server accepts the log, so a failed save leaves the
                // form filled in.
                finish();
                break;
        }


    }

    @Override
    public void onFail(String error, int failType) {
        // Closes the dialog an upload opened, as a reply does.
        stopDialog();
        ToastUtil.showShortToast(error);
    }

}

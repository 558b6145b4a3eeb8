/*
 * Collects a design change against the id from the "content" extra. Picking a photo goes from
 * onItemClick through the permission check to setPicture. onActivityResult then Base64-encodes
 * each chosen file and uploads it with request code 1, and each upload reply adds the returned URL
 * to the grid named by whichtype. Submitting sends request code 2 with each grid's URLs joined by
 * commas, leaving out the first entry of each list.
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
 * Design change form: a reason text plus two photo grids, type 1 (localList) and type 2
 * (suggestList). Photos upload one at a time, and the returned URLs are submitted with the reason.
 */
public class DesignUpdateActivity extends BaseActivity implements ItemClikListener,IHttpCallSuccessed {
    @BindView(R.id.design_input)
    EditText mDesignInput;
    @BindView(R.id.ddesign_nums)
    TextView mNums;
    @BindView(R.id.design_local_grid)
    MyGridView mLocalGrid;
    @BindView(R.id.design_suggess_grid)
    MyGridView mSuggestGrid;

    private static final int REQUEST_CODE_CHOOSE = 23;


    /**
     * Index 0 of each list is a placeholder entry for the add-photo cell, and real photo URLs
     * start at index 1. The join loops and the size cap below depend on this.
     */
    private List<String> localList;
    private List<String> suggestList;
    private ImageSelectAdaper localAdapter;
    private ImageSelectAdaper suggestAdapter;
    /**
     * Set on each grid tap and read when an upload reply arrives, so each reply goes to whichever
     * grid was tapped last.
     */
    private int whichtype;
    private String id;
    @Override
    protected int getRID() {
        return R.layout.activity_design_update;
    }

    @Override
    protected void initViews() {
        setTitleName("设计变更");
        id = getIntent().getExtras().getString("content");
        localList = new ArrayList<String>();
        suggestList = new ArrayList<String>();
        localList.add("zhanwei");
        suggestList.add("zhanwei");
        localAdapter = new ImageSelectAdaper(this,1,localList,this);
        suggestAdapter = new ImageSelectAdaper(this,2,suggestList,this);
        mLocalGrid.setAdapter(localAdapter);
        mSuggestGrid.setAdapter(suggestAdapter);

        mDesignInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, e.g. "  abc " shows 3/500. It is refreshed
                // only while the trimmed text is non-empty.
                String input = mDesignInput.getText().toString().trim();
                if(!TextUtils.isEmpty(input)){
                    mNums.setText(input.length()+"/500");
                }
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick(R.id.designupdate_hand)
    public void setClick(View view){
        switch (view.getId()){
            case R.id.designupdate_hand:
                String input = mDesignInput.getText().toString();
                if(TextUtils.isEmpty(input)){
                    ToastUtil.showShortToast("请输入变更原因");
                    return;
                }
                StringBuffer localBuffer = new StringBuffer();
                // Starts at 1 to skip the placeholder, and commas go only between items. Example:
                // [placeholder, a, b] gives "a,b", and a grid with no photos gives an empty
                // string.
                for(int i = 1;i<localList.size();i++){
                    localBuffer.append(localList.get(i));
                    if(i!=localList.size()-1){
                        localBuffer.append(",");
                    }
                }
                StringBuffer suggestBuffer = new StringBuffer();
                for(int i = 1;i<suggestList.size();i++){
                    suggestBuffer.append(suggestList.get(i));
                    if(i!=suggestList.size()-1){
                        suggestBuffer.append(",");
                    }
                }
                // Request code 2 marks the submit reply in onSuccess.
                HttpService.get().designUpdateHand(this,2,id,localBuffer.toString(),suggestBuffer.toString(),input);
                break;
        }
    }
    @Override
    public void onItemClick(int position, int type) {
        this.whichtype = type;
        // Only position 0, the placeholder cell, starts picking; taps on photos do nothing here.
        if(position==0){//添加照片
            // From API 23 on, storage and camera access need a runtime grant, so setPicture waits
            // for it. Older versions go straight on.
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
            }else{
                setPicture();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE_CHOOSE that come back with RESULT_OK are handled. The Uri
        // list is passed on, but setData works from the paths alone.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> selected = Matisse.obtainResult(data);
            setData(selected,Matisse.obtainPathResult(data));
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
    }
    void setData(List<Uri> list,List<String> paths){
        if(paths!=null&&paths.size()>0){
            // Each file goes up in its own request. A file that cannot be read is skipped, and the
            // remaining files are still sent.
            for(int i = 0;i<paths.size();i++){
                String imageStr = GetImageStr(paths.get(i));
                if(imageStr==null) continue;
                HttpService.get().handImg(this,1,imageStr);//上传图片
            }
        }
    }
    public static String GetImageStr(String imgFile)
    {//将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        //读取图片字节数组
        try (InputStream in = new FileInputStream(imgFile))
        {
            data = new byte[in.available()];
            in.read(data);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // An unreadable file is reported and gives no text, so nothing is uploaded for it.
            ToastUtil.showShortToast("图片读取失败");
            return null;
        }
        //对字节数组Base64编码
        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encode(data);//返回Base64编码过的字节数组字符串
    }

    @Override
    public void onSuccess(String succResult, int requestCode) {
        switch (requestCode){
            case 1://图片上传返回
                String url = JSON.parseObject(succResult).getString("url");
                if(whichtype==1){
                    // A size of 4 means the placeholder plus three photos, so the oldest photo at
                    // index 1 is dropped first. Example: [p, a, b, c] plus d becomes [p, b, c, d].
                    if(localList.size()==4){
                        localList.remove(1);
                    }
                    localList.add(url);
                    // The adapter gets the same list back and is told to redraw.
                    localAdapter.SetList(localList);
                    localAdapter.notifyDataSetChanged();
                }else if(whichtype ==2){
                    if(suggestList.size()==4){
                        suggestList.remove(1);
                    }
                    suggestList.add(url);
                    suggestAdapter.SetList(suggestList);
                    suggestAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // Success is only reported; the form stays open and its contents are left as they
                // were.
                ToastUtil.showShortToast("设计变更提交成功");
                Log.e("data",succResult);
                break;
        }
    }

    @Override
    public void onFail(String failreason, int requestCode) {

    }
}

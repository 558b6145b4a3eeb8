/*
 * Shows one supervision log and lets the user save it back. initViews requests the log with code
 * 1, and onSuccess fills the header views, the three record texts and the image grids. onSuccess
 * also keeps each record's image array in list1 to list3. The save button reads the views, joins
 * those arrays into comma-separated strings and posts everything with code 2. The image arrays are
 * therefore state shared between the detail reply and the save, so a save before the reply sends
 * empty image lists.
 */
package com.drasator.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.adapter.ImageShowAdaper;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.ItemClikListener;
import com.drasator.ui.util.MyGridView;
import com.drasator.ui.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SupervisionDetailLogActivity extends BaseActivity implements ItemClikListener, IHttpCallSuccessed {



    @BindView(R.id.detaillog_name)
    TextView mName;
    @BindView(R.id.detaillog_address)
    TextView mAddress;
    @BindView(R.id.detaillog_air)
    TextView mAir;
    @BindView(R.id.detaillog_begin)
    TextView mBegin;
    @BindView(R.id.detaillog_end)
    TextView mEnd;
    @BindView(R.id.detaillog_input1)
    TextView mInput1;
    @BindView(R.id.detaillog_input2)
    TextView mInput2;
    @BindView(R.id.detaillog_input3)
    TextView mInput3;

    @BindView(R.id.detaillog_title)
    TextView mtitle;

    @BindView(R.id.detaillog_grid1)
    MyGridView mGrid1;
    @BindView(R.id.detaillog_grid2)
    MyGridView mGrid2;
    @BindView(R.id.detaillog_grid3)
    MyGridView mGrid3;

    /**
     * One image adapter per grid, in the order of record states 57, 58 and 59.
     */
    private ImageShowAdaper adapter1,adapter2,adapter3;

    private int whichtype;
    private final static int REQUEST_CODE_CHOOSE = 23;

    private String id;

    @Override
    protected int getRID() {
        return R.layout.activity_supervisondetail_log;
    }

    @Override
    public void onItemClick(int position, int i) {

    }

    @Override
    protected void initViews() {
        setTitleName("监理日志详情");
        // The log id, passed in as a String under "content"; it keys both the detail request and
        // the save.
        id = getIntent().getExtras().getString("content");
        Log.e("iddata",id);
        adapter1 = new ImageShowAdaper(SupervisionDetailLogActivity.this);
        adapter2 = new ImageShowAdaper(SupervisionDetailLogActivity.this);
        adapter3 = new ImageShowAdaper(SupervisionDetailLogActivity.this);

        mGrid1.setAdapter(adapter1);
        mGrid2.setAdapter(adapter2);
        mGrid3.setAdapter(adapter3);

        // Request code 1 fetches the log, and its reply fills the views and the image arrays that
        // the save later reads.
        HttpService.get().supervisionLogDetail(SupervisionDetailLogActivity.this,1,id);


        // The save posts whatever the views currently show. If the detail reply has not arrived,
        // the image arrays are null and each is sent as an empty string.
        findViewById(R.id.log_saves).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String title = mtitle.getText().toString().trim();
                final String user = mName.getText().toString().trim();
                String weather = mAir.getText().toString().trim();
                String address = mAddress.getText().toString().trim();
                // begin and end are not trimmed, unlike the other header fields.
                String begin = mBegin.getText().toString();
                String end = mEnd.getText().toString();

                String text1 = mInput1.getText().toString();
                String text2 = mInput2.getText().toString();
                String text3 = mInput3.getText().toString();

                // Joins every entry with commas, with none after the last. For entries a, b, c
                // this gives "a,b,c".
                StringBuffer str1 = new StringBuffer();
                for(int i=0; list1 != null && i<list1.size(); i++){

                    str1.append(list1.get(i));
                    //拼接,号
                    if(i != list1.size() - 1){
                        str1.append(",");
                    }
                }

                StringBuffer str2 = new StringBuffer();
                for(int i=0; list2 != null && i<list2.size(); i++){

                    str2.append(list2.get(i));
                    //拼接,号
                    if(i != list2.size() - 1){
                        str2.append(",");
                    }
                }
                StringBuffer str3 = new StringBuffer();
                // list3 stays null when no record with state 59 has arrived, and then str3 stays
                // empty; list1 and list2 (57, 58) likewise.
                if(list3 != null){
                    for(int i=0; i<list3.size(); i++){

                        str3.append(list3.get(i));
                        //拼接,号
                        if(i != list3.size() - 1){
                            str3.append(",");
                        }
                    }
                }

                // All three record texts are required and checked in order 57, 58, 59; the first
                // empty one shows its toast and nothing is sent.
                if(TextUtils.isEmpty(text1)){
                    ToastUtil.showShortToast("请输入核查记录");
                }else if(TextUtils.isEmpty(text2)){
                    ToastUtil.showShortToast("请输入检查记录");
                }else if(TextUtils.isEmpty(text3)){
                    ToastUtil.showShortToast("请输入复查记录");
                }else{
                    // Builds one entry per record state, each holding the joined images as
                    // imgList, the text as content and the state number.
                    List<JSONObject> list = new ArrayList<>();
                    JSONObject object1 = new JSONObject();
                    object1.put("imgList", str1);
                    object1.put("content",text1);
                    object1.put("state", 57);
                    list.add(object1);

                    JSONObject object2 = new JSONObject();
                    object2.put("imgList", str2);
                    object2.put("content",text2);
                    object2.put("state", 58);
                    list.add(object2);

                    JSONObject object3 = new JSONObject();
                    object3.put("imgList", str3);
                    object3.put("content",text3);
                    object3.put("state", 59);
                    list.add(object3);

                    // onSuccess acts only on code 1, so a successful save changes nothing on
                    // screen.
                    HttpService.get().handLogJL(SupervisionDetailLogActivity.this, 2, id, user,address,weather,begin,end,title,list);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Image arrays of records 57, 58 and 59 from the last detail reply; onSuccess sets them and
     * the save handler joins them.
     */
    private JSONArray list1,list2,list3;

    //获取到详情
    @Override
    public void onSuccess(String data,int requestCode) {



        if(requestCode == 1){

            // The reply holds an "info" object for the header and a "record" array of per-state
            // entries.
            JSONObject object = JSON.parseObject(data);

            // info is read as a string and parsed again, which works whether it arrives as a
            // nested object or as JSON text.
            JSONObject object1 = JSON.parseObject(object.getString("info"));
            mtitle.setText(object1.getString("title"));
            mAddress.setText(object1.getString("consAddress"));
            mName.setText(object1.getString("concertSuper"));
            mAir.setText(object1.getString("weather"));
            // The begin and end views hold the minimum and maximum temperature, which the save
            // sends back as begin and end.
            mBegin.setText(object1.getString("temperatureMin"));
            mEnd.setText(object1.getString("temperatureMax"));

            List<JSONObject> list = JSONObject.parseArray(object.getString("record"),JSONObject.class);

            if(list != null && list.size()>0){

                for(int i=0; i<list.size(); i++){

                    // Each record goes to the input and grid that match its state, and other
                    // states are skipped. A later record with the same state overwrites an earlier
                    // one. For example, {state:58, content:"x"} sets mInput2 to "x" and fills grid
                    // 2 from its imgList.
                    int state = list.get(i).getIntValue("state");
                    String content =  list.get(i).getString("content");

                    if(state == 57){
                        // Concatenating with "" turns a null content into the text "null" rather
                        // than passing null.
                        mInput1.setText(""+content);
                        list1 = list.get(i).getJSONArray("imgList");
                        adapter1.SetArray(list1);
                        adapter1.notifyDataSetChanged();

                    }else if(state == 58){
                        mInput2.setText(""+content);
                        list2 = list.get(i).getJSONArray("imgList");
                        adapter2.SetArray(list2);
                        adapter2.notifyDataSetChanged();
                    }else if(state == 59){

                        mInput3.setText(""+content);
                        list3 = list.get(i).getJSONArray("imgList");
                        adapter3.SetArray(list3);
                       adapter3.notifyDataSetChanged();

                    }

                }
            }

            // Called only on a code 1 success, after the views are filled.
            stopDialog();

        }

    }

    @Override
    public void onFail(String data,int requestCode) {

        // Any failure, whatever its request code, shows data as a toast.
        ToastUtil.showShortToast(data);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}

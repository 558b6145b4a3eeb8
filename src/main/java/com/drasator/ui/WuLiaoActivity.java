/*
 * Shows the materials of one work order as editable rows and submits an id and num value for each.
 * initViews requests the order detail with request code 1. onSuccess turns its workSheetMaterial
 * array into WuLiao objects in datas and builds one row per item, whose text field writes into
 * that item's num. The submit click sends every item's id and num either as a material update
 * (code 3) or, together with values read from SharePUtils, as a continue-work request (code 2),
 * chosen by Pub.inputType.
 */
package com.drasator.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.api.Application;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.JsonUtils;
import com.drasator.ui.util.Pub;
import com.drasator.ui.util.SharePUtils;
import com.drasator.ui.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WuLiaoActivity extends BaseActivity  implements IHttpCallSuccessed{
    private String id;
    /**
     * Row inputs write into this list by index, and setClick reads it. It stays empty until the
     * detail reply arrives, so an earlier click submits an empty list.
     */
    List<WuLiao> datas =null ;
    @BindView(R.id.wuliao_contain)
    LinearLayout mContain;
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getRID() {
        return R.layout.activity_wuliao;
    }

    @Override
    protected void initViews() {

        // The "content" extra must hold a decimal integer, since Integer.parseInt throws on
        // anything else. The same text is sent as is in the continue-work request.
        id = getIntent().getExtras().getString("content");
        datas = new ArrayList<>();
        setTitleName("实际用料");
        HttpService.get().workOrderDetail(this,1,Integer.parseInt(id));
    }
    @OnClick(R.id.working_wuliao_hand)
    public void setClick(View view){
        // Each entry sends the id as a string and num as the row's current text, or the loaded num
        // if the row was never edited.
        List<JSONObject> listResult = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",""+datas.get(i).id);
            jsonObject.put("num",datas.get(i).getNum());
            listResult.add(jsonObject);
        }
        // An inputType of 1 sends only the material list. Any other value also sends the values
        // saved under the SharePUtils keys below.
        if (Pub.inputType == 1){
            HttpService.get().updateMaterial(this,3,listResult);
        }else {
            String name = SharePUtils.getInstance().getString("name");
            String state = SharePUtils.getInstance().getString("state");
            String condition = SharePUtils.getInstance().getString("condition");
            String reason = SharePUtils.getInstance().getString("reason");
            String safeimg = SharePUtils.getInstance().getString("safeimg");
            String record = SharePUtils.getInstance().getString("record");
            String recordimg = SharePUtils.getInstance().getString("recordimg");
            HttpService.get().countinueWork(this,2, id,name,state,condition,safeimg,reason,record,recordimg,listResult);
        }

    }

    @Override
    public void onFail(String error, int failType) {

    }

    @Override
    public void onSuccess(String data, int reqCode) {
        Log.e("data",data);
        switch (reqCode){
            // An empty or missing workSheetMaterial list leaves datas and the rows as they were.
            case 1:

                JSONObject jsonObject = JSON.parseObject(data);
                List<JSONObject> list = JsonUtils.getListFromFastJson(jsonObject,"workSheetMaterial");
                if (list != null && list.size() > 0){
                    datas = jsonObjectToBean(list);
                    addWuLiaoLinear(datas);
                }


                break;
            // Code 2 closes every activity through the Application, while code 3 closes only this
            // one.
            case 2:
                ToastUtil.showShortToast("提交成功");
                Application.getInstance().finishAllActivity();
                finish();
                Log.e("data",data);
                break;
            case 3:
                ToastUtil.showShortToast("提交成功");
                finish();
                break;
        }
    }
    public  void  addWuLiaoLinear(List<WuLiao> list){
        // Clearing first lets repeated calls rebuild the rows instead of appending to them.
        mContain.removeAllViews();
        for(int i = 0; i < list.size(); i++){
            View view  = LayoutInflater.from(this).inflate(R.layout.item_wuliao,null);
            TextView name = (TextView) view.findViewById(R.id.item_wuliao_name);
            TextView  guige = (TextView) view.findViewById(R.id.item_wuliao_guige);
            final EditText input = (EditText) view.findViewById(R.id.item_wuliao_input);
            name.setText(list.get(i).getName());
            guige.setText(list.get(i).getSpecif());
            // Filled before the watcher is attached, so the usageQuan shown here does not
            // overwrite the item's num. num changes only when the user edits.
            input.setText(list.get(i).getUsageQuan());
            // the view id doubles as the index into datas
            input.setId(i);

            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Reads the index back from the view id. The list drawn must therefore be
                    // datas itself, as onSuccess passes it, or edits land on the wrong item.
                    int id = input.getId();
                    String content = charSequence.toString();
                    datas.get(id).setNum(content);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            mContain.addView(view);
        }
    }
    /**
     * One material row. id and num are sent back on submit, and name, specif and usageQuan are
     * displayed. unit is read but not displayed.
     */
    private class WuLiao{

         private int id;
        private String name;
        private String specif;
        private String unit;
        private String usageQuan;
        private String num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSpecif() {
            return specif;
        }

        public void setSpecif(String specif) {
            this.specif = specif;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUsageQuan() {
            return usageQuan;
        }

        public void setUsageQuan(String usageQuan) {
            this.usageQuan = usageQuan;
        }
    }
    /**
     * Copies fields one object at a time in list order. fastjson's getIntValue gives 0 for a
     * missing id, and getString gives null for missing text fields.
     */
    public List<WuLiao> jsonObjectToBean(List<JSONObject> list){
        List<WuLiao>  objects = new ArrayList<>();
        for (int i = 0;i< list.size();i++){
            WuLiao wuLiao = new WuLiao();
            wuLiao.setId(list.get(i).getIntValue("id"));
            wuLiao.setNum(list.get(i).getString("num"));
            wuLiao.setSpecif(list.get(i).getString("specif"));
            wuLiao.setUnit(list.get(i).getString("unit"));
            wuLiao.setUsageQuan(list.get(i).getString("usageQuan"));
            wuLiao.setName(list.get(i).getString("name"));
            objects.add(wuLiao);
        }
        return  objects;
    }
    private class  resultBean{
        private String id ;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        private String num ;
    }
}

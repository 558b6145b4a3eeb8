/*
 * Parses the JSON array text in Pub.data into a list of objects and shows one row per companyName.
 * A tap starts QiyeZiZhiDetailActivity with that object's id as the int extra "id". Nothing is
 * fetched here, so Pub.data must be filled before this screen starts.
 */
package com.drasator.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.util.Pub;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the companies of the check QiyeZiZhiActivity stored in Pub.data; a tap opens the
 * company's details.
 */
public class AuthResultActivity extends BaseActivity {
    /**
     * Kept after initViews so a click can turn the row position back into the object the row was
     * built from.
     */
    private List<JSONObject> list;

    @Override
    protected int getRID() {
        return R.layout.activity_auth_result;
    }

    @Override
    protected void initViews() {
        setTitleName("验证结果");
        list = JSON.parseArray(Pub.data, JSONObject.class);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getString("companyName"));
        }
        ListView listView = (ListView) findViewById(R.id.auth_result_lv);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AuthResultActivity.this, QiyeZiZhiDetailActivity.class);
                // names was filled in list order, so position indexes the same object; getIntValue
                // yields 0 when the object has no id.
                intent.putExtra("id", list.get(position).getIntValue("id"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}

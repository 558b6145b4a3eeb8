/*
 * Edits one personal field: the global Pub.position chooses which field, setClick sends the typed
 * value as request 1 through HttpService, and onSuccess copies the same value into SharePUtils
 * under the matching key before closing. Pub.position must therefore be set before this screen
 * opens and keep its value until the reply arrives.
 */
package com.drasator.ui;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.Pub;
import com.drasator.ui.util.SharePUtils;
import com.drasator.ui.util.ToastUtil;

public class PersonUpdateActivity extends BaseActivity implements IHttpCallSuccessed {
    @BindView(R.id.update_person_input)
    EditText mInput;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getRID() {
        return R.layout.activity_update_personal;
    }

    @Override
    protected void initViews() {
    setTitleName("信息修改");
    }

    @OnClick(R.id.update_person_xiugai)
    public void setClick() {
        String name = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast("请输入修改内容");
            return;
        }
        // Example: position 3 sends the text under "position"; position 1 or any value outside 1
        // to 6 sends nothing, leaving the screen open.
        if (Pub.position == 1) {

        } else if (Pub.position == 2) {
            HttpService.get().updatePersonInfo(this, 1, "homeAddress", name);
        } else if (Pub.position == 3) {
            HttpService.get().updatePersonInfo(this, 1, "position", name);
        } else if (Pub.position == 4) {
            HttpService.get().updatePersonInfo(this, 1, "deptNature", name);
        } else if (Pub.position == 5) {
            HttpService.get().updatePersonInfo(this, 1, "superiorDept", name);
        } else if (Pub.position == 6) {
            HttpService.get().updatePersonInfo(this, 1, "deptLeader", name);
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Rereads the input instead of keeping the sent value, so the text saved is what the field
        // holds when the reply arrives.
        String name = mInput.getText().toString().trim();
        if (Pub.position == 1) {

        } else if (Pub.position == 2) {
            SharePUtils.getInstance().put("homeAddress", name);
        } else if (Pub.position == 3) {
            SharePUtils.getInstance().put("position", name);
        } else if (Pub.position == 4) {
            SharePUtils.getInstance().put("deptNature", name);
        } else if (Pub.position == 5) {
            SharePUtils.getInstance().put("superiorDept", name);
        } else if (Pub.position == 6) {
            SharePUtils.getInstance().put("deptLeader", name);
        }
        // Closes after any success; onFail does nothing, so a failed update keeps the screen open.
        finish();
    }

    @Override
    public void onFail(String message, int requestCode) {

    }
}

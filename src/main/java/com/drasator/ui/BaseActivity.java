/*
 * Gives each screen one onCreate: it sets the layout from getRID, binds ButterKnife, takes the
 * presenter from getPresenter, finds the title bar views and hooks the back arrow, then calls
 * initViews last. Title helpers skip views the layout lacks, and the progress dialog is built on
 * first use and reused. A permission request keeps its listener in a field until the system
 * replies through onRequestPermissionsResult with code 1. Subclasses that override onClick call
 * super so the back arrow still finishes the screen.
 */
package com.drasator.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.util.PermissionListener;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: binds the layout, fills the shared title bar and offers the progress
 * dialog, screen starts, runtime permissions and the image picker.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Every onActivityResult checks this code for the picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Tags the permission request so onRequestPermissionsResult ignores replies to other requests.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;

    /**
     * Set from getPresenter before initViews runs; null when the subclass has no presenter.
     */
    public BasePresenter t;
    /**
     * The Bundle given to onCreate, null on a fresh start, kept for subclasses to read in
     * initViews.
     */
    public Bundle savedInstanceState;
    /**
     * The title bar, the anchor of every drop-down menu.
     */
    public View mtitleback;
    private TextView mTitleName;
    private TextView mRightTitle;
    private ImageView mRightImg;
    /**
     * Created by the first showDialog and reused after that.
     */
    private ProgressDialog mDialog;
    /**
     * Holds the last listener passed to requestRuntimePermission; a second request before the
     * reply replaces it.
     */
    private PermissionListener mPermissionListener;

    /**
     * setContentView must come before ButterKnife.bind and the findViewById calls, or they find
     * nothing. initViews runs last so subclasses can already use the title helpers and t.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(getRID());
        ButterKnife.bind(this);
        t = getPresenter();
        mtitleback = findViewById(R.id.title_layout);
        mTitleName = (TextView) findViewById(R.id.title_name);
        mRightTitle = (TextView) findViewById(R.id.right_title);
        mRightImg = (ImageView) findViewById(R.id.right_img);
        View back = findViewById(R.id.iv_back);
        // Layouts without a back arrow are allowed; they simply get no back handling.
        if (back != null) {
            back.setOnClickListener(this);
        }
        initViews();
    }

    protected abstract BasePresenter getPresenter();

    /**
     * The layout resource that onCreate sets before anything else.
     */
    protected abstract int getRID();

    protected abstract void initViews();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    public void setTitleName(String title) {
        // mTitleName is null on layouts without a title view, and the call then does nothing.
        if (mTitleName != null) {
            mTitleName.setText(title);
        }
    }

    public void setTitleRight(String text) {
        if (mRightTitle != null) {
            mRightTitle.setText(text);
            // The right text and the right image stay hidden until one of these setters makes them
            // visible.
            mRightTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setRightImg(int resId) {
        if (mRightImg != null) {
            mRightImg.setImageResource(resId);
            mRightImg.setVisibility(View.VISIBLE);
        }
    }

    public void showDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("加载中...");
        }
        // Calling it twice shows the same dialog rather than stacking a second one.
        mDialog.show();
    }

    public void stopDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setMsg(String msg) {
        // Has no effect before the first showDialog, since the dialog does not exist yet.
        if (mDialog != null) {
            mDialog.setMessage(msg);
        }
    }

    /**
     * An overload of Activity.setIntent by parameter type: it starts a screen with no extras
     * rather than replacing this screen's intent.
     */
    public void setIntent(Class cla) {
        startActivity(new Intent(this, cla));
    }

    /**
     * The opened screen reads the value with getExtras().getString("content").
     */
    public void setIntentWithValue(Class cla, String value) {
        Intent intent = new Intent(this, cla);
        intent.putExtra("content", value);
        startActivity(intent);
    }

    /**
     * Asks only for the permissions not granted yet; the listener hears onGranted when all are
     * granted, onDenied with the refused ones otherwise.
     */
    public void requestRuntimePermission(Activity activity, String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> asks = new ArrayList<>();
        for (String permission : permissions) {
            // Only ungranted permissions are asked for; if all are held, the listener hears
            // onGranted at once with no dialog.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                asks.add(permission);
            }
        }
        if (asks.isEmpty()) {
            listener.onGranted();
        } else {
            // The reply goes to the onRequestPermissionsResult of activity, so the listener is
            // only called when activity is this screen.
            ActivityCompat.requestPermissions(activity, asks.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION || mPermissionListener == null) {
            return;
        }
        // grantResults lines up with permissions index by index, so each refused entry is matched
        // to its name.
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }

    /**
     * Opens the image picker; its result comes back to onActivityResult with code 23.
     */
    public void setPicture() {
        Matisse.from(this).forResult(REQUEST_CODE_CHOOSE);
    }
}

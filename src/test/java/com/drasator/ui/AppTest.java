package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.drasator.ui.api.Constants;
import com.drasator.ui.util.SharePUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.security.Permission;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import stub.BackendStub;

/**
 * Runs each test against a fresh backend stand-in on 127.0.0.1, with Constants.BASE_URL on it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A 1x1 PNG, the image the tests pick.
     */
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    protected BackendStub backend;

    @Before
    public void startBackend() {
        backend = BackendStub.start(0);
        Constants.BASE_URL = backend.baseUrl();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void stopBackend() {
        // ButterKnife re-enables clicks with a posted runnable: run it before the next test.
        idle();
        backend.stop();
    }

    /**
     * Points the app at a port where nothing listens, so that its requests fail; backend.baseUrl() brings it back.
     */
    protected static void backendDown() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            Constants.BASE_URL = "http://127.0.0.1:" + s.getLocalPort() + "/engineering/";
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for replies coming back from the backend.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for the backend's reply");
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Stores the profile LoginActivity stores for a user of the seed (1 construction, 2 supervisor).
     */
    protected static void loggedInAs(int userId) {
        SharePUtils.getInstance().put("islogin", true);
        SharePUtils.getInstance().put("uid", userId);
    }

    /**
     * Answers the picker that the activity started (after a tap on an add cell) with one picked image file, as the platform would.
     */
    protected static void pickImage(Activity activity) throws IOException {
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        pick(activity, file);
    }

    /**
     * Taps add and answers the picker with an image file that is gone when it is read: the screen says so and uploads nothing.
     */
    protected static void assertUnreadablePickRefused(Activity activity, View add) {
        click(add);
        pick(activity, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        assertEquals("图片读取失败", toast());
    }

    /**
     * Taps add and picks an image while the backend is down: the upload's dialog closes and the failure shows.
     */
    protected void assertFailedUploadReported(Activity activity, View add) throws IOException {
        backendDown();
        click(add);
        pickImage(activity);
        waitUntil(() -> "获取失败，请稍后再试...".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Constants.BASE_URL = backend.baseUrl();
    }

    private static void pick(Activity activity, File file) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        if (picker == null) {
            fail("no image picker was started");
        }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /**
     * The first back press asks for a second; a second one within 2 s finishes the screen and
     * ends the process, whose System.exit is caught here so that the test JVM lives on.
     */
    protected static void assertBackTwiceExits(Activity activity) {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出", toast());
            assertFalse(activity.isFinishing());
            try {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
                fail("the second press within 2 s should end the process");
            } catch (SecurityException expected) {
                assertTrue(activity.isFinishing());
            }
        } finally {
            System.setSecurityManager(null);
        }
    }
}

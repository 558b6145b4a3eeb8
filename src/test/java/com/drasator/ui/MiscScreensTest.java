/*
 * Robolectric tests for screens and helpers that fit no other suite: the title of one screen and
 * the back arrow of another, MePresenter's center-info request against a working, stopped and
 * failing server, the socket factory swap of trustAllHosts, and the show and dismiss cycle of
 * ShareDialog. Heard records the callbacks MePresenter makes, so assertions can read what the view
 * was told. The request test changes shared state step by step (the logged-in user, the server,
 * Constants.BASE_URL), so its sections must run in the order written.
 */
package com.drasator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasator.ui.api.Constants;
import com.drasator.ui.mvp.Presenter.MePresenter;
import com.drasator.ui.mvp.View.MeView;
import com.drasator.ui.util.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class MiscScreensTest extends AppTest {
    /**
     * Reads the shared title bar text; the cast assumes R.id.title_name is a TextView in the given
     * screen's layout.
     */
    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_name)).getText().toString();
    }

    @Test
    public void titleScreensOpen() {
        assertEquals("整改中", title(Robolectric.buildActivity(ImprovingActivity.class).setup().get()));
        ZiZhiDetailActivity zizhi = Robolectric.buildActivity(ZiZhiDetailActivity.class).setup().get();
        assertEquals(View.VISIBLE, zizhi.findViewById(R.id.qiye_name).getVisibility());
        // The back arrow must end the screen itself, which isFinishing reports as soon as finish
        // has been called.
        click(zizhi, R.id.iv_back);
        assertTrue(zizhi.isFinishing());
    }

    /** A MeView that keeps what it hears. */
    private static final class Heard implements MeView {
        String success;
        String fail;
        /**
         * Set by whichever callback ran last, so a later step sees the status of the latest reply
         * only.
         */
        Constants.HTTPSTATUS status;

        @Override
        public void Success(String response, Constants.HTTPSTATUS httpstatus) {
            success = response;
            status = httpstatus;
        }

        @Override
        public void Fail(String errorMsg, Constants.HTTPSTATUS httpstatus) {
            fail = errorMsg;
            status = httpstatus;
        }
    }

    /**
     * True once any message logged under the tag "tag" contains the fragment, so a line logged
     * earlier in the same test also matches.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("tag").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void centerInfoRequestReachesTheStandIn() throws Exception {
        loggedInAs(1);
        Heard view = new Heard();
        new MePresenter(view).getCertenInfo();
        // The presenter only logs the reply: the stand-in answered with the profile of the posted userId.
        waitUntil(() -> logged("\"name\":\"张建国\""));
        assertTrue(logged("\"code\":0"));
        // Neither callback fires on a good reply, so both fields stay null.
        assertNull(view.success);
        assertNull(view.fail);

        // With the server down, the same request must end in Fail with the first-request status.
        backendDown();
        new MePresenter(view).getCertenInfo();
        waitUntil(() -> view.fail != null);
        assertEquals("获取失败，请稍后再试...", view.fail);
        assertEquals(Constants.HTTPSTATUS.FIRSTGETHTTP, view.status);

        // A server that answers with an error status fails the same way.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets a 500 with no body (length -1), and the exchange is closed at once so
        // the response ends without waiting.
        broken.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        broken.start();
        try {
            // Port 0 let the system pick a free port; the base URL points at it and keeps the
            // /engineering/ suffix.
            Constants.BASE_URL = "http://127.0.0.1:" + broken.getAddress().getPort() + "/engineering/";
            // Cleared first, because the earlier failure left a message here and the wait below
            // would otherwise pass at once.
            view.fail = null;
            new MePresenter(view).getCertenInfo();
            waitUntil(() -> view.fail != null);
            assertEquals("获取失败，请稍后再试...", view.fail);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            broken.stop(0);
        }
    }

    @Test
    public void trustAllHostsInstallsItsTrustManager() {
        // Kept so finally can restore the process-wide default and HTTPS connections in later
        // tests see the original factory.
        SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
        try {
            new MePresenter(new Heard()).trustAllHosts();
            // A different default factory shows trustAllHosts installed its own; the assertion
            // does not inspect what that factory accepts.
            assertNotSame(before, HttpsURLConnection.getDefaultSSLSocketFactory());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(before);
        }
    }

    @Test
    public void shareDialogShowsAndDismisses() {
        ImprovingActivity host = Robolectric.buildActivity(ImprovingActivity.class).setup().get();
        ShareDialog dialog = new ShareDialog(1, new TextView(host), 3);
        // 1 makes the popup outside-touchable and 0 turns that off, as the assertions below check.
        dialog.setIsDismiss(1);
        dialog.showDialog(host.findViewById(R.id.title_name));
        // Robolectric keeps the last popup the application showed; it must be the dialog object
        // itself, so ShareDialog is a PopupWindow.
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertSame(dialog, shown);
        assertTrue(shown.isShowing());
        assertTrue(shown.isOutsideTouchable());
        dialog.setIsDismiss(0);
        assertFalse(shown.isOutsideTouchable());
        dialog.dismissDialog();
        assertFalse(shown.isShowing());
    }
}

/*
 * Calls HttpService directly and checks what reaches an IHttpCallSuccessed callback. It covers an
 * object or array body on success, the backend's reason on refusal, a fixed message when nothing
 * listens on the port, and an uploaded base64 image that is served back byte for byte. Each
 * request carries a type number that the callback must echo, and every answer must arrive on the
 * main thread.
 */
package com.drasator.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.api.Constants;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;

import sun.misc.BASE64Encoder;

public class HttpServiceTest extends AppTest {
    /** Keeps the one answer a request gets, with its type and whether it came on the main thread. */
    private static final class Answer implements IHttpCallSuccessed {
        String success;
        String fail;
        /**
         * -1 means no answer yet; either callback overwrites it with the echoed request type.
         */
        int type = -1;
        boolean onMain;

        @Override
        public void onSuccess(String body, int type) {
            heard(type);
            success = body;
        }

        @Override
        public void onFail(String status, int type) {
            heard(type);
            fail = status;
        }

        private void heard(int type) {
            this.type = type;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Polls until either callback fires, then checks the echoed type and the thread it ran on.
         */
        Answer await(int expectedType) {
            waitUntil(() -> type != -1);
            assertEquals(expectedType, type);
            assertTrue("answered on the main thread", onMain);
            return this;
        }
    }

    @Test
    public void repliesReachTheCallbackAsTheirDataOrReason() throws Exception {
        Answer object = new Answer();
        HttpService.get().Login(object, 5, "shigong", "12345678");
        JSONObject user = JSON.parseObject(object.await(5).success);
        assertEquals(1, user.getIntValue("userId"));
        assertEquals("张建国", user.getString("name"));
        // The user sent back carries no password field.
        assertFalse(user.containsKey("password"));
        assertNull(object.fail);

        Answer array = new Answer();
        HttpService.get().mapInfoList(array, 6, "");
        JSONArray projects = JSON.parseArray(array.await(6).success);
        assertEquals(backend.data().getJSONArray("orders").size(), projects.size());
        assertEquals("光谷大道5G基站设备安装", projects.getJSONObject(0).getString("name"));

        Answer refused = new Answer();
        HttpService.get().Login(refused, 7, "shigong", "wrong-pass");
        assertEquals("用户名或密码错误", refused.await(7).fail);
        assertNull(refused.success);

        // Port 0 lets the system pick a free port; the socket closes at the end of the block, so
        // requests to that port find nothing listening.
        try (ServerSocket s = new ServerSocket(0)) {
            Constants.BASE_URL = "http://127.0.0.1:" + s.getLocalPort() + "/engineering/";
        }
        Answer closed = new Answer();
        HttpService.get().Login(closed, 8, "shigong", "12345678");
        // A connection failure yields a fixed message instead of a reason from the backend.
        assertEquals("获取失败，请稍后再试...", closed.await(8).fail);
        assertNull(closed.success);
    }

    @Test
    public void uploadedImageInLinesOf76IsServedBack() throws Exception {
        // 200 bytes: the start of PNG, padded with zeros if PNG is shorter.
        byte[] image = Arrays.copyOf(PNG, 200);
        String text = new BASE64Encoder().encode(image);
        String[] lines = text.split("\n");
        // 200 bytes make 67 groups of 4 base64 characters, 268 in all: three lines of 76 and one
        // of 40.
        assertEquals(4, lines.length);
        for (int i = 0; i < 3; i++) {
            assertEquals(76, lines[i].length());
        }
        // Lines are broken with a bare "\n" only.
        assertFalse(text.contains("\r"));

        Answer upload = new Answer();
        HttpService.get().handImg(upload, 3, text);
        String url = JSON.parseObject(upload.await(3).success).getString("url");
        assertTrue(url, url.startsWith(backend.baseUrl() + "uploads/"));
        // NO_PROXY sends the fetch of the returned url straight to the backend.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        try (InputStream in = connection.getInputStream()) {
            assertEquals("image/png", connection.getContentType());
            // The served bytes must equal the original, which shows the multi-line text was
            // decoded whole.
            assertArrayEquals(image, in.readAllBytes());
        }
    }
}

/*
 * Keeps one HotApi, built lazily and rebuilt whenever Constants.BASE_URL differs from the url it
 * was built with. The client adds the userId header to each request, reading the current user at
 * send time. The callback executor posts results to the main looper.
 */
package com.drasator.ui.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.drasator.ui.api.Constants;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Builds the HotApi service on Constants.BASE_URL. Every request names the logged-in user in
 * the userId header, and results are handed to the main thread.
 */
public class HotFactory {
    private static HotApi hotApi;
    private static String baseUrl;

    public static HotApi getHotApi() {
        // A changed BASE_URL makes the next call build a new client and service; Retrofit rejects
        // a base url whose path does not end in a slash.
        if (hotApi == null || !Constants.BASE_URL.equals(baseUrl)) {
            baseUrl = Constants.BASE_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // header replaces any userId the request already carries, and the
                            // value is read per request, so a new login needs no rebuild.
                            Request request = chain.request().newBuilder()
                                    .header("userId", Constants.getUserId())
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // No converter factory is added, so HotApi bodies and results rely on Retrofit's
            // built-in RequestBody and ResponseBody handling.
            hotApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Enqueued callbacks therefore run on the main thread, so HttpService
                            // callbacks may touch views directly.
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build()
                    .create(HotApi.class);
        }
        return hotApi;
    }
}

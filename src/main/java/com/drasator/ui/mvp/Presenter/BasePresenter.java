/*
 * Base for MVP presenters that run network requests and route each outcome, tagged by a
 * Constants.HTTPSTATUS value, to callbacks. getBaseData subscribes to an RxJava observable of
 * BaseModel wrappers and branches on the wrapper's code. getBaseStringData enqueues a raw Retrofit
 * call instead. Both first call Application.isWifiAvailable() and report the offline case and
 * setup exceptions through onErrors, which by default shows a short toast, while subclasses supply
 * onSuccess and onFail. trustAllHosts separately replaces the default SSL socket factory used by
 * HttpsURLConnection.
 */
package com.drasator.ui.mvp.Presenter;

import android.util.Log;

import com.drasator.ui.api.Application;
import com.drasator.ui.api.Constants;
import com.drasator.ui.mvp.Model.BaseModel;
import com.drasator.ui.mvp.View.IView;
import com.drasator.ui.util.CurityUtils;
import com.drasator.ui.util.ToastUtil;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BasePresenter<T extends IView> {
    /**
     * Assigned in the constructor and public, so code outside the class can also replace it.
     */
    public T iView;

    public BasePresenter(T iView) {
        this.iView = iView;
    }


    /**
     * 获取retrofit包装类（java bean类）数据
     *
     * @param o
     * @param httpstatus
     * @param <R>
     */
    protected <R> void getBaseData(final Observable<BaseModel<R>> o, final Constants.HTTPSTATUS httpstatus) {

        // This catch only covers exceptions thrown while wiring the subscription; failures during
        // the request arrive in onError instead.
        try {
            if (Application.isWifiAvailable()) {
                // The request runs on the io scheduler, but onNext and onError are delivered on
                // the Android main thread, so they can touch views and show toasts.
                o.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(new Observer<BaseModel<R>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("onerror", "" + e.getMessage());
                                // If the first onErrors call throws, it is tried once more with
                                // the same message; a throw from that second call escapes onError.
                                try {
                                    onErrors(httpstatus, "获取失败，请稍后再试...");
                                } catch (Throwable throwable) {
                                    onErrors(httpstatus, "获取失败，请稍后再试...");
                                }
                            }

                            @Override
                            public void onNext(BaseModel<R> baseModel) {
                                // A code of 0 passes only the unwrapped data to onSuccess. Any
                                // other code goes to onErrors, not onFail, with the server's info
                                // text, so under the default handling a reply with code 3 toasts
                                // its info text.
                                if (baseModel.getCode() == 0) {
                                    onSuccess(httpstatus, baseModel.getData());
                                } else
                                    onErrors(httpstatus, baseModel.getInfo());
                            }
                        });
            } else
                onErrors(httpstatus, "请检查网络");
        } catch (Exception e) {
            onErrors(httpstatus, "获取失败，请稍后再试...");
        }


    }


    /**
     * 发起原始响应体请求并记录响应内容
     *
     * @param callCall
     * @param httpstatus
     * @param <R>
     */
    protected <R> void getBaseStringData(final Call<ResponseBody> callCall, final Constants.HTTPSTATUS httpstatus) {

        // Unlike getBaseData, transport failures and missing bodies reach the subclass's onFail
        // here, while only the offline case and setup exceptions use onErrors.
        try {
            if (Application.isWifiAvailable()) {
                // enqueue returns at once and the callbacks run later, so the catch below never
                // sees exceptions thrown inside them.
                callCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // An error status such as 404 or 500 has no body and fails like a transport
                        // failure.
                        if (response.body() == null) {
                            onFail(httpstatus, "获取失败，请稍后再试...");
                            return;
                        }
                        try {
                            // string() reads the whole body and closes it, so nothing can read
                            // this body again after the log line.
                            Log.e("tag", response.body().string() + "===");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("tag", t.getMessage() + "onFail");
                        onFail(httpstatus, "获取失败，请稍后再试...");
                    }
                });
            } else
                onErrors(httpstatus, "请检查网络");
        } catch (Exception e) {
            onErrors(httpstatus, "获取失败，请稍后再试...");
        }

    }

    /**
     * 请求成功回调
     *
     * @param httpstatus
     * @param o
     */
    protected abstract void onSuccess(Constants.HTTPSTATUS httpstatus, Object o);

    /**
     * 网络请求失败
     *
     * @param httpstatus
     * @param s
     */
    protected abstract void onFail(Constants.HTTPSTATUS httpstatus, String s);

    /**
     * 请求出错时提示信息
     *
     * @param httpstatus
     * @param s
     */
    protected void onErrors(Constants.HTTPSTATUS httpstatus, String s) {
        ToastUtil.showShortToast(s);
    }

    /**
     * Server certificate checks are delegated to the platform's default trust manager, and the
     * result is installed through a new TLS context.
     */
    public void trustAllHosts() {
        SSLContext sslContext = CurityUtils.getSSLContext(Application.getInstance().getApplicationContext());
        // A null context only triggers a toast, and the method carries on either way.
        if (sslContext == null) {
            ToastUtil.showShortToast("证书获取异常");
        }
        // Platform trust manager used to validate server certificate chains
        X509TrustManager platformTrustManager = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is kept; if none exists or init throws, the
            // variable stays null.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    platformTrustManager = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into a final local because the anonymous class below can only capture effectively
        // final variables.
        final X509TrustManager defaultTrustManager = platformTrustManager;
        // Trust manager that validates server chains against the platform trust store
        final TrustManager[] trustAllCertsArray = new TrustManager[]{new X509TrustManager() {

            @Override
            public void checkClientTrusted(
                    X509Certificate[] chain, String authType) throws CertificateException {

                Log.i("trustAllHosts", "checkClientTrusted");
            }

            @Override
            public void checkServerTrusted(
                    X509Certificate[] chain, String authType) throws CertificateException {
                Log.i("trustAllHosts", "checkServerTrusted");
                // Without a platform manager, every server chain is rejected.
                if (defaultTrustManager == null) {
                    throw new CertificateException("No platform trust manager available");
                }
                // Throws CertificateException for chains the platform store does not trust, which
                // fails the TLS handshake.
                defaultTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};

        // Install the trust manager as the default for HttpsURLConnection
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCertsArray, new SecureRandom());
            // Only HttpsURLConnection instances created after this call pick up the new factory.
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

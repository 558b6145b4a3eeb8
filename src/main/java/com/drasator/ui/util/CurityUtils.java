/*
 * Builds a TLS context whose only trusted authority is the X.509 certificate read from the app's
 * assets, so connections made with it accept only server chains that verify against that
 * certificate. Each call rebuilds the context and also stores it in a static field. Any failure is
 * printed and null is returned.
 */
package com.drasator.ui.util;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class CurityUtils {
    public static int DEFAULT_CACHE_EXPIRY_TIME = 30 * 1000; // 缓存过期时间
    private static SSLContext mSSLContext;

    public static SSLContext getSSLContext(Context context) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream cerInput = context.getAssets().open("yw.cer");
            Certificate ca;
            try {
                ca = cf.generateCertificate(cerInput);
                Log.i("tag", ca.getPublicKey().toString());
            } finally {
                cerInput.close();
            }

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with no stream initialises an empty keystore; setCertificateEntry throws on
            // a keystore that was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", ca);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            mSSLContext = SSLContext.getInstance("TLS");
            // No key managers are passed, so no client certificate is offered.
            mSSLContext.init(null, tmf.getTrustManagers(), new SecureRandom());

            return mSSLContext;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

/*
 * Builds and caches the SDK's network stack: one Gson, one Retrofit bound to SdkConstants.BaseUrl,
 * and the ApiDigiPaySdk service created from that Retrofit. Each is made lazily under the class
 * lock. The Retrofit's OkHttpClient adds an ApiVersionInterceptor and a 30-second read timeout,
 * and on Lollipop and older it also forces TLS 1.1/1.2 through WafSslFactory. Image loading uses a
 * separate, uncached Picasso whose OkHttp client carries a TicketInterceptor instead. getDevice
 * gathers Build and secure-settings values into a DeviceDomain.
 */
package com.prisalin.sdk.android.domain;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.prisalin.sdk.android.SdkConstants;
import com.prisalin.sdk.android.domain.model.DeviceDomain;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.mock.NetworkBehavior;

public final class ApiFactory {

    /**
     * Read timeout in milliseconds: 30000 ms is 30 s. It applies to both client variants built for
     * the Retrofit instance.
     */
    private static final long READ_TIMEOUT = 30000L;
    private static Gson gson;
    private static Retrofit retrofit;
    private static ApiDigiPaySdk apiDigiPaySdk;


    /**
     * Creates the service from the shared Retrofit on the first call and returns that same
     * instance afterwards. Being synchronized, two concurrent first calls cannot create two
     * services.
     */
    public static synchronized ApiDigiPaySdk getApiInstance() {
        if (apiDigiPaySdk == null) {

            NetworkBehavior behavior = NetworkBehavior.create();
            behavior.setErrorPercent(0); // No errors.
            behavior.setFailurePercent(0); // No failures.
            behavior.setVariancePercent(0); // No variance.
            behavior.setDelay(2000, TimeUnit.MILLISECONDS); // Constant delay of 2 seconds.

            apiDigiPaySdk = getRetrofitInstance().create(ApiDigiPaySdk.class);
        }
        return apiDigiPaySdk;
    }

    public static synchronized Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            // The scalars factory is registered before Gson, and Retrofit asks factories in order.
            // String bodies are therefore handled as plain text, and other types fall through to
            // Gson.
            Retrofit.Builder builder = new Retrofit.Builder().client(getOkHttpInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(getGsonInstance()))
                    .baseUrl(SdkConstants.BaseUrl);
            retrofit = builder.build();
        }
        return retrofit;
    }

    /**
     * Builds a new client on each call. It is reached only through getRetrofitInstance, which
     * calls it once and caches the result.
     */
    private static OkHttpClient getOkHttpInstance() {

        X509TrustManager trustManager = null;

        // Only API 21 and below take the custom TLS path. On newer versions trustManager stays
        // null and the plain client is returned.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            try {

                final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                        .getDefaultAlgorithm());
                // A null KeyStore initializes the factory with the platform's default trust store.
                trustManagerFactory.init((KeyStore) null);

                // The loop never breaks, so if several X509TrustManager entries exist, the last
                // one wins.
                for (final TrustManager candidate : trustManagerFactory.getTrustManagers()) {
                    if (candidate instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) candidate;
                    }
                }

            } catch (NoSuchAlgorithmException e) {
                // On either exception trustManager stays null and the plain client below is used,
                // so a setup failure only prints a stack trace.
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        }

        // The connection spec starts from MODERN_TLS and narrows it to TLS 1.2 and 1.1.
        // WafSslFactory enables the same two protocols on each socket.
        if (trustManager != null) {
            return new OkHttpClient.Builder()
                    .addInterceptor(new ApiVersionInterceptor(SdkConstants.ApiVersion))
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .sslSocketFactory(new WafSslFactory(), trustManager)
                    .connectionSpecs(Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1)
                            .build()))
                    .build();
        } else {
            // Used on newer devices and when trust-manager setup failed: no custom socket factory
            // and no connection spec.
            return new OkHttpClient.Builder()
                    .addInterceptor(new ApiVersionInterceptor(SdkConstants.ApiVersion))
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    public static synchronized Gson getGsonInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static DeviceDomain getDevice(Context context) {
        // ANDROID_ID from secure settings, passed through as the device id without checks.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // displaySize is always null and osName is always "ANDROID". deviceAPI is the SDK integer
        // as text; for example, 21 becomes "21".
        return new DeviceDomain(Build.MANUFACTURER, "1.3.0", String.valueOf(Build.VERSION.SDK_INT), Build.VERSION.RELEASE,
                Build.MODEL, "ANDROID", deviceId, null, Build.BRAND);
    }


    /**
     * Each call builds a new Picasso and a new OkHttp client, so callers that want reuse must keep
     * the result.
     */
    public static Picasso getPicassoInstance(Context context, String ticket, String apiVersion) {
        return new Picasso.Builder(context).downloader(new OkHttp3Downloader(getOkHttpTicketInstance(ticket, apiVersion))).build();
    }


    /**
     * This client has no read timeout and no version interceptor; it adds only a TicketInterceptor
     * with the given ticket and apiVersion.
     */
    private static OkHttpClient getOkHttpTicketInstance(String ticket, String apiVersion) {
        return new OkHttpClient.Builder()
                .addInterceptor(new TicketInterceptor(ticket, apiVersion))
                .build();
    }
}

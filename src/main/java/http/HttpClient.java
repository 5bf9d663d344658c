/*
 * Builds one shared Retrofit instance on first use and hands out service proxies from it. Its
 * OkHttp interceptor reads the user agent and the access token on every request, so a later
 * sign-in or sign-out takes effect without rebuilding the client. Bodies go through fastjson,
 * calls may return RxJava 2 types, and callbacks run on the main thread. The base URL is read from
 * a string resource once, when the singleton is built.
 */
package http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.pelmevex.app101945.R;
import com.wangjing.utilslibrary.AppStateUtils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import config.AppConstants;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import user.UserManager;

/**
 * The app's one Retrofit client. The base url is the host setting (R.string.host); every request
 * carries the app's user agent and, while signed in, the session token.
 */
public class HttpClient {

    private static HttpClient instance;
    private final Retrofit retrofit;

    private HttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    if (AppConstants.userAgent != null && !AppConstants.userAgent.isEmpty()) {
                        // Strips every character outside printable ASCII (space through tilde),
                        // which OkHttp refuses in header values.
                        builder.header("User-Agent", AppConstants.userAgent.replaceAll("[^\\x20-\\x7e]", ""));
                    }
                    String token = UserManager.getInstance().getAccessToken();
                    // With an empty token the request goes out with no authorization header.
                    if (!token.isEmpty()) {
                        builder.header("authorization", "Bearer " + token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(okHttpClient)
                // Answers reach the callbacks on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Executor() {
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static String baseUrl() {
        String host = AppStateUtils.getContext().getString(R.string.host).trim();
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is added when
        // missing.
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * Synchronized so racing first calls build only one client; the first call needs
     * AppStateUtils' context to read the host.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T creatBaseApi(Class<T> service) {
        return create(service);
    }
}

package com.ellerio.quan.network.retrofit;

import com.ellerio.quan.utils.JsonMapperHolder;

import java.io.IOException;

import api.ApiConfig;
import app.cookie.HttpClientHolder;
import app.crypto.HashUtils;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The Retrofit of the Retrofit services: base address from ApiConfig, the shared OkHttp client with
 * the signed API headers that BaseRequest sends too, Jackson bodies read by the app's mapper, and RxJava 3
 * results for the services that return them.
 */
public final class ApiRetrofit {

    public static final Retrofit retrofit = build();

    private ApiRetrofit() {
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    private static Retrofit build() {
        OkHttpClient client = HttpClientHolder.getClient().newBuilder()
                .addInterceptor(new ApiHeaders())
                .build();
        return new Retrofit.Builder()
                .baseUrl(ApiConfig.INSTANCE.getBaseUrl() + "/")
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(JsonMapperHolder.INSTANCE.getObjectMapper()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                // As Retrofit does on Android; it tells Android by the VM's name, so a JVM host needs it said.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Adds the headers of an API request, signed as BaseRequest signs them.
     */
    private static class ApiHeaders implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            ApiConfig config = ApiConfig.INSTANCE;
            Request request = chain.request();
            String requestId = config.generateRequestId();
            long timestampSec = System.currentTimeMillis() / 1000L;
            String url = request.url().toString();
            String signature = HashUtils.hashString(url + " " + timestampSec + " " + requestId, HashUtils.HashAlgorithm.SHA_1);
            Request signed = request.newBuilder()
                    .header("User-Agent", config.getUserAgent())
                    .header("Authorization", config.getAccessToken())
                    .header("X-Version", config.getApiVersion())
                    .header("X-Request-Id", requestId)
                    .header("X-Timestamp", "" + timestampSec)
                    .header("X-Signature", signature)
                    .build();
            return chain.proceed(signed);
        }
    }
}

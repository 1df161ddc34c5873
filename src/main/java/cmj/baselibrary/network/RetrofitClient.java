/*
 * Holds one lazily created Retrofit for the whole process, built with a new OkHttp client,
 * fastjson conversion and RxJava call adapters. Changing the base URL replaces the singleton
 * instance. Callers must call getInstance().getRetrofit() again to use the new address; Retrofit
 * objects already handed out keep the old one.
 */
package cmj.baselibrary.network;

import cmj.baselibrary.util.LogUtil;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 处理网络工厂
 */

public class RetrofitClient {


    public static RetrofitClient mRetrofitClient;

    private Retrofit mRetrofit;

    private OkHttpClient mHttpClient;

    public static String BASE_URL = "https://api.publisher.example/";

    public static RetrofitClient getInstance() {
        synchronized (RetrofitClient.class) {
            // The null check runs under the class lock, so concurrent first calls to getInstance
            // build a single instance.
            if (mRetrofitClient == null) {
                mRetrofitClient = new RetrofitClient();
            }
        }
        return mRetrofitClient;
    }


    /**
     * 重置BaseUrl
     * @param baseUrl
     */
    public static void resetBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        RetrofitClient.resetApiClient(baseUrl);
    }


    /**
     * 重置Retorift
     */
    public static void resetApiClient() {
        resetApiClient(BASE_URL);
    }

    private static void resetApiClient(String baseUrl) {
        BASE_URL = baseUrl;
        mRetrofitClient = new RetrofitClient();
    }


    /**
     * 初始化 Retrofit
     */
    private RetrofitClient() {
        // On a newly constructed instance both fields are null. So every construction, including
        // each reset, builds a new HTTP client.
        if (mRetrofit == null || mHttpClient == null) {
            mHttpClient = HttpCreator.getNewHttpClient(true);
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(mHttpClient)
                .addConverterFactory(FastJsonFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) //用RXjava支持,方便进行链式操作
                .build();
        LogUtil.e(mRetrofit.baseUrl().host());
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

}

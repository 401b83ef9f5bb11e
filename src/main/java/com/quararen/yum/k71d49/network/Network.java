/*
 * Builds one shared OkHttpClient when the class is loaded and hands out Retrofit service proxies
 * for each API interface. The client has a 20 MiB disk cache under external storage, 8-second
 * timeouts, BASIC request logging and a cookie jar backed by PersistentCookieStore. Each getter
 * builds a Retrofit over that same client with the Gson converter and the RxJava2 call adapter,
 * and picks one of two site roots or a fixed third-party host. Because of that, every proxy shares
 * connections, cache and cookies. Most getters create their proxy once and return the stored copy
 * afterwards, but getYmhApi and getYmh2Api build a new one on every call.
 */
package com.quararen.yum.k71d49.network;

import android.os.Environment;

import com.quararen.yum.k71d49.app.BaseApplication;
import com.quararen.yum.k71d49.network.api.AccountApi;
import com.quararen.yum.k71d49.network.api.ActApi;
import com.quararen.yum.k71d49.network.api.AllCategoryApi;
import com.quararen.yum.k71d49.network.api.BaokanApi;
import com.quararen.yum.k71d49.network.api.BaoliaoApi;
import com.quararen.yum.k71d49.network.api.CityApi;
import com.quararen.yum.k71d49.network.api.MeApi;
import com.quararen.yum.k71d49.network.api.NewsApi;
import com.quararen.yum.k71d49.network.api.OpenApi;
import com.quararen.yum.k71d49.network.api.OtherApi;
import com.quararen.yum.k71d49.network.api.RelationApi;
import com.quararen.yum.k71d49.network.api.ServiceApi;
import com.quararen.yum.k71d49.network.api.SpecialApi;
import com.quararen.yum.k71d49.network.api.WenzhengApi;
import com.quararen.yum.k71d49.network.api.Ymh2Api;
import com.quararen.yum.k71d49.network.api.YmhApi;
import com.quararen.yum.k71d49.network.api.ZhengwuApi;
import com.quararen.yum.k71d49.network.cookie.PersistentCookieStore;
import com.quararen.yum.k71d49.utils.TLog;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 管理类
 */
public class Network {

    /**
     * Root used only by getActApi, getZhengwuApi and getYmh2Api; the relative paths in those
     * interfaces resolve against it.
     */
    public static final String YMH_ROOT_URL = "http://v.newsportal.example/";
    /**
     * Root used by most getters, including getYmhApi despite that method's name.
     */
    public static final String YUM_ROOT_URL = "http://www.newsportal.example/";
    /**
     * 1024 * 1024 * 20 = 20,971,520 bytes, the most the OkHttp cache keeps on disk before evicting
     * entries.
     */
    private static final long cacheSize = 1024 * 1024 * 20;
    /**
     * Resolved once at class initialization from the external storage root, so the path is fixed
     * for the life of the process.
     */
    private static String cacheDirectory = Environment.getExternalStorageDirectory() + "/okttpcaches";
    /**
     * Static field initializers run in textual order before the static block below, so this Cache
     * already exists when builder.cache(cache) reads it.
     */
    private static Cache cache = new Cache(new File(cacheDirectory), cacheSize);
    /**
     * Built once in the static block and passed to every Retrofit builder, so all service proxies
     * share one connection pool, cache and cookie jar.
     */
    private static OkHttpClient okHttpClient;
    private static Converter.Factory gsonConverterFactory;
    private static CallAdapter.Factory rxJavaCallAdapterFactory;

    //------------------部分api接口-------------------------------------------

    private static NewsApi sNewsApi;//新闻相关api
    private static CityApi sCityApi;//天气相关api
    private static AllCategoryApi mAllCategoryApi;//新闻栏目相关api
    private static AccountApi mAccountApi;//账户相关api
    private static MeApi mMeApi;//“我的”模块api
    private static ServiceApi mServiceApi;//服务模块api
    private static WenzhengApi mWenzhengApi;//问政模块api
    private static OtherApi mOtherApi;//其他杂项api
    private static BaoliaoApi mBaoliaoApi;//爆料模块api
    private static ActApi mActApi;
    private static RelationApi mRelationApi;
    private static ZhengwuApi mZhengwuApi;
    private static BaokanApi mBaokanApi;
    /**
     * Reassigned on every getYmhApi call and never checked for null, so it only holds the most
     * recent proxy.
     */
    private static YmhApi mYmhApi;
    /**
     * Reassigned on every getYmh2Api call, like mYmhApi.
     */
    private static Ymh2Api mYmh2Api;
    private static OpenApi mOpenApi;
    private static SpecialApi mSpecialApi;
    //------------------------------------------------------------------------

    private static CookieManager cookieManager;

    /**
     * Tag passed to TLog.i by HttpLogger for every logged line.
     */
    private static String TAGStr = "HttpLogInfo";

    /**
     * okhttp相关配置，cache、拦截器、加入cookie等
     */
    static {
        // 创建一个OKHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, write and read each time out after 8 seconds.
        builder.connectTimeout(8, TimeUnit.SECONDS);
        builder.writeTimeout(8, TimeUnit.SECONDS);
        builder.readTimeout(8, TimeUnit.SECONDS);
        // Lets OkHttp retry a request on another route after a connection failure instead of
        // failing at once.
        builder.retryOnConnectionFailure(true);
        builder.cache(cache);
        // Log output goes through HttpLogger to TLog rather than to OkHttp's default logger.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BASIC logs only the request and response lines with timing and body size, never headers
        // or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // As a network interceptor it sees only requests that actually reach the network, so
        // responses served from the disk cache are not logged.
        builder.addNetworkInterceptor(interceptor);
        // BaseApplication.getInstance() is called at class-load time, so whichever code first
        // touches Network decides when that happens. ACCEPT_ALL stores cookies from any host.
        cookieManager = new CookieManager(new PersistentCookieStore(BaseApplication.getInstance()), CookiePolicy.ACCEPT_ALL);
        builder.cookieJar(new JavaNetCookieJar(cookieManager));

        // Cache, interceptor and cookie jar must all be set on the builder before this call,
        // because the built client is immutable.
        okHttpClient = builder.build();
        // Gson turns each response body into the bean type declared on the interface method.
        gsonConverterFactory = GsonConverterFactory.create();
        // Lets interface methods return RxJava2 Observable instead of Call.
        rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
    }

    /**
     * Builds the proxy on the first call only, with no locking. If two threads make the first call
     * at the same time, each may build a proxy; the last assignment is kept, and both work because
     * they wrap the same client.
     */
    public static NewsApi getNewsApi() {
        if (sNewsApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YUM_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            sNewsApi = retrofit.create(NewsApi.class);
        }
        return sNewsApi;
    }

    public static AllCategoryApi getAllCategoryApi() {
        if (mAllCategoryApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YUM_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mAllCategoryApi = retrofit.create(AllCategoryApi.class);
        }
        return mAllCategoryApi;
    }

    /**
     * Uses a fixed weather host instead of the site roots, but still goes through the shared
     * client, so its responses are cached and logged like the others.
     */
    public static CityApi getCityApi() {
        if (sCityApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://api.heweather.com/")
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            sCityApi = retrofit.create(CityApi.class);
        }
        return sCityApi;
    }

    public static AccountApi getAccountApi() {
        if (mAccountApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YUM_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mAccountApi = retrofit.create(AccountApi.class);
        }
        return mAccountApi;
    }

    public static MeApi getMeApi() {
        if (mMeApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YUM_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mMeApi = retrofit.create(MeApi.class);
        }
        return mMeApi;
    }

    public static ServiceApi getServiceApi() {
        if (mServiceApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YUM_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mServiceApi = retrofit.create(ServiceApi.class);
        }
        return mServiceApi;
    }

    public static WenzhengApi getWenzhengApi() {
        if (mWenzhengApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YUM_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mWenzhengApi = retrofit.create(WenzhengApi.class);
        }
        return mWenzhengApi;
    }

    public static OtherApi getOtherApi() {
        if (mOtherApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YUM_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mOtherApi = retrofit.create(OtherApi.class);
        }
        return mOtherApi;
    }

    public static BaoliaoApi getBaoliaoApi() {
        if (mBaoliaoApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YUM_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mBaoliaoApi = retrofit.create(BaoliaoApi.class);
        }
        return mBaoliaoApi;

    }

    /**
     * Lazily built against YMH_ROOT_URL, unlike the neighbouring getters that use YUM_ROOT_URL.
     */
    public static ActApi getActApi() {
        if (mActApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YMH_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mActApi = retrofit.create(ActApi.class);
        }
        return mActApi;
    }

    public static RelationApi getRelationApi() {
        if (mRelationApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YUM_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mRelationApi = retrofit.create(RelationApi.class);
        }
        return mRelationApi;
    }

    public static ZhengwuApi getZhengwuApi() {
        if (mZhengwuApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YMH_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mZhengwuApi = retrofit.create(ZhengwuApi.class);
        }
        return mZhengwuApi;
    }

    public static BaokanApi getBaokanApi() {
        if (mBaokanApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YUM_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mBaokanApi = retrofit.create(BaokanApi.class);
        }
        return mBaokanApi;
    }

    /**
     * Builds a new Retrofit and proxy on every call and overwrites mYmhApi. Callers get a fresh
     * proxy each time, though all of them still share okHttpClient.
     */
    public static YmhApi getYmhApi(){
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(YUM_ROOT_URL)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
        mYmhApi = retrofit.create(YmhApi.class);
        return mYmhApi;
    }

    /**
     * Same per-call construction as getYmhApi, but against YMH_ROOT_URL.
     */
    public static Ymh2Api getYmh2Api(){
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(YMH_ROOT_URL)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
        mYmh2Api = retrofit.create(Ymh2Api.class);
        return mYmh2Api;
    }

    /**
     * Points at the WeChat API host. Since it shares okHttpClient, cookies from that host also go
     * into the persistent cookie store.
     */
    public static OpenApi getOpenApi() {
        if (mOpenApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://api.weixin.qq.com/")
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mOpenApi = retrofit.create(OpenApi.class);
        }
        return mOpenApi;
    }

    public static SpecialApi getSpecialApi() {
        if (mSpecialApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(YUM_ROOT_URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mSpecialApi = retrofit.create(SpecialApi.class);
        }

        return mSpecialApi;
    }

    /**
     * Adapter that receives each line the logging interceptor produces and writes it at info level
     * under TAGStr.
     */
    private static class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            TLog.i(TAGStr, message);
        }
    }
}

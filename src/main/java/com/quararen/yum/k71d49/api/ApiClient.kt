/*
 * Builds Retrofit service instances for a single server. The address is taken from the app.server
 * system property when it is set. All clients share one OkHttp builder, which carries a logging
 * interceptor. The default client uses 30-second timeouts and is built once when the object is
 * first used. The timeout overload changes the shared OkHttp and Retrofit builders and then builds
 * a new client, so the default client is not affected.
 */
package com.quararen.yum.k71d49.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 接口请求的客户端
 */
object ApiClient {

    /**
     * 接口地址。系统属性 app.server 可把它指向别的服务器（如本机的 stubs/ 服务）
     */
    val BASE_URL: String = System.getProperty("app.server") ?: "https://www.app-server.example"

    /**
     * 门户地址（头像与网页），设置了 app.server 时同样指向它
     */
    val PORTAL_URL: String = System.getProperty("app.server") ?: "https://www.portal.example"

    /**
     * 30L * 1000 is 30000 milliseconds, which is 30 seconds, applied to connect, write and read.
     */
    private const val TIMEOUT = 30L * 1000

    /**
     * 日志拦截器（日志内容不输出）
     */
    private val interceptor = HttpLoggingInterceptor {
    }.setLevel(HttpLoggingInterceptor.Level.BODY)

    /**
     * 客户端配置
     */
    private val clientBuilder = OkHttpClient.Builder()
        .addInterceptor(interceptor)

    /**
     * 服务配置
     */
    private val client = clientBuilder
        .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
        .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
        .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
        .build()

    /**
     * 构造配置
     */
    private val retrofitBuilder = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(BASE_URL)

    /**
     * 创建链接
     */
    private val retrofit = retrofitBuilder
        .client(client)
        .build()

    /**
     * 获取特定的接口实例
     */
    fun <T> getService(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }

    /**
     * 获取特定的接口实例，加入过期时间参数
     */
    fun <T> getService(clazz: Class<T>, timeout: Long): T {
        // Setting timeouts on clientBuilder changes that shared builder. Every later build from it
        // uses the most recent timeout, while the client built earlier keeps 30 seconds.
        val modifiedClient = clientBuilder
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()
        // client() also changes the shared retrofitBuilder, but the default retrofit instance was
        // already built and is unchanged.
        val modifiedRetrofit = retrofitBuilder.client(modifiedClient)
            .build()
        return modifiedRetrofit.create(clazz)
    }

}

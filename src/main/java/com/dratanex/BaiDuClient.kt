package com.dratanex

import com.dratanex.business_app.appapi.BaiDuApi
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The cloud drive's REST API (BaiDuApi, suspend calls). The base URL is the drive's, or the setting
 * dratanex.drive.url where runs and tests point it at this machine.
 */
object BaiDuClient {
    private const val DEFAULT_BASE_URL = "https://pan.baidu.com/rest/2.0/xpan/"

    val baiDuApi: BaiDuApi by lazy {
        val baseUrl = System.getProperty("dratanex.drive.url", DEFAULT_BASE_URL)
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(BaiDuApi::class.java)
    }
}

/*
 * Builds the shared HTTP stack once: a logging interceptor, an OkHttp client with 60-second
 * connect, write and read timeouts, and a Retrofit instance with a Gson converter on top of that
 * client.
 */
package com.unicom.yuhetian.data.http

import android.util.Log

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val TIME_OUT = 60L
private const val TAG ="YHT"

/**
 * 网络日志拦截器
 */
val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
    Log.e(TAG, it)
}).apply {
    // Full bodies are logged only if the YHT tag is loggable at DEBUG; otherwise logging is off,
    // even though the logger writes at error level.
    level = (
        if (Log.isLoggable(TAG, Log.DEBUG)) HttpLoggingInterceptor.Level.BODY
        else HttpLoggingInterceptor.Level.NONE
    )
}

/**
 * OkHttpClient 封装
 */
val okHttpClient = OkHttpClient.Builder()
    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
    .addInterceptor(httpLoggingInterceptor)
    .build()
val retrofit = Retrofit.Builder()
    .addConverterFactory(GsonConverterFactory.create())
    .client(okHttpClient)
    // 系统属性 yht.baseUrl 可指定服务地址
    .baseUrl(System.getProperty("yht.baseUrl", "https://203.0.113.10:9000/api/"))
    .build()

/*
 * A singleton that implements MainApi by forwarding each call to a Retrofit-generated MainApi
 * built from the shared retrofit instance. Callers can then use MainService directly instead of
 * calling create themselves. Each method passes its headers and body through unchanged and returns
 * whatever the delegate returns.
 */
package com.unicom.yuhetian.data.http

import com.unicom.yuhetian.ui.main.api.MainApi
import com.unicom.yuhetian.ui.main.entity.MsgCenterBean

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

object MainService : MainApi{

    /**
     * Built on first access to MainService, which also initializes the top-level retrofit value if
     * it has not been built yet.
     */
    private val delegate: MainApi = retrofit.create(MainApi::class.java)

    @POST("user/function/getAppMobileFunctionInfo")
    override suspend fun getAppMobileFunctionInfo(@Body requestBody: RequestBody, @HeaderMap hashMap: Map<String, String>): ResponseBody = delegate.getAppMobileFunctionInfo(requestBody,hashMap)


    @POST("system/baidu/list")
    override suspend fun getMsgCenterData(@Body requestBody: RequestBody, @HeaderMap hashMap: Map<String, String>): MsgCenterBean =
        delegate.getMsgCenterData(requestBody,hashMap)

    @POST("system/baidu/listByMsgType")
    override suspend fun getMsgInfoByType(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): ResponseBody {
        // Headers come first and the body second here, the reverse of the two calls above, so the
        // argument order must follow each MainApi signature.
        return delegate.getMsgInfoByType(headers, requestBody)
    }

    @POST("system/baidu/updateState")
    override suspend fun uploadMsgState(@HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody): ResponseBody {
        return delegate.uploadMsgState(headers, requestBody)
    }
}

package com.unicom.yuhetian.ui.main.api

import com.unicom.yuhetian.ext.getPublicHeaderMaps
import com.unicom.yuhetian.ui.main.entity.MsgCenterBean
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 *    desc   : Main相关API
 */
interface MainApi {
    //获取首页菜单
    @POST("user/function/getAppMobileFunctionInfo")
    suspend fun getAppMobileFunctionInfo(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = getPublicHeaderMaps()
    ): ResponseBody

    //获取消息记录
    @POST("system/baidu/list")
    suspend fun getMsgCenterData(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = getPublicHeaderMaps()
    ): MsgCenterBean

    //根据消息类型获取消息列表
    @POST("system/baidu/listByMsgType")
    suspend fun getMsgInfoByType(
        @HeaderMap headers: Map<String, String> ,
        @Body body:RequestBody
    ):ResponseBody

    //更新消息状态
    @POST("system/baidu/updateState")
    suspend fun uploadMsgState(
        @HeaderMap headers: Map<String, String> ,
        @Body body:RequestBody
    ):ResponseBody
}

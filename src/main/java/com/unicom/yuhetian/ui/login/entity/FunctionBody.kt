/*
 * Holds a result code, a message and the list of modules, each with name, type and status strings.
 */
package com.unicom.yuhetian.ui.login.entity

/**
 * user/function/getAppMobileFunctionInfo 的响应：首页可用的功能模块
 */
class FunctionBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val modelInfos: List<ModelInfosBean>) {
        /** status 为 Y 时显示 */
        class ModelInfosBean(val modelName: String, val modelType: String, val status: String)
    }
}

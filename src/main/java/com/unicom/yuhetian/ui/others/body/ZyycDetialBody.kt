/*
 * Response wrapper in which everything is nullable; coordinates nests one level deeper than the
 * other two, so it holds several point lists rather than one.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/illegalMobile/getIllegalInfo：作业异常详情，坐标为 [lng, lat]
 */
class ZyycDetialBody(val code: Int, val msg: String, val data: DataBean?) {
    class DataBean(
        val illegalId: String?,
        val name: String?,
        val overlapUserName: String?,
        val coordinates: List<List<List<String>>>?,
        val overlapCoordinates: List<List<String>>?,
        val illegalCoordinates: List<List<String>>?
    )
}

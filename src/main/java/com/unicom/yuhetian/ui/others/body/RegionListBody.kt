/*
 * Response wrapper listing regions, each given as a name and a regionId string.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleMobile/getRegionList：作业区域
 */
class RegionListBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val dataList: List<DataListBean>) {
        class DataListBean(val regionName: String, val regionId: String)
    }
}

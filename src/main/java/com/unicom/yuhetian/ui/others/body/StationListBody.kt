/*
 * Response wrapper listing stations with salary, region, required flag and type, all as strings;
 * TempSalaryBody's SalaryListBean has the same seven fields, each with a setter.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/tempScheduleMobile/queryStationList：可选岗位与工资
 */
class StationListBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val stationList: List<StationListBean>) {
        class StationListBean(
            val salary: String,
            val stationName: String,
            val regionId: String,
            val regionName: String,
            val required: String,
            val stationId: String,
            val type: String
        )
    }
}

package com.unicom.yuhetian.event

//删除或者修改排班记录之后更新考勤日历页面数据
class UpdateEvent {}

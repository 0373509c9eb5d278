package com.unicom.yuhetian.event

//添加班次选择日期之后通知颜色变化
class DateEvent (val date : String){}

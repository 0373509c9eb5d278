package com.unicom.yuhetian

import android.content.ContextWrapper

// 自定义app全局Context
object AppContext : ContextWrapper(mApplication)

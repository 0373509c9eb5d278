@file:JvmName("AppKt")

package com.unicom.yuhetian

import android.app.Application

// 自定义app实例对象
lateinit var mApplication: Application

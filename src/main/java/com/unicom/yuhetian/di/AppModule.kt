/*
 * Builds one Koin module that wires the app's data layer into its view models. Each single entry
 * yields one shared instance, created on first request, while viewModel entries yield a new view
 * model per owner. Repositories and view models take their arguments through get(), which Koin
 * resolves by parameter type. Each of those types therefore needs a matching definition.
 */
package com.unicom.yuhetian.di

import com.unicom.yuhetian.data.db.deptDao
import com.unicom.yuhetian.data.db.examineDao
import com.unicom.yuhetian.data.db.examineDetailDao
import com.unicom.yuhetian.data.db.examineRecordDao
import com.unicom.yuhetian.data.db.noticeDao
import com.unicom.yuhetian.data.db.room
import com.unicom.yuhetian.data.db.userDao
import com.unicom.yuhetian.data.http.retrofit
import com.unicom.yuhetian.ui.login.api.UserApi
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.main.api.MainApi
import com.unicom.yuhetian.ui.main.model.MainViewModel
import com.unicom.yuhetian.ui.main.model.MsgEventViewMode
import com.unicom.yuhetian.ui.main.repository.MainRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin 依赖注入: 数据库与 DAO(data/db/Room.kt), 网络接口(data/http/Retrofit.kt), 仓库和 ViewModel
 */
val appModule = module {
    // Wraps top-level values from data/db, so Koin hands out whatever they evaluate to on first
    // request rather than constructing new objects.
    single { room }
    single { userDao }
    single { noticeDao }
    single { examineDao }
    single { examineDetailDao }
    single { examineRecordDao }
    single { deptDao }

    // Retrofit builds an implementation of each interface from the shared retrofit instance.
    single { retrofit.create(UserApi::class.java) }
    single { retrofit.create(MainApi::class.java) }

    // Six get() calls, one per constructor parameter, each resolved by type. An unregistered type
    // fails only when this singleton is first requested.
    single { UserRepository(get(), get(), get(), get(), get(), get()) }
    single { MainRepository(get(), get(), get(), get()) }

    viewModel { UserViewModel(get()) }
    viewModel { MainViewModel(get()) }
    viewModel { MsgEventViewMode(get()) }
}

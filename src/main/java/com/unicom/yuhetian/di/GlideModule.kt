package com.unicom.yuhetian.di

import com.bumptech.glide.module.AppGlideModule

/**
 * glide 配置
 */
@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule()

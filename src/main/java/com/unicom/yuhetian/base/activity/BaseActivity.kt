/*
 * Base for plain screens: onCreate calls setContentLayout, which inflates getLayoutId and then
 * runs initView before initData, so views exist before data code touches them.
 */
package com.unicom.yuhetian.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout()
    }


    /**
     * 设置布局
     */
    open fun setContentLayout() {
        setContentView(getLayoutId())
        initView()
        initData()
    }


    /**
     * 获取布局的ID
     */
    abstract fun getLayoutId(): Int


    /**
     * 初始化视图
     */
    abstract fun initView()


    /**
     * 初始化数据
     */
    open fun initData() {}


}

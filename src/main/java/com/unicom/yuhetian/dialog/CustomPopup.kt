/*
 * Centred XPopup dialog with the layout_custom_popup body. Cancel only dismisses, while confirm
 * dismisses first and then runs onConfirm, which does nothing by default.
 */
package com.unicom.yuhetian.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.unicom.yuhetian.R

/**
 * 工牌已被绑定时的提示：取消关闭；确定后重新绑定（onConfirm）
 */
class CustomPopup(context: Context, val onConfirm: () -> Unit = {}) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_custom_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.custom_pop_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.custom_pop_sure).setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}

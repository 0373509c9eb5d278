/*
 * Keeps one shared loading dialog. Showing it reuses the visible dialog when it belongs to the
 * same context; otherwise it dismisses the old dialog and inflates a new one with the message,
 * which a touch outside never closes. Cancelling dismisses the dialog and clears the shared
 * reference, and the dismiss listener clears it as well.
 */
package com.unicom.yuhetian.dialog

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.unicom.yuhetian.R

object LoadingDialog {

    private var mLoadingDialog: Dialog? = null

    /**
     * loading...
     */

    fun showDialogForLoading(
        context: Context,
        msg: String = "请稍后...",
        cancel: Boolean = false
    ): Dialog {
        val existing = mLoadingDialog
        if (existing != null) {
            // A dialog's context may wrap the caller's context, so the wrapped base context is
            // compared as well.
            val owner = (existing.context as? ContextWrapper)?.baseContext
            if (existing.isShowing && (existing.context === context || owner === context)) {
                return existing
            }
            // Any exception from dismissing the stale dialog is swallowed, so a new dialog can
            // still be shown.
            runCatching { existing.dismiss() }
            mLoadingDialog = null
        }
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_loading_layout, null)
        val tipsView = view.findViewById(R.id.loading_tips) as TextView
        tipsView.text = msg //加载提示文字

        val dialog = Dialog(context, R.style.CustomProgressDialog)
        mLoadingDialog = dialog
        dialog.setOnDismissListener {
            // The identity check stops a late dismiss of an older dialog from clearing the
            // reference to a newer one.
            if (mLoadingDialog === dialog) {
                mLoadingDialog = null
            }
        }
        dialog.setCancelable(cancel) // 按返回按钮是否取消
        dialog.setCanceledOnTouchOutside(false) //点击外部是否取消
        dialog.setContentView(view, LinearLayout.LayoutParams(-1, -1))
        dialog.show()
        return dialog
    }

    fun cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }

    //获取当前dialog是否显示
    fun getDialogIsShow(): Boolean {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            return true
        }
        return false
    }


}

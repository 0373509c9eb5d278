/*
 * Holds one ProgressDialog at a time. Show builds a new dialog that neither the back key nor an
 * outside touch can close, optionally with a horizontal bar, and keeps the screen on while it
 * shows. UpdateProgress and dismiss then act on that latest dialog and do nothing before show is
 * first called.
 */
package com.unicom.yuhetian.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

public class ProgressDialogUtil {
    private ProgressDialog mProgressDialog = null;

    /**
     * 显示 Dialog
     */
    public void show(Context context, String message, boolean isShowProgress) {
        mProgressDialog = new ProgressDialog(context);
        if (isShowProgress) {
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setIndeterminate(false);
            // Progress values passed to updateProgress are out of this maximum, so 50 fills half
            // the bar.
            mProgressDialog.setMax(100);
        }

        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mProgressDialog.show();
    }

    /**
     * 更新进度条的进度
     */
    public void updateProgress(int progress) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
        }
    }

    /**
     * 隐藏 Dialog
     */
    public void dismiss() {
        // The isShowing check skips dismissing a dialog that is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}

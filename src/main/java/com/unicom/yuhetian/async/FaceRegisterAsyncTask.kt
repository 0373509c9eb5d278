/*
 * Decodes each user's base64 face image and registers it with FaceServer off the main thread,
 * while a progress dialog shows the percentage reached. Per-user outcomes go into stateMap, keyed
 * by userId string. The value is false when decoding fails, or else the result of registerBgr24.
 * The listener hears onStartRegister before the work begins and onStateShow at the end. The
 * overall result is true when the loop completes. It is false if an exception aborts the loop, and
 * then the map holds only the users handled so far.
 */
package com.unicom.yuhetian.async

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.util.Log
import com.obnotra.arcfacelib.faceserver.FaceServer
import com.obnotra.arcfacelib.util.BitmapUtils
import com.unicom.yuhetian.ui.others.body.UserFaceBody

/**
 * @description: 注册人脸
 */
class FaceRegisterAsyncTask(
    val mCtx: Context,
    val list: List<UserFaceBody.DataBean.SynUserListBean>,
    val listener: OnRegisterListener
) :
    AsyncTask<Void?, Int?, Boolean>() {

    /**
     * Created and shown in onPreExecute and dismissed in onPostExecute, both of which run on the
     * main thread.
     */
    private var mProgressDialog: ProgressDialogUtil? = null

    /**
     * Filled in doInBackground and handed to the listener only after the loop ends. If a userId
     * appears twice, the later entry overwrites the earlier one.
     */
    private val stateMap: HashMap<String, Boolean> by lazy {
        hashMapOf()
    };

    override fun onPreExecute() {
        super.onPreExecute()
        listener.onStartRegister()
        Log.e("YHT", "onPreExecute = 11111111111111111")
        mProgressDialog = ProgressDialogUtil()
        mProgressDialog?.show(
            this.mCtx,
            "正在同步班组人员",
            true
        )
    }

    override fun doInBackground(vararg params: Void?): Boolean? {

        try {
            var i = 0
            for (bean in list) {
                // Progress is reported before each user is processed. With 4 users this reports
                // 25, 50, 75, 100, so 100 appears when the last user starts. An empty list never
                // enters the loop, so there is no division by zero, and the task returns true with
                // an empty map.
                publishProgress((i + 1) * 100 / list.size)
                Log.e("YHT", "doInBackground = " + i + " beanName = " + bean.userName)
                val faceFile: String? = bean.faceFile
                var bitmap: Bitmap? = BitmapUtils.base64ToBitmap(faceFile)
                if (bitmap == null) {
                    Log.e("YHT--down","bitmap 转换失败")
                    stateMap[bean.userId.toString()] = false
                } else {
                    Log.e("YHT", "doInBackground = " + i + " beanUserId = " + bean.userId)
                    // The width and height passed below are read from this aligned bitmap, so they
                    // match bgrData.
                    bitmap = BitmapUtils.alignBitmapForBgr24(bitmap)
                    val bgrData = BitmapUtils.bitmapToBgr(bitmap)

                    val faceHelper: FaceServer = FaceServer.getInstance()
                    val registerState: Boolean = faceHelper.registerBgr24(
                        this.mCtx,
                        bgrData,
                        bitmap.width,
                        bitmap.height,
                        bean.userName,
                        bean.userId.toString()
                    )

                    // Freed once registration has used it, so only one decoded face is held per
                    // iteration.
                    bitmap.recycle()
                    Log.e("YHT", "doInBackground = " + i + " registerState = " + registerState)
                    stateMap[bean.userId.toString()] = registerState

                }
                ++i
            }
        } catch (t: Exception) {
            // Any exception stops the remaining users as well, not just the current one.
            Log.e("YHT", "doInBackground Exception + " + t.localizedMessage)
            return false
        }
        return true
    }

    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
        // Only the first published value is used, and a null is skipped.
        values[0]?.let { mProgressDialog?.updateProgress(it) }
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        Log.e("YHT", "onPostExecute = 11111111111111111")
        mProgressDialog?.dismiss()
        listener.onStateShow(result, stateMap)
    }

    interface OnRegisterListener {
        fun onStartRegister()
        fun onStateShow(
            result: Boolean?,
            stateMap: HashMap<String, Boolean>
        )
    }

}

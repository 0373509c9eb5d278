/*
 * Runs the same decode-and-register loop as FaceRegisterAsyncTask, but without a dialog or
 * progress output. onStartRegister receives the list size before the work starts, so the caller
 * can show its own state. onStateShow receives the overall result and a map from userId string to
 * registration outcome. A failed decode stores false for that user and the loop moves on. An
 * exception ends the whole run with false.
 */
package com.unicom.yuhetian.async

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.util.Log
import com.obnotra.arcfacelib.faceserver.FaceServer
import com.obnotra.arcfacelib.util.BitmapUtils
import com.unicom.yuhetian.ui.others.body.ThreadRegisUserBody

class FaceThreadRegisterAsyncTask(
    val mCtx: Context,
    val list: List<ThreadRegisUserBody.DataBean.SynUserListBean>,
    val listener: OnRegisterListener
) : AsyncTask<Void?, Int?, Boolean>() {

    /**
     * Written only in doInBackground and passed out in onPostExecute. A duplicated userId keeps
     * the last result.
     */
    private val stateMap: HashMap<String, Boolean> by lazy {
        hashMapOf()
    };

    override fun onPreExecute() {
        super.onPreExecute()
        listener.onStartRegister(list.size)
    }

    /**
     * An empty list skips the loop and returns true with an empty map.
     */
    override fun doInBackground(vararg params: Void?): Boolean {

        try {
            var i = 0
            for (bean in list) {
                Log.e("YHT", "doInBackground = " + i + " beanName = " + bean.userName)
                val faceFile: String? = bean.faceFile
                var bitmap: Bitmap? = BitmapUtils.base64ToBitmap(faceFile)
                if (bitmap == null) {
                    Log.e("YHT--down", "bitmap 转换失败")
                    stateMap[bean.userId.toString()] = false
                } else {
                    Log.e("YHT", "doInBackground = " + i + " beanUserId = " + bean.userId)
                    // The aligned bitmap supplies both the BGR data and the dimensions passed to
                    // registerBgr24, so the two stay consistent.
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

                    // Released after registration, before the next user's image is decoded.
                    bitmap.recycle()
                    Log.e("YHT", "doInBackground = " + i + " registerState = " + registerState)
                    stateMap[bean.userId.toString()] = registerState
                }
                ++i
            }
        } catch (t: Exception) {
            // Users after the failing one are never attempted, and they are absent from stateMap.
            Log.e("YHT", "doInBackground Exception + " + t.localizedMessage)
            return false
        }
        return true
    }

    override fun onProgressUpdate(vararg values: Int?) {
        // No publishProgress call exists in this class, so this method is never invoked.
        super.onProgressUpdate(*values)
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        // Per-user failures still leave result true. Only an exception turns it false.
        listener.onStateShow(result, stateMap)
    }

    interface OnRegisterListener {
        fun onStartRegister(listSize:Int)
        fun onStateShow(
            result: Boolean?,
            stateMap: HashMap<String, Boolean>
        )
    }

}

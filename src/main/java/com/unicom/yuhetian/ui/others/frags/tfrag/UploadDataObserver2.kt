package com.unicom.yuhetian.ui.others.frags.tfrag

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.successToast
import okhttp3.ResponseBody
import org.json.JSONObject

internal class UploadDataObserver2(private val fragment: TypeLsjbFragment) :
    Observer<ResponseBody> {
    /**
     * Loading stops before parsing, so a null or malformed body still ends it.
     */
    override fun onChanged(body: ResponseBody?) {
        fragment.stopLoading()
        val responseJSON = body!!.string()
        JSONObject(responseJSON).run {
            // getString throws JSONException when "code" is absent.
            if (this.getString("code") == "200") {
                // 上传成功
                "添加临时排班成功".successToast()
                // Listeners get the "UPDATE" event first; the activity finishes 2000 ms later.
                LiveEventBus.get().with("UPDATE", UpdateEvent::class.java).post(UpdateEvent())
                // 延时退出页面
                fragment.view!!.findViewById<RecyclerView>(R.id.add_lsjb_user_list)
                    .postDelayed(Runnable { (fragment.activity)?.finish() }, 2000)
            } else {
                // 上传失败
                fragment.isUpload = false
                this.getString("msg").errorToast()
            }
        }
    }
}

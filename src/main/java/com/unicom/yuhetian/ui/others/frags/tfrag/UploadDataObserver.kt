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

internal class UploadDataObserver(private val fragment: TypeLsjbFragment) :
    Observer<ResponseBody> {
    /**
     * Loading stops first, so it ends even if the body is null or not valid JSON.
     */
    override fun onChanged(body: ResponseBody?) {
        fragment.stopLoading()
        val responseJSON = body!!.string()
        JSONObject(responseJSON).run {
            // A missing "code" key makes getString throw JSONException.
            if (this.getString("code") == "200") {
                // 上传成功
                "添加临时排班成功".successToast()
                // The "UPDATE" event is posted before the page closes; the activity finishes 2000
                // ms later.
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

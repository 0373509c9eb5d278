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

/**
 * 数据上传结果回调
 */
internal class UploadData2Observer(
    private val fragment: TypeLsjbFragment,
    // 上传的日期
    private val time: String,
    // 上传的事由
    private val reason: String
) :
    Observer<ResponseBody> {
    /**
     * Loading is stopped before the body is read, so it ends even when parsing throws.
     */
    override fun onChanged(body: ResponseBody?) {
        fragment.stopLoading()
        val responseJSON = body!!.string()
        JSONObject(responseJSON).run {
            // A missing "code" key throws JSONException from getString.
            if (this.getString("code") == "200") {
                // 上传成功
                "添加临时排班成功".successToast()
                // The "UPDATE" event goes out immediately, while the activity only finishes after
                // a 2000 ms delay.
                LiveEventBus.get().with("UPDATE",UpdateEvent::class.java).post(UpdateEvent())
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

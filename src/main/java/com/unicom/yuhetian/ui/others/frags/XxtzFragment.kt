/*
 * Builds a form that sends a titled text message to recipients picked on another screen. Tapping
 * the recipient row opens SelectActivity, and the chosen users come back as a DataEvent on the
 * "banci" bus channel, which fills userIds and the displayed names. Submit checks the title, then
 * the text, then the recipients, calls pushMsg and reads the JSON reply's code. A text watcher
 * stores the latest trimmed text in list, and mHandler later writes its length as a counter.
 */
package com.unicom.yuhetian.ui.others.frags

import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import kotlinx.android.synthetic.main.fragment_add_xxtz.*
import okhttp3.ResponseBody
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class XxtzFragment : BaseVMFragment() {

    /**
     * The view model comes from Koin and is also returned by getViewModel for the base fragment.
     */
    private val mViewModel: UserViewModel by viewModel()

    /**
     * Holds the ids from the most recent USERS event, which clears it first, so a new selection
     * replaces the old one.
     */
    private val userIds by lazy { arrayListOf<String>() }

    /**
     * Buffer for the joined names, cleared at the start of every bus event.
     */
    private val sb by lazy { StringBuilder() }

    override fun getLayoutRes() = R.layout.fragment_add_xxtz

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {

        xxtz_submit.setOnClickListener {
            val title = xxtz_top_title.text.toString().trim()
            if (TextUtils.isEmpty(title)) {
                warningToast("请先填写标题")
                return@setOnClickListener
            }
            val content = xxtz_content.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                warningToast("请填写文本")
                return@setOnClickListener
            }
            if (userIds.isEmpty()) {
                warningToast("请选择收件人")
                return@setOnClickListener
            }
            startLoading()
            // Only the first selected id, userIds[0], is sent along with the title and text.
            mViewModel.pushMsg(title, content, userIds[0])
                .observe(this@XxtzFragment, Observer<ResponseBody> {
                    // The body is read once into a string; getInt and getString throw a
                    // JSONException if "code" or "msg" is missing.
                    val result = it.string()
                    stopLoading()
                    val obj = JSONObject(result)
                    val code = obj.getInt("code")
                    // Code 200 counts as success; the host activity is finished 2000 ms later by a
                    // callback posted on the submit button, and nothing happens if the activity is
                    // gone by then.
                    if (code == 200) {
                        successToast("发布成功")
                        xxtz_submit.postDelayed({
                            activity?.finish()
                        }, 2000)
                    } else {
                        val errMsg = obj.getString("msg")
                        errorToast(errMsg)
                    }
                })
        }
        xxtz_content.addTextChangedListener(TextWatcher())
        xxtz_user_llt.setOnClickListener {
            activity?.go2ActivityFrByData(
                SelectActivity::class.java,
                98,
                "select_user",
                "POSITION"
            )
        }
    }

    override fun initData() {
        // The observer follows this fragment's lifecycle; only events of type "USERS" change state
        // beyond clearing sb.
        LiveEventBus.get()
            .with("banci", DataEvent::class.java)
            .observe(this, Observer {
                sb.clear()
                when (it.type) {
                    "USERS" -> {
                        userIds.clear()
                        // Each entry is "id-name"; names are joined with "/"
                        it.dataList.forEachIndexed { index, s ->
                            val split = s.split("-")
                            // Entries "7-a" and "9-b" give userIds [7, 9] and the text "a/b"; an
                            // entry without "-" makes split[1] throw.
                            userIds.add(split[0])
                            // The last entry gets no trailing slash.
                            if (index == it.dataList.size - 1) {
                                sb.append(split[1])
                            } else {
                                sb.append(split[1]).append("/")
                            }
                        }
                        xxtz_user_text.text = sb.toString()
                    }

                }
            })
    }


    /**
     * Watches the content field and sends counter updates through mHandler.
     */
    inner class TextWatcher : android.text.TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // Debounce the character counter update
            mHandler.removeMessages(0)
            // Each non-empty change is put at index 0, so list[0] is the newest text; an empty
            // field clears the list and the counter is then left as it was.
            if (s.toString() != "") {
                list.add(0, s.toString().trim())
            } else {
                list.clear()
            }
            // Pending message 0 is removed before each re-post with a 100 ms delay, so only the
            // last edit in a quick burst updates the counter.
            mHandler.sendEmptyMessageDelayed(0, 100)
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    }

    private var list = ArrayList<String>()
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only message 0 is handled.
            when (msg.what) {
                0 -> {
                    if (list.isNotEmpty()) {
                        val mCard = list[0]
                        requireView().run {
                            // Shows the trimmed length over 100, so "hello " shows "5/100"; the
                            // limit is only displayed here, not enforced.
                            xxtz_content_size.text = String.format(mCard.length.toString() + "/100")
                        }
                    }

                }
            }
        }
    }
}

/*
 * Shows one of many screens inside a single activity, chosen by the TYPE string extra. For each
 * type it sets the header label, may reveal the text button or the image button with a click
 * action, and places a fragment into home_container through changeFrags. Results from activities
 * started here come back to onActivityResult, which turns certain request and result code pairs
 * into LiveEventBus posts on named channels ("dept_state", "dept_state2", "banci", "UPDATE"), so
 * listeners get the data without holding a reference to this activity. The back label and the
 * system back key both set result 199 before finishing, so the caller sees the same code whichever
 * way the user leaves. switchTypeShow needs the views of activity_home to be present, since every
 * branch looks them up by id.
 */
package com.unicom.yuhetian.ui.others

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.event.MsgStateEvent
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.go2Activity
import com.unicom.yuhetian.ext.go2ActivityFr
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.showSelectPopup
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.main.frags.MsgFragment
import com.unicom.yuhetian.ui.others.acts.AddLsjbActivity
import com.unicom.yuhetian.ui.others.acts.DcRecordActivity
import com.unicom.yuhetian.ui.others.acts.QjApplyActivity
import com.unicom.yuhetian.ui.others.acts.ReleaseTimeDcActivity
import com.unicom.yuhetian.ui.others.acts.ZyycRecordActivity
import com.unicom.yuhetian.ui.others.frags.DcrwFragment
import com.unicom.yuhetian.ui.others.frags.DljkFragment
import com.unicom.yuhetian.ui.others.frags.KqFragment
import com.unicom.yuhetian.ui.others.frags.LsjbFragment
import com.unicom.yuhetian.ui.others.frags.RyxxFragment
import com.unicom.yuhetian.ui.others.frags.SbwxFragment
import com.unicom.yuhetian.ui.others.frags.SettingFragment
import com.unicom.yuhetian.ui.others.frags.XmzyFragment
import com.unicom.yuhetian.ui.others.frags.XxtzFragment
import com.unicom.yuhetian.ui.others.frags.ZygjFragment
import com.unicom.yuhetian.ui.others.frags.ZyycFragment
import com.unicom.yuhetian.ui.others.frags.ifrag.AddDcFragment
import com.unicom.yuhetian.ui.others.frags.ifrag.AddPbFragment
import com.unicom.yuhetian.ui.others.frags.ifrag.AddWxRecordFragment
import com.unicom.yuhetian.ui.others.frags.ifrag.AddXmzyFragment
import com.unicom.yuhetian.ui.others.frags.ifrag.QjRecordFragment
import com.unicom.yuhetian.ui.others.frags.ifrag.WorkTimeFragment
import com.unicom.yuhetian.ui.others.frags.ifrag.XmzyDetailFragment
import com.unicom.yuhetian.ui.others.frags.item.GlSbghFragment
import com.unicom.yuhetian.ui.others.frags.item.GlSbwxFragment
import com.unicom.yuhetian.ui.others.frags.item.TzDetailFragment
import com.unicom.yuhetian.ui.others.frags.item.WxDetailFragment
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.ui.others.model.QureyGjModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : BaseVMActivity() {

    /**
     * Koin supplies this view model, and getViewModel hands it to the base class; nothing else in
     * this file uses it.
     */
    private val mViewModel: UserViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    /**
     * When the intent has no TYPE extra, switchTypeShow is not called: no fragment is placed and
     * the header keeps the text from the layout.
     */
    override fun initView() {
        intent?.let {
            it.getStringExtra("TYPE")?.apply {
                switchTypeShow(this)
            }
        }

        // The header label doubles as the back control; it reports 199 so the caller's
        // onActivityResult can recognise a return from this screen.
        findViewById<TextView>(R.id.home_back).setOnClickListener {
            setResult(199)
            finish()
        }
    }

    /**
     * The system back key is given the same behaviour as the header label, returning 199 instead
     * of the default result.
     */
    override fun onBackPressed() {
        setResult(199)
        finish()
    }

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Each guarded block below tests its own code pair, so the blocks do not exclude one another;
     * every matching block posts its event.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //点位选择
        (resultCode == 130).yes {
            // The extra is cast straight to DeptItem, so a DEPTITEM holding any other Serializable
            // type throws here instead of being skipped.
            data?.getSerializableExtra("DEPTITEM")?.apply {
                val deptItem = this as DeptItem
                (requestCode == 130).yes {
                    LiveEventBus
                        .get()
                        .with("dept_state")
                        .post(DeptStateEvent(deptItem))
                }
                (requestCode == 140).yes {
                    LiveEventBus
                        .get()
                        .with("dept_state2")
                        .post(DeptStateEvent(deptItem))
                }

            }
        }
        //选择班次
        (resultCode == 121 && requestCode == 121).yes {
            // The picked dates arrive as a string list under DATE and are forwarded on "banci" as
            // a DataEvent keyed "DATE"; a missing list posts nothing.
            data?.getStringArrayListExtra("DATE")?.apply {
                LiveEventBus.get().with("banci").post(DataEvent("DATE", this))
            }
        }

        (resultCode == 163 && requestCode == 163).yes {
            // Three code pairs (163/163, 190/120 and 97/97) all post the same UpdateEvent on the
            // typed "UPDATE" channel. Request 120 is used by the QJ, SBWX and XMZY buttons below.
            LiveEventBus
                .get()
                .with("UPDATE", UpdateEvent::class.java)
                .post(UpdateEvent())
        }

        (resultCode == 190 && requestCode == 120).yes {
            LiveEventBus
                .get()
                .with("UPDATE", UpdateEvent::class.java)
                .post(UpdateEvent())
        }

        (resultCode == 97 && requestCode == 97).yes {
            LiveEventBus
                .get()
                .with("UPDATE", UpdateEvent::class.java)
                .post(UpdateEvent())
        }
    }


    //隐藏软键盘
    fun hideKeyboard(view: View) {
        // Uses the window token of the given view with flags 0; the method is public, so it can be
        // called with any view attached to this window.
        val imm = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Matching is exact and case-sensitive; a type with no branch leaves the header and buttons as
     * laid out and the container empty.
     */
    private fun switchTypeShow(type: String) {
        when (type) {
            "item_add_dc" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.item_add_dc)
                changeFrags(R.id.home_container, AddDcFragment())
            }
            "item_add_pb" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_pb)
                // item_add_pb passes a null bundle, while item_add_pb2 forwards the caller's
                // BUNDLE extra, so the same fragment class serves both types with different input.
                changeFrags(R.id.home_container, AddPbFragment.newInstance("item_add_pb", null))
            }
            "item_add_pb2" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.pb_add_title)
                changeFrags(R.id.home_container, AddPbFragment.newInstance("item_add_pb2", intent.getBundleExtra("BUNDLE")))
            }
            "item_work_time" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.work_time_name)
                changeFrags(R.id.home_container, WorkTimeFragment())
            }
            "item_add_wx" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_sbwx)
                changeFrags(R.id.home_container, AddWxRecordFragment())
            }
            "sb_wx_item" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_sbwx1)
                // The DEPTID extra is passed as read; when the caller did not set it, the fragment
                // receives null.
                changeFrags(R.id.home_container,GlSbwxFragment.newInstance(intent.getStringExtra("DEPTID")))
            }
            "sb_gl_item" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_sbwx2)
                changeFrags(R.id.home_container,GlSbghFragment.newInstance(intent.getBundleExtra("BUNDLE")))
            }
            "setting" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.me_setting)
                // The boolean "state" extra defaults to false when the caller omits it.
                changeFrags(R.id.home_container,
                    SettingFragment.newInstance(intent.getBooleanExtra("state",false)))
            }
            "item_add_xq" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.add_detail_xmzy)

                changeFrags(R.id.home_container, XmzyDetailFragment.newInstance(intent.getStringExtra("DEPTID")))
            }
            "item_add_zy" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.add_new_xmzy)
                changeFrags(R.id.home_container, AddXmzyFragment())
            }
            "item_add_gh_xq" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_sbwx_gh_xq)

                changeFrags(R.id.home_container,
                    WxDetailFragment.newInstance("item_add_gh_xq",intent.getStringExtra("DEPTID")))
            }
            "item_add_wx_xq" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_sbwx_wx_xq)

                changeFrags(R.id.home_container,
                    WxDetailFragment.newInstance("item_add_wx_xq",intent.getStringExtra("DEPTID")))
            }
            "TZXQ" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.item_add_msg_detail)

                var data:String? = intent.getStringExtra("DEPTID")
                changeFrags(R.id.home_container,
                    TzDetailFragment.newInstance(data))
            }
            "MSG_TYPE" -> {
                // The header text is changed only when MSG_NAME is present. Without MSG_CODE no
                // button is shown and no fragment is placed.
                intent?.getStringExtra("MSG_NAME")?.let { name ->
                    findViewById<TextView>(R.id.home_back).text = name
                }
                intent?.getStringExtra("MSG_CODE")?.let { code ->
                    findViewById<Button>(R.id.home_btn_text).apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.all_read)
                    }
                    // The button posts MsgStateEvent with the code captured from the intent on
                    // "msg_state", so only listeners on that channel react to the all_read action.
                    findViewById<Button>(R.id.home_btn_text).setOnClickListener {
                        LiveEventBus.get().with("msg_state",MsgStateEvent::class.java)
                            .post(MsgStateEvent(code))
                    }
                    changeFrags(R.id.home_container,
                        MsgFragment.newInstance(code))
                }
            }

            "QJ" -> {
                findViewById<TextView>(R.id.home_back).text =
                    getString(R.string.qi_sq)

                findViewById<Button>(R.id.home_btn_text).apply {
                    visibility = View.VISIBLE
                    text = resources.getString(R.string.home_top_qj_sq)
                }
                findViewById<Button>(R.id.home_btn_text).setOnClickListener {
                    // Request code 120 here pairs with result 190 in onActivityResult, which then
                    // posts an UpdateEvent on "UPDATE".
                    go2ActivityFr(QjApplyActivity().javaClass,120)
                }

                changeFrags(R.id.home_container, QjRecordFragment())
            }
            "XXTZ" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.item_add_msg)

                changeFrags(R.id.home_container, XxtzFragment())
            }
            "KQ" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_kq_lb)

                // KQ reuses the text button with the qi_kq_add label; unlike the QJ branch, it
                // opens AddLsjbActivity through go2Activity without passing a request code.
                findViewById<Button>(R.id.home_btn_text).apply {
                    visibility = View.VISIBLE
                    var string = getString(R.string.qi_kq_add)

                    text = string

                }
                findViewById<Button>(R.id.home_btn_text).setOnClickListener {
                    go2Activity(AddLsjbActivity::class.java)
                }
                changeFrags(R.id.home_container, KqFragment())
            }
            "ZYYC" -> {
                findViewById<Button>(R.id.home_btn_text).apply {
                    visibility = View.VISIBLE
                    var string = getString(R.string.home_top_zyyc_jl)

                    text = string

                }

                findViewById<Button>(R.id.home_btn_text).setOnClickListener {
                    // Request code 155 has no branch in onActivityResult, so whatever this
                    // activity returns posts no event.
                    go2ActivityFr(ZyycRecordActivity::class.java, 155)
                }

                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_zyyc_lb)
                changeFrags(R.id.home_container, ZyycFragment())
            }
            "SBWX" -> {

                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_sbwx_record)

                findViewById<Button>(R.id.home_btn_text).apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.home_top_sbwx)

                }

                findViewById<Button>(R.id.home_btn_text).setOnClickListener {
                    // Starts this same activity class with request 120 and the string item_add_wx,
                    // a type handled by the branch above. A result of 190 for request 120 then
                    // posts UPDATE.
                    go2ActivityFrByData(
                        HomeActivity::class.java, 120, "item_add_wx")
                }



                changeFrags(R.id.home_container, SbwxFragment())
            }
            "RYXX" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_ryxx)
                changeFrags(R.id.home_container, RyxxFragment())
            }
            "LSJB" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_lsjb_lb)
                // LSJB and DCRW use the image button home_btn with the add icon, not the text
                // button used by the other branches.
                findViewById<ImageButton>(R.id.home_btn).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.pic_home_add)
                }
                findViewById<ImageButton>(R.id.home_btn).setOnClickListener {
                    go2Activity(AddLsjbActivity::class.java)
                }

                changeFrags(R.id.home_container, LsjbFragment())
            }
            "DCRW" -> {

                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_dcrw)

                findViewById<ImageButton>(R.id.home_btn).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.pic_home_add)
                }
                findViewById<ImageButton>(R.id.home_btn).setOnClickListener {
                    // The popup is awaited inside a coroutine tied to the activity lifecycle. Its
                    // returned value is compared with the two labels; any other value matches no
                    // branch and nothing opens. Both choices use request 155, which
                    // onActivityResult does not handle.
                    lifecycleScope.launch {
                        when (showSelectPopup(
                            this@HomeActivity, findViewById<ImageButton>(R.id.home_btn)
                            , arrayOf("发布即时督查", "任务处理记录"))) {
                            "发布即时督查" -> go2ActivityFr(
                                ReleaseTimeDcActivity::class.java, 155)
                            "任务处理记录" -> go2ActivityFr(
                                DcRecordActivity::class.java, 155)
                        }
                    }

                }
                changeFrags(R.id.home_container, DcrwFragment())
            }
            "DLJK" -> {

                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_dljk_qk)
                // DLJK only sets the header and places its fragment; neither button is shown.
                changeFrags(R.id.home_container, DljkFragment())
            }
            "XMZY" -> {

                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_xmzy_lb)


                findViewById<Button>(R.id.home_btn_text).apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.qi_add)

                }

                findViewById<Button>(R.id.home_btn_text).setOnClickListener {
                    // Like SBWX, this relaunches HomeActivity with request 120, here with
                    // item_add_zy, which opens AddXmzyFragment.
                    go2ActivityFrByData(
                        HomeActivity::class.java, 120, "item_add_zy")
                }



                changeFrags(R.id.home_container, XmzyFragment())
            }
            "ZYGJ" -> {
                findViewById<TextView>(R.id.home_back).text =
                    resources.getString(R.string.home_top_zygj_cx)
                // When the DATE extra is present it is cast to QureyGjModel, so a different
                // Serializable type throws. When it is absent, ZygjFragment is built with its
                // no-argument constructor.
                var data:Any? = intent.getSerializableExtra("DATE")
                if(data != null){
                    changeFrags(R.id.home_container,
                        ZygjFragment.newInstance(data as QureyGjModel))
                }
                else
                changeFrags(R.id.home_container, ZygjFragment())
            }
        }
    }
}

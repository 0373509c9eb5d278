/*
 * Builds the home screen: four grids of shortcut buttons and a one-line notice ticker that
 * rotates. initView sets up the ticker's view factory and a click on the notice bar that maps the
 * shown text back to its key. It also creates four LastAdapter grids bound to
 * ObservableArrayLists, each showing a shimmer placeholder. initData, and update through it, loads
 * the function list either remotely or, when NetUtil returns 1, from local storage. changeFunction
 * fills the lists, shows or hides sections and hides the shimmers, then loads messages, re-stores
 * notices and sets the launcher badge. initTextData rebuilds maps and lists from stored notices
 * and starts mHandler, which cycles curStr every 3000 ms until onDestroyView empties its queue.
 */
package com.unicom.yuhetian.ui.main.frags

import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseDataBindVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.FragmentHomeBinding
import com.unicom.yuhetian.databinding.LayoutHomeItemBinding
import com.unicom.yuhetian.event.DumpEvent
import com.unicom.yuhetian.ext.go2Activity
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.no
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.entity.FunctionBody
import com.unicom.yuhetian.ui.main.entity.HomeEntity
import com.unicom.yuhetian.ui.main.model.MainViewModel
import com.unicom.yuhetian.ui.others.HomeActivity
import com.unicom.yuhetian.ui.others.acts.NewKqActivity
import com.unicom.yuhetian.ui.others.acts.PbActivity
import com.unicom.yuhetian.ui.others.acts.QrCodeBindActivity
import com.unicom.yuhetian.utils.BadgeUtils
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.NetUtil
import com.unicom.yuhetian.utils.RomUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Data-binding fragment whose ViewModel is handed to the base class through getViewModel; all
 * screen state lives in the fields below and is touched only on the thread that runs LiveData
 * observers and mHandler.
 */
class HomeFragment : BaseDataBindVMFragment<FragmentHomeBinding>() {

    /**
     * Text currently shown in the ticker; the notice-bar click looks for it among the values of
     * maps to find the key to open.
     */
    var content: String? = null
    /**
     * Index into lists of the entry being shown; wrapped back to 0 by mHandler and by initTextData
     * when it would run past the end.
     */
    private var curStr = 0
    /**
     * Key is a notice's createTime (an empty string when createTime is null, or "0" for the
     * placeholder) and value is its display text; notices sharing a createTime overwrite each
     * other, and HashMap order, not insertion order, decides the rotation order.
     */
    val maps by lazy {
        HashMap<String, String>()
    }
    /**
     * Copy of maps.values in the map's iteration order, so curStr can index it; it is refreshed
     * only in initTextData.
     */
    private val lists by lazy {
        ArrayList<String>()
    }
    /**
     * Backing list of the first grid; as an ObservableArrayList, every add or remove in
     * changeFunction is pushed to the LastAdapter bound to it in initTopPbRecycler.
     */
    private val pbList by lazy {
        ObservableArrayList<HomeEntity>()
    }
    /**
     * Backing list of the second grid, filled by changeFunction and read by the click handler in
     * initTopKqRecycler.
     */
    private val kqList by lazy {
        ObservableArrayList<HomeEntity>()
    }
    /**
     * Backing list of the third grid, whose buttons only show a warning toast when clicked.
     */
    private val jyList by lazy {
        ObservableArrayList<HomeEntity>()
    }
    /**
     * Backing list of the fourth grid, holding the largest group of buttons.
     */
    private val qtList by lazy {
        ObservableArrayList<HomeEntity>()
    }

    /**
     * Resolved through Koin's viewModel delegate on first access; every request in this fragment
     * goes through this one instance.
     */
    private val mViewModel: MainViewModel by viewModel()

    /**
     * Layout inflated and bound by the base fragment as FragmentHomeBinding.
     */
    override fun getLayoutRes(): Int = R.layout.fragment_home

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * initTextSwitcher runs first so the TextSwitcher has its factory before initTextData ever
     * calls setText on it.
     */
    override fun initView() {
        initTextSwitcher()
        requireView().findViewById<LinearLayout>(R.id.home_notices).setOnClickListener {
            // When content is empty the search below is skipped; otherwise it walks the keys until
            // one maps to exactly the shown text.
            TextUtils.isEmpty(content).no {
                for (key in maps.keys) {
                    if (maps[key] == content) {
                        dumpToNotice(key)
                        // Stops after the first match, so one click sends only one request; if two
                        // keys share the same text, whichever HashMap yields first wins.
                        return@no
                    }
                }
            }
        }
        //首页顶部快捷入口
        initTopPbRecycler()
        initTopKqRecycler()
        initTopJyRecycler()
        initTopQtRecycler()
    }

    //顶部 其他 start.
    private fun initTopQtRecycler() {
        // Item type for layout_home_item whose click handler looks up the tapped entry by adapter
        // position and dispatches on its btnName.
        val type =
            Type<LayoutHomeItemBinding>(R.layout.layout_home_item).onClick { itemBinding ->
                val act = activity
                // activity is null once the fragment is detached, so a late click does nothing.
                if (act != null) {
                    // NO_POSITION (-1) is reported while an item is being removed or laid out;
                    // indexing qtList with it would throw.
                    if (itemBinding.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                    // Button names not listed below fall through and do nothing; "工牌绑定" opens
                    // QrCodeBindActivity directly, every other name opens HomeActivity with 100
                    // and a tag string.
                    when (qtList[itemBinding.adapterPosition].btnName) {
                        "人员信息" -> act.go2ActivityFrByData(
                            HomeActivity::class.java,
                            100,
                            "RYXX"
                        )
                        "作业轨迹" -> act.go2ActivityFrByData(
                            HomeActivity::class.java,
                            100,
                            "ZYGJ"
                        )
                        "工牌绑定" -> act.go2Activity(QrCodeBindActivity::class.java)
                        "消息通知" -> act.go2ActivityFrByData(
                            HomeActivity::class.java,
                            100,
                            "XXTZ"
                        )
                        "电量监控" -> act.go2ActivityFrByData(
                            HomeActivity::class.java,
                            100,
                            "DLJK"
                        )
                        "设备管理" -> act.go2ActivityFrByData(
                            HomeActivity::class.java,
                            100,
                            "SBWX"
                        )
                    }
                }
            }

        // Binds each HomeEntity to the layout's BR.item variable; the layout manager is set inside
        // also so the view has its 3-column grid before the adapter is attached.
        LastAdapter(qtList, BR.item).map<HomeEntity>(type).into(
            requireView().findViewById<ShimmerRecyclerView>(
                R.id.home_item_qt_recycler
            ).also {
                it.layoutManager = GridLayoutManager(mActivity, 3)
            }
        )
        // The placeholder stays until changeFunction succeeds; on a failed response it is never
        // hidden.
        requireView().findViewById<ShimmerRecyclerView>(R.id.home_item_qt_recycler)
            .showShimmerAdapter()
    }

    //其他 end.

    //顶部 考勤 start.
    private fun initTopKqRecycler() {
        // Same click pattern as the other grids, dispatching on the names added to kqList.
        val type =
            Type<LayoutHomeItemBinding>(R.layout.layout_home_item).onClick { itemBinding ->
                val act = activity
                if (act != null) {
                    if (itemBinding.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                    // Here "考勤" opens NewKqActivity rather than HomeActivity; the other three
                    // names open HomeActivity with their tags.
                    when (kqList[itemBinding.adapterPosition].btnName) {
                        "考勤" -> act.go2ActivityFrByData(
                            NewKqActivity::class.java,
                            100,
                            "KQ"
                        )
                        "请假" -> act.go2ActivityFrByData(
                            HomeActivity::class.java,
                            100,
                            "QJ"
                        )
                        "作业异常" -> act.go2ActivityFrByData(
                            HomeActivity::class.java,
                            100,
                            "ZYYC"
                        )
                        "督查任务" -> act.go2ActivityFrByData(
                            HomeActivity::class.java,
                            100,
                            "DCRW"
                        )
                    }
                }
            }

        // Three-column grid over kqList; its items use the same layout and binding variable as the
        // other grids.
        LastAdapter(kqList, BR.item).map<HomeEntity>(type).into(
            requireView().findViewById<ShimmerRecyclerView>(
                R.id.home_item_kq_recycler
            ).also {
                it.layoutManager = GridLayoutManager(mActivity, 3)
            }
        )
        requireView().findViewById<ShimmerRecyclerView>(R.id.home_item_kq_recycler)
            .showShimmerAdapter()
    }
    //考勤 end.

    //顶部 排班 start.
    private fun initTopPbRecycler() {
        // Click handler for the first grid; entries come only from the three names that
        // changeFunction routes into pbList.
        val type =
            Type<LayoutHomeItemBinding>(R.layout.layout_home_item).onClick { itemBinding ->
                val act = activity
                if (act != null) {
                    if (itemBinding.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                    // "排班" opens PbActivity without extra data; the other two open HomeActivity
                    // with 100 and a tag.
                    when (pbList[itemBinding.adapterPosition].btnName) {
                        //排班
                        "排班" -> act.go2Activity(PbActivity::class.java)
                        "临时排班" -> act.go2ActivityFrByData(
                            HomeActivity::class.java,
                            100,
                            "LSJB"
                        )
                        "项目增援" -> act.go2ActivityFrByData(
                            HomeActivity::class.java,
                            100,
                            "XMZY"
                        )
                    }
                }
            }
        // Binds pbList to the grid; later changes to pbList are pushed to this adapter.
        LastAdapter(pbList, BR.item).map<HomeEntity>(type).into(
            requireView().findViewById<ShimmerRecyclerView>(
                R.id.home_item_pb_recycler
            ).also {
                it.layoutManager = GridLayoutManager(mActivity, 3)
            }
        )
        requireView().findViewById<ShimmerRecyclerView>(R.id.home_item_pb_recycler)
            .showShimmerAdapter()
    }

    //排班 end.

    //顶部 决议 start.
    private fun initTopJyRecycler() {
        // Click handler for the third grid.
        val type =
            Type<LayoutHomeItemBinding>(R.layout.layout_home_item).onClick { itemBinding ->
                val act = activity
                if (act != null) {
                    if (itemBinding.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                    // Every name handled here only shows the same warning toast; no screen is
                    // opened.
                    when (jyList[itemBinding.adapterPosition].btnName) {
                        //作业看板
                        "作业看板" -> warningToast("暂未开发")
                        "成本看板" -> warningToast("暂未开发")
                        "考勤看板" -> warningToast("暂未开发")
                    }
                }
            }

        // Binds jyList to the grid with the id home_item_jygl_recycler, which changeFunction reads
        // again when it hides the shimmer.
        LastAdapter(jyList, BR.item).map<HomeEntity>(type).into(
            requireView().findViewById<ShimmerRecyclerView>(
                R.id.home_item_jygl_recycler
            ).also {
                it.layoutManager = GridLayoutManager(mActivity, 3)
            }
        )
        requireView().findViewById<ShimmerRecyclerView>(R.id.home_item_jygl_recycler)
            .showShimmerAdapter()
    }

    //决议管理 end.

    fun dumpToNotice(key: String?) {
        // A null key is ignored; otherwise the notice for that key is requested and, when the
        // result arrives, a DumpEvent is posted on the "DUMP" channel of LiveEventBus.
        key?.let {
            // The observer is tied to the fragment itself, and each call observes a new LiveData,
            // so every click adds its own observer.
            mViewModel.getClickNotice(it).observe(this, Observer {
                // When the result is null, both msgType and title are sent as null, so subscribers
                // must accept an empty event.
                LiveEventBus.get().with("DUMP", DumpEvent::class.java).post(
                    DumpEvent(
                        if (it != null) it.msgType else null,
                        if (it != null) it.title else null
                    )
                )
            })
        }
    }

    /**
     * Also called by update, so the function list can be reloaded; each reload goes through
     * changeFunction, which adds entries again.
     */
    override fun initData() {
        // Any value other than 1 from NetUtil.getNetWorkStart takes the remote request; exactly 1
        // reads the locally stored function list.
        if (NetUtil.getNetWorkStart(mActivity) != 1)
            mViewModel.getAppMobileFunctionInfo().observe(this, Observer {
                changeFunction(it)
            })
        else {
            //本地
            mViewModel.getLocalAppMobileFunction().observe(this, Observer {
                // The local source can emit null, which is skipped, leaving the grids in their
                // shimmer state.
                if (it != null)
                    changeFunction(it)
            })
        }
    }

    /**
     * Runs only on code 200 with msg "success", otherwise shows msg as a toast. Each known
     * modelName becomes a HomeEntity with its icon, modelType and status; status "Y" appends it to
     * its section, any other status removes an equal entry. Lists are not cleared first, so
     * entries from earlier calls stay. Example: modelInfos with 排班 "Y", 考勤 "N" and 请假 "Y" give
     * pbList one item and kqList one item.
     */
    private fun changeFunction(it: FunctionBody) {
        if (it.code == 200 && it.msg == "success") {
            val bean = it.data
            for (modelInfo in bean.modelInfos) {
                // Unknown names are skipped; within a section, grid order follows the order of
                // modelInfos in the response.
                when (modelInfo.modelName) {
                    //排班
                    "排班" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanPb: HomeEntity =
                            HomeEntity(modelInfo.modelName, R.mipmap.pic_home_pb, modelUrl, status)
                        if (status == "Y")
                            // Inserting at index size is the same as appending, so entries keep
                            // response order.
                            pbList.add(pbList.size, beanPb)
                        else if (!pbList.isEmpty()) {
                            // Removal matches by HomeEntity equality, so it depends on how
                            // HomeEntity compares a freshly built entry with the stored one; the
                            // isEmpty check only skips the call.
                            pbList.remove(beanPb)
                        }
                    }
                    "考勤" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanKq: HomeEntity =
                            HomeEntity(modelInfo.modelName, R.mipmap.pic_home_kq, modelUrl, status)
                        if (status == "Y")
                            // 考勤 shares kqList with 请假, 作业异常 and 督查任务.
                            kqList.add(kqList.size, beanKq)
                        else if (!kqList.isEmpty()) {
                            kqList.remove(beanKq)
                        }
                    }
                    "请假" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanQj: HomeEntity =
                            HomeEntity(modelInfo.modelName, R.mipmap.pic_home_qj, modelUrl, status)
                        if (status == "Y")
                            kqList.add(kqList.size, beanQj)
                        else if (!kqList.isEmpty()) {
                            kqList.remove(beanQj)
                        }
                    }
                    "人员信息" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanRyxx: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_ryxx,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            // 人员信息 is one of six names sent to qtList.
                            qtList.add(qtList.size, beanRyxx)
                        else if (!qtList.isEmpty()) {
                            qtList.remove(beanRyxx)
                        }
                    }
                    "临时排班" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanLspb: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_lsjb,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            // 临时排班 joins 排班 and 项目增援 in pbList.
                            pbList.add(pbList.size, beanLspb)
                        else if (!pbList.isEmpty()) {
                            pbList.remove(beanLspb)
                        }
                    }
                    "作业异常" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanZyyc: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_zyyc,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            kqList.add(kqList.size, beanZyyc)
                        else if (!kqList.isEmpty()) {
                            kqList.remove(beanZyyc)
                        }
                    }
                    "作业看板" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanZykb: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_zykb,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            // The three board names all go to jyList.
                            jyList.add(jyList.size, beanZykb)
                        else if (!jyList.isEmpty()) {
                            jyList.remove(beanZykb)
                        }
                    }
                    "作业轨迹" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanZygj: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_zygj,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            qtList.add(qtList.size, beanZygj)
                        else if (!qtList.isEmpty()) {
                            qtList.remove(beanZygj)
                        }
                    }
                    "工牌绑定" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanGpbd: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_gpbd,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            qtList.add(qtList.size, beanGpbd)
                        else if (!qtList.isEmpty()) {
                            qtList.remove(beanGpbd)
                        }
                    }
                    "成本看板" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanCbkb: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_cbkb,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            jyList.add(jyList.size, beanCbkb)
                        else if (!jyList.isEmpty()) {
                            jyList.remove(beanCbkb)
                        }
                    }

                    "消息通知" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanXxtz: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_xxtz,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            qtList.add(qtList.size, beanXxtz)
                        else if (!qtList.isEmpty()) {
                            qtList.remove(beanXxtz)
                        }
                    }
                    "电量监控" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanDljk: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_dljk,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            qtList.add(qtList.size, beanDljk)
                        else if (!qtList.isEmpty()) {
                            qtList.remove(beanDljk)
                        }
                    }

                    "督查任务" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanDcrw: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_dcrw,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            kqList.add(kqList.size, beanDcrw)
                        else if (!kqList.isEmpty()) {
                            kqList.remove(beanDcrw)
                        }
                    }
                    "考勤看板" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanKqkb: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_kqkb,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            jyList.add(jyList.size, beanKqkb)
                        else if (!jyList.isEmpty()) {
                            jyList.remove(beanKqkb)
                        }
                    }

                    "设备管理" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanSbgl: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_sbwx,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            qtList.add(qtList.size, beanSbgl)
                        else if (!qtList.isEmpty()) {
                            qtList.remove(beanSbgl)
                        }
                    }

                    "项目增援" -> {
                        val modelUrl = modelInfo.modelType
                        val status = modelInfo.status
                        val beanXmzy: HomeEntity =
                            HomeEntity(
                                modelInfo.modelName,
                                R.mipmap.pic_home_xmzy,
                                modelUrl,
                                status
                            )
                        if (status == "Y")
                            pbList.add(pbList.size, beanXmzy)
                        else if (!pbList.isEmpty()) {
                            pbList.remove(beanXmzy)
                        }
                    }
                }
            }

            // A section whose list ended up empty is removed from layout with GONE, so a response
            // with no "Y" entries for it hides its title and grid.
            if (!pbList.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.home_item_pb_llt).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.home_item_pb_llt).visibility =
                    View.GONE
            }
            if (!kqList.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.home_item_kq_llt).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.home_item_kq_llt).visibility =
                    View.GONE
            }
            if (!jyList.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.home_item_jygl_llt).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.home_item_jygl_llt).visibility =
                    View.GONE
            }
            if (!qtList.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.home_item_qt_llt).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.home_item_qt_llt).visibility =
                    View.GONE
            }

            // Hiding the shimmer restores the real LastAdapter, so the grids show the lists built
            // above.
            requireView().findViewById<ShimmerRecyclerView>(R.id.home_item_pb_recycler)
                .hideShimmerAdapter()
            requireView().findViewById<ShimmerRecyclerView>(R.id.home_item_kq_recycler)
                .hideShimmerAdapter()
            requireView().findViewById<ShimmerRecyclerView>(R.id.home_item_jygl_recycler)
                .hideShimmerAdapter()
            requireView().findViewById<ShimmerRecyclerView>(R.id.home_item_qt_recycler)
                .hideShimmerAdapter()

            // Notice refresh starts only after the function list succeeded; a failed message
            // response leaves the stored notices and the badge unchanged.
            mViewModel.getListByMsgType().observe(this, Observer {
                if (it.code == 200 && it.msg == "success") {
                    //清空数据  对应机型角标显示
                    mViewModel.deleteAllNotice().observe(this, Observer { isDelete ->
                        if (isDelete) {
                            // If deletion reports false, saving and the ticker refresh are both
                            // skipped.
                            mViewModel.saveNotice(it.data.baiduPushLogList)
                                .observe(this, Observer {
                                    initTextData()
                                })
                        }
                    })
                    // The badge uses the raw response count, without waiting for the save above: 5
                    // entries give a badge of 5.
                    val datas = it.data.baiduPushLogList
                    if (datas.isNotEmpty() && datas.size > 0) {
                        // Only EMUI and MIUI get a badge; on other ROMs, and for an empty list,
                        // nothing is set.
                        if (RomUtil.isEmui()) {
                            //华为手机
                            BadgeUtils.setHuaWeiBadgeNum(mActivity, datas.size)
                        } else if (RomUtil.isMiui()) {
                            //小米手机
                            BadgeUtils.setXiaoMiNotificationBadge(datas.size, mActivity)
                        }
                    }
                }
            })
        } else {
            // Failed function-list response: the server message is shown and the grids keep their
            // shimmer.
            warningToast(it.msg)
        }
    }

    /**
     * Any pending message 100 is removed first so only one rotation chain runs, since the observer
     * below posts a new one.
     */
    fun initTextData() {
        if (mHandler.hasMessages(100)){
            mHandler.removeMessages(100)
        }
        // Each call adds another observer on the notices LiveData, tied to the fragment.
        mViewModel.getNotices().observe(this, Observer {
            maps.clear()
            if (!it.isNullOrEmpty()) {
                for (data in it) {
                    // Display text is "[title] description", two tabs, then createTime turned into
                    // a timestamp and formatted by DateUtils; for title A and description B this
                    // gives "[A] B\t\t" followed by the formatted time.
                    val text = "[${data.title}] ${data.description}" + "\t\t" +
                            DateUtils.dateTransformation(DateUtils.getString2TimeStamp(data.createTime))
                    maps.put(data.createTime ?: "", text)
                }
            } else {
                // With no notices the ticker shows a single placeholder under key "0", so lists is
                // never empty and lists[curStr] below cannot fail on size 0.
                maps.put("0", "暂无提醒需处理")
            }
            // lists is rebuilt from the new map so that it has exactly maps.size entries, which
            // mHandler relies on when wrapping.
            lists.clear()
            for (value in maps.values) {
                lists.add(value)
            }
            // the list may have shrunk since the last rotation
            if (curStr >= lists.size) {
                curStr = 0
            }
            content = lists[curStr]
            requireView().findViewById<TextSwitcher>(R.id.home_ts).setText(content)
            // First rotation step fires 3000 ms after the initial text is shown.
            mHandler.sendEmptyMessageDelayed(100, 3000)
        })
    }

    /**
     * ViewSwitcher calls this factory to create its two child views, which the TextSwitcher
     * alternates between on each setText.
     */
    private fun initTextSwitcher() {
        requireView().findViewById<TextSwitcher>(R.id.home_ts).apply {
            setFactory(
                ViewSwitcher.ViewFactory {
                    val tv = TextView(this@HomeFragment.context)
                    tv.setTextColor(Color.BLACK)
                    // Single line with END ellipsis keeps long notices to one row, cut off with an
                    // ellipsis.
                    tv.setSingleLine(true)
                    tv.ellipsize= TextUtils.TruncateAt.END
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Centers each line vertically inside the switcher's FrameLayout.
                    params.gravity = Gravity.CENTER_VERTICAL
                    tv.layoutParams = params
                    tv
                }
            )
        }
    }

    // rotates the notice text every 3 seconds
    private val mHandler = object : Handler() {
        // Uses the Looper of the thread that constructed the fragment, so the text updates run on
        // that thread.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 100) {
                // Advances the index and wraps when it reaches maps.size, which equals lists.size
                // after initTextData; with 3 entries it shows 0, 1, 2, then 0 again.
                curStr++
                if (curStr == maps.size) {
                    curStr = 0
                }
                content = lists[curStr]
                // requireView throws once the view is gone, which is why onDestroyView clears the
                // queue.
                requireView().findViewById<TextSwitcher>(R.id.home_ts).setText(content)
                // Posting itself again keeps the rotation going without end until the messages are
                // removed.
                sendEmptyMessageDelayed(100, 3000)
            }
        }
    }

    override fun onDestroyView() {
        // Dropping all pending messages before the view is destroyed stops handleMessage from
        // reaching requireView on a destroyed view.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Refresh hook from the base class; it reruns initData, which reloads the function list and,
     * through changeFunction, the notices.
     */
    override fun update() {
        initData()
    }
}

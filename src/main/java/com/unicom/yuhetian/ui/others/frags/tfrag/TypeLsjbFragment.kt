/*
 * Builds and submits one kind of staff schedule entry, such as a temporary task, temporary
 * overtime, land clearing, reward or penalty, chosen by the type string passed to newInstance.
 * initView turns that string into typeId, needClock and the visible fields, and subscribes to
 * "addLsPb", whose events trigger a submit. lazyLoad picks the list adapter from typeId, wires the
 * date, time and user pickers, and listens for "banci" events that carry the chosen users. Because
 * lazyLoad reads typeId, the adapter it picks depends on initView having already run. A submit
 * checks the times and users, sends them through uploadData or uploadData2, and uploaded reads the
 * JSON reply.
 */
package com.unicom.yuhetian.ui.others.frags.tfrag

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.TimePickerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings.Account
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.OtherWise
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.SelectPbUserActivity
import com.unicom.yuhetian.ui.others.body.TempSalaryBody
import com.unicom.yuhetian.ui.others.entity.ScheduleDealSalaryEntity
import com.unicom.yuhetian.ui.others.entity.ScheduleDealUserEntity
import com.unicom.yuhetian.ui.others.model.SealSalaryModel
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import kotlinx.android.synthetic.main.fragment_type_lsjb.*
import okhttp3.ResponseBody
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

/**
 * 描述	   ：类型发布-临时加班
 */
class TypeLsjbFragment : BaseVMFragment(), Observer<DataEvent>, TypeUserAdapter.OnItemDeleteClickListener, TypeUserOtherAdapter.OnItemDeleteListener {

    /**
     * userIds and userNames are parallel lists. onChanged fills both from the same "id-name"
     * string, so entry i of one belongs with entry i of the other, and querySalaryOtherList reads
     * them by that shared index.
     */
    internal val userIds by lazy {
        arrayListOf<String>()
    }
    internal val userNames by lazy {
        arrayListOf<String>()
    }
    private val sb by lazy {
        StringBuilder()
    }

    companion object {
        const val KEY = "key"


        /**
         * Stores the type string under KEY for initView to read back. A string that matches none
         * of initView's six branches leaves typeId null and needClock at "Y".
         */
        fun newInstance(type: String): TypeLsjbFragment {
            val reposFragment = TypeLsjbFragment()
            val bundle = Bundle()
            //设置类型
            bundle.putString(KEY, type)
            //把参数设置给Fragment
            reposFragment.arguments = bundle
            //返回创建好的Fragment自定义类对象
            return reposFragment

        }
    }

    /**
     * Resolved through Koin's viewModel delegate, and handed to the base class by getViewModel.
     */
    internal val mViewModel: UserViewModel by viewModel()
    override fun getLayoutRes(): Int =
        R.layout.fragment_type_lsjb

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Guards against duplicate submits. It is set when a submit starts and reset on every
     * validation failure and every server failure. After a success it stays true, so further
     * "addLsPb" events are ignored while the screen waits to close.
     */
    internal var isUpload = false

    /**
     * Only one of the two adapters is created in lazyLoad, depending on typeId. The other stays
     * null, so the ?. calls made on it do nothing.
     */
    internal var mAdapter: TypeUserAdapter? = null
    private var mAdapter2: TypeUserOtherAdapter? = null


    internal var type: String? = null
    private var typeId: Int? = null
    /**
     * Sent as is to the view model as needClock. initView sets it to "Y" or "N" for each known
     * type.
     */
    private var needClock: String = "Y"

    override fun initView() {
        type = arguments?.getString(KEY)
        // Each branch sets the clock-in label, needClock and typeId. "开荒" also shows the daily
        // start and end rows and relabels the date and duration rows. "奖励" and "处罚" hide the date
        // and duration rows, which is why a submit skips the time checks for those two types.
        when (type) {
            "临时任务" -> {
                item_lsjb_dk.text = "否"
                needClock = "N"
                typeId = 2
            }
            "开荒" -> {
                item_lsjb_dk.text = "是"
                needClock = "Y"
                item_lsjb_zyxm_llt.visibility = View.VISIBLE
                item_lsjb_time_title.text = "每日时长(小时)"
                item_lsjb_date_start_today_llt.visibility = View.VISIBLE
                item_lsjb_date_end_today_llt.visibility = View.VISIBLE
                item_lsjb_date_start_tips.text = "开始日期"
                item_lsjb_date_end_tips.text = "结束日期"
                typeId = 4
            }
            "临时加班" -> {
                item_lsjb_dk.text = "是"
                needClock = "Y"
                typeId = 1
            }
            "其它" -> {
                item_lsjb_dk.text = "否"
                needClock = "N"
                typeId = 5
            }
            "奖励" -> {
                item_lsjb_dk.text = "否"
                needClock = "N"
                item_lsjb_date_start_llt.visibility = View.GONE
                item_lsjb_date_end_llt.visibility = View.GONE
                item_lsjb_time_llt.visibility = View.GONE
                typeId = 3
            }
            "处罚" -> {
                item_lsjb_dk.text = "否"
                needClock = "N"
                item_lsjb_date_start_llt.visibility = View.GONE
                item_lsjb_date_end_llt.visibility = View.GONE
                item_lsjb_time_llt.visibility = View.GONE
                typeId = 6
            }
            else -> {

            }
        }


        // Each "addLsPb" event is a submit request, bound to this fragment's lifecycle. The checks
        // run in order: start time, then duration (except for "奖励" and "处罚"), then selected users.
        // The first failure shows a warning and clears isUpload.
        LiveEventBus.get()
            .with("addLsPb").observe(this, Observer {
                if (isUpload) return@Observer
                isUpload = true
                when (type) {
                    "奖励", "处罚" -> {

                    }
                    "开荒" -> {
                        // For "开荒" the duration comes from the daily start and end pickers. For
                        // the other types it comes from the end-time picker. Only the warning text
                        // differs.
                        if (TextUtils.isEmpty(startTime)) {
                            isUpload = false
                            warningToast("请先选择开始时间")
                            return@Observer
                        } else {
                            // The if branch leaves the observer, so .let runs only after the check
                            // has passed. OtherWise is simply the value carried into the next
                            // check.
                            OtherWise
                        }.let {
                            if (TextUtils.isEmpty(item_lsjb_time.text.toString())) {
                                isUpload = false
                                warningToast("请先确定当日临时排班时长")
                                return@Observer
                            } else {
                                OtherWise
                            }
                        }
                    }
                    else -> {
                        if (TextUtils.isEmpty(startTime)) {
                            isUpload = false
                            warningToast("请先选择开始时间")
                            return@Observer
                        } else {
                            OtherWise
                        }.let {
                            if (TextUtils.isEmpty(item_lsjb_time.text.toString())) {
                                isUpload = false
                                warningToast("请先确定临时排班时长")
                                return@Observer
                            } else {
                                OtherWise
                            }
                        }
                    }
                }
                // Users come only from onChanged, so this fails until a "banci" USERS event has
                // been received, or after every selected user has been deleted.
                if (userIds.isNullOrEmpty()) {
                    isUpload = false
                    warningToast("请先选择排班人员")
                    return@Observer
                } else {
                    OtherWise
                }.let {
                    // typeId 1 ("临时加班") and 4 ("开荒") use the per-station list of TypeUserAdapter. A
                    // null typeId, from an unrecognised type, also takes the else branch.
                    when (typeId) {
                        2, 3, 5, 6 -> {
                            uploadData2()
                        }
                        else -> {
                            uploadData()
                        }
                    }
                }

            })
    }
/*----------------------------------其他 分类---------------------------------------*/

    private fun uploadData2() {
        // Sends the rows of TypeUserOtherAdapter, which hold one amount per user, for typeId 2, 3,
        // 5 and 6.
        val reason = item_lsjb_reason.text.toString().trim()
        val time = item_lsjb_time.text.toString().trim()
        // The request, and startLoading, run only when mAdapter2 exists and returns a list.
        mAdapter2?.getDataList()?.let {
            startLoading()
            // Uses the same startTime and endTime strings the pickers built. scheduleType is
            // typeId as text, so typeId 5 is sent as "5".
            mViewModel.addTempOvertime(startTime, endTime, deptId = Account.deptId, needClock = needClock,
                    workHour = time, scheduleType = typeId?.toString(),
                    userList = arrayListOf<ScheduleDealUserEntity>().apply {
                        // Each row becomes one user with a single salary entry holding the row's
                        // amount; the station fields are left null.
                        it.forEach { salaryModel ->
                            add(ScheduleDealUserEntity(salaryModel.userId, arrayListOf<ScheduleDealSalaryEntity>().apply {
                                add(ScheduleDealSalaryEntity(stationId = null, type = null, stationName = null, salary = salaryModel.salary))
                            }))
                        }
                    },
                    remark = reason)
                    .observe(this, Observer { uploaded(it) })
        }
    }

/*----------------------------------其他 分类---------------------------------------*/

    private fun uploadData() {
        // Gathers every user's salary entries from the rows bound to add_lsjb_user_list, so values
        // edited in the list are included.
        val tChildList = mAdapter?.getAllSalaryList(add_lsjb_user_list) ?: return
        // Every salary entry must have both a stationId and a salary. Because forEach is inline,
        // the return leaves uploadData itself, so one empty entry stops the whole upload.
        tChildList.forEach {
            it.salaryList.forEach {
                if (TextUtils.isEmpty(it.stationId) || TextUtils.isEmpty(it.salary)) {
                    isUpload = false
                    warningToast("请确定排班人员的岗位信息")
                    return
                } else {
                    OtherWise
                }
            }
        }
        // Loading starts only after validation passes, so a warning never leaves the spinner
        // running.
        startLoading()
        val reason = item_lsjb_reason.text.toString().trim()
        val time = item_lsjb_time.text.toString().trim()
        // "开荒" goes to addReclaim, which also takes the daily start and end times. Every other
        // type reaching here goes to addTempOvertime with the same user list.
        if (type == "开荒") {
            mViewModel.addReclaim(startTime, endTime, startTimeToday, endTimeToday, Account.deptId, needClock, time, tChildList, reason)
                    .observe(this, Observer { uploaded(it) })

        } else {
            mViewModel.addTempOvertime(startTime, endTime, deptId = Account.deptId, needClock = needClock,
                    workHour = time, scheduleType = typeId?.toString(), userList = tChildList,
                    remark = reason)
                    .observe(this, Observer { uploaded(it) })

        }
    }

    /**
     * 数据上传结果回调. Loading stops first, so it ends even if the body is null or not valid JSON.
     */
    private fun uploaded(body: ResponseBody?) {
        stopLoading()
        // string() reads the body once. A missing "code" or "msg" key makes getString throw a
        // JSONException.
        val responseJSON = body!!.string()
        JSONObject(responseJSON).run {
            if (this.getString("code") == "200") {
                // 上传成功
                "添加临时排班成功".successToast()
                // The "UPDATE" event lets other observers refresh after a successful add.
                LiveEventBus.get().with("UPDATE", UpdateEvent::class.java).post(UpdateEvent())
                // 延时退出页面
                view!!.findViewById<RecyclerView>(R.id.add_lsjb_user_list)
                    .postDelayed(Runnable { activity?.finish() }, 2000)
            } else {
                // 上传失败
                isUpload = false
                this.getString("msg").errorToast()
            }
        }
    }

/*----------------------------------公共部分---------------------------------------*/

    var startTime = ""
    /**
     * endTime is set only by the end picker, and only when the end is not earlier than startTime.
     * Both strings are sent as is and also trimmed to dates for user selection.
     */
    var endTime = ""
    /**
     * The daily times hold HHmm followed by "00". For example, "08:30" becomes "083000". Only "开荒"
     * uses them.
     */
    var startTimeToday = ""
    var endTimeToday = ""

    /**
     * Passed to SelectPbUserActivity as "USER". It becomes "N" for "处罚" and "奖励" and stays empty
     * for the other types.
     */
    private var userType = ""

    /**
     * Sets up the list, the adapter, all picker and selection listeners, and the "banci"
     * subscription. stopLoad undoes the subscription and clears the chosen users.
     */
    override fun lazyLoad() {
        Log.e("YHT", "lazyLoad")

        activity?.apply {
            add_lsjb_user_list.layoutManager = LinearLayoutManager(this)
            add_lsjb_user_list.itemAnimator = DefaultItemAnimator()
            // The divider is added only when the list has none, so running lazyLoad again does not
            // stack dividers.
            if (add_lsjb_user_list.itemDecorationCount == 0) add_lsjb_user_list.addItemDecoration(
                    RecycleViewDivider(
                            this, LinearLayoutManager.VERTICAL,
                            1, Color.parseColor("#FFF3F6F9")
                    )
            )
            // The adapter chosen here must match the typeId branch used when submitting. typeId 1
            // and 4 use mAdapter, and the others mAdapter2. Type 6 passes the extra flags true,
            // false, true.
            when (typeId) {
                1, 4 -> {
                    // The activity is the adapter's context, and this fragment receives its delete
                    // callbacks through onDeleteClick.
                    mAdapter = TypeUserAdapter(this@apply, this@TypeLsjbFragment, isShowBtn = true)
                    add_lsjb_user_list.adapter = mAdapter
                }
                2, 3, 5 -> {
                    mAdapter2 = TypeUserOtherAdapter(this@apply, this@TypeLsjbFragment, isShowBtn = true)
                    add_lsjb_user_list.adapter = mAdapter2
                }
                6 -> {
                    mAdapter2 = TypeUserOtherAdapter(this@apply, this@TypeLsjbFragment, true, false, true)
                    add_lsjb_user_list.adapter = mAdapter2
                }
            }
        }
        item_lsjb_date_start_llt.setOnClickListener {
            activity?.let { activity ->
                when (type) {
                    "开荒" -> {
                        // For "开荒" only a date is picked, so startTime is eight digits (yyyyMMdd).
                        // Other types store fourteen digits with the seconds fixed at "00".
                        // The end date listener below compares start and end as numbers, so both
                        // must come from the same branch.
                        DateUtils.showDatePickDialog(
                            activity,
                            object : DatePickerDialog.OnDateSetListener {
                                override fun onDateSet(
                                    view: DatePicker,
                                    year: Int,
                                    month: Int,
                                    dayOfMonth: Int
                                ) {
                                    // changeDateStyle gives a date with "-" separators. The label
                                    // keeps them, while startTime stores only the digits.
                                    val date = DateUtils.changeDateStyle(year, month, dayOfMonth)
                                    activity.findViewById<TextView>(R.id.item_lsjb_date_start).text =
                                        date
                                    startTime=date.replace("-","").trim()
                                }
                            },
                            DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd")
                        )
                    }
                    else -> {
                        DateUtils.showDateAndTimePickDialog(
                            activity.findViewById<TextView>(R.id.item_lsjb_date_start),
                            activity,
                            false,
                            object : TimePickerView.OnTimeSelectListener {
                                override fun onTimeSelect(date: Date?, v: View?) {
                                    // The selected time is shown in the start label, and its
                                    // digits become startTime.
                                    val time = DateUtils.getTimes(date!!)
                                    activity.findViewById<TextView>(R.id.item_lsjb_date_start).text =
                                        time
                                    //去除"/"、" "、":",并以"00"结尾
                                    startTime=time.replace("/", "").replace(" ", "").replace(":","")+"00"
                                    // A new start invalidates the end time and total picked earlier.
                                    endTime = ""
                                    activity.findViewById<TextView>(R.id.item_lsjb_date_end).text = getString(R.string.lsjb_choice)
                                    activity.findViewById<TextView>(R.id.item_lsjb_time).text = ""
                                }
                            }
                        )
                    }
                }
            }
        }
        item_lsjb_date_end_llt.setOnClickListener {
            // The end picker needs a start, because it compares the chosen end against startTime
            // as a number.
            if(TextUtils.isEmpty(startTime)){
                warningToast("请先选择开始时间/日期")
                return@setOnClickListener
            }
            activity?.let { activity ->
                when(type){
                    "开荒" -> {
                        DateUtils.showDatePickDialog(activity,
                            object :DatePickerDialog.OnDateSetListener{
                                override fun onDateSet(
                                    view: DatePicker,
                                    year: Int,
                                    month: Int,
                                    dayOfMonth: Int
                                ) {
                                    val date=DateUtils.changeDateStyle(year, month, dayOfMonth)
                                    // The date digits are compared with the same eight-digit
                                    // format as startTime.
                                    val end=date.replace("-","").trim()
                                    //判断结束时间<开始时间
                                    val endStartTime=end.toLong()-startTime.toLong()
                                    when(endStartTime<0){
                                        // On rejection endTime keeps its earlier value and the
                                        // label does not change.
                                        true->warningToast("结束日期不得小于开始日期")
                                        false->{
                                            endTime=end
                                            activity.findViewById<TextView>(R.id.item_lsjb_date_end).text = date
                                        }
                                    }
                                }
                            },
                            DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(),"yyyy-MM-dd"))
                    }
                    else->{
                        DateUtils.showDateAndTimePickDialog(activity.findViewById<LinearLayout>(R.id.item_lsjb_date_end_llt),
                            activity, false,
                            object :TimePickerView.OnTimeSelectListener{
                                override fun onTimeSelect(date: Date?, v: View?) {
                                    val time=DateUtils.getTimes(date!!)
                                    // Built the same way as startTime in the start picker, so the
                                    // two strings have the same length and format.
                                    val end=time.replace("/", "").replace(" ", "").replace(":","")+"00"
                                    //判断结束时间<开始时间
                                    val endStartTime=end.toLong()-startTime.toLong()
                                    when(endStartTime<0){
                                        true->warningToast("结束时间不得小于开始时间")
                                        false->{
                                            endTime=end
                                            activity.findViewById<TextView>(R.id.item_lsjb_date_end).text =time
                                            //计算总用时
                                            activity.findViewById<TextView>(R.id.item_lsjb_time).text = DateUtils.getValuesBetweenTwoTime(
                                                startTime,endTime,1).toString()
                                        }
                                    }
                                }
                            })
                    }
                }
            }
        }
        item_lsjb_date_start_today_llt.setOnClickListener {
            activity?.let { activity ->
                DateUtils.showDateAndTimePickDialog(
                    activity.findViewById<LinearLayout>(R.id.item_lsjb_date_start_today_llt),
                    activity,
                    true,
                    object : TimePickerView.OnTimeSelectListener {
                        override fun onTimeSelect(date: Date?, v: View?) {
                            // Picks only the hour and minute, because the date range is set
                            // separately by the start and end date pickers.
                            val time = DateUtils.getTimes(date!!,"HH:mm")
                            //去除":",并以"00"结尾
                            startTimeToday=time.replace(":","")+"00"
                            activity.findViewById<TextView>(R.id.item_lsjb_date_start_today).text = time
                        }
                    }
                )
            }
        }
        item_lsjb_date_end_today_llt.setOnClickListener {
            // The daily end needs a daily start, because the duration is computed from both.
            if(TextUtils.isEmpty(startTimeToday)){
                warningToast("请先选择当日开始时间")
                return@setOnClickListener
            }
            activity?.let { activity ->
                DateUtils.showDateAndTimePickDialog(
                    activity.findViewById<LinearLayout>(R.id.item_lsjb_date_end_today_llt),
                    activity,
                    true,
                    object : TimePickerView.OnTimeSelectListener {
                        override fun onTimeSelect(date: Date?, v: View?) {
                            val time = DateUtils.getTimes(date!!,"HH:mm")
                            //去除":",并以"00"结尾
                            endTimeToday=time.replace(":","")+"00"
                            activity.findViewById<TextView>(R.id.item_lsjb_date_end_today).text =time
                            // For "开荒" this is the only place the duration field is filled, so a
                            // daily end must be picked before users can be selected or the form
                            // submitted.
                            activity.findViewById<TextView>(R.id.item_lsjb_time)
                                .text = DateUtils.getValuesBetweenTwoTime(
                                startTimeToday,endTimeToday,1).toString()
                        }
                    }
                )
            }
        }
        item_lsjb_user_llt.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // "处罚" and "奖励" skip the duration check and send userType "N". Every other
                        // type needs a duration first.
                        when (type) {
                            "处罚", "奖励" ->
                                userType = "N"
                            "开荒" ->
                                if (TextUtils.isEmpty(item_lsjb_time.text.toString())) {
                                    warningToast("请先确定当日临时排班时长")
                                    return
                                }
                            else -> if (TextUtils.isEmpty(item_lsjb_time.text.toString())) {
                                warningToast("请先确定临时排班时长")
                                return
                            }
                        }
                        activity?.apply {
                            val bundle = Bundle()
                            // Only the first eight characters, the date part, go to the selection
                            // screen. A 14-character startTime is cut to 8, and an 8-character
                            // "开荒" date or an empty string is passed unchanged.
                            val mStart = if (startTime.length > 8) startTime.substring(0, 8) else startTime
                            val mEnd = if (endTime.length > 8) endTime.substring(0, 8) else endTime
                            bundle.putString("START", mStart)
                            bundle.putString("END", mEnd)
                            bundle.putString("USER", userType)
                            // Opens SelectPbUserActivity with request code 98 and the bundle under
                            // "select_user". Chosen users are handled in onChanged when a "banci"
                            // DataEvent of type "USERS" arrives.
                            go2ActivityFrByData(SelectPbUserActivity::class.java, 98, "select_user", bundle)
                        }
                    }

                })

        // The fragment itself is the observer, which lets stopLoad remove exactly this
        // subscription.
        LiveEventBus.get()
                .with("banci", DataEvent::class.java)
                .observe(this, this)
    }

    /**
     * Clears userIds and resets the user label, so a later submit asks for users again.
     */
    override fun stopLoad() {
        Log.e("YHT", "stopLoad")
        userIds.clear()
        item_lsjb_user.text = "请选择"
        LiveEventBus.get()
                .with("banci", DataEvent::class.java)
                .removeObserver(this)
    }

    /**
     * Each "USERS" entry is "id-name", split on "-". For example, "12-abc" gives id "12" and name
     * "abc". An entry without "-" has no split[1] and throws. The lists are replaced on each
     * event, not appended to.
     */
    override fun onChanged(t: DataEvent?) {
        t?.let {
            sb.clear()
            when (it.type) {
                "USERS" -> {
                    userIds.clear()
                    userNames.clear()
                    it.dataList.forEachIndexed { _, s ->
                        val split = s.split("-")
                        userIds.add(split[0])
                        userNames.add(split[1])
                    }

                    // The list's toString with the brackets removed joins names with ", ". For
                    // example, [a, b] is shown as "a, b".
                    item_lsjb_user.text = userNames.toString().replace("[", "").replace("]", "")
                    // Must follow the same typeId split as the adapters: 2, 3, 5 and 6 use
                    // mAdapter2 rows with empty amounts, and the rest query stations and salaries
                    // for mAdapter.
                    when (typeId) {
                        2, 3, 5, 6 ->
                            querySalaryOtherList()
                        else -> {
                            querySalaryList()
                        }
                    }
                }
            }
        }
    }

    private fun querySalaryOtherList() {
        // Builds one row per selected user, with an empty salary for the user to fill in before
        // uploadData2 sends it.
        mAdapter2?.addDataList(mutableListOf<SealSalaryModel>().apply {
            userIds.forEachIndexed { index, _ ->
                add(SealSalaryModel(userName = userNames[index], userId = userIds[index], salary = ""))
            }
        })
    }

    /**
     * Removes the user by value from both lists, converting userId to text to match the stored
     * ids. If no users remain, the list is cleared; otherwise the whole list is queried again for
     * the users that are left.
     */
    override fun onDeleteClick(bean: TempSalaryBody.DataBean.UserListBean, position: Int) {
        userIds.remove(bean.userId.toString())
        userNames.remove(bean.userName)
        item_lsjb_user.text = userNames.toString().replace("[", "").replace("]", "")
        if (userIds.size == 0) {
            mAdapter?.clearData()
        } else {
            querySalaryList()
        }

    }

    //    查询岗位请求
    private fun querySalaryList() {
        // Makes two requests in sequence: first the department's stations, turned into salary
        // templates, then the selected users' salaries. Both results go to mAdapter together. Each
        // way out stops the loading shown here.
        startLoading()
        //这里向机构请求岗位信息
        mViewModel.queryStationList(Account.deptId).observe(this, Observer {
            // Success needs both code 200 and msg "success". Any other reply shows its msg.
            if (it.code == 200 && it.msg == "success") {
                val salaryList = arrayListOf<TempSalaryBody.DataBean.UserListBean.SalaryListBean>()
                for (bean in it.data.stationList) {
                    val salaryListBean = TempSalaryBody.DataBean.UserListBean.SalaryListBean()
                    salaryListBean.salary = bean.salary
                    salaryListBean.stationName = bean.stationName
                    salaryListBean.regionId = bean.regionId
                    salaryListBean.regionName = bean.regionName
                    salaryListBean.required = bean.required
                    salaryListBean.stationId = bean.stationId
                    salaryListBean.type = bean.type
                    salaryList.add(salaryListBean)
                }
                mViewModel.queryTempUserSalaryList(userIds)
                    .observe(this,
                        object : Observer<TempSalaryBody> {
                            override fun onChanged(body: TempSalaryBody) {
                                stopLoading()
                                (body.code == 200 && body.msg == "success").yes {
                                    // An empty user list counts as a failure. The selection, its
                                    // label and mAdapter are all reset, so the user must pick
                                    // again.
                                    body.data.userList.isNotEmpty().yes {
                                        mAdapter?.addDataList(body.data.userList, salaryList)
                                    }.otherwise {
                                        "人员信息获取失败".warningToast()
                                        view!!
                                            .findViewById<TextView>(R.id.item_lsjb_user).text =
                                            "请选择"
                                        userIds.clear()
                                        userNames.clear()
                                        mAdapter?.clearData()
                                    }

                                }.otherwise {
                                    body.msg.warningToast()
                                }
                            }
                        })
            } else {
                stopLoading()
                it.msg.warningToast()
            }
        })
    }


    /**
     * Unlike onDeleteClick, this removes only the one row from mAdapter2, with no new query,
     * because those rows hold no data from the server.
     */
    override fun onDelete(bean: SealSalaryModel, position: Int) {
        userIds.remove(bean.userId)
        userNames.remove(bean.userName)
        item_lsjb_user.text = userNames.toString().replace("[", "").replace("]", "")
        mAdapter2?.removeData(bean)
    }

}

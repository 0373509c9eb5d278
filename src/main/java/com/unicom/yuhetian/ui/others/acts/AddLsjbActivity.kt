/*
 * Hosts a TypeLsjbFragment in lsjb_item_container and swaps it for a new one built from whichever
 * name the user picks from typeNames in a popup. The add button does not submit anything itself.
 * It posts "ADD" on the "addLsPb" LiveEventBus channel and leaves the handling to whatever
 * observes that channel. update() goes through the same path by simulating that click.
 */
package com.unicom.yuhetian.ui.others.acts

import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.frags.tfrag.TypeLsjbFragment
import kotlinx.android.synthetic.main.fragment_lsjb_item.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description: 添加临时派班
 * 1. 临时加班
 * 2. 临时任务
 * 3. 奖励
 * 4. 开荒
 * 5. 处罚
 */
class AddLsjbActivity : BaseVMActivity() {

    private val mViewModel: UserViewModel by viewModel()

    val typeNames by lazy {
        arrayOf("临时加班", "临时任务", "奖励", "开荒", "处罚")
    }

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.fragment_lsjb_item

    override fun initView() {
        initTopClick()
        // Opens on the first entry of typeNames.
        changeFrags(R.id.lsjb_item_container, TypeLsjbFragment.newInstance("临时加班"))
    }

    override fun initData() {

    }

    private fun initTopClick() {
        //返回事件
        lsjb_item_back.setOnClickListener {
            finish()
        }

        item_lsjb_type_llt.setOnClickListener {
            // Runs in lifecycleScope, so it is tied to this activity's lifecycle. The picked name
            // both rebuilds the fragment and becomes the header label.
            lifecycleScope.launch {
                val typeName = showSelectFacePopup(null, this@AddLsjbActivity, typeNames)
                changeFrags(R.id.lsjb_item_container, TypeLsjbFragment.newInstance(typeName))
                item_lsjb_type.text = typeName
            }
        }

        add_lsjb_btn.setOnClickListener {
            LiveEventBus.get().with("addLsPb").post("ADD")
        }
    }

    override fun update() {
        // Reusing the click handler keeps both entry points posting the identical event.
        add_lsjb_btn.performClick()
    }
}

/*
 * A screen for picking users and an equipment number, which checks the number through
 * UserViewModel and then opens HomeActivity with the result. Users chosen in SelectActivity come
 * back through the "banci" bus event, which fills the two parallel lists and refills the equipment
 * field through getEquipId. Each button re-reads the field and sends it to checkEquipNo. Only a
 * reply with code 200, msg "success" and data true leads to navigation.
 */
package com.unicom.yuhetian.ui.others.frags.ifrag

import android.os.Bundle
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.HomeActivity
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.items.DeptItem
import kotlinx.android.synthetic.main.fragment_sbgl.view.*
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddWxRecordFragment:BaseVMFragment(){
    override fun getLayoutRes(): Int  = R.layout.fragment_sbgl
    override fun getViewModel(): BaseViewModel = mViewModel
    private val mViewModel by lazy { getViewModel(UserViewModel::class) }
    private var mDeptItem:DeptItem? = null

    /**
     * userIds and userName are filled together in one loop, so the same index in both refers to
     * one picked entry.
     */
    private val userIds by lazy { arrayListOf<String>() }
    private val userName by lazy { arrayListOf<String>() }
    override fun initView() {
        view!!.apply {
            wx_gl_user_select.setOnClickListener {
                this@AddWxRecordFragment.activity?.run {
                    // The picked users do not come back from this call; they arrive later through
                    // the "banci" event handled in initData.
                    go2ActivityFrByData(SelectActivity::class.java,98,"select_user","POSITION")
                }
            }
            wx_gl_gh.setOnClickListener {
                // The text is trimmed when the button is clicked, and an empty field is still sent
                // to checkEquipNo.
                val equip = wx_gl_equip.text.toString().trim()

                mViewModel.checkEquipNo(equip).observe(this@AddWxRecordFragment, Observer {
                    // Both code must be 200 and msg must be exactly "success" before the boolean
                    // "data" is read; true means the number passed the check.
                    val object0 = JSONObject(it.string())
                    val code = object0.getInt("code")
                    val msg = object0.getString("msg")
                    (code == 200 && msg == "success").yes {
                        object0.getBoolean("data").yes {
                            this@AddWxRecordFragment.activity?.run {
                                go2ActivityFrByData(HomeActivity::class.java,120,"sb_gl_item",
                                    Bundle().apply {
                                        // Only the first selected user is sent on; with no user
                                        // selected, null is sent.
                                        putString("user_name", userName.firstOrNull())
                                        putString("equip", equip)
                                        putString("user_id", userIds.firstOrNull())
                                    })
                            }
                        }.otherwise {
                            // When the request succeeds but "data" is false, a fixed warning is
                            // shown rather than the server message.
                            warningToast("设备编号校验失败")
                        }
                    }.otherwise {
                        // Any other code or message is shown as the server's own msg.
                        warningToast(msg)
                    }

                })
            }
            // Runs the same check as the other button, but forwards under "sb_wx_item" with only
            // the equipment string instead of a Bundle.
            wx_gl_wx.setOnClickListener {
                val equip = wx_gl_equip.text.toString().trim()

                mViewModel.checkEquipNo(equip).observe(this@AddWxRecordFragment, Observer {
                    val object0 = JSONObject(it.string())
                    val code = object0.getInt("code")
                    val msg = object0.getString("msg")
                    (code == 200 && msg == "success").yes {
                        object0.getBoolean("data").yes {
                            this@AddWxRecordFragment.activity?.run {
                                go2ActivityFrByData(HomeActivity::class.java,120,"sb_wx_item",equip)
                            }
                        }.otherwise {
                            warningToast("设备编号校验失败")
                        }
                    }.otherwise {
                        warningToast(msg)
                    }
                })
            }
        }
    }

    override fun initData() {
        LiveEventBus.get().with("banci", DataEvent::class.java).observe(this, Observer {
            when(it.type){
                "USERS"->{
                    it.dataList.isNotEmpty().yes {
                        userIds.clear()
                        userName.clear()
                        // each entry is "id-name"
                        it.dataList.forEach {
                            // An entry "7-Li" gives id "7" and name "Li"; for a name that holds a
                            // dash, only the part before that dash is kept.
                            val split = it.split("-")
                            userIds.add(split[0])
                            userName.add(split[1])
                        }

                        // The list's toString gives "[Li, Wang]"; removing both brackets shows
                        // "Li, Wang".
                        view!!.wx_gl_user.text = userName.toString().replace("[","").replace("]","")
                        getEquipId()
                    }
                }
            }
        })
        // The guard is needed because getEquipId calls first(), which throws on an empty list.
        LiveEventBus.get().with("UPDATE").observe(this, Observer {
            userIds.isNotEmpty().yes {
                getEquipId()
            }
        })

    }

    /**
     * Asks for the equipment bound to the first picked user and writes its number into the field.
     * Null data leaves the field as it was, and a failed reply shows its msg.
     */
    private fun getEquipId() {
        mViewModel.getEquipByUserId(userIds.first()).observe(this, Observer {
            (it.code == 200 && it.msg == "success").yes {
                (it.data != null).yes {
                    view!!.wx_gl_equip.setText(it.data?.equipmentNo)
                }
            }.otherwise {
                warningToast(it.msg)
            }
        })
    }

}

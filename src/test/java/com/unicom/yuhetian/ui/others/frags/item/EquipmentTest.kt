/*
 * Signs in as admin and hosts each equipment fragment with the newInstance arguments that
 * HomeActivity passes. Each test fills the form, presses submit, and then checks the eqMaintains,
 * eqReplaces and equips records. One WxDetailFragment shows repair and replacement records in the
 * same views, chosen by a type key and a record id. The last test checks that a missing reason
 * stops each form before anything is sent, so both tables keep their single seed row.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.AreaTests.choose
import com.unicom.yuhetian.ui.others.AreaTests.finish
import com.unicom.yuhetian.ui.others.AreaTests.host
import com.unicom.yuhetian.ui.others.AreaTests.idle
import com.unicom.yuhetian.ui.others.AreaTests.records
import com.unicom.yuhetian.ui.others.AreaTests.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// Equipment: the repair and replacement applications and their detail, hosted as HomeActivity hosts them.
@RunWith(RobolectricTestRunner::class)
class EquipmentTest {

    @Before
    fun setUp() = signIn("admin")

    @After
    fun tearDown() = finish()

    @Test
    fun anAppliedRepairIsStoredAndShownInItsDetail() {
        // HomeActivity sb_wx_item: DEPTID = the equipment number AddWxRecordFragment checked
        val repair = host(GlSbwxFragment.newInstance("GP0003")).requireView()
        // gl_llt2 opens the reason choice, and choose picks an item by its label.
        repair.findViewById<LinearLayout>(R.id.gl_llt2).performClick()
        choose("无法充电")
        repair.findViewById<EditText>(R.id.gl_sbwx_equip_result).setText("接触不良")
        repair.findViewById<Button>(R.id.ql_sbwx_audit).performClick()
        idle()

        val stored = records("eqMaintains").last()
        assertEquals("GP0003", stored.get("equipmentNo").asString)
        // The chosen reason is stored as the code "W", while the detail below shows its label.
        assertEquals("W", stored.get("reason").asString)
        assertEquals("设备维修申请成功", ShadowToast.getTextOfLatestToast())

        // HomeActivity item_add_wx_xq: DEPTID = the record's id
        val detail = host(WxDetailFragment.newInstance("item_add_wx_xq", stored.get("id").asString)).requireView()
        assertEquals("GP0003", detail.findViewById<TextView>(R.id.wx_detail_name).text.toString())
        // For a repair, the old-number field shows the reason label.
        assertEquals("无法充电", detail.findViewById<TextView>(R.id.wx_detail_equipNo_old).text.toString())
        assertEquals("接触不良", detail.findViewById<TextView>(R.id.wx_detail_remark).text.toString())
    }

    @Test
    fun aReplacementChangesTheUsersEquipmentNumber() {
        // the 维修 tab of 设备管理 was shown first: its list listens on "UPDATE" too
        host(SbwxItemFragment.newInstance("维修"))
        val replacing = host(GlSbghFragment.newInstance(Bundle().apply {
            putString("user_name", "张伟"); putString("equip", "GP0003"); putString("user_id", "1003")
        }))
        val replace = replacing.requireView()
        assertEquals("GP0003", replace.findViewById<TextView>(R.id.gl_sbgh_equipNo).text.toString())
        replace.findViewById<EditText>(R.id.gl_sbgh_new_equip).setText("GP0033")
        replace.findViewById<EditText>(R.id.gl_sbgh_remark).setText("丢失")
        replace.findViewById<Button>(R.id.ql_sbgh_audit).performClick()
        // Advancing the looper 2500 ms is enough for the replace screen to be finishing after a
        // successful send.
        idle(2500)
        assertTrue(replacing.requireActivity().isFinishing)

        // The replacement rewrites user 1003's equipment number in equips.
        assertEquals("GP0033", records("equips").first { it.get("userId").asString == "1003" }.get("equipmentNo").asString)
        val detail = host(WxDetailFragment.newInstance("item_add_gh_xq", records("eqReplaces").last().get("id").asString)).requireView()
        assertEquals("张伟", detail.findViewById<TextView>(R.id.wx_detail_name).text.toString())
        assertEquals("GP0003", detail.findViewById<TextView>(R.id.wx_detail_equipNo_old).text.toString())
        assertEquals("GP0033", detail.findViewById<TextView>(R.id.wx_detail_equipNo_new).text.toString())
    }

    @Test
    fun aReplacementOrRepairWithoutItsReasonIsNotSent() {
        // The remark is left empty, so the reason check is what rejects the form.
        val replace = host(GlSbghFragment.newInstance(Bundle().apply { putString("equip", "GP0003"); putString("user_id", "1003") })).requireView()
        replace.findViewById<EditText>(R.id.gl_sbgh_new_equip).setText("GP0033")
        replace.findViewById<Button>(R.id.ql_sbgh_audit).performClick()
        assertEquals("请先输入原因", ShadowToast.getTextOfLatestToast())

        // The repair form gets a result text but no reason picked from the choice list.
        val repair = host(GlSbwxFragment.newInstance("GP0003")).requireView()
        repair.findViewById<EditText>(R.id.gl_sbwx_equip_result).setText("接触不良")
        repair.findViewById<Button>(R.id.ql_sbwx_audit).performClick()
        assertEquals("请先选择维修原因", ShadowToast.getTextOfLatestToast())
        idle()
        // One record in each table is the seed data; neither rejected form added a row.
        assertEquals(1, records("eqReplaces").size)
        assertEquals(1, records("eqMaintains").size)
    }
}

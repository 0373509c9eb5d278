/*
 * Robolectric tests of ListViewAdapter on a three-node tree: a root with id 1 and two children
 * whose pid is 1, with 0 as the root parent id. Tapping a row toggles its children, ticking a box
 * cascades to the children and reports only the tapped row, and single-check mode keeps just one
 * row ticked.
 */
package com.obnotra.multilistlib.adapter

import android.app.Application
import android.widget.CheckBox
import android.widget.ListView
import com.obnotra.multilistlib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListViewAdapterTest {
    class Dept(val id: Int, val pid: Int, val name: String)

    private val app = RuntimeEnvironment.getApplication()
    private val listView = ListView(app)
    private val adapter = ListViewAdapter(
        listView, app, listOf(Dept(1, 0, "总部"), Dept(2, 1, "一部"), Dept(3, 1, "二部")), 0,
        R.layout.multilist_tree_item, android.R.drawable.arrow_down_float, android.R.drawable.arrow_up_float
    ).also { listView.adapter = it }
    private val reported = mutableListOf<String>()

    /**
     * Builds a fresh row view for the position and clicks its check box, so the adapter's own
     * click handling runs without the list being laid out.
     */
    private fun check(position: Int) =
        adapter.getView(position, null, listView).findViewById<CheckBox>(R.id.cb)!!.performClick()

    @Test
    fun expandsAndCollapsesAndChecksChildren() {
        adapter.setCheckedChangeListener { id, name, position, isChecked -> reported.add("$id $name $position $isChecked") }
        assertEquals(1, adapter.count)
        // Only the collapsed root is visible at first; clicking it at position 0 expands its two
        // children beneath it.
        listView.performItemClick(null, 0, 0)
        assertEquals(listOf("总部", "一部", "二部"), (0 until adapter.count).map { adapter.getItem(it).name })

        check(0)
        assertTrue(adapter.getItem(1).isChecked && adapter.getItem(2).isChecked)
        assertEquals(listOf("1 总部 0 true"), reported)

        // A second click on the root collapses the tree back to a single row.
        listView.performItemClick(null, 0, 0)
        assertEquals(1, adapter.count)
    }

    @Test
    fun singleCheckKeepsOnlyTheLastChecked() {
        adapter.setSingleCheck(true)
        listView.performItemClick(null, 0, 0)
        check(1)
        check(2)
        assertFalse(adapter.getItem(1).isChecked)
        assertTrue(adapter.getItem(2).isChecked)
        // The root stays unticked, so ticking a child in single-check mode does not tick its
        // parent.
        assertFalse(adapter.getItem(0).isChecked)
    }
}

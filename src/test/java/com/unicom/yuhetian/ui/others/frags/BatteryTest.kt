/*
 * Signs in as admin in department 1 and hosts DljkFragment through AreaTests.host. The test reads
 * the battery list with rows(), then types two keywords into the search view one after the other.
 * Each expected row holds a name, a badge number and a charge, in list order.
 */
package com.unicom.yuhetian.ui.others.frags

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ui.others.AreaTests.finish
import com.unicom.yuhetian.ui.others.AreaTests.host
import com.unicom.yuhetian.ui.others.AreaTests.idle
import com.unicom.yuhetian.ui.others.AreaTests.rows
import com.unicom.yuhetian.ui.others.AreaTests.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Battery monitor: DljkFragment as HomeActivity TYPE=DLJK hosts it.
@RunWith(RobolectricTestRunner::class)
class BatteryTest {

    @Before
    fun setUp() {
        signIn("admin")
        Settings.Account.deptId = "1"
        Settings.Account.deptName = "示例物业公司"
        Settings.Account.deptParent = "0"
    }

    @After
    fun tearDown() = finish()

    @Test
    fun theBatteryListFilteredByName() {
        // The idle lets the list load before it is read.
        val view = host(DljkFragment()).requireView()
        idle()
        val list = view.findViewById<RecyclerView>(R.id.mRecyclerView)
        // rows() turns each row into its texts, three per row here.
        assertEquals(listOf(listOf("李明", "GP0002", "86%"), listOf("张伟", "GP0003", "15%"), listOf("陈芳", "GP0004", "52%")), rows(list))

        // The query is not submitted, so the list must filter on the text change alone.
        view.findViewById<SearchView>(R.id.ryxx_top_content_searchView).setQuery("张", false)
        idle()
        assertEquals(listOf(listOf("张伟", "GP0003", "15%")), rows(list))
        // a new keyword searches the whole list again, not the rows the last one left
        view.findViewById<SearchView>(R.id.ryxx_top_content_searchView).setQuery("李", false)
        idle()
        assertEquals(listOf(listOf("李明", "GP0002", "86%")), rows(list))
    }
}

/*
 * Builds a tabbed pager: each entry in titles becomes one page, "更换" getting an SbglItemFragment
 * and every other title an SbwxItemFragment, each created with its title. The pages go to
 * PagerAdapter on childFragmentManager, and the TabLayout is then linked to the same ViewPager so
 * tabs and pages stay in step.
 */
package com.unicom.yuhetian.ui.others.frags

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.main.adapter.PagerAdapter
import com.unicom.yuhetian.ui.others.frags.item.SbglItemFragment
import com.unicom.yuhetian.ui.others.frags.item.SbwxItemFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SbwxFragment : BaseVMFragment() {

    /**
     * The order here fixes the tab order and which fragment type fills each position.
     */
    private val titles by lazy { arrayOf("更换", "维修") }

    private val mViewModel: UserViewModel by viewModel()

    override fun getLayoutRes() = R.layout.fragment_sbwx

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        // Views are looked up on the host activity; nothing is set up if there is none.
        activity?.apply {
            val frags:ArrayList<Fragment> = ArrayList()
            titles.forEach { item ->
                if (item == "更换"){
                    frags.add(SbglItemFragment.newInstance(item))
                }else{
                    frags.add(SbwxItemFragment.newInstance(item))
                }
            }
            findViewById<ViewPager>(R.id.wx_viewPager).let {
                it.offscreenPageLimit = 0
                it.adapter = PagerAdapter(titles, childFragmentManager, frags, 1)
            }

            findViewById<TabLayout>(R.id.wx_tabLayout).let {
                // Linking happens after the adapter is set, so the tabs are built from the pages
                // already present.
                it.setupWithViewPager(findViewById(R.id.wx_viewPager))
            }
        }
    }
}

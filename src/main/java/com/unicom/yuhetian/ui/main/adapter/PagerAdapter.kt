/*
 * Feeds a FragmentStatePagerAdapter from prebuilt fragments and titles, with each page position
 * indexing both collections.
 */
package com.unicom.yuhetian.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PagerAdapter(
    val mTitles:Array<String>,
    fm: FragmentManager,
    private val mFragmentList: List<Fragment>,
    behavior: Int
) : FragmentStatePagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    /**
     * The page count comes from the titles, so mFragmentList needs at least that many entries.
     */
    override fun getCount(): Int {
        return mTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

}

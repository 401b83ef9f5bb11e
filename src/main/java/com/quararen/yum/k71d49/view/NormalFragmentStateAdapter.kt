/*
 * Serves a ViewPager2 a fixed list of already-created fragments, hosted by either a parent
 * fragment or an activity. The page count is the list size, and each position returns the fragment
 * at that index.
 */
package com.quararen.yum.k71d49.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class NormalFragmentStateAdapter : FragmentStateAdapter {
    private lateinit var fragments: List<Fragment>

    constructor(fragment: Fragment, fragments: List<Fragment> = emptyList()) : super(fragment) {
        this.fragments = fragments
    }

    constructor(activity: FragmentActivity, fragments: List<Fragment> = emptyList()) : super(activity) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}

/*
 * Hosts the four main pages in one container under a row of tabs. initView() gives each child of
 * the tab row a click handler that calls switchTab with that child's index, then opens tab 0.
 * switchTab hides every other page and shows the chosen one, adding it first if needed. It also
 * colours the chosen tab's text and the rest black.
 */
package com.evrotia.qimiao.activity

import android.view.ViewGroup
import android.widget.TextView
import com.evrotia.qimiao.app.AppActivity
import com.evrotia.qimiao.fragment.ChasingDramasFragment
import com.evrotia.qimiao.fragment.HomeFragment
import com.evrotia.qimiao.fragment.MineFragment
import com.evrotia.qimiao.fragment.PremiereDramaFragment
import com.whhs.playapp.R

/**
 *  主页: four tabs; a page is added the first time its tab is tapped, then shown and hidden.
 */
class MainActivity : AppActivity() {

    private val fragments = listOf(
        HomeFragment.newInstance(), PremiereDramaFragment.newInstance(),
        ChasingDramasFragment.newInstance(), MineFragment.newInstance()
    )
    private val tabs: ViewGroup? by lazy { findViewById(R.id.ll_tabs) }

    override fun getLayoutId() = R.layout.activity_main

    override fun initView() {
        tabs?.let { row -> for (i in 0 until row.childCount) row.getChildAt(i).setOnClickListener { switchTab(i) } }
        switchTab(0)
    }

    override fun initData() {
    }

    private fun switchTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            when {
                i != index -> if (fragment.isAdded) transaction.hide(fragment)
                fragment.isAdded -> transaction.show(fragment)
                else -> transaction.add(R.id.fl_main, fragment)
            }
            (tabs?.getChildAt(i) as? TextView)?.setTextColor(getColor(if (i == index) R.color.main_text_color else R.color.black))
        }
        // commitNow applies the changes before returning, so the chosen page is added and visible
        // as soon as switchTab ends.
        transaction.commitNow()
    }
}

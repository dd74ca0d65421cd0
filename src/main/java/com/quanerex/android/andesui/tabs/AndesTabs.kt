package com.quanerex.android.andesui.tabs

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The design system's tabs, one tab for each item, on material's TabLayout. Selecting a tab, by a
 * tap or by [selectTab], tells the listener its position.
 */
class AndesTabs @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    private var tabSelectionListener: TabSelectionListener? = null

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                tabSelectionListener?.onTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: Tab) = Unit

            override fun onTabReselected(tab: Tab) = Unit
        })
    }

    fun setItems(items: List<AndesTabItem>) {
        removeAllTabs()
        items.forEach { addTab(newTab().setText(it.title)) }
    }

    fun setOnTabChangedListener(listener: TabSelectionListener) {
        tabSelectionListener = listener
    }

    fun selectTab(position: Int) {
        getTabAt(position)?.select()
    }
}

/** One tab of [AndesTabs]: its title. */
class AndesTabItem(val title: String)

/** Told the position of the tab that [AndesTabs] selects. */
interface TabSelectionListener {
    fun onTabSelected(position: Int)
}

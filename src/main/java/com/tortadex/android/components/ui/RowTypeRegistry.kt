/*
 * Builds a lookup from a row's UI type to the holder class and data type that render it. The
 * lookup is read from each class's ListTypeConfiguration annotation. Built-in holder classes are
 * scanned first and caller-supplied ones after them, so one map covers both.
 */
package com.tortadex.android.components.ui

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration
import com.tortadex.android.components.ui.component.list.holders.ActionListType
import com.tortadex.android.components.ui.component.list.holders.CheckboxListType
import com.tortadex.android.components.ui.component.list.holders.ListRowType
import com.tortadex.android.components.ui.component.list.holders.LoadingRowType
import com.tortadex.android.components.ui.component.list.holders.LottieImageListType
import com.tortadex.android.components.ui.component.list.holders.MessageRowType
import com.tortadex.android.components.ui.component.list.holders.OnBoardingListType
import com.tortadex.android.components.ui.component.list.holders.ParagraphListType
import com.tortadex.android.components.ui.component.list.holders.ParagraphUnmarginListType
import com.tortadex.android.components.ui.component.list.holders.ProgressLineTimeListType
import com.tortadex.android.components.ui.component.list.holders.QrListType
import com.tortadex.android.components.ui.component.list.holders.RadioButtonListType
import com.tortadex.android.components.ui.component.list.holders.SeparatorListType
import com.tortadex.android.components.ui.component.list.holders.SplitParagraphListType
import com.tortadex.android.components.ui.component.list.holders.TimelineListType
import com.tortadex.android.components.ui.component.list.holders.TwoActionListType

class RowTypeRegistry(holders: List<Class<*>>) {

    /**
     * Keyed by the annotation's uiType; each value pairs the holder class with its declared
     * dataType.
     */
    var rowHolderTypes = mutableMapOf<Any, RowHolderType>()

    init {
        listOf<Class<*>>(
            ParagraphListType::class.java,
            LoadingRowType::class.java,
            SeparatorListType::class.java,
            ActionListType::class.java,
            TwoActionListType::class.java,
            MessageRowType::class.java,
            CheckboxListType::class.java,
            OnBoardingListType::class.java,
            RadioButtonListType::class.java,
            QrListType::class.java,
            SplitParagraphListType::class.java,
            QrListType::class.java,
            TimelineListType::class.java,
            ProgressLineTimeListType::class.java,
            LottieImageListType::class.java,
            ParagraphUnmarginListType::class.java,
        ).toMutableList().also {
            // Caller classes are appended after the built-ins. A caller class declaring an already
            // used uiType therefore replaces the built-in entry, because later map writes win. A
            // class listed twice just rewrites its own entry.
            it.addAll(holders)
        }.forEach {
            // Classes without ListTypeConfiguration are skipped silently, so an unannotated holder
            // never appears in the map.
            if (it.isAnnotationPresent(ListTypeConfiguration::class.java)) {
                val annotation = it.getAnnotation(ListTypeConfiguration::class.java)
                if (annotation != null) {
                    // The cast is unchecked. A class annotated but not a ListRowType is stored
                    // anyway and only fails where the holder is later used.
                    rowHolderTypes[annotation.uiType] = RowHolderType(it as Class<out ListRowType<*>>, annotation.dataType)
                }
            }
        }
    }
}

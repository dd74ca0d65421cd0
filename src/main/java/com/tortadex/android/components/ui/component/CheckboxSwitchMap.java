/*
 * Builds four lookup tables when the class is first initialized: checkbox align, checkbox status,
 * checkbox type and AndesCheckboxStatus. Each table is an int array indexed by an enum constant's
 * ordinal and holds a small 1-based code for that constant. Callers read a table with a constant's
 * ordinal and branch on the code, and constants that no try block assigns read 0.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.CheckboxComponentData;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;

public abstract class CheckboxSwitchMap {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$CheckboxComponentData$CheckboxAlign;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$CheckboxComponentData$CheckboxStatus;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$CheckboxComponentData$CheckboxType;
    public static final int[] $SwitchMap$com$mercadolibre$android$andesui$checkbox$status$AndesCheckboxStatus;

    static {
        // Sized by values().length so every ordinal of the enum is a valid index, even for
        // constants not listed below. For example, if RIGHT's ordinal is 1, alignMap[1] becomes 2.
        int[] alignMap = new int[CheckboxComponentData.CheckboxAlign.values().length];
        // Each assignment sits in its own try, so if the constant is absent from the enum at run
        // time, NoSuchFieldError skips only that entry and the rest of the table is still built.
        try {
            alignMap[CheckboxComponentData.CheckboxAlign.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignMap[CheckboxComponentData.CheckboxAlign.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$CheckboxComponentData$CheckboxAlign = alignMap;
        int[] statusMap = new int[CheckboxComponentData.CheckboxStatus.values().length];
        try {
            statusMap[CheckboxComponentData.CheckboxStatus.SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[CheckboxComponentData.CheckboxStatus.UNSELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[CheckboxComponentData.CheckboxStatus.UNDEFINED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$CheckboxComponentData$CheckboxStatus = statusMap;
        int[] typeMap = new int[CheckboxComponentData.CheckboxType.values().length];
        try {
            typeMap[CheckboxComponentData.CheckboxType.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[CheckboxComponentData.CheckboxType.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[CheckboxComponentData.CheckboxType.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$CheckboxComponentData$CheckboxType = typeMap;
        // Uses the same three status names as the component status table, with the same codes, so
        // SELECTED reads 1 in both tables and UNDEFINED reads 3 in both.
        int[] andesStatusMap = new int[AndesCheckboxStatus.values().length];
        try {
            andesStatusMap[AndesCheckboxStatus.SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            andesStatusMap[AndesCheckboxStatus.UNSELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            andesStatusMap[AndesCheckboxStatus.UNDEFINED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$andesui$checkbox$status$AndesCheckboxStatus = andesStatusMap;
    }
}

/*
 * Tells DiffUtil how two lists differ, with the mode fixed by the constructor used. The List
 * constructor gives mode 0 for Menu items, and the ArrayList constructor gives mode 1 for
 * InputModel items. Each override switches on the mode. Menus match by their properties' id and
 * compare contents by equals, with expanded expandable menus always reported as changed. Input
 * models match by a case-insensitive type and compare contents by equals.
 */
package com.quanerex.android.portable_widget.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.dtos.Menu;
import com.quanerex.android.portable_widget.dtos.Properties;
import com.quanerex.android.remedy.dtos.InputModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Diff callback; mode 0 compares menus, mode 1 compares input models.
 */
public final class MenuDiffCallback extends DiffUtil.Callback {
    public final List newList;
    public final List oldList;
    /**
     * 0 or 1, set once by the chosen constructor. Any value other than 0 takes the input-model
     * branch.
     */
    public final int mode;

    /**
     * Used when the arguments are typed as List, and both lists must be non-null. Arguments
     * statically typed as ArrayList select the other constructor by overload resolution and get
     * mode 1.
     */
    public MenuDiffCallback(List list, List list2) {
        this.mode = 0;
        LandingUtils.checkParameterNotNull(list, "oldList");
        LandingUtils.checkParameterNotNull(list2, "newList");
        this.oldList = list;
        this.newList = list2;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        int i = this.mode;
        Boolean bool = null;
        Object obj = null;
        String str = null;
        switch (i) {
            case 0:
                // Missing properties give a null id, so two menus without properties count as the
                // same item.
                Properties properties = ((Menu) this.oldList.get(oldItemPosition)).getProperties();
                String id = properties != null ? properties.getId() : null;
                Properties properties2 = ((Menu) this.newList.get(newItemPosition)).getProperties();
                if (properties2 != null) {
                    obj = properties2.getId();
                }
                return LandingUtils.equalsNullSafe(id, obj);
            default:
                // In mode 1, the new item and its type must be non-null. Otherwise bool stays null
                // and the call fails at the unboxing below. A null old model gives a null type and
                // so a false result.
                ArrayList arrayList = (ArrayList) this.newList;
                if (arrayList != null) {
                    InputModel inputModel = (InputModel) arrayList.get(newItemPosition);
                    if (inputModel != null) {
                        String type = inputModel.getType();
                        if (type != null) {
                            ArrayList arrayList2 = (ArrayList) this.oldList;
                            if (arrayList2 != null) {
                                InputModel inputModel2 = (InputModel) arrayList2.get(oldItemPosition);
                                if (inputModel2 != null) {
                                    str = inputModel2.getType();
                                }
                            }
                            // The type comparison ignores case, so Text and text match.
                            bool = Boolean.valueOf(StringsKt.equals(type, str, true));
                        }
                    }
                }
                LandingUtils.checkNotNull(bool);
                return bool.booleanValue();
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        int i = this.mode;
        Boolean bool = null;
        Object obj = null;
        switch (i) {
            case 0:
                // An expandable menu whose new state is expanded (or unknown) is always treated as changed.
                if (LandingUtils.equalsNullSafe(((Menu) this.oldList.get(oldItemPosition)).getType(), "expandable") && LandingUtils.equalsNullSafe(((Menu) this.newList.get(newItemPosition)).getType(), "expandable")) {
                    // Example: if both are expandable and the new one is collapsed and equal to
                    // the old one, the result is true. If the new one is expanded or has no
                    // properties, the result is false.
                    Properties properties = ((Menu) this.newList.get(newItemPosition)).getProperties();
                    if ((properties != null ? properties.isExpanded() : true) || !LandingUtils.equalsNullSafe(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition))) {
                        return false;
                    }
                    return true;
                }
                return LandingUtils.equalsNullSafe(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
            default:
                // The new item must be non-null. The result is the new model's equals against the
                // old one, which may be null.
                ArrayList arrayList = (ArrayList) this.newList;
                if (arrayList != null) {
                    InputModel inputModel = (InputModel) arrayList.get(newItemPosition);
                    if (inputModel != null) {
                        ArrayList arrayList2 = (ArrayList) this.oldList;
                        if (arrayList2 != null) {
                            obj = (InputModel) arrayList2.get(oldItemPosition);
                        }
                        bool = Boolean.valueOf(inputModel.equals(obj));
                    }
                }
                LandingUtils.checkNotNull(bool);
                return bool.booleanValue();
        }
    }

    @Override
    public final int getOldListSize() {
        switch (this.mode) {
            case 0:
                return this.oldList.size();
            default:
                // In mode 1, a null list counts as empty with size 0.
                ArrayList arrayList = (ArrayList) this.oldList;
                if (arrayList != null) {
                    return arrayList.size();
                }
                return 0;
        }
    }

    @Override
    public final int getNewListSize() {
        switch (this.mode) {
            case 0:
                return this.newList.size();
            default:
                ArrayList arrayList = (ArrayList) this.newList;
                if (arrayList != null) {
                    return arrayList.size();
                }
                return 0;
        }
    }

    /**
     * No null checks here. Null lists are allowed and report size 0.
     */
    public MenuDiffCallback(ArrayList arrayList, ArrayList arrayList2) {
        this.mode = 1;
        this.oldList = arrayList;
        this.newList = arrayList2;
    }
}

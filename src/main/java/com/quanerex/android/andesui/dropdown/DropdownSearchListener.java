/*
 * Filters a dropdown form's entries as its search text changes, then refreshes the visible list
 * and, depending on the menu type, reposts a floating menu. The form's filteredItems list is
 * handed to AndesCoroutineUtils.replaceContents together with the matches, and the refresh that
 * follows makes the list read it again through DropdownListAdapter.
 */
package com.quanerex.android.andesui.dropdown;

import android.view.View;

import com.facebook.appevents.l;
import com.quanerex.android.andesui.dropdown.factory.DropdownConfiguration;
import com.quanerex.android.andesui.floatingmenu.FloatingMenu;
import com.quanerex.android.andesui.floatingmenu.FloatingMenuRunnable;
import com.quanerex.android.andesui.searchbox.AndesSearchboxListener;
import com.quanerex.android.andesui.utils.AndesCoroutineUtils;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class DropdownSearchListener implements AndesSearchboxListener {
    public final AndesDropDownForm form;
    public final DropdownConfiguration configuration;

    public DropdownSearchListener(AndesDropDownForm andesDropDownForm, DropdownConfiguration configuration) {
        this.form = andesDropDownForm;
        this.configuration = configuration;
    }

    @Override
    public final void onTextChanged(String str) {
        AndesDropDownForm andesDropDownForm = this.form;
        ArrayList<DropdownItem> arrayList2 = andesDropDownForm.filteredItems;
        List<DropdownItem> items = andesDropDownForm.getItems();
        LandingUtils.checkParameterNotNull(items, "list");
        ArrayList<DropdownItem> arrayList3 = new ArrayList<>();
        for (DropdownItem dropdownItem : items) {
            // Case-insensitive prefix match on the label; an empty search string matches every
            // entry, and matches keep the order of getItems.
            if (StringsKt.startsWith(dropdownItem.label, str, true)) {
                arrayList3.add(dropdownItem);
            }
        }
        AndesCoroutineUtils.replaceContents(arrayList2, arrayList3);
        this.form.andesList.refresh();
        l lVar = (l) this.configuration.menuType;
        View view = this.form;
        // When a_3 is 0, only the parent view is checked. Otherwise the FloatingMenu in b_2 must
        // be set, and a FloatingMenuRunnable is posted to the form so it runs later on the view's
        // message queue rather than during this callback.
        switch (lVar.a_3) {
            case 0:
                LandingUtils.checkParameterNotNull(view, "parentView");
                return;
            default:
                LandingUtils.checkParameterNotNull(view, "parentView");
                FloatingMenu floatingMenu = (FloatingMenu) lVar.b_2;
                if (floatingMenu == null) {
                    LandingUtils.throwUninitialized("floatingMenu");
                    throw null;
                }
                view.post(new FloatingMenuRunnable(floatingMenu, view, 0));
                return;
        }
    }
}

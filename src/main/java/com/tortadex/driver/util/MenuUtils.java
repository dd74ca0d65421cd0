/*
 * Menu helpers. getShowAsActionFlags turns SHOW_AS_ACTION_* names into the bit flags used by
 * MenuItem.setShowAsAction, and resizeText scales each titled item's text by wrapping its title in
 * a RelativeSizeSpan.
 */
package com.tortadex.driver.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

public final class MenuUtils {
    private MenuUtils() {
    }

    public static int getShowAsActionFlags(List<String> list) {
        int flags = 0;
        if (list != null) {
            for (String action : list) {
                // Names match exactly and case-sensitively, and unknown names add no bits. For
                // example, [IF_ROOM, WITH_TEXT] gives 1|4 = 5, while [NEVER] or a null list gives
                // 0. A null element throws NullPointerException from the string switch.
                switch (action) {
                    case "SHOW_AS_ACTION_NEVER":
                        flags = flags | 0;
                        break;
                    case "SHOW_AS_ACTION_IF_ROOM":
                        flags = flags | 1;
                        break;
                    case "SHOW_AS_ACTION_ALWAYS":
                        flags = flags | 2;
                        break;
                    case "SHOW_AS_ACTION_WITH_TEXT":
                        flags = flags | 4;
                        break;
                    case "SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW":
                        flags = flags | 8;
                        break;
                    default:
                        break;
                }
            }
        }
        return flags;
    }

    /**
     * f is a multiplier on the current size, e.g. 0.8 gives 80%. Items with a null title are
     * skipped, and any existing spans are lost because only the title's toString text is copied.
     */
    public static void resizeText(Menu menu, float f) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle() == null) {
                continue;
            }
            SpannableString s = new SpannableString(menu.getItem(i).getTitle().toString());
            int end = s.length();
            s.setSpan(new RelativeSizeSpan(f), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setTitle(s);
        }
    }
}

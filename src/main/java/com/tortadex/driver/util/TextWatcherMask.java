/*
 * Reformats an editable field to fit a mask after every edit: each '#' in the mask takes the next
 * typed character, and every other mask character is inserted as a literal separator. Existing
 * separators are first stripped from the text so the mask can be reapplied from scratch. The
 * formatting flag guards against the re-entrant callback that the final replace triggers.
 */
package com.tortadex.driver.util;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.HashSet;

public class TextWatcherMask implements TextWatcher {

    public final String mask;
    public boolean formatting;

    public TextWatcherMask(final String mask) {
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // There is nothing to do here
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // There is nothing to do here
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // The replace below notifies watchers again, so this flag makes that nested call return
        // instead of reformatting its own output.
        if (formatting) {
            return;
        }
        formatting = true;

        final String unformatted = removeFormatCharacters(s.toString());
        final int len = unformatted.length();
        final StringBuilder output = new StringBuilder();

        final char[] maskChars = mask.toCharArray();
        final char[] pasteValues = unformatted.toCharArray();
        int index = 0;
        // With mask "##-##": "1234" gives "12-34", "123" gives "12-3", and "12" gives "12",
        // because the loop stops before a separator once input runs out.
        for (char c : maskChars) {
            if (index >= pasteValues.length) {
                break;
            }
            if (c == '#') {
                output.append(pasteValues[index]);
                index++;
            } else {
                output.append(c);
            }
        }
        // Characters beyond the mask are kept, so "12345" becomes "12-345".
        if (index < len) {
            output.append(unformatted.substring(index));
        }

        s.replace(0, s.length(), output.toString());

        formatting = false;
    }

    /**
     * Deletes every occurrence of each non-'#' mask character from the input. The set makes a
     * character repeated in the mask trigger only one pass, and each character is
     * backslash-escaped before it is used as a regex.
     */
    public String removeFormatCharacters(final String input) {
        String output = input;
        final String formatChars = mask.replaceAll("#", "");
        final HashSet<Character> deleteItems = new HashSet<>();
        for (final char c : formatChars.toCharArray()) {
            if (!deleteItems.contains(c)) {
                output = output.replaceAll(String.format("\\%s", Character.toString(c)), "");
                deleteItems.add(c);
            }
        }
        return output;
    }

}

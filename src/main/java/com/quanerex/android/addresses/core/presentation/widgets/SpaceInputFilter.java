package com.quanerex.android.addresses.core.presentation.widgets;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Objects;

public final class SpaceInputFilter implements InputFilter {
  /**
   * The filter keeps no state, so one shared instance is enough.
   */
  public static final SpaceInputFilter INSTANCE = new SpaceInputFilter();

  // Drops a typed space at the start of the text or next to another space
  @Override
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    boolean blocked;
    // Only an insert of exactly one space is checked, so pasted text with spaces passes. Example:
    // dest "ab c" with dstart 3 is blocked.
    if (Objects.equals(source, " ")) {
      blocked = dest == null || dest.length() == 0
          || dstart > 0 && dest.charAt(dstart - 1) == ' '
          || dest.length() > dstart && dest.charAt(dstart) == ' ';
    } else {
      blocked = false;
    }

    return blocked ? "" : source;
  }
}

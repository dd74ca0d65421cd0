/*
 * Declares getters for a count plus title, subtitle, button and message strings.
 */
package com.quanerex.android.accountrecovery.commons.ui.mapper;

public interface RecoveryScreenMapper {

    int getCount();

    String getTitle();

    String getSubtitle();

    String getButtonText();

    String getMessage();
}

package com.quanerex.notificationcenter.settings.list;

/**
 * Declares no methods. The adapter only stores it and passes it to each holder.
 */
public interface PreferenceClickListener {
}

/*
 * Supplies the content for three error screens as insertion-ordered maps. Each map holds localized
 * strings, a drawable resource id boxed as Integer, and a "key_action" tag that tells the screen
 * what the button leads to. All three share the same key names, but not every map has every key.
 * Strings are resolved through the Context on each call, so they follow its current configuration.
 */
package com.quanerex.android.security_two_fa.totpinapp.core;

import android.content.Context;

import com.tortadex.driver.R;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ViewErrorProvider {

    public final Context context;

    public ViewErrorProvider(Context context) {
        this.context = context;
    }

    /**
     * Enrollment error: it is the only map with a secondary button, and it has no "content_error"
     * entry. Its action is "enroll".
     */
    public final LinkedHashMap getEnrollmentErrorContent() {
        return MapsKt.linkedMapOf(new Pair[] {new Pair("title_error", this.context.getString(R.string.security_two_fa_totpinapp_qr_enrollment_ginf_title)), new Pair("key_primary_button_error", this.context.getString(R.string.security_two_fa_totpinapp_qr_enrollment_activate)), new Pair("key_secondary_button_error", this.context.getString(R.string.security_two_fa_totpinapp_qr_conformity_cancel)), new Pair("key_image", Integer.valueOf(R.drawable.security_two_fa_totpinapp_ic_error_alert_qr)), new Pair("key_action", "enroll")});
    }

    /**
     * Invalid-QR error: it has title, body and one button but no secondary button. Its action is
     * "re_scan".
     */
    public final LinkedHashMap getInvalidQrErrorContent() {
        return MapsKt.linkedMapOf(new Pair[] {new Pair("title_error", this.context.getString(R.string.security_two_fa_totpinapp_qr_error_title)), new Pair("content_error", this.context.getString(R.string.security_two_fa_totpinapp_qr_enrollment_subtitle)), new Pair("key_primary_button_error", this.context.getString(R.string.security_two_fa_totpinapp_understood)), new Pair("key_image", Integer.valueOf(R.drawable.security_two_fa_totpinapp_ic_invalid_qr)), new Pair("key_action", "re_scan")});
    }

    /**
     * Not-enabled error: it has the same keys and image as the invalid-QR map, but a different
     * title and the action "go_home".
     */
    public final LinkedHashMap getNotEnabledErrorContent() {
        return MapsKt.linkedMapOf(new Pair[] {new Pair("title_error", this.context.getString(R.string.security_two_fa_totpinapp_qr_enrollment_not_enabled_title)), new Pair("content_error", this.context.getString(R.string.security_two_fa_totpinapp_qr_enrollment_subtitle)), new Pair("key_primary_button_error", this.context.getString(R.string.security_two_fa_totpinapp_understood)), new Pair("key_image", Integer.valueOf(R.drawable.security_two_fa_totpinapp_ic_invalid_qr)), new Pair("key_action", "go_home")});
    }
}

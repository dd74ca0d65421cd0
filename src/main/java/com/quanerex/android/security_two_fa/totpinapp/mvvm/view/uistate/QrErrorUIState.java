/*
 * Immutable value holding what an error screen shows: a title, primary and secondary button
 * labels, an int icon and a description. It only stores what the constructor receives. It gives
 * value semantics through equals, hashCode and toString over all five fields, compared in
 * declaration order.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view.uistate;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class QrErrorUIState {

    public final String title;

    public final String primaryButton;

    public final String secondaryButton;

    public final int icon;

    public final String description;

    /**
     * Arguments are stored by position with no null checks: title, primary button, secondary
     * button, icon, description.
     */
    public QrErrorUIState(String str, String str2, String str3, int i, String str4) {
        this.title = str;
        this.primaryButton = str2;
        this.secondaryButton = str3;
        this.icon = i;
        this.description = str4;
    }

    /**
     * Fields are written in declaration order. i.k receives the builder with the description and
     * the closing parenthesis, and its result is what toString returns.
     */
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("QrErrorUIState(title=");
        sb.append(this.title);
        sb.append(", primaryButton=");
        sb.append(this.primaryButton);
        sb.append(", secondaryButton=");
        sb.append(this.secondaryButton);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", description=");
        return i.k(sb, this.description, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QrErrorUIState)) {
            return false;
        }
        QrErrorUIState qrErrorUIState = (QrErrorUIState) obj;
        if (!LandingUtils.equalsNullSafe(this.title, qrErrorUIState.title)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.primaryButton, qrErrorUIState.primaryButton)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.secondaryButton, qrErrorUIState.secondaryButton)) {
            return false;
        }
        if (this.icon != qrErrorUIState.icon) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.description, qrErrorUIState.description)) {
            return false;
        }
        return true;
    }

    /**
     * Null strings count as 0 and icon is added as is. With every string null and icon 5, the sum
     * stays 0 until the icon step, ((0 * 31) + 5) * 31 = 155, and the null description adds 0,
     * giving 155.
     */
    public final int hashCode() {
        String str = this.title;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.primaryButton;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.secondaryButton;
        int i2 = (((hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31) + this.icon) * 31;
        String str4 = this.description;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return i2 + i;
    }
}

/*
 * Bundles a LoginMode with topic and event type strings, each passed to a null check in the
 * constructor and kept final. Only the topic and event type have getters, so the mode is read only
 * by equals, hashCode and toString. Unlike the grant session models, this class is not
 * Serializable.
 */
package com.quanerex.android.login.shared.domain.model;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class LoginEventConfig {
    private final LoginMode loginMode;
    private final String loginTopic;
    private final String eventType;

    public LoginEventConfig(LoginMode loginMode, String loginTopic, String eventType) {
        LandingUtils.checkParameterNotNull(loginMode, "loginMode");
        LandingUtils.checkParameterNotNull(loginTopic, "loginTopic");
        LandingUtils.checkParameterNotNull(eventType, "eventType");
        this.loginMode = loginMode;
        this.loginTopic = loginTopic;
        this.eventType = eventType;
    }

    /**
     * Enum hashCode in Java is identity-based, so this value can differ between process runs and
     * should not be persisted or sent anywhere.
     */
    @Override
    public final int hashCode() {
        int modeHash = this.loginMode.hashCode() * 31;
        int topicHash = i.c(this.loginTopic, modeHash, 31);
        return this.eventType.hashCode() + topicHash;
    }

    @Override
    public String toString() {
        return i.k(CameraOptionsHelper.createStringBuilder("LoginEventConfig(loginMode=").append(this.loginMode)
                .append(", loginTopic=").append(this.loginTopic).append(", eventType="), this.eventType, ')');
    }

    public final String getLoginTopic() {
        return this.loginTopic;
    }

    public final String getEventType() {
        return this.eventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginEventConfig)) {
            return false;
        }
        LoginEventConfig loginEventConfig = (LoginEventConfig) obj;
        // Enum constants are singletons, so comparing the modes by reference is an exact equality
        // test. It runs before the two strings are compared.
        if (this.loginMode != loginEventConfig.loginMode) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.loginTopic, loginEventConfig.loginTopic)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.eventType, loginEventConfig.eventType)) {
            return false;
        }
        return true;
    }
}

/*
 * Read-only contract for user, session and app identity values; every accessor returns a String
 * except isOperatorSession, whose Boolean may be null.
 */
package com.quanerex.android.melidata;

public interface UserInfo {
    String getAppId();

    String getBusiness();

    String getFlowId();

    String getOperatorId();

    String getRootId();

    String getSite();

    String getUniqueId();

    String getUserFingerprint();

    String getUserId();

    String getUserNickname();

    String getVersion();

    Boolean isOperatorSession();
}

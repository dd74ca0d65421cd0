/*
 * Event whose only state is a type string: transactional_success when built with grant and
 * authorization details, or transactional_cancelled from the no-argument constructor. The success
 * string is the one TransactionalSuccessSubscriber checks.
 */
package com.quanerex.android.login.event;

import com.quanerex.android.login.AuthorizationInformation;

public final class TransactionalFinishEvent {
    public final String eventType;

    public TransactionalFinishEvent(String grantCode, String authorizationType, AuthorizationInformation authorizationInformation) {
        eventType = "transactional_success";
    }

    public TransactionalFinishEvent() {
        eventType = "transactional_cancelled";
    }

    @Override
    public String toString() {
        StringBuilder t = unnamed.CameraOptionsHelper.createStringBuilder("TransactionalFinishEvent{eventType=");
        return unnamed.CameraOptionsHelper.appendObjectAndString(t, eventType, "}");
    }
}

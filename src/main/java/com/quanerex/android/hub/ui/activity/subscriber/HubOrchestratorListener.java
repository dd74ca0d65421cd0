/*
 * Empty interface; LoginSuccessSubscriber casts the listener it receives to
 * HubOrchestratorActivity.
 */
package com.quanerex.android.hub.ui.activity.subscriber;

public interface HubOrchestratorListener {

}

/*
 * Empty interface, implemented by InternalDeeplinksConfigurator, that declares no methods.
 */
package com.quanerex.android.webkit.configurator.logout.subscriber;

public interface LogoutSubscriber {
}

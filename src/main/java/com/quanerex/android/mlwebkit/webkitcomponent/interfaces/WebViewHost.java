/*
 * Lists what a host gives web view commands: the web view and context, navigation and URL loading,
 * activity launching and results, titles, errors, tracking, closing, permissions, the action bar
 * and the page-event manager.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.interfaces;

import android.content.Context;
import android.content.Intent;

import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.commands.PermissionsCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.events.PageEventManager;

public interface WebViewHost {

    WebViewComponent getWebView();

    void notifyEvent(final String event);

    /**
     * Pairs a method name with the callback that answers it.
     */
    void registerHandler(final String method, final ResultCallback handlerFunction);

    void startActivity2(final Intent intent);

    void startActivityForResult2(final Intent intent);

    void navigateTo(final String url);

    void sendTrack(final String payloadJson);

    void showError(final String message);

    void setTitle3(final String name);

    void setResult2(final int resultCode, final Intent data);

    void close();

    void loadUrl(final String url);

    /**
     * Takes any number of permission names; the outcome comes back through the
     * PermissionsCallback, as DownloadActionHandler receives it.
     */
    void requestPermissions(final PermissionsCallback callback, final String ... permissions);

    void openUrl(final String url);

    Context getContext();

    int getPosition();

    ActionBarController getActionBarComponent();

    PageEventManager getWorkSpec();

}

/*
 * Bundles the host activity, the context and the page-level APIs that native actions use into one
 * immutable object that is also the WebViewApi handed to execute. Actions cast the WebViewApi they
 * receive to this type, as BarColorAction and the clipboard actions do, and read its public final
 * fields directly. Several field names do not match the type they hold, so choose a field by its
 * declared type.
 */
package com.quanerex.android.mlwebkit.pagenativeactions;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.pagenativeactions.api.AppInfoApi;
import com.quanerex.android.mlwebkit.pagenativeactions.api.BackPressCallbackManager;
import com.quanerex.android.mlwebkit.pagenativeactions.api.DeepLinkApi;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ModalNativeApi;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeActionApi;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeEventApi;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeLayoutApi;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeStateApi;
import com.quanerex.android.mlwebkit.pagenativeactions.api.PermissionsNativeApi;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi;
import com.quanerex.android.mlwebkit.pagenativeactions.api.WebKitRefreshStyler;
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.EventPublisher;

public final class PageNativeActionContext extends WebViewApi {
    /**
     * Holds the FragmentActivity, despite the field name.
     */
    public final FragmentActivity fragmentManager;
    public final Context context;
    /**
     * Holds the PermissionsNativeApi passed as permissionsApi.
     */
    public final PermissionsNativeApi barStore;
    /**
     * Holds the NativeStateApi passed as stateApi.
     */
    public final NativeStateApi actionInvoker;
    /**
     * Holds the WebKitRefreshStyler passed as refreshStyler.
     */
    public final WebKitRefreshStyler navigator;
    public final EventPublisher eventBus;
    public final ToolBarApi toolbar;
    public final BehaviourCollection behaviour;
    /**
     * Holds the BackPressCallbackManager.
     */
    public final BackPressCallbackManager lifecycle;
    public final NativeActionApi nativeActionApi;
    /**
     * Holds the AppInfoApi passed as appInfoApi.
     */
    public final AppInfoApi titleBar;
    public final NativeLayoutApi layoutApi;
    /**
     * Holds the DeepLinkApi; its uri supplies query parameters such as the right button's screen
     * reader label.
     */
    public final DeepLinkApi elevation;
    public final ModalNativeApi modalApi;
    public final NativeEventApi eventApi;


    /**
     * All fields are assigned once here and never change. Some may be null: BarColorAction checks
     * toolbar and BarRightButtonIconParam checks elevation (the deep link API) before use. Any action that reads
     * another optional API must check it the same way, since a missing one is otherwise a
     * NullPointerException inside execute.
     */
    public PageNativeActionContext(FragmentActivity fragmentManager, Context context, WebKitView webKitView, PermissionsNativeApi permissionsApi,
                                   NativeStateApi stateApi, WebKitRefreshStyler refreshStyler, EventPublisher eventPublisher,
                                   ToolBarApi toolbar, BehaviourCollection behaviourCollection, BackPressCallbackManager backPressCallbackManager,
                                   NativeActionApi nativeActionApi, AppInfoApi appInfoApi, NativeLayoutApi layoutApi,
                                   DeepLinkApi deepLinkApi, ModalNativeApi modalApi, NativeEventApi eventApi) {
        // The web view goes only to the WebViewApi base class and is not kept in a field of this
        // class.
        super(webKitView);
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.barStore = permissionsApi;
        this.actionInvoker = stateApi;
        this.navigator = refreshStyler;
        this.eventBus = eventPublisher;
        this.toolbar = toolbar;
        this.behaviour = behaviourCollection;
        this.lifecycle = backPressCallbackManager;
        this.nativeActionApi = nativeActionApi;
        this.titleBar = appInfoApi;
        this.layoutApi = layoutApi;
        this.elevation = deepLinkApi;
        this.modalApi = modalApi;
        this.eventApi = eventApi;
    }
}

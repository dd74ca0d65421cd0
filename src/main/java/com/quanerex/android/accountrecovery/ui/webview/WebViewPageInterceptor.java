package com.quanerex.android.accountrecovery.ui.webview;

import com.quanerex.android.mlwebkit.core.interceptors.BridgeInterceptor;
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.PageInterceptor;
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo;

/**
 * Page interceptor that holds a redirect code fixed at construction.
 */
public final class WebViewPageInterceptor implements PageInterceptor, BridgeInterceptor {
  public final int redirectCode;

  public WebViewPageInterceptor(int redirectCode) {
    this.redirectCode = redirectCode;
  }

  /**
   * The page's web app info, kept when the bridge connects (the help portal registers this
   * interceptor among its bridge interceptors).
   */
  public WebApplicationInfo webAppInfo;
  public boolean bridgeConnected;

  @Override
  public void onWebAppInfo(WebApplicationInfo webAppInfo) {
    this.webAppInfo = webAppInfo;
  }

  @Override
  public void onBridgeConnected() {
    this.bridgeConnected = true;
  }
}

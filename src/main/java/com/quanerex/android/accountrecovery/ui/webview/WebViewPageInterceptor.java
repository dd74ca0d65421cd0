package com.quanerex.android.accountrecovery.ui.webview;

import com.quanerex.android.mlwebkit.page.config.pageinterceptors.PageInterceptor;

/**
 * Page interceptor that holds a redirect code fixed at construction.
 */
public final class WebViewPageInterceptor implements PageInterceptor {
  public final int redirectCode;

  public WebViewPageInterceptor(int redirectCode) {
    this.redirectCode = redirectCode;
  }
}

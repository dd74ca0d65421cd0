/*
 * Sends the connected web application's key values into the channel that onLoadFinished receives
 * from.
 */
package com.quanerex.android.mlwebkit.page.interceptors

import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo

internal suspend fun TraceInterceptor.onConnect(
    webApplicationInfo: WebApplicationInfo) {
    channel.send(webApplicationInfo.keyValues)
}

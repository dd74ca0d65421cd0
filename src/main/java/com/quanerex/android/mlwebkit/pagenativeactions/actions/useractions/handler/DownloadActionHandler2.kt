/*
 * Enqueues a system download for a page URL and logs its final status when the completion
 * broadcast arrives. startDownload accepts only three exact mimetypes, takes the download title
 * from the filename in the content disposition, and stores the id returned by enqueue in
 * downloadId. It then registers downloadReceiver. The receiver and describeStopReason both query
 * DownloadManager by that stored id, so startDownload must run before either can report anything.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.handler

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.UrlArguments

internal class DownloadActionHandler2(var nativeActionApi: PageNativeActionContext) {

    val downloadManager: DownloadManager =
        nativeActionApi.context.getSystemService(DownloadManager::class.java)

    /**
     * Stays 0 until startDownload enqueues a request, and is overwritten by each later call.
     */
    var downloadId: Long = 0

    val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Any other broadcast is logged and ignored, and the receiver stays registered.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE != action) {
                "action != ACTION_DOWNLOAD_COMPLETE".let { Log.d("DownloadReceiver", it) }
                return
            }

            val downloadInfo = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))

            // The cursor is filtered to the row for downloadId. Each status is only logged, and
            // nothing is returned to the page.
            while (downloadInfo.moveToNext()) {
                when (downloadInfo.getInt(downloadInfo.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        "Download completed successfully with URI: ${downloadInfo.getString(downloadInfo.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))}".let { Log.d("DownloadReceiver", it) }
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        "Operation in progress.. receiver is registered to receive a call only when a download is completed".let { Log.d("DownloadReceiver", it) }
                    }
                    DownloadManager.STATUS_FAILED -> {
                        // A failed download runs a second query through describeStopReason to read
                        // the row's reason code.
                        describeStopReason(this@DownloadActionHandler2).let { Log.e("DownloadReceiver", it) }
                    }
                    DownloadManager.STATUS_PAUSED -> "Operation in STATUS_PAUSED".let { Log.w("DownloadReceiver", it) }
                    DownloadManager.STATUS_PENDING -> "Operation in STATUS_PENDING".let { Log.w("DownloadReceiver", it) }
                }
            }

            downloadInfo.close()

            // Unregistering after the first completion broadcast means each registration reports
            // on one broadcast only.
            nativeActionApi.context.unregisterReceiver(this)
        }
    }

    /**
     * Initiates the download process by setting up the DownloadManager request
     * and registering a receiver to track the completion.
     */
    fun startDownload(args: UrlArguments) {
        val mimetype = args.mimetype.orEmpty()
        val fileName = args.contentDisposition.orEmpty()

        // The match is exact. A null mimetype becomes empty and is rejected, and so is a value
        // with parameters such as "text/csv; charset=utf-8".
        val isSupported = listOf(
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/csv",
            "application/pdf"
        ).contains(mimetype)

        val downloadManagerRequest = if (isSupported) {
            DownloadManager.Request(Uri.parse(args.url)).setMimeType(mimetype)
        } else {
            JsResult.error("MimeType not supported")
            return
        }

        val filenameRegExp = "filename="

        // The value runs from just after "filename=" to the next ";" or the end, with quotes
        // removed. For example, attachment; filename="a.pdf"; x=1 gives a.pdf. With no
        // "filename=", the title is null.
        val filename = fileName.indexOf(filenameRegExp).let {
            if (it == -1) null else {
                val forwardSlashIndex = fileName.indexOf(";", it)
                val endIndex = if (forwardSlashIndex == -1) {
                    fileName.length
                } else {
                    forwardSlashIndex
                }

                fileName.substring(it + filenameRegExp.length, endIndex)
                    .replace("\"", "")
            }
        }

        val request = downloadManagerRequest
            .setTitle(filename)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        downloadId = downloadManager.enqueue(request)

        val download = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From API 33 the flagged overload is used, so the receiver is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            nativeActionApi.context.registerReceiver(
                downloadReceiver,
                download,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            nativeActionApi.context.registerReceiver(
                downloadReceiver,
                download
            )
        }
    }

    companion object {

        /**
         * Returns the reason code of the first row for handler.downloadId, or -1 when the query
         * has no rows.
         */
        internal fun describeStopReason(handler: DownloadActionHandler2): String {
            val query = DownloadManager.Query().setFilterById(handler.downloadId)
            val cursor: Cursor = handler.downloadManager.query(query)
            val columnIndex = cursor.getColumnIndex("reason")

            val reason = if (cursor.moveToFirst()) {
                cursor.getInt(columnIndex)
            } else -1

            cursor.close()
            return "Stop requested with status: $reason"
        }
    }
}

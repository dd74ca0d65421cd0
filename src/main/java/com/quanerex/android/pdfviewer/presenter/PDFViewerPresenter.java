/*
 * Drives the PDF viewer screen through a download lifecycle kept in PdfDownloadState, so the
 * screen can be redrawn from that state whenever a view attaches. attachView reads the state code
 * and then either checks the url and starts, waits for storage permission, polls DownloadManager,
 * or redraws a saved result or error. startDownload arms a one-minute timeout, checks login and
 * connectivity, then hands off to content-type validation. greenrobot EventBus delivers
 * DownloadCompleteEvent and ConnectivityChangeEvent back to onEvent, which opens the file,
 * schedules retries or reports errors. Failures end in showError, which records them in the state,
 * reports them to CrashTracker and shows them on an attached view.
 */
package com.quanerex.android.pdfviewer.presenter;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.core.utils.TrustedDomains;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.pdfviewer.model.ConnectivityChangeEvent;
import com.quanerex.android.pdfviewer.model.DownloadCompleteEvent;
import com.quanerex.android.pdfviewer.model.PdfDownloadState;
import com.quanerex.android.pdfviewer.tracking.TrackerEvent;
import com.quanerex.android.pdfviewer.tracking.TrackerRepository;
import com.quanerex.android.pdfviewer.tracking.TrackerRepositoryImpl;
import com.quanerex.android.pdfviewer.utils.PDFErrors;
import com.quanerex.android.pdfviewer.utils.PdfDownloadError;
import com.quanerex.android.pdfviewer.utils.PdfError;
import com.quanerex.android.pdfviewer.utils.PdfErrorInfo;
import com.quanerex.android.pdfviewer.utils.UrlUtils;
import com.quanerex.android.pdfviewer.view.PDFViewerView;
import com.quanerex.android.pdfviewer.view.PDFViewerViewActivity;
import com.quanerex.android.permission.PermissionComponent;
import com.quanerex.android.restclient.utils.ErrorUtils;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.uicomponents.mvp.Presenter;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class PDFViewerPresenter extends Presenter {

    /**
     * Name of the local copy inside the documents_data folder built by getInternalPdfFile.
     */
    private static final String PDF_FILENAME = "internal_pdf.pdf";

    /**
     * restartDownload resets retryCount to this value, so one attempt plus up to two automatic
     * retries run.
     */
    private static final int MAX_RETRIES = 2;

    public String url;

    public String fileName;

    public Context context;

    /**
     * Handler() binds to the Looper of the constructing thread, so the presenter must be created
     * on a thread that has one.
     */
    public final Handler retryHandler = new Handler();

    public final Handler timeoutHandler = new Handler();

    /**
     * Both runnables are created lazily. cancelTimeout sets timeoutRunnable back to null, so a
     * non-null value means a timeout is pending.
     */
    public Runnable retryRunnable;
    public Runnable timeoutRunnable;
    /**
     * Retries left in the current chain; onEvent(DownloadCompleteEvent) decrements it on each
     * failed download.
     */
    public int retryCount;

    /**
     * Null until the first attachView. It is set back to null when DownloadManager has no row for
     * a completed id, and attachView then starts over from state -3.
     */
    public PdfDownloadState downloadState;

    public String lastUrl = null;

    public String flow;

    /**
     * Besides gating trackEvent, this decides how state 1 is redrawn in attachView.
     */
    public boolean trackingEnabled = false;

    public final TrackerRepository trackerRepository;

    public boolean cancelled = false;

    public PDFViewerPresenter(final TrackerRepository trackerRepository) {
        this.trackerRepository = trackerRepository;
    }

    @Override
    public void attachView(final MvpView view) {
        // After the base attach, registerSticky delivers the latest sticky event of each type
        // handled by onEvent at once, so events posted sticky while detached are not lost.
        super.attachView(view);
        // Listen to events
        de.greenrobot.event.EventBus.getDefault().registerSticky(this);
        // Check state
        if (downloadState == null) {
            downloadState = new PdfDownloadState();
        }
        // State -2 (waiting for permission) has no case and falls to default, so re-attaching
        // while waiting does nothing.
        switch (downloadState.state) {
        case -3:
            // Init state
            if (!TextUtils.isEmpty(url) && TrustedDomains.isTrustedUrl(url)) {
                // Only network urls that carry no other url in their query are accepted
                boolean safeUrl = URLUtil.isNetworkUrl(url);
                if (safeUrl) {
                    // URLUtil.isNetworkUrl checks for an http or https prefix. Any query value
                    // that is itself such a url rejects the whole url, while a plain value such as
                    // an id passes.
                    final Uri uri = Uri.parse(url);
                    final Set<String> queryParameterNames = uri.getQueryParameterNames();
                    for (final String name : queryParameterNames) {
                        if (URLUtil.isNetworkUrl(uri.getQueryParameter(name))) {
                            safeUrl = false;
                            break;
                        }
                    }
                }
                if (safeUrl) {
                    // With permission already granted, the download starts at once with a refilled
                    // retry count.
                    if (((PDFViewerViewActivity) view).hasStoragePermissions()) {
                        restartDownload();
                        return;
                    }
                    // Without permission, the state moves to -2 with the error type, retry flag
                    // and id cleared.
                    if (isViewAttached()) {
                        // Request permissions
                        downloadState.state = -2;
                        downloadState.errorType = null;
                        downloadState.retryable = false;
                        downloadState.downloadId = -1;
                        final PDFViewerViewActivity screen = (PDFViewerViewActivity) getView();
                        // The prompt is only issued up to Android 9 (API 28); on later versions
                        // the method returns with state -2 and no request.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            screen.getComponent(PermissionComponent.class)
                                    .doRequestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            return;
                        }
                    }
                    return;
                }
            }
            // Reached for an empty, untrusted or rejected url: a non-retryable CLIENT error, which
            // also sets the state to -1.
            showError(ErrorUtils.ErrorType.CLIENT, new PdfErrorInfo(PDFErrors.INVALID_URL, url), Boolean.FALSE);
            break;
        case 0:
            // downloading
            final PDFViewerViewActivity activity = (PDFViewerViewActivity) view;
            // 8 and 16 are DownloadManager.STATUS_SUCCESSFUL and STATUS_FAILED. A finished file is
            // opened, a failure's COLUMN_REASON goes to handleHttpError, and anything else,
            // including no row (-1), only shows the loading view.
            if (8 == downloadStatus(activity.getDownloadManager(), downloadState.downloadId)) {
                activity.openPdfFile();
            } else if (16 == downloadStatus(activity.getDownloadManager(), downloadState.downloadId)) {
                final DownloadManager downloadManager = activity.getDownloadManager();
                final Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadState.downloadId));
                // Stays -1 when the row is gone, which handleHttpError maps to a non-retryable
                // CANCELED error.
                int reason = -1;
                if (cursor.moveToFirst()) {
                    reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                }
                cursor.close();
                handleHttpError(reason);
            } else {
                showPdfView(activity);
            }
            break;
        case 1:
            // downloaded
            if (trackingEnabled) {
                ((PDFViewerViewActivity) getView()).showPdf();
            } else {
                final PDFViewerViewActivity downloadedView = (PDFViewerViewActivity) getView();
                downloadedView.loadingView.setVisibility(View.VISIBLE);
                downloadedView.contentIcon.setVisibility(View.VISIBLE);
            }
            break;
        // A retry is already posted on retryHandler, so only the loading view is shown while it
        // waits.
        case 2:
            showPdfView(view);
            break;
        case -1:
            // error
            PdfDownloadError pdfError = new PdfDownloadError(url, downloadState.errorType, downloadState.state);
            showError(downloadState.errorType, pdfError, downloadState.retryable);
            break;
        default:
            break;
        }
    }

    @Override
    public void detachView(final boolean forceState) {
        // Event delivery stops while detached and the timeout is dropped, but a retry already
        // posted on retryHandler is left in place.
        super.detachView(forceState);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        cancelTimeout();
    }

    public void startDownload() {
        // Clearing any earlier timeout first keeps at most one pending; the new one runs
        // onDownloadTimeout after 60,000 ms.
        cancelTimeout();
        timeoutHandler.postDelayed(timeoutRunnable == null ? (timeoutRunnable = this::onDownloadTimeout) : timeoutRunnable, TimeUnit.MINUTES.toMillis(1));

        if (isViewAttached()) {
            if (SessionManager2.isLoggedIn()) {
                final NetworkInfo networkInfo = ((ConnectivityManager) ((PDFViewerViewActivity) getView()).getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // Null network info counts as offline, which gives a retryable NETWORK error.
                final boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                if (isConnected) {
                    // A second call while a download is tracked returns here, having only re-armed
                    // the timeout.
                    if (-1L != downloadState.downloadId) {
                        // Already downloading.
                        return;
                    }
                    // context comes from setContext; while it is null, no validation or download
                    // is started.
                    if (null != getView() && null != context) {
                        // Content-type failures come back through ContentTypeCheckCallback.reportError as
                        // non-retryable CLIENT errors.
                        UrlUtils.Companion.validatePDFContentType(context, url, new ContentTypeCheckCallback(this));
                    }
                } else {
                    showError(ErrorUtils.ErrorType.NETWORK, new PdfErrorInfo(PDFErrors.NETWORK, url), Boolean.TRUE);
                }
            } else {
                final PDFViewerViewActivity view = (PDFViewerViewActivity) getView();
                view.startActivity(new SafeIntent(view, Uri.parse("app://login")));
            }
        }
    }

    /**
     * Used for user- and login-driven restarts. Unlike retryRunnable, which calls startDownload
     * directly, it refills retryCount to 2.
     */
    public void restartDownload() {
        retryCount = MAX_RETRIES;
        startDownload();
    }

    /**
     * Switches the screen to loading and empties the error container, so an old error view cannot
     * reappear.
     */
    public void showPdfView(final MvpView view) {
        final PDFViewerViewActivity activity = (PDFViewerViewActivity) view;
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.errorViewContainer.setVisibility(View.GONE);
        activity.errorViewContainer.removeAllViews();
    }

    public void trackEvent(final TrackerEvent trackerEvent) {
        if (trackingEnabled) {
            // When tracking is on, the injected repository must be a TrackerRepositoryImpl or the
            // cast fails. An empty flow is reported as no_flow.
            final TrackerRepository repository = trackerRepository;
            ((TrackerRepositoryImpl) repository).track(TrackType.EVENT, trackerEvent.toString(), TextUtils.isEmpty(flow) ? "no_flow" : flow);
        }
    }

    public File getInternalPdfFile() {
        // Needs setContext first. Only the documents_data folder under the app's private files dir
        // is created here, not the PDF file itself.
        final String pdfDirPath = context.getApplicationContext().getFilesDir() + "/documents_data/";
        final File pdfDir = new File(pdfDirPath);
        if (!pdfDir.exists()) {
            // mkdir creates one level only, which is enough because getFilesDir() returns an
            // existing directory.
            pdfDir.mkdir();
        }
        return new File(pdfDirPath, PDF_FILENAME);
    }


    public View.OnClickListener getRetryListener() {
        // The screen is reset to loading before the restart, so the error view is cleared even if
        // startDownload returns early.
        return view -> {
            showPdfView(getView());
            restartDownload();
        };
    }

    public void onEvent(final DownloadCompleteEvent event) {
        final long downloadIdCompleted = event.getDownloadId();
        // The timeout is cleared for every completion event, before checking that the id is the
        // tracked one.
        cancelTimeout();

        // Acted on only while attached, in state 0 and for the tracked id, so completions of other
        // or stale downloads are ignored.
        if (isViewAttached() && null != downloadState && 0 == downloadState.state && -1L != downloadState.downloadId && downloadState.downloadId == downloadIdCompleted) {
            final DownloadManager downloadManager = ((PDFViewerViewActivity) getView()).getDownloadManager();
            boolean retry = false;
            final DownloadManager.Query query = new DownloadManager.Query();

            final Cursor cursor = downloadManager.query(query.setFilterById(downloadIdCompleted));
            if (cursor.moveToFirst()) {
                final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                final int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                // Closed right after reading, so the branches below never hold the cursor.
                cursor.close();
                switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    // State 1 with id -1 marks the file as ready, so a later attachView takes the
                    // downloaded case instead of querying again.
                    downloadState.state = 1;
                    downloadState.errorType = null;
                    downloadState.retryable = false;
                    downloadState.downloadId = -1;
                    ((PDFViewerViewActivity) getView()).openPdfFile();
                    break;
                case DownloadManager.STATUS_FAILED:
                    // Example starting from 2: the first failure posts a retry (1 left), the
                    // second posts another (0 left), and the third reaches handleHttpError.
                    if (retryCount > 0) {
                        retryCount--;
                        if (retryRunnable == null) {
                            retryRunnable = this::startDownload;
                        }
                        // startDownload runs again one second later; clearing downloadId below
                        // lets it pass its already-downloading check.
                        retryHandler.postDelayed(retryRunnable, TimeUnit.SECONDS.toMillis(1));
                        retry = true;
                    }
                    if (retry) {
                        downloadState.state = 2;
                        downloadState.errorType = null;
                        downloadState.retryable = false;
                        downloadState.downloadId = -1;
                        downloadState.filePath = null;

                    } else {
                        ((PDFViewerViewActivity) getView()).hideLoading();
                        // For a failed download, COLUMN_REASON holds either an HTTP status code or
                        // one of DownloadManager's ERROR_ constants.
                        handleHttpError(reason);
                    }
                    break;
                // Any other status, such as pending, running or paused, drops the tracked id and
                // closes the screen.
                default:
                    downloadState.downloadId = -1;
                    downloadState.filePath = null;
                    ((PDFViewerViewActivity) getView()).finish();
                    break;
                }
            } else {
                // With no row for the id, the state is discarded and the next attachView starts
                // over from state -3.
                downloadState = null;
                cursor.close();
            }
        }
    }

    public void onEvent(final ConnectivityChangeEvent event) {
        if (isViewAttached()) {
            final NetworkInfo networkInfo = event.getNetworkInfo();
            // Only a loss of connection is acted on; a null NetworkInfo counts as lost.
            final boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();

            // Only a download still pending, running or paused is cancelled. Nothing is done while
            // downloadState is null.
            if (!connected && null != downloadState) {
                // With downloadId -1 there is no row, so downloadStatus returns -1 and nothing
                // happens.
                final int downloadStatus = downloadStatus(((PDFViewerViewActivity) getView()).getDownloadManager(), downloadState.downloadId);
                if (downloadStatus == DownloadManager.STATUS_PENDING
                        || downloadStatus == DownloadManager.STATUS_RUNNING
                        || downloadStatus == DownloadManager.STATUS_PAUSED) {
                    // cancelDownload removes the entry before showError moves the state to -1.
                    cancelDownload();
                    ((PDFViewerViewActivity) getView()).hideLoading();
                    showError(ErrorUtils.ErrorType.NETWORK, new PdfErrorInfo(PDFErrors.NETWORK, url), Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Maps reasons to errors: 400 and 404 give DOESNT_EXIST, 401 UNAUTHORIZED and 403 FORBIDDEN,
     * all non-retryable CLIENT errors; 500 gives a retryable SERVER error.
     */
    public void handleHttpError(final int reason) {
        switch (reason) {
        case HttpURLConnection.HTTP_BAD_REQUEST:
        case HttpURLConnection.HTTP_NOT_FOUND:
            showError(ErrorUtils.ErrorType.CLIENT, new PdfErrorInfo(PDFErrors.DOESNT_EXIST, url), Boolean.FALSE);
            return;
        case HttpURLConnection.HTTP_UNAUTHORIZED:
            showError(ErrorUtils.ErrorType.CLIENT, new PdfErrorInfo(PDFErrors.UNAUTHORIZED, url), Boolean.FALSE);
            return;
        case HttpURLConnection.HTTP_FORBIDDEN:
            showError(ErrorUtils.ErrorType.CLIENT, new PdfErrorInfo(PDFErrors.FORBIDDEN, url), Boolean.FALSE);
            return;
        case HttpURLConnection.HTTP_INTERNAL_ERROR:
            showError(ErrorUtils.ErrorType.SERVER, new PdfErrorInfo(PDFErrors.SERVER, url), Boolean.TRUE);
            return;
        // Anything else, for example 503, a DownloadManager ERROR_ code or -1, becomes a
        // non-retryable CANCELED error carrying the raw reason.
        default:
            showError(ErrorUtils.ErrorType.CANCELED, new PdfDownloadError(url, reason), Boolean.FALSE);
        }
    }

    /**
     * A null errorType makes the call do nothing. Otherwise downloadState must be non-null,
     * because it is written without a check.
     */
    public void showError(final ErrorUtils.ErrorType errorType, final PdfError errorInfo, final Boolean retry) {
        if (null != errorType) {
            // A null retry counts as not retryable in the saved state, while the view still
            // receives the Boolean as passed.
            final boolean isRetryable = retry != null ? retry : false;

            downloadState.state = -1;
            downloadState.errorType = errorType;
            downloadState.retryable = isRetryable;
            // Clearing the id lets a later startDownload pass its already-downloading check.
            downloadState.downloadId = -1;

            PDFErrors pdfErrors = errorInfo.type;
            HashMap attributes = new HashMap<>();
            attributes.put("url", url);
            // error_type and error_code carry the same code, one with the fixed FPN prefix. The
            // crash report is sent even when no view is attached.
            attributes.put("error_type", "FPN" + pdfErrors.getCode());
            attributes.put("error_code", pdfErrors.getCode());
            CrashTracker.notifyWithExtras(attributes, new TrackableException(String.format("url: %s,  error_type: %s, error_code: %s",
                    url, "FPN" + pdfErrors.getCode(), pdfErrors.getCode())));

            if (isViewAttached()) {
                ((PDFViewerViewActivity) getView()).showError(errorInfo, retry);
            }
        }
    }

    public void cancelTimeout() {
        // Calling it again does nothing once timeoutRunnable is null.
        if (timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
    }

    public void cancelDownload() {
        if (null != downloadState) {
            if (isViewAttached()) {
                final DownloadManager downloadManager = ((PDFViewerViewActivity) getView()).getDownloadManager();
                // Ids of 0 or below are not removed. The id and file path below are reset even
                // when detached.
                if (downloadState.downloadId > 0) {
                    downloadManager.remove(downloadState.downloadId);
                }
            }
            downloadState.downloadId = -1;
            downloadState.filePath = null;
        }
    }

    /** The status of a DownloadManager download, -1 when it has no row. */
    public static int downloadStatus(final DownloadManager downloadManager, final long downloadId) {
        // try-with-resources closes the cursor on both return paths.
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : -1;
        }
    }

    /** No download answered within the timeout: it is cancelled and shown as a retryable error. */
    public void onDownloadTimeout() {
        cancelDownload();
        // When detached, hideLoading is skipped, but showError still records the state and sends
        // the crash report.
        if (isViewAttached()) {
            ((PDFViewerViewActivity) getView()).hideLoading();
        }
        showError(ErrorUtils.ErrorType.SERVER, new PdfDownloadError(url), Boolean.TRUE);
    }

    /**
     * Must be called before startDownload or getInternalPdfFile.
     */
    public void setContext(final Context context) {
        this.context = context;
    }
}

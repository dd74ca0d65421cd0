/*
 * Screen that shows a downloaded PDF, either inside a WebView or through an external app. onCreate
 * copies the launching URI's query parameters into the presenter, wires a WebView asset loader,
 * restores download state and registers the two broadcast receivers. When the file is ready,
 * openPdfFile checks its MIME type. For an internal viewer it copies the file into app storage and
 * renders it via a bundled HTML page; otherwise it opens a chooser. The presenter's downloadState
 * is shared by the menu, restore and save logic, and any failure is drawn into errorViewContainer
 * through showError.
 */
package com.quanerex.android.pdfviewer.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.webkit.WebViewAssetLoader;

import com.facebook.appevents.iap.k;
import com.google.gson.Gson;
import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.normal.ActionBarBehaviour;
import com.quanerex.android.action.bar.normal.NormalActionBar;
import com.quanerex.android.analytics.AnalyticsBehaviour;
import com.quanerex.android.collaborators.CollaboratorComponent;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.utils.file.FileDeletionService;
import com.quanerex.android.errorhandler.core.errorscreen.ErrorScreenConfig;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.landing.injectors.tracking.ScreenTracking;
import com.quanerex.android.pdfviewer.LoginEventSubscriber;
import com.quanerex.android.pdfviewer.model.PdfDownloadState;
import com.quanerex.android.pdfviewer.presenter.PDFViewerPresenter;
import com.quanerex.android.pdfviewer.tracking.TrackerEvent;
import com.quanerex.android.pdfviewer.tracking.TrackerRepository;
import com.quanerex.android.pdfviewer.tracking.TrackerRepositoryImpl;
import com.quanerex.android.pdfviewer.utils.PDFErrors;
import com.quanerex.android.pdfviewer.utils.PdfDownloadError;
import com.quanerex.android.pdfviewer.utils.PdfError;
import com.quanerex.android.pdfviewer.utils.PdfErrorInfo;
import com.quanerex.android.pdfviewer.utils.UrlUtils;
import com.quanerex.android.permission.permissions.PermissionsResultEvent;
import com.quanerex.android.restclient.utils.ErrorUtils;
import com.quanerex.android.ui.widgets.MeliSpinner;
import com.quanerex.android.uicomponents.mvp.MvpActivity;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.uicomponents.mvp.Presenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public class PDFViewerViewActivity extends MvpActivity implements PDFViewerView, PdfViewerHost, com.quanerex.android.pdfviewer.PdfViewerHost {

    public LoginEventSubscriber loginFinishListener;
    public WebView webView;
    public View progressBar;
    public View internalViewerContainer;
    public ImageView contentIcon;
    public ViewGroup loadingView;
    public ViewGroup errorViewContainer;
    public PdfNotAvailableDialog playStoreDialog;

    public PDFViewerEventReceiver downloadCompleteReceiver;
    public PDFViewerEventReceiver connectivityReceiver;

    @Override
    public Presenter createPresenter() {
        // The repository gets the application context, so it holds no reference to this activity.
        TrackerRepositoryImpl repository = new TrackerRepositoryImpl(getApplicationContext());
        return new PDFViewerPresenter(repository);
    }


    public DownloadManager getDownloadManager() {
        return (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public boolean hasStoragePermissions() {
        // Above API 28 this always returns true. On API 28 and below, both external storage read
        // and write must be granted.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ((MeliSpinner) progressBar).stopAnimation();
    }

    public Uri getFileUri(final File file) {
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
    }

    /**
     * Builds the download location from the presenter's filePath, e.g. filePath "a.pdf" gives
     * "<external Downloads dir>/pdf/a.pdf". requireNonNull throws if external storage is
     * unavailable.
     */
    public String getLocalPdfPath() {
        File dir = Objects.requireNonNull(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        final PdfDownloadState state = ((PDFViewerPresenter) presenterDelegate.presenter).downloadState;

        return dir.getAbsolutePath() + "/" + "pdf" + "/" + (state != null ? state.filePath : null);
    }

    public void showPdf() {
        final PDFViewerPresenter presenter = (PDFViewerPresenter) presenterDelegate.presenter;
        internalViewerContainer.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        final File file = presenter.getInternalPdfFile();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("appassets.androidplatform.net")
                .appendPath("files")
                .appendPath("documents_data")
                .appendPath(file.getName());
        final Uri fileUri = builder.build();
        webView.loadUrl("https://appassets.androidplatform.net/assets/pdf/index.html?pdf=" + fileUri);
        if (presenter.trackingEnabled) {
            final TrackerRepository tracker = presenter.trackerRepository;
            // A null or empty flow is reported as "no_flow", so the view event always carries a
            // flow label.
            final String flow = TextUtils.isEmpty(presenter.flow) ? "no_flow" : presenter.flow;
            ((TrackerRepositoryImpl) tracker).track(TrackType.VIEW, "", flow);
        }
    }

    /**
     * Each branch fills errorViewContainer and makes it visible. NETWORK only attaches the retry
     * listener. PERMISSION builds a fixed non-retryable screen naming the platform. Every other
     * type shows a server error whose retry option follows the caller's flag.
     */
    public void showError(final PdfError errorInfo, final Boolean retryable) {
        final PDFViewerPresenter presenter = (PDFViewerPresenter) presenterDelegate.presenter;
        switch (errorInfo.type) {
            case NETWORK:
                k.K(errorViewContainer, presenter.getRetryListener(), null);
                errorViewContainer.setVisibility(View.VISIBLE);
                break;
            case PERMISSION: {
                final ErrorScreenConfig config = UrlUtils.Companion.buildErrorScreen(
                        getString(R.string.ui_components_pdf_viewer_error_title_permission),
                        getString(R.string.ui_components_pdf_viewer_error_subtitle_permission,
                                UrlUtils.getPlatform(getApplicationContext())),
                        false, presenter.getRetryListener());
                final ErrorCodeContext codeContext = new ErrorCodeContext("FPN",
                        PDFErrors.PERMISSION.getCode(), null, PDFViewerViewActivity.class.getName(), null);
                k.L(errorViewContainer, config, codeContext);

                errorViewContainer.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                final String errorCode = errorInfo.type.getCode();
                final Map<String, String> hashMap = errorInfo.extra;
                final String url = errorInfo.url;
                // Adds a "url" entry to the error's extra map and serialises the result to JSON,
                // e.g. {"code":"x"} with url u becomes {"code":"x","url":"u"}. The JSON is
                // attached to the error code context.
                final String extraInfo = new Gson().toJson(MapsKt.plus(hashMap,
                        com.facebook.appevents.integrity.a.z(new Pair<>("url", url))));
                final ErrorScreenConfig config = UrlUtils.Companion.buildErrorScreen(
                        getString(R.string.ui_components_errorhandler_server_title),
                        getString(R.string.ui_components_errorhandler_server_subtitle), retryable,
                        presenter.getRetryListener());
                final ErrorCodeContext codeContext = new ErrorCodeContext("FPN",
                        errorCode, null, PDFViewerViewActivity.class.getName(), extraInfo);
                k.L(errorViewContainer, config, codeContext);
                errorViewContainer.setVisibility(View.VISIBLE);
                break;
            }
        }
        // Runs after every branch, so the options menu is rebuilt and SHOW_ERROR is tracked once
        // per error shown.
        invalidateOptionsMenu();
        presenter.trackEvent(TrackerEvent.SHOW_ERROR);
    }

    public void openWithExternalApp(final Intent intent) {
        final List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, 0);
        // No installed activity can handle the intent, so the store redirection dialog is shown
        // instead of a chooser.
        if (resInfoList.isEmpty()) {
            playStoreDialog.show(getSupportFragmentManager(), "PlayStoreRedirectionDialog");
            return;
        }

        // With several candidate apps the loading view and icon stay visible behind the chooser.
        // With exactly one they stay as they were.
        if (resInfoList.size() > 1) {
            loadingView.setVisibility(View.VISIBLE);
            contentIcon.setVisibility(View.VISIBLE);
        }

        final Intent chooser = Intent.createChooser(intent, getResources().getString(R.string.ui_components_pdf_viewer_pick_one));

        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        chooser.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // The chooser result comes back to onActivityResult, which closes this screen if the user
        // backs out.
        startActivityForResult(chooser, 1712);
    }

    public void copyToLocalFile(final File file) {
        final PDFViewerPresenter presenter = (PDFViewerPresenter) presenterDelegate.presenter;
        final File internalFile = presenter.getInternalPdfFile();
        // try-with-resources closes both channels even when the copy fails.
        try (FileChannel src = new FileInputStream(file).getChannel();
             FileChannel dest = new FileOutputStream(internalFile).getChannel()) {
            src.transferTo(0, src.size(), dest);
        } catch (Exception e) {
            showError(new PdfErrorInfo(PDFErrors.WRITE, presenter.url), false);
            return;
        }
        showPdf();
    }

    public void openPdfFile() {
        final PDFViewerPresenter presenter = (PDFViewerPresenter) presenterDelegate.presenter;
        invalidateOptionsMenu();

        final File getfile = new File(getLocalPdfPath());

        // With no downloaded file at the expected path, the activity just closes.
        if (!getfile.exists()) {
            finish();
            return;
        }

        progressBar.setVisibility(View.GONE);

        final File file = new File(getLocalPdfPath());
        final Intent pdfIntent = new Intent(Intent.ACTION_VIEW);

        final Uri fileUri = getFileUri(file);
        // FileProvider derives the type from the file extension, so only names ending in .pdf
        // reach the viewer branch.
        final String type = getContentResolver().getType(fileUri);

        if (type != null && type.equals("application/pdf")) {
            pdfIntent.setDataAndType(fileUri, "application/pdf");
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                // trackingEnabled is true when the launch URI had viewer_type=internal. In that
                // case the PDF is rendered in the WebView instead of an external app.
                if (presenter.trackingEnabled) {
                    copyToLocalFile(file);
                } else {
                    openWithExternalApp(pdfIntent);
                }
            } catch (final ActivityNotFoundException ex) {
                playStoreDialog.show(getSupportFragmentManager(), "PlayStoreRedirectionDialog");
            }
        } else {
            // A file with any other type, or none, is reported with its actual type. It is then
            // handed to FileDeletionService by absolute path.
            final PdfError errorInfo = new PdfDownloadError(presenter.url, type);
            showError(errorInfo, false);
            final String filePath = file.getAbsolutePath();
            final Intent cleanUpIntent = new Intent(this, FileDeletionService.class);
            cleanUpIntent.putExtra("FILE_PATH", filePath);
            startService(cleanUpIntent);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled result from any request, including the 1712 chooser, finishes the screen.
        // Other results go to the superclass.
        if (resultCode == RESULT_CANCELED) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        final PDFViewerPresenter presenter = (PDFViewerPresenter) presenterDelegate.presenter;
        // The download is cancelled first, and the internal copy is deleted only if it exists,
        // before BACK is tracked and the screen closes.
        presenter.cancelDownload();
        final File pdfFile = presenter.getInternalPdfFile();
        if (pdfFile.exists()) {
            final String filePath = pdfFile.getAbsolutePath();
            final Intent cleanUpIntent = new Intent(this, FileDeletionService.class);
            cleanUpIntent.putExtra("FILE_PATH", filePath);
            startService(cleanUpIntent);
        }
        presenter.trackEvent(TrackerEvent.BACK);
        super.onBackPressed();
    }

    @Override
    public void onBehavioursCreated(BehaviourCollection behaviours) {
        super.onBehavioursCreated(behaviours);

        // The action bar offers a back action, and screen views are tracked through
        // AnalyticsBehaviour.
        final NormalActionBar normalActionBar = (NormalActionBar) new NormalActionBar().withAction(ActionBarComponent.Action.BACK);
        behaviours.add(new ActionBarBehaviour(normalActionBar));

        final AnalyticsBehaviour analyticsBehaviour = new AnalyticsBehaviour();
        analyticsBehaviour.screenTracker = new ScreenTracking();
        behaviours.add(analyticsBehaviour);

        CollaboratorComponent collaboratorComponent = getComponent(CollaboratorComponent.class);

        // The collaborator component may be absent, in which case operator support is simply not
        // enabled.
        if (collaboratorComponent != null) {
            collaboratorComponent.supportOperators(true);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_components_pdf_viewer_activity_pdf_viewer);

        loginFinishListener = new LoginEventSubscriber(this);
        // Registered for the whole activity lifetime and removed in onDestroy.
        Dispatcher2.register("login_finish", loginFinishListener);

        final PDFViewerPresenter presenter = (PDFViewerPresenter) presenterDelegate.presenter;
        final Uri data = getIntent().getData();
        // Without launch data, the presenter keeps its defaults for url, viewer type, title, share
        // flag, file name and flow.
        if (data != null) {
            presenter.url = data.getQueryParameter("url");
            // The comparison ignores case and is false when viewer_type is missing, so only an
            // explicit "internal" value enables the in-app viewer.
            presenter.trackingEnabled = "internal".equalsIgnoreCase(data.getQueryParameter("viewer_type"));
            presenter.lastUrl = data.getQueryParameter("title");
            // parseBoolean yields false for a missing or non-"true" share parameter. That value
            // later decides whether the share menu is inflated.
            presenter.cancelled = Boolean.parseBoolean(data.getQueryParameter("share"));
            presenter.fileName = data.getQueryParameter("filename");
            presenter.flow = data.getQueryParameter("flow");
        }

        presenter.setContext(getApplicationContext());

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.ui_components_android_color_primary)));
        actionBar.setElevation(0f);
        actionBar.setTitle(presenter.lastUrl);

        // Every content view starts hidden, and later calls reveal only the one that applies.
        errorViewContainer = findViewById(R.id.ui_components_pdf_viewer__pdf_error_view_container);
        errorViewContainer.setVisibility(View.GONE);

        loadingView = findViewById(R.id.ui_components_pdf_viewer__pdf_loading_view);
        loadingView.setVisibility(View.GONE);

        progressBar = findViewById(R.id.ui_components_pdf_viewer__progressbar);
        progressBar.setVisibility(View.GONE);

        internalViewerContainer = findViewById(R.id.ui_components_pdf_viewer__pdf_internal_viewer_view_container);
        internalViewerContainer.setVisibility(View.GONE);

        webView = findViewById(R.id.ui_components_pdf_viewer__webview);
        webView.setVisibility(View.GONE);

        final WebViewAssetLoader.Builder assetListener = new WebViewAssetLoader.Builder();

        // Two path handlers share the appassets.androidplatform.net host: /assets/ serves bundled
        // app assets and /files/ serves the app's internal files directory.
        final String assetsPath = String.format("/%s/", "assets");
        final WebViewAssetLoader.AssetsPathHandler assetsPathHandler = new WebViewAssetLoader.AssetsPathHandler(this);
        assetListener.addPathHandler(assetsPath, assetsPathHandler);

        final String filesPath = String.format("/%s/", "files");
        final WebViewAssetLoader.InternalStoragePathHandler internalStoragePathHandler =
                new WebViewAssetLoader.InternalStoragePathHandler(this, getFilesDir());

        assetListener.addPathHandler(filesPath, internalStoragePathHandler);

        // Create WebViewAssetLoader with AssetsPathHandler to handle "http(s)://appassets.androidplatform.net/assets/" URLs
        final WebViewAssetLoader assetLoader = assetListener.build();
        webView.setWebViewClient(new PdfAssetInterceptClient(assetLoader));

        WebSettings webViewSettings = webView.getSettings();
        // JavaScript is needed by the bundled viewer page. File URL access stays off and network
        // loads are blocked, so content has to come through the asset-loader client.
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setAllowFileAccessFromFileURLs(false);
        webViewSettings.setAllowUniversalAccessFromFileURLs(false);
        webViewSettings.setBlockNetworkLoads(true);

        webViewSettings.setBuiltInZoomControls(true);
        webViewSettings.setSupportZoom(true);
        webViewSettings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());

        contentIcon = findViewById(R.id.ui_components_pdf_viewer__content_icon);
        contentIcon.setVisibility(View.GONE);

        if (savedInstanceState != null) {
            final PdfDownloadState state = new PdfDownloadState();
            // Missing keys fall back to -2 for the state, no retry, no error, -1 for the download
            // id and no file name.
            state.state = savedInstanceState.getInt("currentState", -2);
            state.retryable = savedInstanceState.getBoolean("showRetry", false);
            final int errorIndex = savedInstanceState.getInt("currentError", -1);
            if (errorIndex > -1) {
                // The saved ordinal is mapped back through values(), so it only restores correctly
                // while ErrorType keeps the order it had when saved.
                state.errorType = ErrorUtils.ErrorType.values()[errorIndex];
            } else {
                state.errorType = null;
            }
            state.downloadId = savedInstanceState.getLong("pendingDownloadId", -1L);
            state.filePath = savedInstanceState.getString("filename", null);
            presenter.downloadState = state;
        }

        downloadCompleteReceiver = new PDFViewerEventReceiver(this, PDFViewerEventReceiver.COMPLETE);
        connectivityReceiver = new PDFViewerEventReceiver(this, PDFViewerEventReceiver.CONNECTIVITY);
        // On Android 13 and later, registerReceiver needs an explicit export flag. The download
        // receiver is registered exported and the connectivity receiver not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(downloadCompleteReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    RECEIVER_EXPORTED);
            this.registerReceiver(connectivityReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                    RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(downloadCompleteReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            this.registerReceiver(connectivityReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        playStoreDialog = new PdfNotAvailableDialog();
        // The dialog gets this activity as its host before either show call can use it.
        playStoreDialog.host = this;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The share menu is inflated only when the launch URI asked for sharing. Its visibility is
        // then decided in onPrepareOptionsMenu.
        if (((PDFViewerPresenter) presenterDelegate.presenter).cancelled) {
            getMenuInflater().inflate(R.menu.ui_components_pdf_viewer_menu, menu);

            final Drawable icon = menu.findItem(R.id.ui_components_pdf_viewer_action_receipt_share).getIcon();

            DrawableCompat.setTint(icon,
                    ResourcesCompat.getColor(getResources(),
                            R.color.andes_gray_800, getTheme()));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        Dispatcher2.unregister("login_finish", loginFinishListener);
        loginFinishListener = null;
        // The null checks allow teardown even when onCreate did not get far enough to create the
        // receivers.
        if (downloadCompleteReceiver != null) {
            this.unregisterReceiver(downloadCompleteReceiver);
        }
        if (connectivityReceiver != null) {
            this.unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

    public void onEvent(final PermissionsResultEvent event) {
        // For example, on API 30 this is always false, and hasStoragePermissions then returns
        // true, so the permission error screen is shown. On API 28 with either permission denied,
        // the screen finishes.
        final boolean isPermitted = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && event.areGranted(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE });
        if (isPermitted) {
            final PDFViewerPresenter presenter = (PDFViewerPresenter) presenterDelegate.presenter;
            final PdfDownloadState state = presenter.downloadState;
            // The download state is reset to a fresh start, with -3, no error, no retry, no id and
            // no file, before the presenter downloads again. This requires downloadState to be
            // non-null.
            state.state = -3;
            state.errorType = null;
            state.retryable = false;
            state.downloadId = -1L;
            state.filePath = null;
            presenter.startDownload();
        } else {
            final Presenter presenter = (PDFViewerPresenter) presenterDelegate.presenter;
            if (hasStoragePermissions()) {
                final PDFViewerViewActivity view = (PDFViewerViewActivity) presenter.getView();
                view.showError(new PdfErrorInfo(PDFErrors.PERMISSION,
                        ((PDFViewerPresenter) view.presenterDelegate.presenter).url), false);
            } else {
                ((PDFViewerViewActivity) presenter.getView()).finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.ui_components_pdf_viewer_action_receipt_share) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // Shares the same file path that openPdfFile opened, as a FileProvider content URI,
            // then tracks SHARE.
            final Uri contentUri = getFileUri(new File(getLocalPdfPath()));
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            share.setType("application/pdf");
            startActivity(Intent.createChooser(share, getString(R.string.ui_components_pdf_viewer_share)));
            ((PDFViewerPresenter) presenterDelegate.presenter).trackEvent(TrackerEvent.SHARE);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem menuItem = menu.findItem(R.id.ui_components_pdf_viewer_action_receipt_share);
        if (menuItem != null) {
            final PdfDownloadState state = ((PDFViewerPresenter) presenterDelegate.presenter).downloadState;
            // The share item is shown only while the download state equals 1. This requires
            // downloadState to be non-null whenever the menu is prepared.
            menuItem.setVisible(state.state == 1);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        final PdfDownloadState state = ((PDFViewerPresenter) presenterDelegate.presenter).downloadState;

        // The keys and defaults mirror the restore block in onCreate. The error type is stored as
        // its ordinal, or -1 when absent.
        outState.putInt("currentState", state.state);
        if (state.errorType == null) {
            outState.putInt("currentError", -1);
        } else {
            outState.putInt("currentError", state.errorType.ordinal());
        }
        outState.putBoolean("showRetry", state.retryable);
        outState.putLong("pendingDownloadId", state.downloadId);
        outState.putString("filename", state.filePath);
    }

    @Override
    public MvpView getMvpView() {
        return this;
    }

    @Override
    public boolean shouldRetainInstance() {
        return true;
    }
}

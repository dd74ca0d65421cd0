/*
 * Holds a finished WebView configuration as a value object. The constructor checks for null the
 * user agent, the native API and the six action and listener lists. The interceptor registry, file
 * chooser launcher, console logger and wide-viewport flag may be null. equals, hashCode and
 * toString all cover the same thirteen fields. The lists are stored by reference, so later changes
 * to a list passed in show through this object.
 */
package com.quanerex.android.mlwebkit.core.config.webkit;

import com.quanerex.android.mlwebkit.core.action.NativeActionHandler;
import com.quanerex.android.mlwebkit.core.action.NativeActionSource;
import com.quanerex.android.mlwebkit.page.error.PageErrorActionHandler;
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandNotFoundListener;
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandResultListener;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.config.webview.WebViewConfigMarker;
import com.quanerex.android.mlwebkit.core.config.webview.WebViewListener;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptorRegistry;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

/**
 * Configuration of the WebView
 * @property userAgent UserAgent of the WebView
 * @property isFileAccessAllowed If you want the WebView to be able to get information from the device files
 * @property interceptors Interceptors registry of the WebView
 * @property webKitNativeApi The Commands that can be executed from the WEB
 * @property nativeActions The Actions that can be executed from the WEB
 * @property startupExecuteListeners Startup execute listeners
 * @property commandExecuteListeners Command execute listeners
 * @property fileChooserLauncher Allows you to be able to access the native FileChooser
 * @property javascriptConsoleLogger Allows you to listen to the WebView logs
 * @property commandResultListeners Command result listeners
 * @property commandFailedListeners Command failed listeners
 * @property startupFailedListeners Startup failed listener
 */
public final class WebKitCoreConfig {
    public final String userAgent;
    /**
     * The builder sets this to false when it is left unset.
     */
    public final boolean isFileAccessAllowed;
    /**
     * May be null; hashCode guards for it.
     */
    public final InterceptorRegistry interceptors;
    /**
     * Never null; when none is configured the builder supplies one created for the WebKitView.
     */
    public final WebViewApi webKitNativeApi;
    /**
     * The builder always passes a list here, an empty one when no actions were configured.
     */
    public final List<PageNativeAction> nativeActions;
    public final List<NativeActionSource<?>> startupExecuteListeners;
    public final List<NativeActionHandler> commandExecuteListeners;
    /**
     * The chrome client casts this to FileChooserLauncher when a page opens a file chooser.
     */
    public final WebViewConfigMarker fileChooserLauncher;
    /**
     * When set, the chrome client calls onEvent on it for each console message.
     */
    public final WebViewListener javascriptConsoleLogger;
    /**
     * Null means no value was chosen; the builder never substitutes a default, so readers must
     * handle null, true and false.
     */
    public final Boolean isWideViewPortEnabled;
    public final List<LogCommandResultListener> commandResultListeners;
    public final List<LogCommandNotFoundListener> commandFailedListeners;
    public final List<PageErrorActionHandler> startupFailedListeners;

    /**
     * The list parameters are raw types, and generics are erased, so nothing checks element types
     * here; callers must pass lists of the declared element types.
     */
    public WebKitCoreConfig(String userAgent, boolean isFileAccessAllowed,
                            InterceptorRegistry interceptors,
                            WebViewApi webKitNativeApi, List nativeActions,
                            List startupExecuteListeners,
                            List commandExecuteListeners,
                            WebViewConfigMarker fileChooserLauncher, WebViewListener javascriptConsoleLogger,
                            Boolean isWideViewPortEnabled,
                            List commandResultListeners,
                            List commandFailedListeners,
                            List startupFailedListeners) {
        // Only these eight parameters are checked; interceptors, fileChooserLauncher,
        // javascriptConsoleLogger and isWideViewPortEnabled go through unchecked.
        LandingUtils.checkParameterNotNull(userAgent, "userAgent");
        LandingUtils.checkParameterNotNull(webKitNativeApi, "webKitNativeApi");
        LandingUtils.checkParameterNotNull(nativeActions, "nativeActions");
        LandingUtils.checkParameterNotNull(startupExecuteListeners, "startupExecuteListener");
        LandingUtils.checkParameterNotNull(commandExecuteListeners, "commandExecuteListener");
        LandingUtils.checkParameterNotNull(commandResultListeners, "commandResultListeners");
        LandingUtils.checkParameterNotNull(commandFailedListeners, "commandFailedListeners");
        LandingUtils.checkParameterNotNull(startupFailedListeners, "startupFailedListener");
        this.userAgent = userAgent;
        this.isFileAccessAllowed = isFileAccessAllowed;
        this.interceptors = interceptors;
        this.webKitNativeApi = webKitNativeApi;
        this.nativeActions = nativeActions;
        this.startupExecuteListeners = startupExecuteListeners;
        this.commandExecuteListeners = commandExecuteListeners;
        this.fileChooserLauncher = fileChooserLauncher;
        this.javascriptConsoleLogger = javascriptConsoleLogger;
        this.isWideViewPortEnabled = isWideViewPortEnabled;
        this.commandResultListeners = commandResultListeners;
        this.commandFailedListeners = commandFailedListeners;
        this.startupFailedListeners = startupFailedListeners;
    }

    @Override
    public final int hashCode() {
        // userAgent passed the constructor check, so its hash seeds the result directly.
        int result = this.userAgent.hashCode();
        int temp = this.isFileAccessAllowed ? 1 : 0;
        // Each field's hash is added and the sum is multiplied by 31 before the next field. With a
        // userAgent hash of 7 and file access allowed, the result is (7*31 + 1)*31 = 6758 before
        // interceptors are added. int overflow simply wraps.
        result = (result * 31 + temp) * 31;
        // Nullable fields add 0 when absent, so a null registry does not throw here.
        result = (result + (this.interceptors != null ? this.interceptors.hashCode() : 0)) * 31;
        result = (result + this.webKitNativeApi.hashCode()) * 31;
        result = (result + this.nativeActions.hashCode()) * 31;
        result = (result + this.startupExecuteListeners.hashCode()) * 31;
        result = (result + this.commandExecuteListeners.hashCode()) * 31;
        result = (result + (this.fileChooserLauncher != null ? this.fileChooserLauncher.hashCode() : 0)) * 31;
        result = (result + (this.javascriptConsoleLogger != null ? this.javascriptConsoleLogger.hashCode() : 0)) * 31;
        Boolean wideViewPort = this.isWideViewPortEnabled;
        result = (result + (wideViewPort != null ? wideViewPort.hashCode() : 0)) * 31;
        result = (result + this.commandResultListeners.hashCode()) * 31;
        result = (result + this.commandFailedListeners.hashCode()) * 31;
        // The last field is added without the trailing multiply.
        result = (result + this.startupFailedListeners.hashCode());
        return result;
    }

    @Override
    public String toString() {
        String userAgent = this.userAgent;
        boolean isFileAccessAllowed = this.isFileAccessAllowed;
        InterceptorRegistry interceptors = this.interceptors;
        WebViewApi webKitNativeApi = this.webKitNativeApi;
        List nativeActions = this.nativeActions;
        List startupExecuteListeners = this.startupExecuteListeners;
        List commandExecuteListeners = this.commandExecuteListeners;
        WebViewConfigMarker fileChooserLauncher = this.fileChooserLauncher;
        WebViewListener javascriptConsoleLogger = this.javascriptConsoleLogger;
        Boolean isWideViewPortEnabled = this.isWideViewPortEnabled;
        List commandResultListeners = this.commandResultListeners;
        List commandFailedListeners = this.commandFailedListeners;
        List startupFailedListeners = this.startupFailedListeners;
        // Three lists are labelled with singular names (startupExecuteListener,
        // commandExecuteListener, startupFailedListener), not their field names, so search logs
        // for those labels.
        return "WebKitCoreConfig(userAgent=" + userAgent + ", isFileAccessAllowed=" + isFileAccessAllowed + ", interceptors=" + interceptors + ", webKitNativeApi=" + webKitNativeApi + ", nativeActions=" + nativeActions + ", startupExecuteListener=" + startupExecuteListeners + ", commandExecuteListener=" + commandExecuteListeners + ", fileChooserLauncher=" + fileChooserLauncher + ", javascriptConsoleLogger=" + javascriptConsoleLogger + ", isWideViewPortEnabled=" + isWideViewPortEnabled + ", commandResultListeners=" + commandResultListeners + ", commandFailedListeners=" + commandFailedListeners + ", startupFailedListener=" + startupFailedListeners + ")";
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once. Otherwise the other object must be a WebKitCoreConfig and
        // each field must match, checked in the same order hashCode uses.
        if (this != other) {
            if (!(other instanceof WebKitCoreConfig)) {
                return false;
            }

            WebKitCoreConfig config = (WebKitCoreConfig) other;
            // Each reference field goes through LandingUtils.equalsNullSafe, and the first
            // mismatch returns false without checking the rest.
            if (!LandingUtils.equalsNullSafe(this.userAgent, config.userAgent)) {
                return false;
            }

            // The primitive flag is compared directly rather than through the helper.
            if (this.isFileAccessAllowed != config.isFileAccessAllowed) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.interceptors, config.interceptors)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.webKitNativeApi, config.webKitNativeApi)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.nativeActions, config.nativeActions)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.startupExecuteListeners, config.startupExecuteListeners)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.commandExecuteListeners, config.commandExecuteListeners)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.fileChooserLauncher,
                    config.fileChooserLauncher)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.javascriptConsoleLogger,
                    config.javascriptConsoleLogger)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.isWideViewPortEnabled, config.isWideViewPortEnabled)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.commandResultListeners, config.commandResultListeners)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.commandFailedListeners, config.commandFailedListeners)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.startupFailedListeners, config.startupFailedListeners)) {
                return false;
            }

            return true;
        } else {
            // Reached only when other is this same instance.
            return true;
        }

    }
}

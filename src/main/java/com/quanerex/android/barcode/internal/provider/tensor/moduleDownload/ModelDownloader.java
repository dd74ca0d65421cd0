/*
 * Manages the fallback detector model as a process-wide singleton: it checks a remote version
 * endpoint, downloads the model and keeps it as .tflite files in a per-package cache folder. Each
 * file's MD5 is recorded in the tensorFallbackModuleVersion preferences. A local file counts only
 * when its computed MD5 equals the stored one. getInstance must run first, since it records the
 * context that every file and preference lookup reads. Download state is shared with the
 * callbacks, which clear downloading and report through errorCallback.
 */
package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;

import okhttp3.ResponseBody;

import retrofit2.Call;

import unnamed.CameraOptionsHelper;

public final class ModelDownloader {
    /**
     * Volatile so the unsynchronized fast path in getInstance sees a fully published instance.
     */
    public static volatile ModelDownloader instance;
    /**
     * Set from the application context on the first getInstance call; every lookup returns early
     * if the reference has been cleared.
     */
    public static WeakReference<Context> contextRef;
    public final ModelDownloadService service;
    /**
     * True while a download is in flight; ModelDownloadCallback clears it on a response or after
     * the last failed retry.
     */
    public boolean downloading;
    /**
     * True when a verified local model was found; recomputed on each getInstance call.
     */
    public boolean finished;
    public long lastRequestTime;
    public Function0 onComplete;
    public Function2 errorCallback;
    /**
     * Failures collected across aux download retries; shouldWaitDownload starts a fresh list.
     */
    public ArrayList errors;

    public final void downloadModel(final String url, final boolean forceRetry, final int retryCount,
                                    final String version, final String checksum) {
        // The request time is updated even when the call is then skipped.
        lastRequestTime = System.currentTimeMillis();
        // Without forceRetry, a request made while one is in flight is dropped; retries pass true
        // because downloading is still set.
        if (!forceRetry && downloading) return;
        downloading = true;
        final Call<ResponseBody> call = service.downloadModel(url);
        if (call != null)
            call.enqueue(new ModelDownloadCallback(this, url, retryCount, version, checksum, 0));
    }

    /**
     * Stores the version and MD5 under the main-file keys read by resolveModelFile, and removes
     * the aux version and checksum keys.
     */
    public static final void saveModelVersion(final ModelDownloader downloader, final Context context,
                                              final String version, final String checksum) {
        final SharedPreferences pref = context.getSharedPreferences("tensorFallbackModuleVersion", Context.MODE_PRIVATE);
        if (pref != null) {
            final SharedPreferences.Editor editor = pref.edit();
            if (editor != null) {
                final SharedPreferences.Editor editor2 = editor.putString("localVersion", version);
                if (editor2 != null) {
                    final SharedPreferences.Editor editor3 = editor2.putString("localMd5", checksum);
                    if (editor3 != null) editor3.apply();
                }
                final SharedPreferences.Editor editor4 = editor.remove("localAuxVersion");
                if (editor4 != null) {
                    final SharedPreferences.Editor editor5 = editor4.remove("localAuxMd5");
                    if (editor5 != null) editor5.apply();
                }
            }
        }
    }

    /**
     * Prefers the aux file when its MD5 matches the stored one. In that case it starts
     * replaceOldModel in the background and returns the aux file. Returns null when the context is
     * gone or no file verifies.
     */
    public final File findLocalModel() {
        final Context context;
        Reference ref = contextRef;
        // Without a context, no files or preferences can be read, so no model is reported.
        if (ref == null || (context = (Context) ref.get()) == null) return null;
        final File localModel      = resolveModelFile(context, "bar_qr_detector",     "localMd5");
        final File localAuxModel   = resolveModelFile(context, "aux_bar_qr_detector", "localAuxMd5");
        final SharedPreferences pref    = context.getSharedPreferences("tensorFallbackModuleVersion", Context.MODE_PRIVATE);
        // The aux version and checksum are captured here for replaceOldModel and default to empty
        // when absent.
        final String auxVersion         = pref != null ? pref.getString("localAuxVersion", "") : null;
        final SharedPreferences auxPref = context.getSharedPreferences("tensorFallbackModuleVersion", Context.MODE_PRIVATE);
        final String auxChecksum        = auxPref != null ? auxPref.getString("localAuxMd5", "") : null;
        if (localAuxModel != null) {
            LandingUtils.startCoroutineAsync(
                    l.a(Dispatchers.getIO()),
                    null, null,
                    (scope, continuation) -> {
                        // Runs on the IO dispatcher, so the aux file is returned before the
                        // replacement finishes.
                        ModelReplacerKt.replaceOldModel(localModel, localAuxModel, this, context, auxVersion, auxChecksum);
                        return kotlin.Unit.INSTANCE;
                    }, 3);
            return localAuxModel;
        }
        return localModel;
    }

    /**
     * Streams the file through MD5 in 8192-byte chunks and returns the digest as lowercase hex;
     * for example, a digest starting with bytes 0x0A, 0xFF gives "0aff...".
     */
    public final String computeMd5(final File model) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            final FileInputStream stream = new FileInputStream(model);
            final byte[] buffer = new byte[8192];
            for (int read = stream.read(buffer); read != -1; read = stream.read(buffer)) {
                digest.update(buffer, 0, read);
            }
            stream.close();
            final byte[] hash = digest.digest();
            final StringBuilder hexString = new StringBuilder();
            LandingUtils.checkNotNullValue(hash, "digest");
            final int length = hash.length;
            for (int index = 0; index < length; index++) {
                // Each byte becomes two uppercase hex digits, and a negative byte such as -1 is
                // formatted unsigned as FF.
                final String hex = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(hash[index])}, 1));
                LandingUtils.checkNotNullValue(hex, "format(format, *args)");
                hexString.append(hex);
            }
            final String result = hexString.toString();
            LandingUtils.checkNotNullValue(result, "hexString.toString()");
            // Lowercased so it compares directly with checksums that VersionCheckCallback
            // lowercases from the x-md5-checksum header.
            final String lower = result.toLowerCase();
            LandingUtils.checkNotNullValue(lower, "this as java.lang.String).toLowerCase()");
            return lower;
        } catch (Throwable thrown) {
            // I/O and missing-algorithm errors are rethrown unwrapped, so callers receive the
            // original exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the named file only when the checksum stored under checksumKey (empty when absent)
     * equals its computed MD5; otherwise returns null.
     */
    public final File resolveModelFile(final Context context, final String modelName, final String checksumKey) {
        final File   modelFile      = findModelFile(context, modelName);
        final SharedPreferences pref = context.getSharedPreferences("tensorFallbackModuleVersion", Context.MODE_PRIVATE);
        String storedChecksum = "";
        if (pref != null) {
            final String stored = pref.getString(checksumKey, "");
            if (stored != null) {
                storedChecksum = stored;
            }
        }
        if (modelFile != null) {
            if (LandingUtils.equalsNullSafe(storedChecksum, computeMd5(modelFile))) {
                return modelFile;
            }
        }
        return null;
    }

    /**
     * Defaults to false when no flag provider is registered, and records the resolved value with
     * FeatureFlags.trackFlag.
     */
    public final boolean isFlagEnabled(final Context context, final String flag) {
        boolean flagEnabled = false;
        final FlagProvider provider = FeatureFlags.flagProvider;
        if (provider != null) flagEnabled = provider.isFlagEnabled(context, flag, false);
        FeatureFlags.trackFlag(flag, flagEnabled);
        return flagEnabled;
    }

    /**
     * Handles a failed download by deleting any aux file and the localAuxVersion key and recording
     * the error. It then either retries the default download or reports all collected messages to
     * onError.
     */
    public final void onDownloadError(final int retryCount, final String version, final String checksum,
                                      final Function1 onError, final Throwable t) {
        Reference ref = contextRef;

        if (ref != null) {
            final Context context = (Context) ref.get();

            if (context != null) {
                final File auxModel = findModelFile(context, "aux_bar_qr_detector");

                if (auxModel != null) {
                    auxModel.delete();
                }

                final SharedPreferences sharedPrefs = context.getSharedPreferences("tensorFallbackModuleVersion", Context.MODE_PRIVATE);

                if (sharedPrefs != null) {
                    final SharedPreferences.Editor editor = sharedPrefs.edit();
                    if (editor != null) {
                        final SharedPreferences.Editor removed = editor.remove("localAuxVersion");
                        if (removed != null) {
                            removed.apply();
                        }
                    }
                }
            }
        }

        errors.add(t);

        if (retryCount > 0) {
            // Mask 1 selects the default model path, while forceRetry and the decremented count
            // pass through.
            downloadModelDefaults(this, true, retryCount - 1, version, checksum, 1);
        } else {
            final HashMap exceptionMap = new HashMap<>();
            ArrayList accumulatedErrors = errors;

            // Only a non-empty list is turned into entries; an empty one leaves the map empty.
            if (!(!accumulatedErrors.isEmpty())) {
                accumulatedErrors = null;
            }

            if (accumulatedErrors != null) {
                for (Throwable error : (ArrayList<Throwable>) accumulatedErrors) {
                    // Keys are exception_ plus the error's index; for example, two failures give
                    // exception_0 and exception_1, each mapped to its message.
                    exceptionMap.put(CameraOptionsHelper.createStringBuilder("exception_").append(errors.indexOf(error)).toString(), error.getMessage());
                }
            }

            onError.invoke(exceptionMap);
        }
    }

    /**
     * Registers the callbacks for a round, then fires an asynchronous HEAD version check whose
     * result reaches a HeaderSuccessHandler bound to this downloader. Returns true when no
     * verified model is present yet.
     */
    public final boolean shouldWaitDownload(final Function0 onComplete, final Function2<TrackableException, java.util.Map<String, Object>, kotlin.Unit> onError) {
        if (onComplete != null) {
            // onComplete is kept only while finished is false; a null argument leaves the previous
            // one.
            Function0 resolved = !finished ? onComplete : null;
            if (resolved != null) this.onComplete = resolved;
        }
        // Each round starts with a fresh error list and replaces errorCallback, which the failure
        // paths require.
        errors = new ArrayList<>();
        errorCallback = onError;

        final HeaderSuccessHandler callback = new HeaderSuccessHandler(this);

        final boolean wasFinished = finished;

        final Call<Void> call = service.checkModelVersion("mlkit-fallback/model/mixed_model");
        if (call != null) {
            call.enqueue(new VersionCheckCallback(callback, wasFinished));
        }

        return !finished;
    }

    /**
     * Applies defaults by bit: 1 sets the default model path (otherwise the path is null), 2
     * forces forceRetry to false, and 4 sets the retry count to 2. For example, mask 1 with
     * forceRetry true and retryCount 3 requests the default path with true and 3.
     */
    public static void downloadModelDefaults(final ModelDownloader downloader, final boolean forceRetry,
                                             final int retryCount, final String version,
                                             final String checksum, final int mask) {
        downloader.downloadModel(
                (mask & 1) != 0 ? "mlkit-fallback/model/mixed_model" : null,
                (mask & 2) != 0 ? false : forceRetry,
                (mask & 4) != 0 ? 2 : retryCount,
                version, checksum);
    }

    /**
     * Builds the path modelName.tflite inside the models folder without creating the file. When
     * that folder is null, the File constructor uses the name alone as a relative path.
     */
    public static final File createModelFile(Context context, String modelName) {
        LandingUtils.checkNotNullParameter(context, "context");
        File file;
        try {
            if (false) {
                throw (IOException) null;
            }
            file = new File(getModelsDir(context), modelName + ".tflite");
        } catch (IOException e) {
            CrashTracker.trackException(new TrackableException("Error creating temp file", e));
            file = null;
        }
        return file;
    }

    /**
     * Only when external storage reports mounted, returns a folder named after the package inside
     * the app cache directory, creating it if needed; otherwise returns null.
     */
    public static final File getModelsDir(Context context) {
        boolean mounted = LandingUtils.areEqual("mounted", Environment.getExternalStorageState());
        File dir = null;
        if (mounted) {
            String packageName = context.getPackageName();
            LandingUtils.checkNotNullExpressionValue(packageName, "context.packageName");
            dir = new File(context.getCacheDir(), packageName);
            // mkdirs also returns false for an existing folder, so existence is checked before
            // returning null.
            if (!dir.mkdirs() && !dir.exists()) {
                return null;
            }
        }
        return dir;
    }

    /**
     * Scans the models folder for an exact name match with the .tflite suffix; returns null when
     * the folder is unavailable, cannot be listed or has no such file.
     */
    public static final File findModelFile(Context context, String modelName) {
        File dir = getModelsDir(context);
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().equals(modelName + ".tflite")) {
                        return file;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the shared downloader, building it on first use. On every call it recomputes
     * finished by hashing the local files, which may also start an aux replacement.
     */
    public static ModelDownloader getInstance(final Context context) {
        // Only the first context is recorded; later calls keep the original application context.
        if (contextRef == null) {
            contextRef = new WeakReference<>(context.getApplicationContext());
        }

        final ModelDownloader built = instance;
        if (built != null) {
            built.finished = built.findLocalModel() != null;
            return built;
        }

        synchronized (ModelDownloader.class) {
            if (contextRef == null) {
                throw new IllegalArgumentException("Context not initialized");
            }
            final ModelDownloader created = instance != null ? instance : new ModelDownloader();
            created.finished = created.findLocalModel() != null;
            instance = created;
        }
        return instance;
    }

    /**
     * Builds the Retrofit service with a 10-second limit on each whole call, and starts with an
     * empty error list.
     */
    public ModelDownloader() {
        final RestClientBuilder builder = RestClient.newBuilder("https://api.service.example/one-experience/");
        final TimeUnit unit = TimeUnit.SECONDS;
        builder.callFactory = builder.newClientBuilder().callTimeout(10L, unit).build();
        final Object created = builder.create(ModelDownloadService.class);
        LandingUtils.checkNotNullValue(created, "newBuilder(BuildConfig.O\u2026oaderService::class.java)");
        service = (ModelDownloadService) created;
        errors = new ArrayList<>();
    }

    // Rethrows checked exceptions unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

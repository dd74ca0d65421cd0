/*
 * Shows a bottom sheet while a fingerprint scan runs on a background thread, turning scan events
 * into status text or into results for the activity's controller. The mode 1 AuthStateController
 * passed as authFlow forwards FingerprintCallback events here, because the constructor makes this
 * sheet its fallbackListener. Help results 400 and 401 only change the status text, while any
 * other result goes to listener and closes the sheet. dismiss and dismissSafely both cancel the
 * scan's CancellationSignal first, and the button either reports 415 or opens the lock screen.
 */
package com.quanerex.android.userbiometric;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.os.CancellationSignal;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tortadex.driver.R;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.userbiometric.interfaces.BiometricEventListener;
import com.quanerex.android.userbiometric.interfaces.BiometricStatusProvider;

import java.security.Signature;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bottom sheet dialog shown while authenticating with the fingerprint sensor.
 */
public final class BiometricBottomSheet extends BottomSheetDialog implements View.OnClickListener, BiometricEventListener {

    public final BiometricEventListener listener;
    public final Context context;
    public final CancellationSignal cancellationSignal;
    public final boolean fallbackButton;
    public Button fallbackIcon;
    public TextView title;
    public TextView status;
    public final AuthStateController authFlow;
    /**
     * Null until the activity sets it right after show(); only the click path without a fallback
     * button reads it.
     */
    public AuthStateController controller;
    public final Signature nonce;

    /**
     * Default constructor
     *
     * @param context            a {@link android.content.Context context}
     * @param listener           a {@link BiometricEventListener listener} for doing Errors, Attempts, and Steps id
     * @param fallback           show or hide the 'Change Method' button
     * @param cancellationSignal the signal used to cancel the fingerprint scan
     * @param authFlow           the reference to the AuthStateController
     */
    public BiometricBottomSheet(
        @NonNull final Context context,
        @NonNull final BiometricEventListener listener,
        @NonNull final boolean fallback,
        @NonNull final CancellationSignal cancellationSignal,
        @NonNull final AuthStateController authFlow
    ) {
        super(context, R.style.userbiometrics_core_bottomSheetDialogTheme);
        this.listener = listener;
        this.context = context;
        this.fallbackButton = fallback;
        // Inflate dialog
        final ViewGroup rootView = findViewById(com.facetec.sdk.R.id.container);
        setContentView(View.inflate(context, R.layout.userbiometrics_core_view_bottom_sheet, rootView));
        fallbackIcon = findViewById(R.id.btn_change_method);
        fallbackIcon.setOnClickListener(this);
        // The context must be a BiometricStatusProvider, since its getAttempts() resource id
        // labels the button.
        if (fallback) {
            fallbackIcon.setText(context.getString(((BiometricStatusProvider) context).getAttempts()));
        }
        title = findViewById(R.id.item_title);
        status = findViewById(R.id.item_status);
        final TextView description = findViewById(R.id.item_subtitle);
        // Finally, set essentials
        this.cancellationSignal = cancellationSignal;
        // From here on, fingerprint events reaching authFlow are forwarded to this sheet.
        authFlow.fallbackListener = this;
        this.authFlow = authFlow;
        this.nonce = null;
    }

    @Override
    public final void onCancel() {
        // Reached when a scanned finger does not match; the scan keeps running.
        setStatusText(context.getString(R.string.userbiometrics_core_not_matching_fingerprint_msg));
        listener.onCancel();
    }

    @Override
    public final void onAttemptsChanged(final int remainingAttempts) {
        // Example: a dirty-sensor help event arrives as 401, and only the text changes while the
        // scan keeps running. A lockout arrives as 7, goes to listener and closes the sheet.
        if (remainingAttempts == 400) {
            setStatusText(context.getString(R.string.userbiometrics_core_recoverable_error));
        } else if (remainingAttempts == 401) {
            setStatusText(context.getString(R.string.userbiometrics_core_dirty_sensor));
        } else {
            listener.onAttemptsChanged(remainingAttempts);
            // Any other result ends the fingerprint scan, so the bottom sheet is closed.
            super.dismiss();
        }
    }

    public final void dismissSafely() {
        // isCanceled() keeps a second cancel from running when both the click path and a dismiss
        // close the sheet.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            try {
                cancellationSignal.cancel();
            } catch (NullPointerException ignored) {
                // silent around cancelling
            }
        }
        super.dismiss();
    }

    @Override
    public final void dismiss() {
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            try {
                cancellationSignal.cancel();
            } catch (NullPointerException ignored) {
                // silent around cancelling
            }
        }
        super.dismiss();
    }

    @Override
    public final void show() {
        super.show();
        // Each show runs the scan on its own single-thread executor; shutdown() lets the queued
        // task finish and then ends the thread.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new FingerprintScanRunnable(this));
        executor.shutdown();
    }

    @Override
    public final void onClick(final View v) {
        // With a fallback button, 415 goes to listener first, then the sheet detaches and the scan
        // is cancelled. Without one, detaching first keeps scan events away while the lock screen
        // opens.
        if (fallbackButton) {
            onAttemptsChanged(415);
            authFlow.fallbackListener = null;
            dismissSafely();
        } else {
            authFlow.fallbackListener = null;
            final AuthStateController controller = this.controller;
            ((BiometricAuthActivity) controller.owner).cancelAuthentication();
            controller.launchLockScreen();
            Objects.requireNonNull(controller.security);
            Melidata2.trackEvent("/screenlock/biometrics/fallback").send();
        }
    }

    @Override
    public final void onStepChanged(final int stage) {
        listener.onStepChanged(stage);
    }

    public final void setStatusText(final CharSequence text) {
        status.setText(text);
    }

    @Override
    public final void setTitle(final CharSequence text) {
        title.setText(text);
    }
}

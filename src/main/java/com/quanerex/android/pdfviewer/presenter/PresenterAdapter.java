/*
 * Adapts one of several unrelated targets to the PdfViewerListener, CommandListener and Converter
 * callbacks. The single target field holds whatever the chosen constructor stored, and each method
 * casts it to the type it needs. A method therefore only works on an instance built with a
 * matching target: reportError needs a PDFViewerPresenter, onError, onSuccess and release need a
 * GetStepsViewStep, j needs a Converter, and the four status checks need a String. Any other
 * target throws ClassCastException.
 */
package com.quanerex.android.pdfviewer.presenter;

import android.content.res.TypedArray;

import com.quanerex.android.pdfviewer.utils.InvalidContentTypeException;
import com.quanerex.android.pdfviewer.utils.PdfViewerListener;
import com.quanerex.android.registration.core.model.RegistrationFlow;
import com.quanerex.android.registration.core.networking.CommandListener;
import com.quanerex.android.registration.core.networking.StatusCodes;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.view_steps.GetStepsViewStep;
import com.quanerex.android.restclient.utils.ErrorUtils;
import com.quanerex.android.security.native_reauth.melidata.ReauthTracker;
import com.quanerex.android.user_blocker.data.services.ShieldService;

import j$.util.Optional;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class PresenterAdapter implements PdfViewerListener, CommandListener, Converter {

    public Object target;

    /**
     * With any value but 7, the target is the string no_initialized, for which all four status
     * checks return false.
     */
    public PresenterAdapter(int i) {
        if (i != 7) {
            this.target = "no_initialized";
        } else {
            this.target = new io.opentelemetry.instrumentation.api.internal.cache.a();
        }
    }

    public PresenterAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void reportError(final Throwable th) {
        // Reports a content failure as a non-retryable CLIENT error for the presenter's current
        // url, through showError.
        final ErrorUtils.ErrorType errorType = ErrorUtils.ErrorType.CLIENT;
        InvalidContentTypeException invalidContentTypeException = new InvalidContentTypeException(((PDFViewerPresenter) this.target).url, th);
        ((PDFViewerPresenter) this.target).showError(errorType, invalidContentTypeException, Boolean.FALSE);
    }

    @Override
    public void onError(final Object obj) {
        RegistrationPresenter registrationPresenter = ((GetStepsViewStep) this.target).presenter;
        registrationPresenter.showFeedback((Integer) obj);
    }

    @Override
    public Object j(final Object obj) {
        // Optional.ofNullable turns a null result from the target into an empty Optional rather
        // than null.
        return Optional.ofNullable(((Converter) this.target).j((ResponseBody) obj));
    }

    @Override
    public void onSuccess(final Object obj) {
        RegistrationPresenter registrationPresenter = ((GetStepsViewStep) this.target).presenter;
        registrationPresenter.onFlowReceived((RegistrationFlow) obj);
    }

    @Override
    public void release() {
        RegistrationPresenter registrationPresenter = ((GetStepsViewStep) this.target).presenter;
        Integer num = StatusCodes.SUCCESS;
        // Passing null clears the feedback shown by the registration presenter.
        registrationPresenter.showFeedback(null);
    }

    public PresenterAdapter(final ReauthTracker reauthTracker) {
        this.target = reauthTracker;
    }

    public PresenterAdapter(final ShieldService shieldService) {
        this.target = shieldService;
    }

    public PresenterAdapter(final TypedArray typedArray) {
        this.target = null;
        // A null or unknown class name, or an instance of the wrong type, throws and is caught,
        // leaving the fallback instance as the target.
        String string = typedArray.getString(9);
        try {
            this.target = (com.otaliastudios.cameraview.filter.a) Class.forName(string).newInstance();
        } catch (Exception e) {
            this.target = new com.otaliastudios.cameraview.filter.b();
        }
    }

    public boolean isFailed() {
        return "failed".equals((String) this.target);
    }

    /**
     * Status table: ready passes canResume, isScanning and isActive; paused passes canResume and
     * isActive; stopped passes only canResume; scanning passes isScanning and isActive; failed
     * passes only isFailed.
     */
    public boolean canResume() {
        return "ready".equals((String) this.target) || "stopped".equals((String) this.target) || "paused".equals((String) this.target);
    }

    public boolean isScanning() {
        return "scanning".equals((String) this.target) || "ready".equals((String) this.target);
    }

    public boolean isActive() {
        return "scanning".equals((String) this.target) || "ready".equals((String) this.target) || "paused".equals((String) this.target);
    }

}

package com.google.android.gms.recaptcha;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the reCAPTCHA client: there is no verification service on this machine, so every
 * call fails as it does on a device without Google Play services.
 */
public final class RecaptchaClient {
    private static <T> Task<T> unavailable() {
        return Tasks.forException(new ApiException(new Status(16, "reCAPTCHA is not available")));
    }

    public Task<RecaptchaHandle> init(String siteKey) {
        return unavailable();
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        return unavailable();
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        return unavailable();
    }
}

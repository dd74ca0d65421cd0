/*
 * Fetches the redirect decision from the shield service in the background and records it in two
 * places. One is the USER-BLOCKER-ASYNC preference and the other is the in-memory asyncEnabled
 * flag on UserBlockerStatus. doWork tracks load and skip events and then runs the redirect call
 * synchronously. A successful response body goes to handleRedirectResponse, which may also save a
 * deeplink and expiration delay through the repository's data source. HTTP errors and thrown
 * errors are tracked and end in failure.
 */
package com.quanerex.android.user_blocker.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.user_blocker.data.UserBlockerRepositoryFactory;
import com.quanerex.android.user_blocker.data.repositories.UserBlockerRepository;
import com.quanerex.android.user_blocker.data.services.ShieldService;
import com.quanerex.android.user_blocker.dtos.responses.ErrorResponse;
import com.quanerex.android.user_blocker.dtos.responses.RedirectResponse;
import com.quanerex.android.user_blocker.tracking.UserBlockerTracker;
import com.quanerex.android.user_blocker.utils.UserBlockerStatus;

import kotlin.Pair;

import retrofit2.Response;

public final class UserBlockerRedirectWorker extends Worker {
    public final void handleRedirectResponse(RedirectResponse redirectResponse, UserBlockerRepository userBlockerRepository) {
        // A null body counts as having no blockers.
        boolean hasBlockers = redirectResponse != null && redirectResponse.getHasBlockers();
        if (hasBlockers) {
            // With blockers, the preference is set to false and the in-memory flag follows
            // forceBlocker.
            userBlockerRepository.dataSource.preferences.putBoolean("USER-BLOCKER-ASYNC", false);
            UserBlockerStatus.Companion.getInstance().asyncEnabled = redirectResponse.getForceBlocker();
            return;
        } else {
            // Without blockers, the flag is cleared and the preference is set to true; for
            // example, saveState true with deeplink "d" and delay 600 calls saveRedirectData("d",
            // 600) first.
            UserBlockerStatus.Companion.getInstance().asyncEnabled = false;
            if (redirectResponse != null && redirectResponse.getSaveState()) {
                String deeplink = redirectResponse.getDeeplink();
                long expirationDelay = redirectResponse.getExpirationDelay();
                // The deeplink is only required to be non-null on the saveState path.
                LandingUtils.checkParameterNotNull(deeplink, "deeplink");
                userBlockerRepository.dataSource.saveRedirectData(deeplink, expirationDelay);
            }
            userBlockerRepository.dataSource.preferences.putBoolean("USER-BLOCKER-ASYNC", true);
            return;
        }
    }

    @Override
    public final ListenableWorker.Result doWork() {
        ListenableWorker.Result result;
        Context applicationContext = getApplicationContext();
        LandingUtils.checkNotNullValue(applicationContext, "applicationContext");
        UserBlockerRepository userBlockerRepository = (UserBlockerRepository) UserBlockerRepositoryFactory.createRepository(applicationContext);
        UserBlockerTracker userBlockerTracker = UserBlockerTracker.INSTANCE;
        // Both events are tracked on every run, before the call and whatever its outcome.
        userBlockerTracker.track("REDIRECT/LOAD", "service_async", null);
        userBlockerTracker.track("REDIRECT/SKIP", "service_async", null);
        try {
            // The call blocks the worker thread; a null service holder throws and lands in the
            // catch below.
            Response<RedirectResponse> response = ((ShieldService) userBlockerRepository.serviceHolder.value).getRedirectCall().execute();
            if (response.isSuccessful()) {
                RedirectResponse redirectResponse = response.body();
                // A successful response can still have a null body, in which case a null deeplink
                // is tracked.
                String deeplink = redirectResponse != null ? redirectResponse.getDeeplink() : null;
                userBlockerTracker.track("ASYNC_MODE_LOAD", "service_success",
                        com.facebook.appevents.integrity.a.z(new Pair("deeplink", deeplink)));
                handleRedirectResponse(redirectResponse, userBlockerRepository);
                result = ListenableWorker.Result.success();
            } else {
                String verbose = response.message();
                userBlockerTracker.track("ASYNC_MODE_LOAD", "SERVICE_ERROR",
                        com.facebook.appevents.integrity.a.z(new Pair("verbose", verbose)));
                // A non-2xx response leaves both the preference and the in-memory flag unchanged.
                result = ListenableWorker.Result.failure();
            }
        } catch (Throwable throwable) {
            ErrorResponse errorResponse = ErrorResponse.convert(throwable);
            LandingUtils.checkNotNullValue(errorResponse, "convert(throwable)");
            UserBlockerTracker userBlockerTracker2 = UserBlockerTracker.INSTANCE;
            String type = errorResponse.type;
            String message = errorResponse.message;
            userBlockerTracker2.track("ASYNC_MODE_LOAD", type,
                    com.facebook.appevents.integrity.a.z(new Pair("verbose", message)));
            // The flag becomes false only for type "SERVICE_ERROR" and true for any other
            // converted type; the preference is left as it was.
            UserBlockerStatus.Companion.getInstance().asyncEnabled = !LandingUtils.equalsNullSafe(errorResponse.type, "SERVICE_ERROR");
            result = ListenableWorker.Result.failure();
        }
        return result;
    }

    public UserBlockerRedirectWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}

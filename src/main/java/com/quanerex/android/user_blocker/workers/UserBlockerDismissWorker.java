package com.quanerex.android.user_blocker.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.l;
import androidx.work.n;
import androidx.work.o;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.pdfviewer.presenter.PresenterAdapter;
import com.quanerex.android.user_blocker.data.UserBlockerRepositoryFactory;
import com.quanerex.android.user_blocker.data.repositories.UserBlockerRepository;
import com.quanerex.android.user_blocker.data.services.ShieldService;
import com.quanerex.android.user_blocker.dtos.bodies.ShieldBody;

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Sends a shield update for the "flow_id" given in the worker input, using an empty ShieldBody.
 */
public final class UserBlockerDismissWorker extends Worker {
    @Override
    public final o doWork() {
        o result = null;
        Context applicationContext = getApplicationContext();
        LandingUtils.checkNotNullValue(applicationContext, "applicationContext");
        // The repository is built outside the try, so a failure here is not caught below.
        UserBlockerRepository userBlockerRepository = (UserBlockerRepository) UserBlockerRepositoryFactory.createRepository(applicationContext);
        try {
            String flowId = getInputData().c("flow_id");
            ShieldBody body = new ShieldBody();
            PresenterAdapter serviceHolder = userBlockerRepository.serviceHolder;
            Objects.requireNonNull(serviceHolder);
            Call<ResponseBody> call = ((ShieldService) serviceHolder.value).updateShield(flowId, body);
            // Runs synchronously; doWork already runs off the main thread.
            call.execute();
            result = (call.isExecuted()) ? new n() : new l();
        } catch (Throwable throwable) {
            // Any Throwable from the request ends with the same result type as an executed call.
            result = new n();
        }
        return result;
    }

    public UserBlockerDismissWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}

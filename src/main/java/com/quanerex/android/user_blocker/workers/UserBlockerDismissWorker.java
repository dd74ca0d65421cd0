/*
 * Background job that sends the shield service an update with an empty ShieldBody for the flow id
 * given in its input data. It builds a repository from the application context, takes the
 * ShieldService from the repository's service holder and runs the call synchronously on the worker
 * thread. Every outcome it reaches ends the work as done.
 */
package com.quanerex.android.user_blocker.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.user_blocker.data.ServiceHolder;
import com.quanerex.android.user_blocker.data.UserBlockerRepositoryFactory;
import com.quanerex.android.user_blocker.data.repositories.UserBlockerRepository;
import com.quanerex.android.user_blocker.data.services.ShieldService;
import com.quanerex.android.user_blocker.dtos.bodies.ShieldBody;

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class UserBlockerDismissWorker extends Worker {
    @Override
    public final ListenableWorker.Result doWork() {
        ListenableWorker.Result result = null;
        Context applicationContext = getApplicationContext();
        LandingUtils.checkNotNullValue(applicationContext, "applicationContext");
        UserBlockerRepository userBlockerRepository = (UserBlockerRepository) UserBlockerRepositoryFactory.createRepository(applicationContext);
        try {
            // A missing key gives null, which is passed on as is.
            String flowId = getInputData().getString("flow_id");
            ShieldBody body = new ShieldBody();
            ServiceHolder serviceHolder = userBlockerRepository.serviceHolder;
            // A null holder throws here, and the catch below turns that into success.
            Objects.requireNonNull(serviceHolder);
            Call<ResponseBody> call = ((ShieldService) serviceHolder.value).updateShield(flowId, body);
            call.execute();
            // isExecuted is true once execute has been called, so any response that comes back,
            // whatever its HTTP status, gives success.
            result = (call.isExecuted()) ? ListenableWorker.Result.success() : ListenableWorker.Result.failure();
        } catch (Throwable throwable) {
            // Network and other thrown errors are also reported as success, so WorkManager treats
            // the job as finished and does not run it again.
            result = ListenableWorker.Result.success();
        }
        return result;
    }

    public UserBlockerDismissWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}

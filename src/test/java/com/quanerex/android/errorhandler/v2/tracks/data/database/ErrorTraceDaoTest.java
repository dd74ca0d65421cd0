package com.quanerex.android.errorhandler.v2.tracks.data.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.quanerex.android.errorhandler.v2.tracks.data.datasource.TraceStatus;
import com.quanerex.android.errorhandler.v2.tracks.dto.AppData;
import com.quanerex.android.errorhandler.v2.tracks.dto.DeviceData;
import com.quanerex.android.errorhandler.v2.tracks.dto.ErrorTraceDto;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The error trace queue: pending traces are handed out once, put back on a failed send, removed when sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorTraceDaoTest {

    @Test
    public void pendingTracesAreHandedOutOnceAndRetriedUntilDeleted() throws Exception {
        // Room refuses the main thread; the app reaches the DAO from Dispatchers.IO.
        Executors.newSingleThreadExecutor().submit(() -> {
            queue();
            return null;
        }).get();
    }

    private void queue() {
        Context context = RuntimeEnvironment.getApplication();
        ErrorTraceDao dao = ErrorTraceDatabase.get(context).traceDao();
        ErrorTraceDto dto = new ErrorTraceDto("team", "07", "code-1", "snackbar", "home", "", new AppData("app", "home", "",
                Collections.emptyList()), Collections.emptyMap(), Collections.emptyList(), 500, new DeviceData("maker", "0"));
        Date created = new Date(5_000L);
        dao.insert(new TraceEntity(dto, TraceStatus.PENDING, 0, 0L, created), created);

        List<TraceEntity> pending = dao.getPending(TraceStatus.PENDING, 10_000L, new Date(6_000L));
        assertEquals(1, pending.size());
        assertEquals(dto, pending.get(0).data);
        assertEquals(0, dao.getPending(TraceStatus.PENDING, 10_000L, new Date(6_000L)).size());

        long id = pending.get(0).rowId;
        dao.updateRetryAndTimestamp(Collections.singletonList(id), 8_000L, TraceStatus.PENDING);
        assertEquals(0, dao.getPending(TraceStatus.PENDING, 7_000L, new Date(6_000L)).size());
        List<TraceEntity> retried = dao.getPending(TraceStatus.PENDING, 9_000L, new Date(6_000L));
        assertEquals(1, retried.get(0).retryCount);

        dao.deleteByIds(Collections.singletonList(id));
        dao.updateRetryAndTimestamp(Collections.singletonList(id), 8_000L, TraceStatus.PENDING);
        assertEquals(0, dao.getPending(TraceStatus.PENDING, 9_000L, new Date(6_000L)).size());
    }
}

package com.tortadex.android.nfc

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.Backend
import com.tortadex.android.components.event.command.LoadOfflineModuleEventCommand
import com.tortadex.android.components.event.command.TrySyncPendingDataOfflineModuleEventCommand
import com.tortadex.android.deliver.woker.DeliverLoadOfflineModuleWorker
import com.tortadex.android.deliver.woker.DeliverUploadPendingDataWorker
import com.tortadex.android.nfc.storage.OfflineStorage
import com.tortadex.delta_components.model.event.step.LoadOfflineModuleEvent
import com.tortadex.delta_components.model.event.step.TrySyncPendingDataOfflineModuleEvent
import com.tortadex.driver.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The offline module as the app starts it: a flow's PRE_LOAD_OFFLINE_MODULE event enqueues the deliver module's
 * load, which fetches the module's template once (a later load finds the stored template and asks no more); a
 * TRY_SYNC_OFFLINE_MODULE event enqueues the upload of the outputs that wait for a sync.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineModuleTest {

    @Test
    fun loadFetchesTheTemplateOnceAndKeepsIt() {
        val app = RuntimeEnvironment.getApplication()
        Backend.start().use { backend ->
            backend.offline.putOfflineTemplate("""{"data": [{"id": "s1", "data": {"name": "Stop 1"}}],
                "paramsForDataId": ["stop"], "paramsForTemplateId": ["kind"],
                "templates": [{"id": "deliver", "template": "<b>{{name}}</b>"}]}""")
            val fetches = { backend.requests().filter { it.startsWith("GET ") && it.contains("/stops/deliver/mobile/offline-mode") } }

            LoadOfflineModuleEventCommand.INSTANCE.execute(LoadOfflineModuleEvent(false,
                listOf(LoadOfflineModuleEvent.OfflineModule("STOPS-DELIVER", mapOf("stop" to "s1")))), null)
            val input = enqueued(app, "STOPS-DELIVER_load_offline_worker_tag", DeliverLoadOfflineModuleWorker::class.java)

            // The load runs here, with its input, as WorkManager would run it.
            assertEquals(ListenableWorker.Result.success(), DeliverLoadOfflineModuleWorker(app, parameters(input)).startWork().get())
            assertEquals(1, fetches().size)
            assertTrue(fetches()[0], fetches()[0].contains("stop=s1"))

            assertEquals(ListenableWorker.Result.success(), DeliverLoadOfflineModuleWorker(app, parameters(input)).startWork().get())
            assertEquals(1, fetches().size)
        }
    }

    @Test
    fun syncSendsThePendingOutputsAndDropsThem() {
        val app = RuntimeEnvironment.getApplication()
        Backend.start().use { backend ->
            // What a flow's SAVE_AND_SYNC_OFFLINE_FLOW step stored for the module.
            runBlocking { OfflineStorage.saveDataToSync("STOPS-DELIVER", mapOf("stop-7" to mapOf("receiver" to "Ana"))) }

            TrySyncPendingDataOfflineModuleEventCommand.INSTANCE.execute(TrySyncPendingDataOfflineModuleEvent.INSTANCE, null)
            val input = enqueued(app, "STOPS-DELIVER_update_pending_data_worker_tag", DeliverUploadPendingDataWorker::class.java)

            assertEquals(ListenableWorker.Result.success(), DeliverUploadPendingDataWorker(app, parameters(input)).startWork().get())
            assertEquals(mapOf("stop-7" to "{\"receiver\":\"Ana\"}"), backend.offline.synced())
            // Nothing is pending any more: a later sync sends nothing and waits for new outputs.
            assertEquals(ListenableWorker.Result.retry(), DeliverUploadPendingDataWorker(app, parameters(input)).startWork().get())
            assertEquals(1, backend.requests().count { it.startsWith("POST ") && it.contains("/offline-mode") })
        }
    }

    /** The one work that the module's listener enqueued under [name], for [worker]; gives its input. */
    private fun enqueued(app: android.content.Context, name: String, worker: Class<*>): Data {
        val works = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get() }
        waitFor { works().isNotEmpty() }
        val work = works().single()
        assertTrue(work.tags.contains(worker.name))
        val input = Executors.newSingleThreadExecutor().submit<Data> {
            WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(work.id.toString()).input
        }.get()
        // Run here instead, as WorkManager would run it.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        return input
    }

    private fun parameters(input: Data): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
    }
}

package ralbenor.com.au.ralbenor.app

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.braze.Braze
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.dagger.AppWorkerFactory
import ralbenor.com.au.ralbenor.services.GeofenceWorker

/** Robolectric creates the manifest's application, RalbenorApp, and runs its onCreate as Android would. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun finish() = AppDriver.finishAll()

    @Test
    fun onCreateSetsUpBrazeChannelsAndWorkManager() {
        val app = ApplicationProvider.getApplicationContext<RalbenorApp>()

        // Braze follows the resource flag: configured with the app's push settings, or disabled.
        if (app.getString(R.string.use_braze_analytics) == "true") {
            assertFalse(Braze.isDisabled)
            Braze.getInstance(app) // the SDK applies the configuration, in the background, once its instance is made
            AppDriver.settle(1000)
            val braze = com.braze.configuration.BrazeConfigurationProvider(app)
            assertTrue(braze.isFirebaseCloudMessagingRegistrationEnabled)
            assertEquals(app.getString(R.string.braze_firebase_sender_id_key), braze.firebaseCloudMessagingSenderIdKey)
            assertTrue(braze.doesHandlePushDeepLinksAutomatically)
        } else {
            assertTrue(Braze.isDisabled)
        }

        // The notification channels come when the process reaches the foreground (ProcessLifecycleOwner ON_START).
        val notifications = app.getSystemService(android.app.NotificationManager::class.java)
        assertEquals(null, notifications.getNotificationChannel("shows"))
        AppDriver.launch(android.content.Intent(app, android.app.Activity::class.java))
        assertEquals(listOf("performances", "shows"), notifications.notificationChannels.map { it.id }.sorted())

        // WorkManager initialises on demand from the app's Configuration.Provider, with the Hilt-built factory,
        // which builds the app's worker with its dependencies.
        WorkManager.getInstance(app)
        val factory = WorkManagerImpl.getInstance(app).configuration.workerFactory
        assertSame(app.workerFactory, factory)
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            { it.run() }, Dispatchers.Unconfined, WorkManagerImpl.getInstance(app).workTaskExecutor, factory,
            ProgressUpdater { _, _, _ -> error("not used") }, ForegroundUpdater { _, _, _ -> error("not used") }
        )
        assertTrue(factory.createWorker(app, GeofenceWorker::class.java.name, params) is GeofenceWorker)
        assertTrue(factory is AppWorkerFactory)
    }
}

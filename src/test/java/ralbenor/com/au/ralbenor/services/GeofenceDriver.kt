package ralbenor.com.au.ralbenor.services

import android.app.Notification
import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ralbenor.backend.GeofenceArea
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.TestBackend

/**
 * Geofence harness: the backend's venues, the app's start up to running the geofence refresh it keeps, and the
 * system's part in running jobs (WorkManager's, and the JobIntentService's the receiver enqueues). WorkManager
 * keeps its instance in a static, so each geofence test class (a JVM of its own) holds one test.
 */
object GeofenceDriver {
    // Sydney: two venues within reach, one in Melbourne that is not.
    val here = location(-33.8700, 151.2100)

    private val app get() = AppDriver.app
    private val server get() = TestBackend.server
    private val jobs get() = app.getSystemService(JobScheduler::class.java)
    private var mark = 0
    private var marked = 0

    /** The venues the backend knows; requests and events from before are left out. */
    fun setUpBackend() {
        server.geofences.venues.apply {
            clear()
            add(GeofenceArea.Venue("ARENA1", -33.8688, 151.2093, 150))
            add(GeofenceArea.Venue("PARK2", -33.8470, 151.0630, 300))
            add(GeofenceArea.Venue("MELB3", -37.8136, 144.9631, 200))
        }
        mark = server.requests.size
        marked = server.geofences.events.size
        TestLocationService.fences.clear()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    fun location(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
    }

    fun venueCalls() = synchronized(server.requests) { server.requests.drop(mark).filter { it.path == "geofences/venues" } }
    fun events() = synchronized(server.geofences.events) { server.geofences.events.drop(marked) }

    /**
     * The app's start: the refresh it keeps is WorkManager's job with the device's JobScheduler; the app goes
     * on to Home (config stored); then the system runs the job, until [done].
     */
    fun startAndRunTheRefresh(done: () -> Boolean) {
        val refresh = WorkManager.getInstance(app).getWorkInfosForUniqueWork("geofence_update").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, refresh.state)
        assertEquals(setOf(GeofenceWorker::class.java.name), refresh.tags)
        assertEquals(Duration.ofHours(1).toMillis(), refresh.periodicityInfo!!.repeatIntervalMillis)
        AppDriver.follow(AppDriver.launcherIntent())
        runJob(workManagerJobs().allPendingJobs.single(), done = done)
    }

    /** WorkManager's own JobScheduler (its namespace of the device's), which its system scheduler holds. */
    private fun workManagerJobs(): JobScheduler {
        val system = WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<SystemJobScheduler>().single()
        return SystemJobScheduler::class.java.getDeclaredField("mJobScheduler").apply { isAccessible = true }.get(system) as JobScheduler
    }

    /** The receiver enqueued each transition as it got it: the job's work is those intents, in order. */
    fun runTransitionsJob(done: () -> Boolean) {
        val job = jobs.getPendingJob(573)!!
        assertEquals(GeofenceTransitionsJobIntentService::class.java.name, job.service.className)
        val received = shadowOf(app).broadcastIntents.filter { it.component?.className == GeofenceBroadcastReceiver::class.java.name }
        runJob(job, received, done)
    }

    /**
     * What the system does with a job the app scheduled: starts the job's service and hands it the job, and
     * [work] as the job's queued work; then lets the app run until [done].
     */
    private fun runJob(job: JobInfo, work: List<Intent> = emptyList(), done: () -> Boolean) {
        val queue = ArrayDeque(work.map { JobWorkItem(it) })
        val callback = object : IJobCallback.Stub() {
            override fun dequeueWork(jobId: Int): JobWorkItem? = synchronized(queue) { queue.removeFirstOrNull() }
            override fun completeWork(jobId: Int, workId: Int) = true
            override fun jobFinished(jobId: Int, reschedule: Boolean) {}
            override fun acknowledgeStartMessage(jobId: Int, ongoing: Boolean) {}
            override fun acknowledgeStopMessage(jobId: Int, reschedule: Boolean) {}
            override fun acknowledgeGetTransferredDownloadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun acknowledgeGetTransferredUploadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun updateEstimatedNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) {}
            override fun updateTransferredNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) {}
            override fun setNotification(jobId: Int, id: Int, notification: Notification?, policy: Int) {}
        }
        jobs.cancel(job.id)
        val params = JobParameters(callback, null, job.id, job.extras, job.transientExtras, null, 0, false, false, false, null, null, null)
        val type = Class.forName(job.service.className).asSubclass(Service::class.java)
        val service = Robolectric.buildService(type).create().get()
        IJobService.Stub.asInterface(service.onBind(Intent())).startJob(params)
        AppDriver.idleUntil("the job ${job.service.shortClassName}", done = done)
    }
}

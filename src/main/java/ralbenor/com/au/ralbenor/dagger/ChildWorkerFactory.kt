/*
 * Builds one worker from the app context and WorkManager's parameters.
 */
package ralbenor.com.au.ralbenor.dagger

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ChildWorkerFactory {
    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}

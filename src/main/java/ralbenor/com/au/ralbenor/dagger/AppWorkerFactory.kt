package ralbenor.com.au.ralbenor.dagger

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.workers.ConstraintTrackingWorker
import javax.inject.Inject
import javax.inject.Provider

class AppWorkerFactory @Inject constructor(private val workerFactories: Map<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>) :
    WorkerFactory() {

    /**
     * A null return means this factory declines the worker class.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        //extract the appropriate child worker based on the worker class name
        val foundEntry = workerFactories.entries.find {
            // forName runs once per entry and is not caught here. An unknown name with a non-empty
            // map throws.
            Class.forName(workerClassName).isAssignableFrom(
                it.key
            )
        }

        //if foundEntry is not null then the child worker is found
        val factoryProvider = foundEntry?.value
            ?: return try {
                // Only ConstraintTrackingWorker subclasses are built reflectively. Any other class
                // or a missing (Context, WorkerParameters) constructor yields null.
                Class.forName(workerClassName).asSubclass(ConstraintTrackingWorker::class.java)
                    .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(appContext, workerParameters)
            } catch (e: Exception) {
                null
            }

        //use the factory to bind the params to the worker
        return factoryProvider.get().create(appContext, workerParameters)
    }
}

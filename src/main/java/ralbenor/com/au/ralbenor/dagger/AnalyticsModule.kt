package ralbenor.com.au.ralbenor.dagger

import android.content.Context
import com.braze.Braze

object AnalyticsModule {

    /**
     * Goes through Braze.getInstance each call rather than building a new client.
     */
    fun provideBraze(context: Context) = Braze.getInstance(context)
}

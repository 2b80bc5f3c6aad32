/*
 * Hilt module in the singleton component that supplies one Braze instance, built from the
 * application context, for the whole app.
 */
package ralbenor.com.au.ralbenor.dagger

import android.content.Context
import com.braze.Braze
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Provides
    @Singleton
    fun provideBraze(@ApplicationContext context: Context) = Braze.getInstance(context)
}

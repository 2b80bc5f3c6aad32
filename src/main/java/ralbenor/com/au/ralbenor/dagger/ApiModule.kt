/*
 * Hilt singleton module wiring the networking, storage and repository graph: SharedPreferences
 * files back the auth, ticket and user-detail persistence, two Room databases back config and
 * geofence data, and OkHttpFactory is built from persistence, the config database and Language
 * before being handed to the repositories and user service. Every binding is @Singleton, so each
 * object is created once per app component and shared; Hilt orders creation from constructor
 * parameters, so no call order is needed here.
 */
package ralbenor.com.au.ralbenor.dagger

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ralbenor.com.au.ralbenor.api.IUserService
import ralbenor.com.au.ralbenor.api.Language
import ralbenor.com.au.ralbenor.api.OkHttpFactory
import ralbenor.com.au.ralbenor.api.UserService
import ralbenor.com.au.ralbenor.persistence.AuthPersistence
import ralbenor.com.au.ralbenor.persistence.ConfigDatabase
import ralbenor.com.au.ralbenor.persistence.GeofenceDatabase
import ralbenor.com.au.ralbenor.persistence.TicketPersistence
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.repository.GeofenceRepository

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    @Provides
    @Singleton
    fun provideOkHttpFactory(
        app: Application,
        authPersistence: AuthPersistence,
        userPersistence: UserDetailsPersistence,
        configDatabase: ConfigDatabase,
        language: Language
    ): OkHttpFactory =
        OkHttpFactory(authPersistence, userPersistence,app, configDatabase, language)

    /**
     * Auth data lives in its own private preferences file named authPrefs, separate from the
     * default preferences supplied below.
     */
    @Provides
    @Singleton
    fun provideAuthPersistence(app: Application): AuthPersistence =
        AuthPersistence(
            app.getSharedPreferences(
                "authPrefs",
                android.content.Context.MODE_PRIVATE
            )
        )

    @Provides
    @Singleton
    fun provideGeofenceRepository(
        okHttpFactory: OkHttpFactory,
        database: GeofenceDatabase,
        configRepository: ConfigRepository
    ): GeofenceRepository {
        // The DAO is taken from the shared singleton database rather than injected on its own.
        val geofenceDao = database.geofenceDao()
        return GeofenceRepository(okHttpFactory, geofenceDao, configRepository)
    }

    @Provides
    @Singleton
    fun provideConfigDatabase(application: Application): ConfigDatabase {
        // fallbackToDestructiveMigration drops and recreates tables when no migration matches a
        // version change, and allowMainThreadQueries turns off Room's main-thread check; the file
        // name here is database.
        return Room.databaseBuilder(application, ConfigDatabase::class.java, "database").fallbackToDestructiveMigration().allowMainThreadQueries().build()
    }

    /**
     * Uses the same ConfigDatabase instance as OkHttpFactory, since both get the singleton
     * binding.
     */
    @Provides
    @Singleton
    fun provideConfigRepository(
        okHttpFactory: OkHttpFactory, authPersistence: AuthPersistence,
        database: ConfigDatabase, language: Language
    ): ConfigRepository {
        val configDao = database.getConfigDao()
        return ConfigRepository(okHttpFactory, authPersistence, configDao, language)
    }

    /**
     * The file name is taken from TicketPersistence.prefsName rather than a literal here.
     */
    @Provides
    @Singleton
    fun provideTicketPersistence(app: Application): TicketPersistence =
        TicketPersistence(
            app.getSharedPreferences(
                TicketPersistence.prefsName,
                android.content.Context.MODE_PRIVATE
            )
        )

    @Provides
    @Singleton
    fun provideUserDetailsPersistence(app: Application): UserDetailsPersistence =
        UserDetailsPersistence(
            app.getSharedPreferences(
                "userDetailsPrefs",
                android.content.Context.MODE_PRIVATE
            )
        )

    @Provides
    @Singleton
    fun provideUserService(app: Application, okHttpFactory: OkHttpFactory): IUserService =
        UserService(okHttpFactory, app)

    @Provides
    @Singleton
    fun provideSharedPreferences(app: Application): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(app.applicationContext)

    @Provides
    @Singleton
    fun provideLanguage(app: Application): Language = Language(app)

    /**
     * Separate file geofence_database with the same destructive-migration and main-thread settings
     * as the config database.
     */
    @Provides
    @Singleton
    fun provideGeofenceDatabase(application: Application): GeofenceDatabase =
        Room.databaseBuilder(
            application,
            GeofenceDatabase::class.java, "geofence_database"
        ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
}

package ralbenor.com.au.ralbenor.dagger

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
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
import w2.p_2

class ApiModule {

    /**
     * The constructor takes app third, after the two persistence objects, not in parameter order.
     */
    fun provideOkHttpFactory(
        app: Application,
        authPersistence: AuthPersistence,
        userPersistence: UserDetailsPersistence,
        configDatabase: ConfigDatabase,
        language: Language
    ): OkHttpFactory =
        OkHttpFactory(authPersistence, userPersistence,app, configDatabase, language)

    /**
     * Renaming "authPrefs" opens a new empty file and loses the stored values. MODE_PRIVATE keeps
     * the file readable only by this app.
     */
    fun provideAuthPersistence(app: Application): AuthPersistence =
        AuthPersistence(
            app.getSharedPreferences(
                "authPrefs",
                android.content.Context.MODE_PRIVATE
            )
        )

    fun provideGeofenceRepository(
        okHttpFactory: OkHttpFactory,
        database: GeofenceDatabase,
        configRepository: ConfigRepository
    ): GeofenceRepository {
        val geofenceDao = database.geofenceDao()
        return GeofenceRepository(okHttpFactory, geofenceDao, configRepository)
    }

    /**
     * "database" is the on-disk file name, and changing it starts from an empty database.
     */
    fun provideConfigDatabase(application: Application): ConfigDatabase {
        return p_2.a(application, ConfigDatabase::class.java, "database").e().c().d()
    }

    fun provideConfigRepository(
        okHttpFactory: OkHttpFactory, authPersistence: AuthPersistence,
        database: ConfigDatabase, language: Language
    ): ConfigRepository {
        val configDao = database.configDao()
        return ConfigRepository(okHttpFactory, authPersistence, configDao, language)
    }

    /**
     * The file name comes from TicketPersistence, so it is defined in one place only.
     */
    fun provideTicketPersistence(app: Application): TicketPersistence =
        TicketPersistence(
            app.getSharedPreferences(
                TicketPersistence.getPrefsName(),
                android.content.Context.MODE_PRIVATE
            )
        )

    /**
     * Kept in its own "userDetailsPrefs" file, apart from the auth and default preferences.
     */
    fun provideUserDetailsPersistence(app: Application): UserDetailsPersistence =
        UserDetailsPersistence(
            app.getSharedPreferences(
                "userDetailsPrefs",
                android.content.Context.MODE_PRIVATE
            )
        )

    fun provideUserService(app: Application, okHttpFactory: OkHttpFactory): IUserService =
        UserService(okHttpFactory, app)

    /**
     * This returns the default preferences file, which is separate from the named files above.
     */
    fun provideSharedPreferences(app: Application): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(app.applicationContext)

    fun provideLanguage(app: Application): Language = Language(app)

    /**
     * This is a separate file from "database", so geofence data is built independently of the
     * config data.
     */
    fun provideGeofenceDatabase(application: Application): GeofenceDatabase =
        p_2.a(
            application,
            GeofenceDatabase::class.java, "geofence_database"
        ).e().c().d()
}

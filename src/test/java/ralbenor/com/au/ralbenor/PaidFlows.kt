package ralbenor.com.au.ralbenor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ralbenor.com.au.ralbenor.dagger.ApiModule
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.facade.UserFacade_Factory
import ralbenor.com.au.ralbenor.repository.ConfigRepository

/**
 * For the paid jobs (exchange, in-venue, drop-in): a customer of the backend stand-in signed in with the app's own
 * classes, wired as dagger/ApiModule provides them (config fetched and applied, UserFacade.login then getCustomer,
 * as the sign-in screen does), so the app starts with the customer's tokens and details stored.
 */
object PaidFlows {
    private var count = 0

    /** Registers and signs in a new customer; returns the email (the backend's username). */
    fun signIn(name: String, firstName: String = "Ana"): String {
        val email = "$name${++count}-${System.nanoTime()}@example.test"
        TestBackend.server.customers.addCustomer(email, "secret", firstName, "Fan")
        withApp { repository, facade ->
            repository.fetchAndApplyConfig().blockingGet()
            facade.login(email, "secret").flatMap { facade.getCustomer() }.blockingFirst()
        }
        return email
    }

    /** Runs [block] with the app's ConfigRepository and UserFacade (their database closed after). */
    fun <T> withApp(block: (ConfigRepository, UserFacade) -> T): T {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val module = ApiModule()
        val auth = module.provideAuthPersistence(app)
        val userDetails = module.provideUserDetailsPersistence(app)
        val database = module.provideConfigDatabase(app)
        try {
            val okHttp = module.provideOkHttpFactory(app, auth, userDetails, database, module.provideLanguage(app))
            val repository = module.provideConfigRepository(okHttp, auth, database, module.provideLanguage(app))
            val facade = UserFacade_Factory.newInstance(module.provideUserService(app, okHttp), userDetails, repository, module.provideTicketPersistence(app))
            return block(repository, facade)
        } finally {
            database.close()
        }
    }
}

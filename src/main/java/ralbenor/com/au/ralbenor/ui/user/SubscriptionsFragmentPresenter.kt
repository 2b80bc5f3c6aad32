package ralbenor.com.au.ralbenor.ui.user

import Rf.b_2
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence

class SubscriptionsFragmentPresenter(
    private val userFacade: UserFacade,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val screen: Screen
) {

    /**
     * Holds only the latest subscription. Each load or save overwrites it, so dispose() cancels
     * that one alone.
     */
    private var disposable: b_2? = null

    fun dispose() {
        disposable?.d()
    }

    fun saveOptIns() {
        val userDetails = userDetailsPersistence.userDetails
        if (userDetails != null) {
            // The switch states replace the stored opt-ins before the details are sent.
            userDetails.optIns = screen.collectOptIns()
            disposable = userFacade.updateCustomer(userDetails)
                .c(userFacade.customer)
                .v(jg.a_2.a())
                .k(Qf.a_2.a())
                .f {
                    screen.showProgress(true)
                }
                .r({ _ ->
                    screen.showProgress(false)
                    // The screen is left only after a successful save.
                    screen.navigateBack()
                }, { error ->
                    screen.showProgress(false)
                    screen.showError(error)
                })
        } else {
            screen.showProgress(false)
            // Without stored user details, no request is made and the screen gets a
            // NullPointerException as its error.
            screen.showError(NullPointerException())
        }
    }

    fun loadOptIns() {
        disposable = userFacade.customer
            .v(jg.a_2.a())
            .k(Qf.a_2.a())
            .f {
                screen.showProgress(true)
            }
            .r({ userDetails ->
                screen.showProgress(false)
                // A null optIns list throws NullPointerException here.
                screen.showOptIns(userDetails.optIns!!)
            }, { error ->
                screen.showProgress(false)
                screen.showError(error)
            })
    }

    interface Screen {
        fun navigateBack()
        fun collectOptIns(): List<UserDetailsModel.Optin>
        fun showOptIns(userOptIns: List<UserDetailsModel.Optin>)
        fun showError(error: Throwable)
        fun showProgress(show: Boolean)
    }
}

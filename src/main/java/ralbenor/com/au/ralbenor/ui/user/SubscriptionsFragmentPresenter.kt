/*
 * Runs the subscription screen's network work on the io scheduler and reports back to the screen
 * on the main thread. loadOptIns fetches the customer and hands its opt-ins to showOptIns.
 * saveOptIns writes the switch states into the stored user details, updates the customer, fetches
 * it again and then navigates back. Each call turns progress on when subscribed and off on either
 * outcome, and failures go to showError.
 */
package ralbenor.com.au.ralbenor.ui.user

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence

class SubscriptionsFragmentPresenter(
    private val userFacade: UserFacade,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val screen: Screen
) {

    /**
     * Holds only the latest subscription. A save disposes the one before it, so dispose() cancels
     * whichever is running.
     */
    private var disposable: Disposable? = null

    fun dispose() {
        disposable?.dispose()
    }

    fun saveOptIns() {
        // Without stored user details nothing is sent, and the screen gets a NullPointerException
        // as its error.
        val userDetails = userDetailsPersistence.getUserDetails()
        if (userDetails != null) {
            userDetails.optIns = screen.collectOptIns()
            disposable?.dispose()
            // The fetched customer is ignored; its success only triggers the navigation back.
            disposable = userFacade.updateCustomer(userDetails)
                .andThen(userFacade.getCustomer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    screen.showProgress(true)
                }
                .subscribe({ _ ->
                    screen.showProgress(false)
                    screen.navigateBack()
                }, { error ->
                    screen.showProgress(false)
                    screen.showError(error)
                })
        } else {
            screen.showProgress(false)
            screen.showError(NullPointerException())
        }
    }

    fun loadOptIns() {
        disposable = userFacade.getCustomer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                screen.showProgress(true)
            }
            .subscribe({ userDetails ->
                screen.showProgress(false)
                // Expects the loaded customer to carry a non-null opt-in list.
                screen.showOptIns(userDetails.optIns!!)
            }, { error ->
                screen.showProgress(false)
                screen.showError(error)
            })
    }

    /**
     * Implemented by the fragment; the presenter reaches the UI only through these calls.
     */
    interface Screen {
        fun navigateBack()
        fun collectOptIns(): List<UserDetailsModel.Optin>
        fun showOptIns(userOptIns: List<UserDetailsModel.Optin>)
        fun showError(error: Throwable)
        fun showProgress(show: Boolean)
    }
}

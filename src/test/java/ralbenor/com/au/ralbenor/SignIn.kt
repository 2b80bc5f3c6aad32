package ralbenor.com.au.ralbenor

import android.widget.EditText
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.user.LoginGroupFragment
import ralbenor.com.au.ralbenor.ui.user.SignInFragment
import ralbenor.com.au.ralbenor.ui.user.UserFragment
import java.util.UUID

/** Signing in on Home's User tab as the customer does, for the jobs that start from there. */
object SignIn {
    const val PASSWORD = "S3cret-pass"

    /** A new customer of the backend stand-in, with [PASSWORD]; returns the email (the username). */
    fun newCustomer(firstName: String, lastName: String = "Tester"): String {
        val email = "${firstName.lowercase()}-${UUID.randomUUID()}@example.test"
        TestBackend.server.customers.addCustomer(email, PASSWORD, firstName, lastName)
        return email
    }

    fun openUserTab(home: HomeActivity) {
        AppDriver.click(home, "Account")
        AppDriver.settle(300)
    }

    /** Types [email] and [password] into the User tab's sign-in form and taps "Sign in". */
    fun submit(home: HomeActivity, email: String, password: String = PASSWORD) {
        val login = home.supportFragmentManager.findFragmentByTag(LoginGroupFragment::class.java.name) as LoginGroupFragment
        val form = login.childFragmentManager.findFragmentByTag(SignInFragment::class.java.name)!!.requireView()
        form.findViewById<EditText>(R.id.editText2).setText(email)
        form.findViewById<EditText>(R.id.editText6).setText(password)
        AppDriver.click(home, "Sign in")
    }

    /** Opens the User tab and signs in; waits for the signed-in user view. */
    fun signIn(home: HomeActivity, email: String) {
        openUserTab(home)
        submit(home, email)
        AppDriver.idleUntil("the sign-in") { home.supportFragmentManager.findFragmentByTag(UserFragment::class.java.name)!!.isVisible }
    }
}

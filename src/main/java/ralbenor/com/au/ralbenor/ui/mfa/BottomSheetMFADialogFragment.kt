/*
 * Shows a bottom sheet that asks the signed-in user for a one-time passcode sent by email. It
 * greets the user by first name and shows a partly starred copy of their address. When the view is
 * created, it asks a fresh presenter to send a code without the loading overlay. The presenter
 * then reports back through the Screen methods, which update the message label, submit button and
 * resend link. A wrong code keeps the confirm reply, so that reply's session and attempt count
 * drive the next submit and the error text. A confirmed code or an unknown account notifies the
 * listener and closes the sheet.
 */
package ralbenor.com.au.ralbenor.ui.mfa

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.MFAConfirmCodeResponse
import ralbenor.com.au.ralbenor.models.MFAGenerateCodeResponse
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorEditText
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView
import ralbenor.com.au.ralbenor.util.TextWatcherAdapter

/**
 * Every presenter made by createPresenter gets this fragment as its Screen, so each network result
 * lands in one of the callbacks below on the main thread.
 */
@AndroidEntryPoint
class BottomSheetMFADialogFragment : Hilt_BottomSheetMFADialogFragment(), BottomSheetMFADialogPresenter.Screen {
    /**
     * Set only by newInstance and kept outside the arguments bundle; while it is null, confirmed
     * and not-found results close the sheet without notifying anyone.
     */
    private var listener: Listener? = null
    @Inject
    lateinit var userFacade: UserFacade
    @Inject
    lateinit var configRepository: ConfigRepository
    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    // initial response
    private var generateCodeResponse: MFAGenerateCodeResponse? = null

    // incorrect code response
    private var confirmCodeResponse: MFAConfirmCodeResponse? = null

    private lateinit var loading: ConstraintLayout
    private lateinit var submitCodeButton: RalbenorButton
    private lateinit var authenticationCodeEditText: RalbenorEditText
    private lateinit var resendCodeLabel: RalbenorTextView
    private lateinit var otpLabelMessage: RalbenorTextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
            R.layout.fragment_bottom_sheet_mfa_dialog,
            container, false
        )

    @SuppressLint("SetTextI18n")
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            view.requireViewById<TextView>(R.id.mfaLabel).text = getString(R.string.hi_user, userFacade.getUserDetails()?.firstName ?: "")

            loading = view.requireViewById(R.id.loadingView)

            val emailText = view.requireViewById<TextView>(R.id.emailDetails)
            val indexLocal = Regex("^([^@]{1})([^@]+)([^@]{0}@)([^@]+[.$])")


            val indexKey =
                userFacade.getUserDetails()?.emailAddress?.let {
                    indexLocal.replace(it) { matchResult ->
                        val firstGroup = matchResult.groupValues[1]
                        val middleGroupStars = "*".repeat(matchResult.groupValues[2].length)
                        val atGroup = matchResult.groupValues[3]
                        val afterAtStars = "*".repeat(matchResult.groupValues[4].length)
                        "$firstGroup$middleGroupStars$atGroup$afterAtStars"
                    }
                }
            Log.e("indexKey", "-> " + indexKey?.indexOf("."))

            emailText.text =
                "We've sent a one-time-passcode to your email $indexKey. Please enter the code below to access your account."

            submitCodeButton = view.requireViewById<RalbenorButton>(R.id.submitCode).apply {
                setOnClickListener {
                    // a confirm response, once present, supplies the session even when it has none
                    val session = if (confirmCodeResponse != null) {
                        confirmCodeResponse?.session ?: ""
                    } else {
                        generateCodeResponse?.session ?: ""
                    }
                    createPresenter().confirmCode(authenticationCodeEditText.text.toString(), session)
                }
            }

            // Uses requestCode's default argument, so a resend shows the loading overlay, unlike
            // the first request.
            resendCodeLabel = view.requireViewById<RalbenorTextView>(R.id.resendCodeLabel).apply {
                underlineText()
                setOnClickListener {
                    createPresenter().requestCode()
                }
            }
            otpLabelMessage = view.requireViewById(R.id.otpLabelMessage)

            authenticationCodeEditText = view.requireViewById(R.id.code)
            authenticationCodeEditText.addTextChangedListener(object : TextWatcherAdapter {
                override fun afterTextChanged(text: Editable?) {
                    // A null Editable counts as non-empty and enables the button; only an empty
                    // field disables it.
                    submitCodeButton.isEnabled = !(text?.isEmpty() ?: false)

                    super.afterTextChanged(text)
                }
            })

            // Passing false keeps the overlay hidden for the automatic first send.
            createPresenter().requestCode(false)
        }

    override fun showLoading(show: Boolean) {
        if (show) {
            loading.visibility = View.VISIBLE
        } else {
            loading.visibility = View.GONE
        }
    }

    /**
     * Clears any earlier incorrect-code reply so the next submit uses this response's session. It
     * also hides the resend link for resendDelay seconds: with 8, that is 8 × 1000 = 8000 ms
     * before the link reappears.
     */
    override fun onCodeGenerated(generateMFAResponse: MFAGenerateCodeResponse) {
        // reset if success
        confirmCodeResponse = null
        submitCodeButton.isEnabled = true
        otpLabelMessage.text = "It may take a few minutes for you to receive the code"
        otpLabelMessage.setTextColor(resources.getColor(R.color.textBlack))
        resendCodeLabel.visibility = View.GONE
        generateCodeResponse = generateMFAResponse
        Handler(Looper.getMainLooper()).postDelayed({
            resendCodeLabel.visibility = View.VISIBLE
        }, resendDelay.toDouble().toLong() * 1000L)
    }

    /**
     * Shows the resend link straight away so the user can retry without waiting for a delay.
     */
    override fun onSendFailed() {
        otpLabelMessage.text = "Sorry, we're having trouble sending your MFA code. Please try again."
        otpLabelMessage.setTextColor(Color.RED)
        resendCodeLabel.visibility = View.VISIBLE
    }

    /**
     * Reads attemptsLeft before clearing the stored reply, so the attempts message appears only
     * when the previous incorrect-code reply reported exactly 1 left. Either way, the button ends
     * disabled until a new code is generated or the field text changes.
     */
    override fun onCodeError() {
        // the last allowed attempt was wrong
        if (confirmCodeResponse?.attemptsLeft == 1) {
            otpLabelMessage.text = "Incorrect code. You have reached the maximum number of attempts. Please request a new code."
            submitCodeButton.isEnabled = false
        } else {
            otpLabelMessage.text = "Something went wrong. Please request a new code."
        }
        confirmCodeResponse = null
        otpLabelMessage.setTextColor(Color.RED)
        submitCodeButton.isEnabled = false
    }

    override fun onCodeConfirmed() {
        listener?.onDismissed()
        dismiss()
    }

    /**
     * Records the result in the companion so the caller can read isNotFound after the sheet is
     * gone, then reports the close the same way as a confirmed code.
     */
    override fun onAccountNotFound() {
        notFound = true
        listener?.onDismissed()
        dismiss()
    }

    /**
     * Storing the reply lets its session and attemptsLeft drive the next submit and onCodeError.
     */
    override fun onIncorrectCode(confirmCodeResponse: MFAConfirmCodeResponse) {
        otpLabelMessage.setTextColor(Color.RED)
        otpLabelMessage.text = "Incorrect code entered."
        this.confirmCodeResponse = confirmCodeResponse
        submitCodeButton.isEnabled = true
    }

    /**
     * Builds a new presenter on every call; each one holds only its own subscription.
     */
    fun createPresenter() = BottomSheetMFADialogPresenter(userFacade, configRepository, userDetailsPersistence, this)

    interface Listener {
        fun onDismissed()
    }

    /**
     * resendDelay is in seconds, and notFound is held here so it is shared by all instances rather
     * than tied to one fragment.
     */
    companion object {
        const val resendDelay = 8
        private var notFound = false
        fun isNotFound() = notFound

        /**
         * The arguments bundle stays empty; the listener goes straight onto the field.
         */
        fun newInstance(listener: Listener): BottomSheetMFADialogFragment {
            val args = Bundle()
            val fragment = BottomSheetMFADialogFragment()
            fragment.listener = listener
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * ORs in the underline flag so any paint flags already set are kept.
 */
fun TextView.underlineText() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

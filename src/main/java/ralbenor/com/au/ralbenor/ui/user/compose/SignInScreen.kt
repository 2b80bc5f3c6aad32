/*
 * Shows a sign-in form whose field text, loading flag and error all come from the view model's
 * uiState, so each state change redraws the screen. Typing goes to setEmail and setPassword, and
 * the button calls signIn with the success callback. The two text buttons pass navigation back to
 * the caller. While uiState.isLoading is true, the form is blurred and a loading overlay is drawn
 * over it. A non-null errorMessage is turned into text and shown in a snackbar, then cleared with
 * setError(null).
 */
package ralbenor.com.au.ralbenor.ui.user.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.accentColor
import ralbenor.com.au.ralbenor.compose.typography
import ralbenor.com.au.ralbenor.compose.focusedFieldColor
import ralbenor.com.au.ralbenor.compose.primaryTextColor
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.compose.unfocusedFieldColor
import ralbenor.com.au.ralbenor.ui.user.compose.item.UserLoadingItem
import ralbenor.com.au.ralbenor.ui.user.viewmodel.SignInViewModel
import ralbenor.com.au.ralbenor.util.mapExceptionForCompose

/**
 * isLoading here is the caller's own flag and only controls the extra text at the end of the
 * column; the blur and the overlay follow uiState.isLoading instead. The model defaults to a
 * Hilt-provided instance, so callers normally pass only the three callbacks.
 */
@Composable
fun SignInScreen(
    email: String? = stringResource(R.string.sign_in_title),
    isLoading: Boolean = false,
    model: SignInViewModel = hiltViewModel(),
    onSignInSuccess: () -> Unit,
    onNavigateToForgotPasswordScreen: () -> Unit,
    onNavigateToConsentScreen: () -> Unit) {

    // collectAsState is used without an initial value, so uiState must be a StateFlow; every new
    // value it emits recomposes the screen.
    val uiState by model.uiState.collectAsState()

    val focusManager = LocalFocusManager.current
    // remember keeps one host state across recompositions; a fresh one on each pass would drop any
    // snackbar that is showing or queued.
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope is tied to the composition, so anything launched in it is cancelled when the
    // screen leaves it.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) { data ->
                Snackbar(snackbarData = data)
            }
        },
        content = { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 24.dp)
                .fillMaxSize()
        ) {
            // The form is blurred while the credentials are being validated
            Box(modifier = Modifier.then(if (uiState.isLoading) Modifier.blur(10.dp) else Modifier)) {
                // Because verticalScroll comes before padding, the padding sits inside the
                // scrolled content and scrolls with it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(top = 24.dp, bottom = 16.dp)
                ) {
                    Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
                    Text(
                        text = stringResource(id = R.string.sign_in_title),
                        style = typography.titleMedium.copy(color = primaryTextColor, fontWeight = FontWeight.Normal)
                    )
                    Text(
                        text = stringResource(id = R.string.sign_in_email_label),
                        modifier = Modifier.padding(top = 24.dp, bottom = 5.dp),
                        style = typography.bodyMedium.copy(color = primaryTextColor, fontWeight = FontWeight.Normal)
                    )
                    // The field shows only uiState.email, so a keystroke appears only once
                    // setEmail has put it into the state.
                    TextField(
                        value = uiState.email,
                        onValueChange = model::setEmail,
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = {
                            if (uiState.errorMessage != null) {
                                // Any errorMessage puts the error icon on both fields, and it
                                // takes priority over the check icon.
                                Icon(Icons.Default.Error, contentDescription = "Error", tint = Color.Gray)
                            } else if (uiState.email.isNotBlank()) {
                                // The check icon only means the text is not blank; no email format
                                // check happens here.
                                Icon(Icons.Default.CheckCircle, contentDescription = "Valid Email", tint = accentColor)
                            }
                        },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            cursorColor = focusedFieldColor,
                            focusedIndicatorColor = focusedFieldColor,
                            unfocusedIndicatorColor = unfocusedFieldColor,
                            errorIndicatorColor = Color.Gray,
                            focusedLabelColor = focusedFieldColor,
                            errorLabelColor = Color.Gray
                        )
                    )

                    Text(
                        text = stringResource(id = R.string.sign_in_password_label),
                        modifier = Modifier.padding(top = 16.dp, bottom = 5.dp),
                        style = typography.bodyMedium.copy(color = primaryTextColor, fontWeight = FontWeight.Normal)
                    )
                    // Done on the keyboard only clears focus, which hides the keyboard; it does
                    // not submit the form.
                    TextField(
                        value = uiState.password,
                        onValueChange = model::setPassword,
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = {
                            if (uiState.errorMessage != null) {
                                Icon(Icons.Default.Error, contentDescription = "Error", tint = Color.Gray)
                            } else if (uiState.password.isNotBlank()) {
                                Icon(Icons.Default.CheckCircle, contentDescription = "Valid password", tint = accentColor)
                            }
                        },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            cursorColor = focusedFieldColor,
                            focusedIndicatorColor = focusedFieldColor,
                            unfocusedIndicatorColor = unfocusedFieldColor,
                            errorIndicatorColor = Color.Gray,
                            focusedLabelColor = focusedFieldColor,
                            errorLabelColor = Color.Gray
                        )
                    )
                    Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))
                    // Text made only of spaces counts as blank, so "   " in either field keeps the
                    // button disabled. onSignInSuccess is passed into signIn, so the model decides
                    // whether and when it is called.
                    RalbenorButton(
                        onClick = {model.signIn(onSignInSuccess)},
                        text = stringResource(R.string.sign_in_button),
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        backgroundColor = accentColor,
                        enabled = (uiState.email.isNotBlank() && uiState.password.isNotBlank())
                    )
                    // This button only calls the callback; it does not pass the typed email along.
                    TextButton(
                        onClick = { onNavigateToForgotPasswordScreen() },
                        modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 10.dp)
                    ) {
                        Text(text = stringResource(R.string.forgot_password))
                    }
                    if (isLoading == true) {
                        // The empty onClick makes this button a label that does nothing when
                        // tapped.
                        TextButton(onClick = {}, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                            Text(text = stringResource(R.string.sign_in_loading))
                        }
                    }
                }
                // This button belongs to the outer blurred Box rather than the Column, so
                // BottomCenter pins it to the bottom of the screen over the scrolling form, and it
                // is blurred along with the form.
                TextButton(
                    onClick = { onNavigateToConsentScreen() },
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 10.dp)
                ) {
                    Text(text = stringResource(R.string.consent))
                }
            }
            // It is drawn after the blurred Box, so it appears on top of the form and is not
            // blurred itself.
            UserLoadingItem(visible = uiState.isLoading, color = primaryTextColor, message = "Validating your credentials.")
        }
    })

    // The text is worked out during composition because stringResource must be called there; the
    // lambda turns a resource id into a string.
    val displayMessage = uiState.errorMessage?.mapExceptionForCompose(true) { stringResource(it) }
    // Used as the snackbar's action label.
    val emptyString = stringResource(R.string.sign_in_empty)

    // The effect is keyed on errorMessage, so it restarts each time the error changes. A null
    // error yields a null displayMessage and nothing is shown.
    LaunchedEffect(uiState.errorMessage) {
        displayMessage?.let {
            // The coroutine runs in the screen's scope rather than the effect's scope. So when
            // setError(null) changes the key and cancels the effect, the snackbar coroutine keeps
            // running.
            coroutineScope.launch {
                // showSnackbar suspends until the snackbar times out, is dismissed or its action
                // is tapped.
                snackbarHostState.showSnackbar(it, emptyString, duration = SnackbarDuration.Long)
                // Clearing the error only after the snackbar has closed resets the effect key to
                // null. That lets a later error, even the same message, show again.
                model.setError(null)
            }
        }
    }
}

/*
 * Builds the forgot password screen from the view model's UI state. It shows an email field and a
 * submit button that asks the view model for a reset. Once shown, a confirmation text replaces the
 * button. While a request runs, the form is blurred and covered by a loading overlay. Errors from
 * the state are turned into text during composition, shown once in a snackbar, then cleared in the
 * view model. The object above the screen holds a composable lambda that hands SnackbarData to
 * renderForgotPasswordSnackBar.
 */
package ralbenor.com.au.ralbenor.ui.user.compose

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.RalbenorCenterAlignedTopBar
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.compose.typography
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.ui.user.compose.item.UserLoadingItem
import ralbenor.com.au.ralbenor.ui.user.viewmodel.ForgotPasswordUIState
import ralbenor.com.au.ralbenor.ui.user.viewmodel.ForgotPasswordViewModel
import ralbenor.com.au.ralbenor.util.mapExceptionForCompose

internal object `ComposableSingletons$ForgotPasswordScreenKt` {
    val snackBar: @Composable (SnackbarData) -> Unit = { snackBarData ->
        renderForgotPasswordSnackBar(snackBarData)
    }
}

@Composable
fun ForgotPasswordScreen(
    onBackClicked: () -> Unit,
    viewModel: ForgotPasswordViewModel = viewModel()
) {
    // The no-argument collectAsState needs a StateFlow, so the screen starts from its current
    // value and recomposes on each new one.
    val uiState by viewModel.uiState.collectAsState()

    val scaffoldState = remember { SnackbarHostState() }
    // This scope belongs to the composition, so the snackbar coroutine below keeps running if the
    // effect restarts and is cancelled only when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Resolved here rather than inside the effect because stringResource is composable and cannot
    // be called from a coroutine; null when there is no error.
    val errorMessageRaw = uiState.errorMessage?.run {
        mapExceptionForCompose(loginScreen = false) { id -> stringResource(id) }
    }
    val errorActionLabel = stringResource(id = R.string.dismiss)

    // Keyed on the error itself, so a new error restarts the effect, and clearing it to null
    // restarts it with nothing to show. The same error set again after clearing moves the key from
    // null back to a value, so it is shown again.
    LaunchedEffect(uiState.errorMessage) {
        if(errorMessageRaw != null) {
            scope.launch {
                // showSnackbar suspends until the snackbar is dismissed, its action is pressed or
                // the long duration ends, so the error is cleared only after it has left the
                // screen.
                scaffoldState.showSnackbar(
                    errorMessageRaw,
                    actionLabel = errorActionLabel,
                    withDismissAction = false,
                    duration = SnackbarDuration.Long
                )
                viewModel.setError(null)
            }
        }
    }

    // The host draws the plain Material3 Snackbar; the white colours set the scaffold background
    // and the default colour of its content.
    Scaffold(
        topBar = {
            RalbenorCenterAlignedTopBar(
                title = stringResource(R.string.reset_password_button_title),
                onBackPressed = onBackClicked
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = scaffoldState,
                snackbar = { data -> Snackbar(snackbarData = data) }
            )
        },
        containerColor = Color.White,
        contentColor = Color.White
    ) { paddingValues ->

        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // verticalScroll comes before the padding, so the padding scrolls with the content
            // instead of staying fixed around it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(paddingValues)
                    .padding(horizontal = 8.dp)
                    .then(
                        // Blur the form while the reset request is in progress
                        if (uiState.isLoading) {
                            // Only the Column is blurred; the loading item drawn outside it stays
                            // sharp.
                            Modifier.blur(10.dp)
                        } else {
                            Modifier
                        }
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.forgot_password_screen_header),
                    style = typography.titleLarge
                )
                Spacer(modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth())
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.forgot_password_screen_sub_header),
                    style = typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                )
                Spacer(modifier = Modifier
                    .height(8.dp)
                    .fillMaxWidth())
                // Disabled once the confirmation is showing, so the address cannot be edited after
                // that point.
                OutlinedTextField(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                    value = uiState.email,
                    enabled = !uiState.showConfirmation,
                    onValueChange = {
                        viewModel.setEmail(it)
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done
                    ),
                    trailingIcon = {
                        if(viewModel.validateEmail(stringResource(R.string.error_email_invalid))) {
                            // Shown only while validateEmail reports the current email as valid,
                            // rechecked each time the trailing icon recomposes.
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = "Valid password",
                                tint = swatch12
                            )
                        }
                    },
                    singleLine = true
                )
                // Both this text and the submit button below depend only on showConfirmation, so
                // exactly one of them is on screen.
                if(uiState.showConfirmation) {
                    Text(
                        text = stringResource(id = R.string.forgot_password_confirmation),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                        style = typography.bodyMedium
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                if(!uiState.showConfirmation) {
                    // Uses the same validateEmail call as the trailing icon, so the button is
                    // enabled when the check mark shows.
                    val isEmailValid = viewModel.validateEmail(stringResource(R.string.error_email_invalid))
                    RalbenorButton(
                        onClick = { viewModel.requestPasswordReset() },
                        text = stringResource(id = R.string.forgot_password_submit_button),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        contentColor = swatch12,
                        enabled = isEmailValid
                    )
                }
            }
            // Drawn after the Column inside the Box, so it sits on top of the blurred form while
            // isLoading is true.
            UserLoadingItem(
                visible = uiState.isLoading,
                color = swatch5,
                message = "Requesting password reset."
            )
        }
    }
}

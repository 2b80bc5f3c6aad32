/*
 * Shows a privacy consent screen backed by ConsentsManagementViewModel. It collects the model's UI
 * state, asks the model to load the GDPR consent once on entry, and sends each switch change back
 * as a set call followed by a save. While the state reports loading, the content is blurred and a
 * loading overlay is drawn on top. When the state reports an error, a snackbar appears and the
 * error flag is then cleared. ConsentItem lays out each row as a title with a trailing control,
 * followed by a subtitle.
 */
package ralbenor.com.au.ralbenor.ui.user.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.RalbenorCenterAlignedTopBar
import ralbenor.com.au.ralbenor.compose.typography
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.ui.user.compose.item.UserLoadingItem
import ralbenor.com.au.ralbenor.ui.user.viewmodel.ConsentsManagementViewModel

@Composable
fun ConsentsManagementScreen(
    onBackClicked: () -> Unit,
    model: ConsentsManagementViewModel = viewModel()
) {
    // collectAsState recomposes the screen on every emission, so the switch, blur and overlay
    // always reflect the model's latest state.
    val uiState by model.uiStateFlow.collectAsState()
    // remember keeps the same host across recompositions, so a snackbar already showing is not
    // lost when the state changes.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // The Unit key runs this only when the screen enters composition, not on recompositions, so
    // leaving and returning loads the consent again.
    LaunchedEffect(Unit) {
        model.loadGdprConsent()
    }

    Scaffold(
        topBar = {
            RalbenorCenterAlignedTopBar(title = stringResource(id = R.string.editPrivacy_toolbar_title), onBackPressed = onBackClicked)
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState, snackbar = { Snackbar(it) }) },
        containerColor = Color.White,
        contentColor = Color.White) { innerPadding ->
        Box {
            // Scroll is applied before the padding, so the padding sits inside the scrolled
            // content. The blur is added last and only while loading; otherwise an empty Modifier
            // keeps the chain unchanged.
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(horizontal = 8.dp)
                // Blur the content while an update is in progress
                .then(if (uiState.isLoading) Modifier.blur(10.dp) else Modifier)){
                ConsentItem(title = stringResource(
                    id = R.string.editPrivacy_updateCrashReports_title),
                    subtitle = stringResource(id = R.string.editPrivacy_updateCrashReports_body),
                    content = {
                        Switch(checked = uiState.firebaseConsent,
                            onCheckedChange = {
                                model.setFirebaseConsent(it)
                                model.saveConsent()
                            },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = swatch12,
                                checkedTrackColor = swatch12.copy(alpha = 0.5f))
                        )
                    }
                )
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)
                )
                ConsentItem(title = stringResource(
                    id = R.string.editPrivacy_additionalPolicies_title),
                    subtitle = stringResource(id = R.string.editPrivacy_additionalPolicies_body),
                    content = {

                    }
                )
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)
                )
            }
            // It is declared after the Column inside the Box, so it draws above the blurred
            // content.
            UserLoadingItem(
                visible = uiState.isLoading,
                color = swatch5,
                message = "Updating consent."
            )
        }
    }

    // stringResource is composable and cannot be called inside the coroutine, so the label is read
    // here first.
    val errorActionLabel = stringResource(id = R.string.error_snackbar_action)
    // Keyed on showError, so the effect restarts each time the flag changes and does nothing when
    // it is false.
    LaunchedEffect(key1 = uiState.showError) {
        if (uiState.showError) {
            // showSnackbar suspends until the snackbar is dismissed, its action is pressed or the
            // long duration ends. It runs in the composition scope, so a restart of the effect
            // does not cancel it.
            scope.launch {
                snackbarHostState.showSnackbar(
                    "Something went wrong. Please try again.",
                    actionLabel = errorActionLabel,
                    duration = SnackbarDuration.Long
                )
                // Clearing the flag after the snackbar ends lets a later error switch it from
                // false to true again and show a new snackbar.
                model.setError(false)
            }
        }
    }
}

/**
 * Emits two siblings into the caller's Column: a row with the title and the control pushed apart
 * by SpaceBetween, then a subtitle whose 100dp end padding keeps the text narrower than the row
 * above.
 */
@Composable
private fun ConsentItem(title: String, subtitle:String, content: @Composable () -> Unit){
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        Text(text = title, style = typography.bodyMedium.copy(fontWeight = FontWeight.Bold))
        content.invoke()
    }
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 100.dp, bottom = 8.dp),
        text = subtitle,
        style = typography.bodyMedium
    )
}

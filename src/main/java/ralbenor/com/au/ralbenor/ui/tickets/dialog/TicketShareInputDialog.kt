/*
 * Builds the share-ticket dialog that collects a phone number or e-mail address, either typed or
 * taken from the device contacts. The typed text, the choices from a picked contact, the chooser
 * selection and the rationale flag are remembered state local to the dialog, and the two
 * activity-result launchers write into them. Tapping "Select from contacts" goes straight to the
 * picker when READ_CONTACTS is held; otherwise it goes through the rationale dialog and the
 * permission request, and a grant then opens the picker. readContactDetails turns the picked
 * contact into candidate strings, and TicketDialogCard supplies the scrim and card around the
 * content.
 */
package ralbenor.com.au.ralbenor.ui.tickets.dialog

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.compose.RalbenorOutlinedButton
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch13
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.models.ui.UserTickets

/**
 * Asks for the mobile number or e-mail address to share the ticket with. The contact can be typed
 * or picked from the device contacts (READ_CONTACTS is asked for first, after a rationale). A
 * picked contact with several numbers and addresses opens a chooser; with one it fills the field.
 * Continue hands the text to the caller, which validates it and sets isContactInfoError.
 *
 * The static texts live in ComposableSingletons$TicketShareInputDialogKt (ComposableSingletons.kt);
 * every composable lambda written here captures state, so the compiler adds no singletons of its
 * own for this file.
 */
@Composable
fun TicketShareInputDialog(
    visible: Boolean,
    isContactInfoError: Boolean,
    seatDetails: UserTickets.SeatDetails,
    modifier: Modifier,
    highlight: Boolean,
    onContinueClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Supplies the field label plus the titles and button contents of both alert dialogs below;
    // only the texts built from state are written inline here.
    val singletons = `ComposableSingletons$TicketShareInputDialogKt`
    val context = LocalContext.current
    // highlight swaps the accent used by the contacts link and by the Continue button's content;
    // Cancel keeps swatch5 either way.
    val buttonColor = if (highlight) swatch17 else swatch12

    // remember keeps these across recompositions, and nothing here resets contact when visible
    // turns false, so the last text stays for as long as this composable stays composed.
    var contact by remember { mutableStateOf("") }
    // Non-empty only while the chooser dialog is open; every chooser button closes that dialog by
    // emptying this list.
    var contactChoices by remember { mutableStateOf(emptyList<String>()) }
    // Index into contactChoices of the radio button currently checked.
    var selectedChoice by remember { mutableIntStateOf(0) }
    var showPermissionRationale by remember { mutableStateOf(false) }

    // The picker gives null when the user backs out, and that leaves everything unchanged.
    // Example: a contact with a single number fills the field directly; a contact with one number
    // and one address sends both to the chooser.
    val pickContactLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        if (uri != null) {
            val details = readContactDetails(context, uri)
            if (details.size > 1) {
                // Reset before the new list is set, so an index left from an earlier, longer list
                // never points past the end of this one.
                selectedChoice = 0
                contactChoices = details
            } else if (details.size == 1) {
                contact = details.first()
            }
        }
    }
    // A grant launches the picker at once, so the user does not have to tap the link a second
    // time.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        // A denial leaves the dialog as it is.
        if (granted) pickContactLauncher.launch(null)
    }

    TicketDialogCard(visible, modifier) {
        Text(
            text = "Share ticket",
            modifier = Modifier.fillMaxWidth(),
            color = swatch5,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "Section ${seatDetails.displaySection}  Row ${seatDetails.displayRow}  Seat ${seatDetails.displaySeat}",
            modifier = Modifier.fillMaxWidth(),
            color = swatch5,
            fontSize = 14.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The field is bound to contact, so a value chosen from contacts replaces whatever was
        // typed, and the caller's isContactInfoError drives the error outline.
        OutlinedTextField(
            value = contact,
            onValueChange = { contact = it },
            modifier = Modifier.fillMaxWidth(),
            label = singletons.contactInputLabel,
            singleLine = true,
            isError = isContactInfoError
        )
        // Typing does not clear the flag; it changes only when the caller updates
        // isContactInfoError.
        if (isContactInfoError) {
            Text(
                text = "Please enter a valid mobile number or email address.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = swatch13,
                fontSize = 12.sp,
                fontFamily = fontFamily
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        TextButton(
            onClick = {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    pickContactLauncher.launch(null)
                } else {
                    // Without the permission the rationale dialog comes first; the system request
                    // is launched only from its confirm button.
                    showPermissionRationale = true
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = "Select from contacts", color = buttonColor, fontFamily = fontFamily)
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Cancel and Continue split the row evenly, each with weight 1f around the 16dp gap.
        // Continue passes contact.trim(), so "  text  " reaches the caller as "text".
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            RalbenorOutlinedButton(
                onClick = onDismiss,
                text = "Cancel",
                color = swatch5,
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                cornerRadius = 10
            )
            // Continue stays disabled until something is entered.
            RalbenorButton(
                onClick = { onContinueClick(contact.trim()) },
                text = "Continue",
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                backgroundColor = Color.White,
                contentColor = buttonColor,
                cornerRadius = 10,
                enabled = contact.isNotBlank()
            )
        }
    }

    // An outside tap or back press only hides the rationale; no permission request is made.
    if (showPermissionRationale) {
        AlertDialog(
            onDismissRequest = { showPermissionRationale = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showPermissionRationale = false
                        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                    },
                    content = singletons.grantPermissionButtonContent
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { showPermissionRationale = false },
                    content = singletons.permissionCancelButtonContent
                )
            },
            title = singletons.permissionRequiredTitle,
            text = singletons.permissionRationaleText
        )
    }

    // The chooser stays open while contactChoices has entries. Select copies the chosen entry into
    // the field, and Select, Cancel and an outside tap all close the chooser by emptying the list.
    if (contactChoices.isNotEmpty()) {
        AlertDialog(
            onDismissRequest = { contactChoices = emptyList() },
            confirmButton = {
                TextButton(
                    onClick = {
                        contact = contactChoices[selectedChoice]
                        contactChoices = emptyList()
                    },
                    content = singletons.selectButtonContent
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { contactChoices = emptyList() },
                    content = singletons.cancelButtonContent
                )
            },
            title = singletons.selectContactInfoTitle,
            text = {
                Column {
                    // The row and its radio button both set selectedChoice, so the whole row works
                    // as the touch target.
                    contactChoices.forEachIndexed { index, choice ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { selectedChoice = index },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(selected = index == selectedChoice, onClick = { selectedChoice = index })
                            Text(text = choice)
                        }
                    }
                }
            }
        )
    }
}

/**
 * The shell of the tickets tab's dialogs: a scrim that takes every tap (so nothing underneath
 * reacts), and a white card on it holding [content].
 */
@Composable
internal fun TicketDialogCard(visible: Boolean, modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The fade covers the scrim and the card together; after visible turns false, the content
    // stays composed until the fade-out ends.
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        // The caller's modifier goes on the full-screen scrim, not on the card.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                // consume clicks so nothing underneath the dialog reacts
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card spans 90% of the width, leaving the scrim visible at the sides; its height
            // follows its content.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .background(Color.White, RoundedCornerShape(20.dp))
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content
            )
        }
    }
}

/**
 * The picked contact's phone numbers and e-mail addresses, spaces removed and duplicates dropped,
 * numbers first.
 */
private fun readContactDetails(context: Context, contactUri: Uri): List<String> {
    // Makes three resolver queries: the contact's _ID from the picked URI, then every phone row
    // and every e-mail row for that id.
    val contentResolver = context.contentResolver
    val contactDetails = ArrayList<String>()
    // A null cursor or a missing row returns an empty list here, and the picker callback ignores
    // an empty list.
    val contactId = contentResolver.query(contactUri, arrayOf(ContactsContract.Contacts._ID), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    } ?: return contactDetails

    contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
        "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
        arrayOf(contactId),
        null
    )?.use { cursor ->
        while (cursor.moveToNext()) {
            // Only spaces are removed: "0412 345 678" becomes "0412345678", while dashes or
            // brackets stay. A row with a null value is skipped.
            val phone = (cursor.getString(0) ?: continue).replace(" ", "")
            // contains keeps the first occurrence, so a number stored twice, or once with spaces
            // and once without, appears once, and the order follows the cursor.
            if (!contactDetails.contains(phone)) contactDetails.add(phone)
        }
    }
    contentResolver.query(
        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
        arrayOf(ContactsContract.CommonDataKinds.Email.DATA),
        "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ?",
        arrayOf(contactId),
        null
    )?.use { cursor ->
        while (cursor.moveToNext()) {
            // Addresses get the same cleanup; because this query runs second, every address lands
            // after every number.
            val email = (cursor.getString(0) ?: continue).replace(" ", "")
            if (!contactDetails.contains(email)) contactDetails.add(email)
        }
    }
    return contactDetails
}

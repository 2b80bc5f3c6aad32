/*
 * Holds composable lambdas that each draw one fixed piece of text; each is created once with the
 * object, so every caller and recomposition reuses the same instance.
 */
package ralbenor.com.au.ralbenor.ui.tickets.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Static composable contents used by the ticket share input dialog.
 */
internal object `ComposableSingletons$TicketShareInputDialogKt` {
  /**
   * The RowScope receiver matches the content slot of Material 3 buttons, which place their
   * children in a row.
   */
  val selectButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Select")
  }

  val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
  }

  /**
   * With no receiver, this type fits plain slots such as a dialog title or a text field label.
   */
  val selectContactInfoTitle: @Composable () -> Unit = {
    Text(text = "Select Contact Info")
  }

  val contactInputLabel: @Composable () -> Unit = {
    Text(text = "Mobile number or email")
  }

  val grantPermissionButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Grant Permission")
  }

  val permissionCancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
  }

  val permissionRequiredTitle: @Composable () -> Unit = {
    Text(text = "Permission Required")
  }

  val permissionRationaleText: @Composable () -> Unit = {
    Text(text = "To select a contact, this app needs permission to read your contacts.")
  }
}

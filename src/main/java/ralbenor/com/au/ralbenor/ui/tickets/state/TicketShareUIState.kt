/*
 * Holds the screen state for sharing tickets and for accepting a shared ticket, as one immutable
 * value pairing visibility, loading and error flags with the callbacks the matching dialogs fire.
 * The fields fall into two flows: sending a share (contact input, loading, error, then a
 * confirmation that passes a ShareAction) and accepting a share link (verifying the link,
 * accepting the ticket, then outcome dialogs). Being a data class, a new state is made with copy,
 * changing only the fields a step touches.
 */
package ralbenor.com.au.ralbenor.ui.tickets.state

import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.ui.tickets.share.ShareAction

/**
 * Every field has a default, so TicketShareUIState() is the idle state: no dialog shown, nothing
 * loading, no error, no pending shared ticket, and every callback a no-op.
 */
data class TicketShareUIState(
	// Contact input
	val showTicketShareInput: Boolean = false,
	val onDismissTicketShareInputClick: () -> Unit = {},
	val isContactInfoError: Boolean = false,

	// Loading
	val isLoadingTicketShare: Boolean = false,

	// Error
	val isErrorTicketShare: Boolean = false,
	val onRetryClickTicketShare: () -> Unit = {},
	val onDismissClickTicketShare: () -> Unit = {},

	// Confirmation
	val showConfirmDialog: Boolean = false,
	val onDismissConfirmDialog: () -> Unit = {},
	val onConfirmDialog: (ShareAction) -> Unit = {},

	//Loading - Confirmation
	val isLoadingConfirm: Boolean = false,

	// Error - Confirmation
	val isErrorConfirm: Boolean = false,
	val onRetryConfirm: () -> Unit = {},
	val onDismissConfirm: () -> Unit = {},

	// Accept share link flow
	val sharedTicketToAccept: UserTickets.TicketDetails? = null,
	val isLoadingVerifyAcceptShareLink: Boolean = false,
	val showVerifyShareLinkRetryDialog: Boolean = false,
	val onVerifyShareLinkRetryClick: () -> Unit = {},
	val onVerifyShareLinkDismissClick: () -> Unit = {},
	val onConfirmAcceptSharedTicketClick: (Boolean) -> Unit = {},
	val onCancelAcceptSharedTicketClick: () -> Unit = {},

	// Accept share link - accepting the shared ticket
	val isLoadingAcceptSharedTicket: Boolean = false,
	val showAcceptSharedTicketRetryDialog: Boolean = false,
	val onAcceptSharedTicketRetryClick: () -> Unit = {},
	val onAcceptSharedTicketDismissClick: () -> Unit = {},

	// Accept share link - Error / info dialogs
	val showAlreadyAcceptedDialog: Boolean = false,
	val onAlreadyAcceptedViewTicketClick: () -> Unit = {},
	val showAlreadyTicketOwnerErrorDialog: Boolean = false,
	val onAlreadyTicketOwnerErrorDismissClick: () -> Unit = {},
	val showGenericAcceptErrorDialog: Boolean = false,
	val onGenericAcceptErrorDismissClick: () -> Unit = {}
)

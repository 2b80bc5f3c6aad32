/*
 * Bundles the texts for a share action's confirm, loading and error steps with the ShareAction
 * they belong to.
 */
package ralbenor.com.au.ralbenor.ui.tickets.screen

import ralbenor.com.au.ralbenor.ui.tickets.share.ShareAction

data class TicketShareActionConfiguration(
    val confirmTitle: String,
    val confirmMessage: String,
    val confirmLoadingMessage: String,
    val confirmErrorTitle: String,
    val confirmErrorMessage: String,
    val shareAction: ShareAction,
)

/*
 * Each share action carries a fixed slash-delimited path string in action.
 */
package ralbenor.com.au.ralbenor.ui.tickets.share

enum class ShareAction(val action: String) {
    GIVE_BACK("/share/giveback/"),
    RECALL("/share/recall/"),
    CANCEL("/share/cancel/")
}

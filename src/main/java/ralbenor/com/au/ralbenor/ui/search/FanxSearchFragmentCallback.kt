/*
 * Host hooks for chatbot availability, opening the chatbot, and dismissing search.
 */
package ralbenor.com.au.ralbenor.ui.search

interface FanxSearchFragmentCallback {
    fun isChatbotEnabled(): Boolean
    fun openChatbot()
    fun dismissSearch()
}

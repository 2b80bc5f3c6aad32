package ralbenor.com.au.ralbenor.ui.chatbot

/**
 * Callback interface for FanxChatbotFragment
 */
interface FanxChatbotFragmentCallback {
    /** Called when the chatbot should be dismissed */
    fun onDismiss()
}

package ralbenor.com.au.ralbenor.ui.chatbot;

/**
 * The result of generatedComponent() in Hilt_FanxChatbotFragment is cast to this type.
 */
public interface FanxChatbotFragment_GeneratedInjector {
  void injectFanxChatbotFragment(FanxChatbotFragment fanxChatbotFragment);
}

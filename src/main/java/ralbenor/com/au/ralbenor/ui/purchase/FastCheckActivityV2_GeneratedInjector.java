package ralbenor.com.au.ralbenor.ui.purchase;

/**
 * The object returned from generatedComponent() is cast to this type inside the activity's inject().
 */
public interface FastCheckActivityV2_GeneratedInjector {
  void injectFastCheckActivityV2(FastCheckActivityV2 fastCheckActivityV2);
}

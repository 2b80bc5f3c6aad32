package ralbenor.com.au.ralbenor.ui.purchase;

/**
 * The object returned from v() is cast to this type inside the activity's inject().
 */
public interface FastCheckActivityV2_GeneratedInjector {
  void inject(FastCheckActivityV2 fastCheckActivityV2);
}

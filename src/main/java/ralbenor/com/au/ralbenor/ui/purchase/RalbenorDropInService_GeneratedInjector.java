package ralbenor.com.au.ralbenor.ui.purchase;

/**
 * The service casts the object from generatedComponent() to this type when it injects itself.
 */
public interface RalbenorDropInService_GeneratedInjector {
  void injectRalbenorDropInService(RalbenorDropInService ralbenorDropInService);
}

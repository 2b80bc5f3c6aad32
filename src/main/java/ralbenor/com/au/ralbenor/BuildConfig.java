package ralbenor.com.au.ralbenor;

public final class BuildConfig {
  public static final String APPLICATION_ID = "ralbenor.com.au.ralbenor";
  /** The one setting for the backend's base URL (Gradle would generate it from a buildConfigField). */
  public static final String BACKEND_URL = System.getProperty("ralbenor.backend.url", "https://api.example/");
}

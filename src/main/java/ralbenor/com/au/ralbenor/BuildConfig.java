package ralbenor.com.au.ralbenor;

public final class BuildConfig {}

package touch;

import androidx.compose.ui.Modifier;

public final class LibraryAvailability {
	public static final LibraryAvailability INSTANCE = new LibraryAvailability();

	private LibraryAvailability() {
	}

	/**
	 * Catches Throwable because a missing class raises an Error, not an Exception.
	 */
	public final boolean isLibraryPresent() {
		try {
			// Reading the companion fails when the class is not on the classpath
			Modifier.Companion companion = Modifier.Companion;
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}

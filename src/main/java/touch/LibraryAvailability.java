package touch;

import p0.m_2;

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
			m_2.a_2 companion = m_2.a_6;
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}

/*
 * Exposes another pair of integer constants, set once by the static initializer.
 */
package teltelio.ids;

public abstract class StringIds {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131951784;
        secondId = 2131951788;
    }
}

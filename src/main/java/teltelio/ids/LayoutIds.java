/*
 * Exposes two integer constants, assigned once by the static initializer.
 */
package teltelio.ids;

public abstract class LayoutIds {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131493021;
        secondId = 2131493134;
    }
}

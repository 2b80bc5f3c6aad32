package teltelio.state;

import com.adyen.checkout.components.core.internal.Configuration;

/**
 * The teltelio entry of a CheckoutConfiguration, stored under the key "teltelio" (read back with
 * TeltelioStateExtensionsKt.getTeltelioState). It carries no settings of its own.
 */
public final class TeltelioState implements Configuration {
	public TeltelioState() {
	}
}

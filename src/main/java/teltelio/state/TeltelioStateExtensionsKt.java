package teltelio.state;

import com.adyen.checkout.components.core.CheckoutConfiguration;

import kotlin.jvm.internal.Intrinsics;

public abstract class TeltelioStateExtensionsKt {
	/**
	 * Reads the entry under key "teltelio"; other stored types fail the cast.
	 */
	public static final TeltelioState getTeltelioState(CheckoutConfiguration $this$teltelioState) {
		Intrinsics.checkNotNullParameter($this$teltelioState, "<this>");
		return (TeltelioState)$this$teltelioState.getConfiguration("teltelio");
	}
}

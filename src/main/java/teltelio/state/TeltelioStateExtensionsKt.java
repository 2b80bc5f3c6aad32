package teltelio.state;

import Bg.s_2;

import I4.g_2;

public abstract class TeltelioStateExtensionsKt {
	/**
	 * Reads the entry under key "teltelio"; other stored types fail the cast.
	 */
	public static final TeltelioState getTeltelioState(g_2 $this$teltelioState) {
		s_2.g($this$teltelioState, "<this>");
		return (TeltelioState)$this$teltelioState.f("teltelio");
	}
}

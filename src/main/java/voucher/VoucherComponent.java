/*
 * Declares a voucher payment component that attaches to a context and a view and exposes its
 * events as a Flow.
 */
package voucher;

import Q4.f_2;
import Q4.i_2;

import T7.D_2;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public interface VoucherComponent extends Q4.a_2, i_2, D_2, f_2, Z4.d_2 {
	void onAttach(Context context);

	void attachView(Context context, View view);

	Flow getEventFlow();

	public abstract static class Defaults {
		/**
		 * Rejects a null event, then forwards the component and event to a static helper nested in
		 * the first parent interface.
		 */
		public static void handleEvent(VoucherComponent component, W4.b_2 event) {
			Intrinsics.checkNotNullParameter(event, "e");
			Q4.a_2.a_3.a(component, event);
		}
	}
}

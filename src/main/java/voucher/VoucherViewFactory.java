/*
 * Single shared provider that turns a voucher view type into the matching view. The context
 * overload creates a simple or a full voucher view and rejects any other type. The inflater
 * overload keeps the interface default.
 */
package voucher;

import android.content.Context;
import android.view.LayoutInflater;

import com.adyen.checkout.ui.core.internal.ui.ComponentView;
import com.adyen.checkout.ui.core.internal.ui.ComponentViewType;
import com.adyen.checkout.ui.core.internal.ui.ViewProvider;
import com.adyen.checkout.voucher.internal.ui.view.FullVoucherView;
import com.adyen.checkout.voucher.internal.ui.view.VoucherView;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherViewFactory implements ViewProvider {
	public static final VoucherViewFactory INSTANCE = new VoucherViewFactory();

	private VoucherViewFactory() {
	}

	@Override
	public ComponentView getView(ComponentViewType viewType, Context context) {
		Intrinsics.checkNotNullParameter(viewType, "viewType");
		Intrinsics.checkNotNullParameter(context, "context");
		// Identity comparison works here because the view types are enum constants.
		if (viewType == VoucherViewType.SIMPLE_VOUCHER) {
			return new VoucherView(context);
		} else {
			if (viewType != VoucherViewType.FULL_VOUCHER) {
				// Any view type outside the two voucher constants ends here with an exception.
				throw new IllegalArgumentException("Unsupported view type");
			}

			return new FullVoucherView(context);
		}
	}

	@Override
	public ComponentView getView(ComponentViewType viewType, LayoutInflater layoutInflater) {
		return ViewProvider.super.getView(viewType, layoutInflater);
	}
}

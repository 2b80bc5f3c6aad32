/*
 * Lists the two voucher view styles, each reporting the shared factory as its view provider.
 */
package voucher;

import com.adyen.checkout.ui.core.internal.ui.ComponentViewType;
import com.adyen.checkout.ui.core.internal.ui.ViewProvider;

public enum VoucherViewType implements ComponentViewType {
	SIMPLE_VOUCHER,
	FULL_VOUCHER;

	/**
	 * Every constant holds the same factory instance, which maps the constant back to its view.
	 */
	private final ViewProvider viewProvider = VoucherViewFactory.INSTANCE;

	@Override
	public ViewProvider getViewProvider() {
		return this.viewProvider;
	}
}

package voucher;

import T7.C_2;
import T7.j_2;

public enum VoucherViewType implements j_2 {
	SIMPLE_VOUCHER,
	FULL_VOUCHER;

	/**
	 * Every constant shares the single factory, which handles both constants.
	 */
	private final C_2 viewProvider = VoucherViewFactory.INSTANCE;

	@Override
	public C_2 d() {
		return this.viewProvider;
	}
}

package voucher;

import Bg.s_2;

import T7.C_2;
import T7.i_2;
import T7.j_2;

import android.content.Context;
import android.view.LayoutInflater;

import com.adyen.checkout.voucher.internal.ui.view.e_2;
import com.adyen.checkout.voucher.internal.ui.view.g_2;

public final class VoucherViewFactory implements C_2 {
	public static final VoucherViewFactory INSTANCE = new VoucherViewFactory();

	private VoucherViewFactory() {
	}

	@Override
	public i_2 a(j_2 viewType, Context context) {
		s_2.g(viewType, "viewType");
		s_2.g(context, "context");
		if (viewType == VoucherViewType.SIMPLE_VOUCHER) {
			return new g_2(context, null, 0, 6, null);
		} else {
			if (viewType != VoucherViewType.FULL_VOUCHER) {
				throw new IllegalArgumentException("Unsupported view type");
			}

			return new e_2(context, null, 0, 6, null);
		}
	}

	@Override
	public i_2 b(j_2 viewType, LayoutInflater layoutInflater) {
		return C_2.a_2.a(this, viewType, layoutInflater);
	}
}

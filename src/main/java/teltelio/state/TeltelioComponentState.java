/*
 * Immutable value type that carries payment component data and two flags through the
 * PaymentComponentState contract. Validity is not computed here; isValid delegates to the
 * interface default. equals, hashCode and toString all cover the same three fields, so two states
 * with equal data and matching flags compare equal and hash alike.
 */
package teltelio.state;

import com.adyen.checkout.components.core.PaymentComponentData;
import com.adyen.checkout.components.core.PaymentComponentState;

import kotlin.jvm.internal.Intrinsics;

public final class TeltelioComponentState implements PaymentComponentState {
	private final PaymentComponentData data;
	private final boolean isInputValid;
	private final boolean isReady;

	@Override
	public PaymentComponentData getData() {
		return this.data;
	}

	@Override
	public boolean isInputValid() {
		return this.isInputValid;
	}

	@Override
	public boolean isReady() {
		return this.isReady;
	}

	@Override
	public boolean isValid() {
		return PaymentComponentState.super.isValid();
	}

	/**
	 * Kotlin's null check throws before any field is set if data is null, so data is never null
	 * afterwards.
	 */
	public TeltelioComponentState(PaymentComponentData data, boolean isInputValid, boolean isReady) {
		Intrinsics.checkNotNullParameter(data, "data");
		this.data = data;
		this.isInputValid = isInputValid;
		this.isReady = isReady;
	}

	@Override
	public String toString() {
		PaymentComponentData data = this.data;
		boolean isInputValid = this.isInputValid;
		boolean isReady = this.isReady;
		return "TeltelioComponentState(data=" + data + ", isInputValid=" + isInputValid + ", isReady=" + isReady + ')';
	}

	@Override
	public int hashCode() {
		// Starts from the data hash and folds in each flag with multiplier 31; for data hash h
		// with both flags true, the result is (h*31 + 1231)*31 + 1231.
		int result = this.data.hashCode();
		result = result * 31 + Boolean.hashCode(this.isInputValid);
		result = result * 31 + Boolean.hashCode(this.isReady);
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof TeltelioComponentState)) {
			return false;
		} else {
			TeltelioComponentState otherState = (TeltelioComponentState)other;
			// Null-aware equality, although neither side's data can be null after construction.
			if (!Intrinsics.areEqual(this.data, otherState.data)) {
				return false;
			} else if (this.isInputValid != otherState.isInputValid) {
				return false;
			} else {
				return this.isReady == otherState.isReady;
			}
		}
	}
}

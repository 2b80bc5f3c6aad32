package teltelio.state;

import Bg.s_2;

import I4.m_2;

import com.adyen.checkout.components.core.PaymentComponentData;

/**
 * Value holder: equals and hashCode cover data and both flags.
 */
public final class TeltelioComponentState implements m_2 {
	private final PaymentComponentData data;
	private final boolean isInputValid;
	private final boolean isReady;

	@Override
	public PaymentComponentData getData() {
		return this.data;
	}

	@Override
	public boolean c() {
		return this.isInputValid;
	}

	@Override
	public boolean a() {
		return this.isReady;
	}

	@Override
	public boolean b() {
		// Delegates to the interface's default rule.
		return m_2.a_2.a(this);
	}

	public TeltelioComponentState(PaymentComponentData data, boolean isInputValid, boolean isReady) {
		s_2.g(data, "data");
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
		// Example: data hash 0 with both flags true gives (0*31+1231)*31+1231 = 39392.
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
			if (!s_2.c(this.data, otherState.data)) {
				return false;
			} else if (this.isInputValid != otherState.isInputValid) {
				return false;
			} else {
				return this.isReady == otherState.isReady;
			}
		}
	}
}

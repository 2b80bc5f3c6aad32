// Stand-in for Google Pay's com.google.android.gms.wallet.Wallet (play-services-wallet is not served).
// Hands out the stand-in PaymentsClient; see there for what it answers.
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(context, options);
    }

    public static final class WalletOptions {
        /** WalletConstants.ENVIRONMENT_PRODUCTION (1) or ENVIRONMENT_TEST (3). */
        public final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = 3;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}

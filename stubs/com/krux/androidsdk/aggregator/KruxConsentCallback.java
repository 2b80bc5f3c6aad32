// Stand-in for the Krux (Salesforce DMP) SDK's com.krux.androidsdk.aggregator.KruxConsentCallback: answers to
// consent and consumer-rights requests. The SDK is not served; see KruxEventAggregator.
package com.krux.androidsdk.aggregator;

public interface KruxConsentCallback {
    void handleConsentGetResponse(String consentGetResponse);

    void handleConsentGetError(String consentGetError);

    void handleConsentSetResponse(String consentSetResponse);

    void handleConsentSetError(String consentSetError);

    void handleConsumerRemoveResponse(String consumerRemoveResponse);

    void handleConsumerRemoveError(String consumerRemoveError);

    void handleConsumerPortabilityResponse(String consumerPortabilityResponse);

    void handleConsumerPortabilityError(String consumerPortabilityError);
}

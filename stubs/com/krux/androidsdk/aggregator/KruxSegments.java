// Stand-in for the Krux (Salesforce DMP) SDK's com.krux.androidsdk.aggregator.KruxSegments: the callback that
// receives the user's segments. The SDK is not served; see KruxEventAggregator.
package com.krux.androidsdk.aggregator;

public interface KruxSegments {
    void getSegments(String segments);
}

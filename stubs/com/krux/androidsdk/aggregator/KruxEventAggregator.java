// Stand-in for the Krux (Salesforce DMP) SDK's com.krux.androidsdk.aggregator.KruxEventAggregator, which is not
// served. Nothing is sent to Krux: after initialize, page views and events are only logged (when debug is on);
// before it they are dropped. No segments or consent answers arrive, as no Krux server is reached.
package com.krux.androidsdk.aggregator;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class KruxEventAggregator {
    private static final String TAG = "KruxEventAggregator";

    private static volatile boolean initialized;
    private static volatile boolean debug;

    private KruxEventAggregator() {
    }

    public static void initialize(Context context, String configId, KruxSegments segmentsCallback, boolean debugEnabled,
            String configServiceHost, Bundle extras, KruxConsentCallback consentCallback) {
        debug = debugEnabled;
        initialized = true;
        if (debug) {
            Log.d(TAG, "initialized with config " + configId + " (" + configServiceHost + ")");
        }
    }

    public static void trackPageView(String pageName, Bundle pageAttributes, Bundle userAttributes) {
        if (initialized && debug) {
            Log.d(TAG, "page view " + pageName + " " + pageAttributes + " " + userAttributes);
        }
    }

    public static void fireEvent(String eventId, Bundle eventAttributes) {
        if (initialized && debug) {
            Log.d(TAG, "event " + eventId + " " + eventAttributes);
        }
    }
}

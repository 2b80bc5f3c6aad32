// Stand-in for the Dynatrace monitoring agent's com.dynatrace.android.callback.Callback (the hooks its Gradle
// plugin injects around the app's start, click handlers and swipe refreshes). The agent is not served and there
// is no monitoring backend, so the hooks measure and send nothing. onApplicationCreate stands for the agent's
// start hook called first in Application.onCreate (its exact name in the agent is not verified).
package com.dynatrace.android.callback;

import android.app.Application;
import android.view.View;

public final class Callback {
    private Callback() {
    }

    public static void onApplicationCreate(Application application) {
    }

    public static void onClick_enter(View view) {
    }

    public static void onClick_exit() {
    }

    public static void onRefresh_enter() {
    }

    public static void onRefresh_exit() {
    }
}

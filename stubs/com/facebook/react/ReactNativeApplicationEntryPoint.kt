// Stand-in for com.facebook.react.ReactNativeApplicationEntryPoint, generated per app by React Native's Gradle
// plugin to load the engine's native libraries. No engine and no native libraries are part of this build, so
// there is nothing to load.
package com.facebook.react

import android.content.Context

object ReactNativeApplicationEntryPoint {
    @JvmStatic
    fun loadReactNative(context: Context) {
    }
}

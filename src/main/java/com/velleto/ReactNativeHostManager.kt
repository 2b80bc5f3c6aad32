/*
 * Sets up React Native hosting and hands out views for named JS components. initialize must run
 * first: it loads React Native, takes the autolinked package list, appends EventHandlerPackage so
 * RNEventHandler is available, and passes the list to ReactHostBridge with an optional
 * bundle-loaded callback. createView then registers the caller's handler before asking the shared
 * bridge for the view.
 */
package com.velleto

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.facebook.react.PackageList
import com.facebook.react.ReactNativeApplicationEntryPoint
import reacthost.JsBundleLoadedCallback
import reacthost.ReactHostBridge

class ReactNativeHostManager {
    companion object {
        fun initialize(application: Application, onJSBundleLoaded: JsBundleLoadedCallback? = null) {
            ReactNativeApplicationEntryPoint.loadReactNative(application)
            // The list is made mutable so EventHandlerPackage can be appended to it.
            val packageList = PackageList(application).packages.toMutableList()
            packageList.add(EventHandlerPackage())
            ReactHostBridge.initialize(application, packageList, onJSBundleLoaded)
        }

        /**
         * If createView is called again with the same moduleName, the new handler replaces the
         * earlier one.
         */
        fun createView(
            context: Context,
            activity: FragmentActivity?,
            moduleName: String,
            launchOptions: Bundle? = null,
            eventHandler: (String) -> Unit = {},
        ): FrameLayout {
            // Register event handler for this module
            EventHandlerRegistry.register(moduleName, eventHandler)
            return ReactHostBridge.shared.createView(context, activity, moduleName, null, launchOptions)
        }
        
        fun sendEventToRN(eventName: String, eventData: String = "") {
            EventHandlerRegistry.sendEventToRN(eventName, eventData)
        }
    }
}

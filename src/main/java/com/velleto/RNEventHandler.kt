package com.velleto

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod

/**
 * Native module that carries events between React Native and the app: JS calls sendEvent, which reaches the
 * handler registered for that module name; the app's events go to JS as device events. The most recently
 * created instance (the current React context's) is the one getInstance returns.
 */
class RNEventHandler(private val reactContext: ReactApplicationContext) : NativeModule {

    init {
        instance = this
    }

    override fun getName(): String = NAME

    @ReactMethod
    fun sendEvent(moduleName: String, event: String) {
        EventHandlerRegistry.sendEvent(moduleName, event)
    }

    fun sendEventToReactNative(eventName: String, eventData: String) {
        reactContext.emitDeviceEvent(eventName, eventData)
    }

    companion object {
        const val NAME = "RNEventHandler"

        @Volatile
        private var instance: RNEventHandler? = null

        fun getInstance(): RNEventHandler? = instance
    }
}

// Stand-in for React Native's com.facebook.react.bridge.ReactApplicationContext. There is no JS runtime behind
// it: events emitted towards JS are kept in order in emittedEvents, where a test (standing in for the JS side) reads them.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper
import java.util.concurrent.CopyOnWriteArrayList

open class ReactApplicationContext(context: Context) : ContextWrapper(context) {

    private val events = CopyOnWriteArrayList<Pair<String, Any?>>()

    /** Events sent to the JS side so far, as (name, data). */
    val emittedEvents: List<Pair<String, Any?>>
        get() = events.toList()

    fun emitDeviceEvent(eventName: String, data: Any?) {
        events.add(eventName to data)
    }
}

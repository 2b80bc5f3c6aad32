/*
 * Keeps one string-event callback per module name in a thread-safe map, so native code can route
 * events to the handler registered under that name. Outgoing events go to React Native through the
 * shared RNEventHandler instance.
 */
package com.velleto

import java.util.concurrent.ConcurrentHashMap

object EventHandlerRegistry {
    private val eventHandlers = ConcurrentHashMap<String, (String) -> Unit>()
    
    fun register(moduleName: String, eventHandler: (String) -> Unit) {
        eventHandlers[moduleName] = eventHandler
    }
    
    fun unregister(moduleName: String) {
        eventHandlers.remove(moduleName)
    }
    
    fun sendEvent(moduleName: String, event: String) {
        // An event for a module name with no registered handler is dropped without error.
        eventHandlers[moduleName]?.invoke(event)
    }
    
    fun sendEventToRN(eventName: String, eventData: String = "") {
        // Send event back to React Native
        RNEventHandler.getInstance()?.sendEventToReactNative(eventName, eventData)
    }
    
    fun clear() {
        eventHandlers.clear()
    }
}

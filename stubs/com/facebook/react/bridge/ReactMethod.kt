// Stand-in for React Native's com.facebook.react.bridge.ReactMethod: marks a native-module method that JS calls.
package com.facebook.react.bridge

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReactMethod

// Stand-in for React Native's com.facebook.react.uimanager.ViewManager<T, C>: only named as a type by the app.
package com.facebook.react.uimanager

abstract class ViewManager<T, C>

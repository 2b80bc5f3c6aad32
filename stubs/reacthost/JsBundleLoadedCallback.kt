// Stand-in for the app-side React Native host's bundle-loaded callback (reacthost.JsBundleLoadedCallback):
// called once with true when the host is up, false when it could not start.
package reacthost

typealias JsBundleLoadedCallback = (initialized: Boolean) -> Unit

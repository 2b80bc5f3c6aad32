// Stand-in for com.facebook.react.PackageList, which React Native's Gradle plugin generates per app from the
// autolinked npm libraries. No JS libraries are linked into this build, so the list starts empty; the app adds
// its own packages to it.
package com.facebook.react

import android.app.Application

class PackageList(application: Application) {
    val packages: ArrayList<ReactPackage> = ArrayList()
}

/*
 * Creates the single LifecycleManagerImpl through AndroidX App Startup, with no dependencies on
 * other initializers, and stores it in LifecycleManagerImpl.instance.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.startup.Initializer

class LifecycleInitializer : Initializer<LifecycleManagerImpl> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun create(context: Context): LifecycleManagerImpl {
        Log.d("halo_lifecycle_lib", arrayOf<Any>("LifecycleManagerImpl.initialize").joinToString(" "))
        // A second create call throws IllegalArgumentException instead of replacing the stored
        // instance.
        require(LifecycleManagerImpl.instance == null) { "already initialized" }
        val application = context.applicationContext as Application
        return LifecycleManagerImpl(application).also { LifecycleManagerImpl.instance = it }
    }
}

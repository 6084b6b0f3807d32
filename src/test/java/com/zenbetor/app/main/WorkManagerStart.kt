package com.zenbetor.app.main

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** WorkManager for this test's application (the manifest's start-up provider does not run here). */
fun startWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManager.initialize(ApplicationProvider.getApplicationContext(), Configuration.Builder().build())
}

/** Screens a test opened; closing them takes their socket listeners away before the next test. */
object Screens {
    private val open = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { open += it }.get()

    fun closeAll() {
        open.forEach { runCatching { it.pause().stop().destroy() } }
        open.clear()
    }
}

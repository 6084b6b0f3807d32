package com.zenbetor.app.component.router

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import kotlin.Pair

/**
 * Each launch passes its own callback, which is handed back with that launch's result.
 */
class RouterActivityResultContract :
    ActivityResultContract<Pair<Intent, ActivityResultCallback<ActivityResult>>, Pair<ActivityResult, ActivityResultCallback<ActivityResult>?>>() {
    // Callback of the pending launch, handed back together with its result
    private var callback: ActivityResultCallback<ActivityResult>? = null
    override fun createIntent(
        context: Context,
        input: Pair<Intent, ActivityResultCallback<ActivityResult>>
    ): Intent {
        // Only one callback is held, so a second launch before the first result replaces the
        // earlier callback.
        callback = input.second
        return input.first
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Pair<ActivityResult, ActivityResultCallback<ActivityResult>?> {
        // The callback is cleared after being paired, so a result with no pending launch carries a
        // null callback.
        return Pair(ActivityResult(resultCode, intent), callback).also { callback = null }
    }
}

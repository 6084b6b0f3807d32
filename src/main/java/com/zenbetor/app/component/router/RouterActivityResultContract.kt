package com.zenbetor.app.component.router

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import kotlin.Pair
import java.util.ArrayDeque

/**
 * Each launch passes its own callback, which is handed back with that launch's result.
 */
class RouterActivityResultContract :
    ActivityResultContract<Pair<Intent, ActivityResultCallback<ActivityResult>>, Pair<ActivityResult, ActivityResultCallback<ActivityResult>?>>() {
    // Callbacks of the pending launches, each handed back together with its result
    private val callbacks = ArrayDeque<ActivityResultCallback<ActivityResult>>()
    override fun createIntent(
        context: Context,
        input: Pair<Intent, ActivityResultCallback<ActivityResult>>
    ): Intent {
        // The latest launch's callback goes on top, as its activity sits on top and returns first;
        // a second launch before the first result keeps the earlier callback.
        callbacks.push(input.second)
        return input.first
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Pair<ActivityResult, ActivityResultCallback<ActivityResult>?> {
        // The callback is removed when paired, so a result with no pending launch carries a
        // null callback.
        return Pair(ActivityResult(resultCode, intent), callbacks.poll())
    }
}

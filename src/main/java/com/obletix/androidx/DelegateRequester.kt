package com.obletix.androidx

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Registers [contract] with the activity (so it must be made while the activity is created) and
 * hands each result to [callback] in [scope].
 */
class DelegateRequester<I, O>(
    activity: ComponentActivity,
    scope: CoroutineScope,
    contract: ActivityResultContract<I, O>,
    callback: suspend (O) -> Unit
) {
    private val launcher: ActivityResultLauncher<I> = activity.registerForActivityResult(contract) { result ->
        scope.launch { callback(result) }
    }

    fun launch(input: I) = launcher.launch(input)
}

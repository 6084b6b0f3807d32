/*
 * Adapts a plain function into a lifecycle Observer whose equality and hash follow the wrapped
 * function, so equal functions give equal observers.
 */
package com.zenbetor.app.device.boiler

import androidx.lifecycle.Observer

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is ObserverFunctionAdapter && function == other.function

    override fun hashCode(): Int = function.hashCode()
}

/*
 * Declares a single no-argument callback, onCopyScheduledTask, for implementers to handle.
 */
package com.zenbetor.app.device.boiler

interface OnCopyScheduledTaskListener {

    fun onCopyScheduledTask()

}

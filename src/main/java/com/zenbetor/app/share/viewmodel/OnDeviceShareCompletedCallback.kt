/*
 * Declares one callback that signals a device share has completed.
 */
package com.zenbetor.app.share.viewmodel

interface OnDeviceShareCompletedCallback {

    fun onDeviceShareCompleted()
}

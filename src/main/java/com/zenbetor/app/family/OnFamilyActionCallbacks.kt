/*
 * Host callback told when the list's delete menu state changes.
 */
package com.zenbetor.app.family

interface OnFamilyActionCallbacks {
    fun onMenuChanged(isVisible: Boolean)
}

/*
 * Marker interface, with no members, for socket message body types.
 */
package com.zenbetor.app.repository.data.model

interface OnDeviceSocketBody

/*
 * Declares TempDeviceDetailFragment as an empty class with no supertype or members.
 */
package com.zenbetor.app.device.temp

class TempDeviceDetailFragment

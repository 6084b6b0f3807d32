@file:JvmName("ErrorDtcListVddKt")

package com.zenbetor.vicommunication.impl

/**
 *  Maximum number of errors contained in the DTC list.
 */

internal const val SIZE_OF_DTC_LIST = 10

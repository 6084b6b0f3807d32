@file:JvmName("ZenbetorIdentificationNumberListInternalVddKt")

package com.zenbetor.vicommunication.impl

/**
 * Capacity handed to StructList8 in ZenbetorIdentificationNumberListInternalVdd; changing it
 * changes that list's bound.
 */
internal const val MAX_ELEMENTS_ZENBETOR_IDENTIFICATION_NUMBER_LIST_INTERNAL = 6

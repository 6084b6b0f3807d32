/*
 * Holds the length limit, 16, used for the service engineer's unique identity number.
 */
@file:JvmName("ServiceEngineer0420VddKt")

package com.zenbetor.vicommunication.impl

const val UNIQUE_INTENTITY_NUMBER_MAX_LENGTH = 16

/*
 * Holds the limit of 40 passed to the circuit name string delegate.
 */
@file:JvmName("CentralHeatingXCircuitNameVddKt")

package com.zenbetor.vicommunication.impl

const val HEATING_CIRCUIT_MAX_LENGTH = 40

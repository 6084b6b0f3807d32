/*
 * Holds the top-level five-entry cap on BusTopologyMatrixVdd's bus element list.
 */
@file:JvmName("BusTopologyMatrixVddKt")

package com.zenbetor.vicommunication.impl

const val MAX_ELEMENTS_BUS_TOPOLOGY_MATRIX_MAX_ELEMENTS = 5

package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

/**
 * This VDD provides information about the refrigeration circuit status.
 *
 */
@VddId(UsedVDDs.REFRIGERATION_CIRCUIT_STATUS)
class RefrigerationCircuitStatusVdd : Vdd() {

    /**
     * The possible status of the refrigeration circuit.
     */
    enum class Status {
        /**
         * Refrigeration circuit is not initialized.
         */
        NOT_INITIALIZED,

        /**
         * Refrigeration circuit is under preparation.
         */
        UNDER_PREPARATION,

        /**
         * Refrigeration circuit is not ready for operation.
         */
        NOT_READY_FOR_OPERATION,

        /**
         * Refrigeration circuit is ready for operation.
         */
        READY_FOR_OPERATION
    }

    /**
     * Enum8 gets Status.values() in declaration order, from NOT_INITIALIZED to
     * READY_FOR_OPERATION. Inserting or reordering constants would change which status sits at
     * each position, so new states go at the end.
     */
    var status by Enum8(Status.values())
}

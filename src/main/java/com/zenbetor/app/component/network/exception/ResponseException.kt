/*
 * An IOException that carries a numeric code, and msg is also passed up, so the exception's
 * message returns it.
 */
package com.zenbetor.app.component.network.exception

import java.io.IOException

open class ResponseException constructor (val code: Int, val msg: String = "") :
    IOException(msg) {

    companion object {
        @JvmStatic
        fun builder(code: Int): ResponseException {
            return ResponseException(code)
        }

        @JvmStatic
        fun builder(code: Int, msg: String = ""): ResponseException {
            return ResponseException(code, msg)
        }
    }

}

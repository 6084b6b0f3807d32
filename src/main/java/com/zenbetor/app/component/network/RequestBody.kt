/*
 * Holds the outcome of one request as a State together with either a result or a
 * ResponseException, and the companion factories build each state with only the field that fits
 * it.
 */
package com.zenbetor.app.component.network

import com.zenbetor.app.component.network.exception.ResponseException

data class RequestBody<Result>(
    val result: Result? = null,
    val state: State,
    val throwable: ResponseException? = null
) {

    companion object {
        @JvmStatic
        fun <Result> failed(throwable: ResponseException?): RequestBody<Result> {
            return RequestBody<Result>(
                state = State.FAILED,
                throwable = throwable
            )
        }

        @JvmStatic
        fun <Result> loading(): RequestBody<Result> {
            return RequestBody<Result>(state = State.LOADING)
        }

        /**
         * The Any bound makes a success carry a non-null result, while failed accepts a null
         * throwable.
         */
        @JvmStatic
        fun <Result : Any> success(result: Result): RequestBody<Result> {
            return RequestBody<Result>(
                result = result,
                state = State.SUCCEED
            )
        }
    }

}

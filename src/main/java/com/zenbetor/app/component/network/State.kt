/*
 * Stage of a RequestBody: still in flight, finished with a result, or failed.
 */
package com.zenbetor.app.component.network

enum class State {
    LOADING, SUCCEED, FAILED
}

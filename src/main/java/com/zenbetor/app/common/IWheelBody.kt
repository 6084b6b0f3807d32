package com.zenbetor.app.common

/**
 * Lets an implementing type expose a typed value through result.
 */
interface IWheelBody<T> {
    val result: T
}

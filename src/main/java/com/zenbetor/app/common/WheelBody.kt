/*
 * A wheel entry whose shown result is its name, with its value kept alongside.
 */
package com.zenbetor.app.common

/**
 * 滚轮的一项：显示名称与对应的数值
 */
data class WheelBody(val name: String, val value: Number) : IWheelBody<String> {
    override val result: String
        get() = name
}

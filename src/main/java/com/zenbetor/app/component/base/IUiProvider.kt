package com.zenbetor.app.component.base

/**
 * Both hooks default to no-ops, so implementers override only what they need.
 */
interface IUiProvider {

    fun onInitData() {}

    fun onInitView() {}
}

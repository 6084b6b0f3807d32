package com.zenbetor.app.component.helper

import android.os.Bundle

/**
 * Implementers switch on mode; args defaults to the shared empty Bundle, which can't be written
 * to.
 */
interface OnFragmentNavigationCallbacks {
    /**
     * 调用方提供的导航参数
     * @param mode Int Fragment切换标记
     * @param args Bundle 携带的数据
     */
    fun onNavigation(mode: Int, args: Bundle = Bundle.EMPTY)
}

package com.zenbetor.app.component.widget.spannable

import android.view.View

/**
 * 文本点击时回调该接口
 * */
fun interface OnTextClick {

    /**
     * 文本被点击时回调该方法
     * @param widget 点击的文本视图
     * @param slice 点击的span文本片段
     * */
    fun onTextClick(widget: View, slice: Slice)
}

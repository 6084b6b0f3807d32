/*
 * Wraps one ML Kit Barcode and keeps its bounding box for the overlay. During construction it logs
 * the decoded value by type and may pass a BarcodeResult to the optional callback. URL and text
 * codes deliver their content. Wi-Fi codes are only logged and never reach the callback. Any other
 * type delivers an empty content string.
 */
package com.zenbetor.app.device.config.scanner

import android.graphics.Rect
import android.util.Log
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * 构建扫码结果识别模型，提供给业务层使用
 *
 * @param onResultCallbacks 扫码结果回调，外部回调是否需要销毁扫码预览，根据业务需求进行
 */
class BarcodeDataModel(
    barcode: Barcode,
    onResultCallbacks: ((BarcodeResult) -> Unit)? = null
) {

    /**
     * 二维码的扫码框Rect（区域范围）
     */
    val boundingRect: Rect = barcode.boundingBox!!

    /**
     * This runs during construction, so the callback fires before the constructor returns.
     * boundingRect is already set by then because it is declared above. A barcode with no bounding
     * box throws at the !! before this point.
     */
    init {
        when (barcode.valueType) {
            Barcode.TYPE_URL -> {
                // A missing title or URL becomes an empty string before it is formatted.
                val content = BarcodeResult.url(barcode.url?.title ?: "", barcode.url?.url ?: "")
                Log.i("URL扫码结果", content)
                onResultCallbacks?.invoke(BarcodeResult(barcode.valueType, content))
            }

            Barcode.TYPE_WIFI -> {
                val ssid = barcode.wifi?.ssid ?: ""
                val pass = barcode.wifi?.password ?: ""
                // A missing Wi-Fi value falls back to encryption type 0.
                val encryptionType = barcode.wifi?.encryptionType ?: 0
                // 日志中不输出Wi-Fi密码
                Log.i("WIFI扫码结果", BarcodeResult.wifi(ssid, if (pass.isEmpty()) "" else "***", encryptionType))
            }

            Barcode.TYPE_TEXT -> {
                val text = barcode.rawValue
                val content = BarcodeResult.text(text ?: "")
                Log.i("TEXT扫码结果", content)
                onResultCallbacks?.invoke(BarcodeResult(barcode.valueType, content))
            }

            else -> {
                Log.i(
                    "扫码失败",
                    "暂不处理该类型二维码，type: ${barcode.valueType}\tvalue：${barcode.rawValue}"
                )
                // The raw type is still passed, so the callback can tell unsupported codes apart
                // by their type.
                onResultCallbacks?.invoke(BarcodeResult(barcode.valueType, ""))
            }
        }
    }


}

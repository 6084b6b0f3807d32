/*
 * Text utilities: emptiness checks, trimmed input, mobile number checks and masking, Han
 * detection, HTML parsing and clipboard copy.
 */
package com.zenbetor.app.component.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * 文本工具
 */
object TextHelper {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits, for 11 digits in all; 13812345678
     * matches.
     */
    private val MOBILE_REGEX = Regex("^1[3-9]\\d{9}$")

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    /** 输入框的文字，去掉首尾空白 */
    @JvmStatic
    fun getEditText(view: TextView): String = view.text?.toString()?.trim() ?: ""

    /** 中国大陆11位手机号 */
    @JvmStatic
    fun isMobile(mobile: String?): Boolean = mobile != null && MOBILE_REGEX.matches(mobile)

    /** 138****5678 */
    @JvmStatic
    fun hideMobileNumber(mobile: String?): String {
        // Null or shorter input comes back unmasked, with null returned as an empty string.
        if (mobile == null || mobile.length < 11) return mobile ?: ""
        // Keeps the first three characters and everything from index 7, so 11 digits show 3, then
        // four stars, then 4. A longer string keeps its whole tail.
        return mobile.substring(0, 3) + "****" + mobile.substring(7)
    }

    @JvmStatic
    fun isChinese(c: Char): Boolean = Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN

    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** 复制纯文本到剪切板，成功后回调 */
    @JvmStatic
    @JvmOverloads
    fun plainText(context: Context, text: String?, callback: Runnable? = null) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
        // The callback runs as soon as setPrimaryClip returns.
        callback?.run()
    }
}

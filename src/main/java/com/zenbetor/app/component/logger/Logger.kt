/*
 * Top-level log functions forward to the one printer held by the Logger object, replacing a null
 * message or JSON/XML text with an empty string first. addLogAdapter registers adapters on that
 * same printer.
 */
package com.zenbetor.app.component.logger

fun logD(vararg objs: Any?) = Logger.printer.d(objs)
fun logD(msg: String?) = Logger.printer.d(msg ?: "")
fun logE(msg: String?) = Logger.printer.e(msg ?: "")
fun logI(msg: String?) = Logger.printer.i(msg ?: "")
fun logV(msg: String?) = Logger.printer.v(msg ?: "")
fun logW(msg: String?) = Logger.printer.w(msg ?: "")
fun logWtf(msg: String?) = Logger.printer.wtf(msg ?: "")
fun logJson(json: String?) = Logger.printer.json(json ?: "")
fun logJson(priority: Int, tag: String, json: String?) =
    Logger.printer.json(priority, tag, json ?: "")

fun logXml(xml: String?) = Logger.printer.xml(xml ?: "")

/**
 * 日志入口：持有打印器，由各适配器决定输出到Logcat或磁盘
 */
object Logger {
    // @JvmStatic lets Java callers reach the printer getter as a static method.
    @JvmStatic
    val printer: Printer = LoggerPrinter()

    @JvmStatic
    fun addLogAdapter(adapter: LogAdapter) = printer.addAdapter(adapter)
}

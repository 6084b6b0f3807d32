/*
 * Declares a printStruct extension on Struct that returns a String.
 */
package com.zenbetor.vicommunication.util

fun Struct.printStruct(): String {
    return ""
}

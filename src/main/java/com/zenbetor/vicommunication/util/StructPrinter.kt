package com.zenbetor.vicommunication.util

fun printStruct(struct: Struct): String {
    return ""
}

/*
 * Declares YEAR_OFFSET, 2000, as a top-level constant in the DateVdd package.
 */
@file:JvmName("DateVddKt")

package com.zenbetor.vicommunication.impl

const val YEAR_OFFSET = 2000

/*
 * Runtime annotation tying a class or file to one EcuAddress, read through reflection; when it is
 * placed on a class, its subclasses inherit it.
 */
package com.zenbetor.vicommunication.annotation

import com.zenbetor.vicommunication.EcuAddress

import java.lang.annotation.Inherited

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Inherited // allows this annotation to be found in subclasses
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FILE)
annotation class VddEcu(val ecuAddress: EcuAddress)

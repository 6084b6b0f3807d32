/*
 * Works like VddId but takes any number of UsedVDDs values as a vararg, including none; it is kept
 * at runtime and inherited by subclasses.
 */
package com.zenbetor.vicommunication.annotation

import com.zenbetor.vicommunication.UsedVDDs

import java.lang.annotation.Inherited

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Inherited // allows this annotation to be found in subclasses
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FILE)
annotation class VddIds(vararg val value: UsedVDDs)

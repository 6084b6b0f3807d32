/*
 * Builds a FragmentNavigator on an activity's support manager or a fragment's child manager, and
 * reads the name of a class's WidgetMarker annotation.
 */
@file:JvmName("FragmentNavigatorKt")

package com.zenbetor.app.component.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 创建Fragment导航器
 */
fun FragmentActivity.createFragmentNavigator() = FragmentNavigator(lifecycle, supportFragmentManager)

/**
 * 创建Fragment导航器
 */
fun Fragment.createFragmentNavigator() = FragmentNavigator(lifecycle, childFragmentManager)

/**
 * Java-callable form that takes the activity as a parameter.
 */
@JvmName("createFragmentNavigatorFor")
fun createFragmentNavigator(activity: FragmentActivity) = activity.createFragmentNavigator()

/**
 * 根据Class属性获取注解[WidgetMarker]的[WidgetMarker.name]
 *
 * @param tClass Fragment.Class
 * @return String 注解name的值
 */
fun findWidgetNameByClass(tClass: Class<*>) = tClass.annotations.find { it is WidgetMarker }
    ?.let { it as WidgetMarker }
    ?.name.orEmpty()

/**
 * Receiver form of the same lookup; a class without WidgetMarker gives an empty string.
 */
@JvmName("findWidgetNameOfClass")
fun Class<*>.findWidgetNameByClass() = findWidgetNameByClass(this)

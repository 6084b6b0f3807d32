/*
 * Class annotation kept at runtime, carrying an optional name that defaults to empty.
 */
package com.zenbetor.app.component.helper

/**
 * 组件标记注解
 *
 * @property name 标识名字
 */
@MustBeDocumented
@Target(
    AnnotationTarget.CLASS
)
@Retention(AnnotationRetention.RUNTIME)
annotation class WidgetMarker(val name: String = "")

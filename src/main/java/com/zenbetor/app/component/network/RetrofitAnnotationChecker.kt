/*
 * Tells whether a service method or its declaring class carries a given annotation, either from a
 * live OkHttp Request through its Invocation tag or from a class and a method name by reflection.
 * A lookup by name tries the public no-argument method first, then falls back to the first public
 * method with that name.
 */
package com.zenbetor.app.component.network

import com.zenbetor.app.component.logger.logE
import okhttp3.Request
import retrofit2.Invocation

/**
 * Retrofit注解检查器
 * 提供通用的注解检查功能
 */
object RetrofitAnnotationChecker {

    /**
     * 通过Invocation检查注解
     */
    @JvmStatic
    fun <T : Annotation> checkAnnotationByInvocation(request: Request, annotationClass: Class<T>): Boolean {
        return try {
            // Retrofit tags the requests it builds with an Invocation, and a request built
            // elsewhere has none and yields false.
            val invocation = request.tag(Invocation::class.java)
            if (invocation != null) {
                val method = invocation.method()
                val clazz = method.declaringClass

                // 检查方法级别注解
                if (method.isAnnotationPresent(annotationClass)) {
                    return true
                }
                // 检查类级别注解
                if (clazz.isAnnotationPresent(annotationClass)) {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            // Reflection errors are logged and reported as absent instead of being thrown.
            logE("AnnotationChecker注解检查失败: ${e.message}")
            false
        }
    }

    /**
     * 检查类和方法是否具有指定注解
     */
    @JvmStatic
    fun <T : Annotation> hasAnnotation(targetClass: Class<*>, methodName: String?, annotationClass: Class<T>): Boolean {
        // 检查类级别注解
        if (targetClass.isAnnotationPresent(annotationClass)) {
            // A class-level annotation gives true even when methodName is null or matches no
            // method.
            return true
        }

        // 检查方法级别注解
        if (methodName != null) {
            try {
                // With no parameter types given, getMethod finds only a public no-argument method,
                // inherited ones included.
                val method = targetClass.getMethod(methodName)
                return method.isAnnotationPresent(annotationClass)
            } catch (e: NoSuchMethodException) {
                // 方法不存在，尝试查找同名方法
                val methods = targetClass.methods
                // This matches overloads that take parameters, but only the first same-named
                // method is checked, and getMethods returns methods in no fixed order.
                for (method in methods) {
                    if (method.name == methodName) {
                        return method.isAnnotationPresent(annotationClass)
                    }
                }
            }
        }

        return false
    }

    /**
     * 获取方法上的指定注解
     */
    @JvmStatic
    fun <T : Annotation> getAnnotation(targetClass: Class<*>, methodName: String, annotationClass: Class<T>): T? {
        // Unlike hasAnnotation, this ignores class-level annotations, and null means either no
        // annotation or no such method.
        return try {
            val method = targetClass.getMethod(methodName)
            method.getAnnotation(annotationClass)
        } catch (e: NoSuchMethodException) {
            // 方法不存在，尝试查找同名方法
            val methods = targetClass.methods
            for (method in methods) {
                if (method.name == methodName) {
                    return method.getAnnotation(annotationClass)
                }
            }
            null
        }
    }

    /**
     * 检查类中所有指定方法的注解
     */
    @JvmStatic
    fun <T : Annotation> findMethodsWithAnnotation(targetClass: Class<*>, methodNames: List<String>, annotationClass: Class<T>): List<String> {
        val result = mutableListOf<String>()

        for (methodName in methodNames) {
            // Names keep their input order, and a duplicate name is added once for each time it
            // appears.
            if (hasAnnotation(targetClass, methodName, annotationClass)) {
                result.add(methodName)
            }
        }

        return result
    }
}

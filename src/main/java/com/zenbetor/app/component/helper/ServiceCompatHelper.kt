/*
 * Starts, stops, binds and unbinds services through the application context, by Class or by fully
 * qualified name. The String overloads resolve the class by reflection and delegate to the Class
 * overloads. Start and stop first consult isServiceRunning, which scans ActivityManager's
 * running-service list for a matching class name. Failures are caught and logged rather than
 * thrown, and the stop methods report them as false.
 */
package com.zenbetor.app.component.helper

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.logger.logE
import com.zenbetor.app.component.permission.PermissionCompatHelper

object ServiceCompatHelper {

    /**
     * 启动服务
     * @param className String 绝对路径名
     */
    @JvmStatic
    fun startService(className: String) {
        try {
            // A name that does not resolve throws ClassNotFoundException, which is logged, and
            // nothing is started.
            val serviceClass = Class.forName(className)
            startService(serviceClass)
        } catch (e: Exception) {
            logE("启动${className}服务异常：${e.message}")
        }
    }

    /**
     * 启动服务
     * @param tClass 服务的Class文件
     */
    @JvmStatic
    fun startService(tClass: Class<*>) {
        try {
            // A service already listed as running is not started again; only an error is logged.
            val isRunning = isServiceRunning(tClass)
            if (!isRunning) {
                val context = ApplicationWrapper.appContext
                val serviceIntent = Intent(context, tClass)
                // Allows the intent to reach components of packages that are in the stopped state.
                serviceIntent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                // On Android O and later, startForegroundService is used only when
                // FOREGROUND_SERVICE is granted. The platform then requires the service to call
                // startForeground shortly after it starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    PermissionCompatHelper.isGranted(context, Manifest.permission.FOREGROUND_SERVICE)
                ) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            } else logE("${tClass.simpleName}正在运行中...")
        } catch (e: Exception) {
            logE("启动${tClass.simpleName}服务失异常：${e.message}")
        }
    }

    /**
     * 停止服务
     * @param className String 绝对路径名
     */
    @JvmStatic
    fun stopService(className: String): Boolean {
        return try {
            val serviceClass = Class.forName(className)
            // Returns whatever the Class overload returns; a failed class lookup yields false.
            stopService(serviceClass)
        } catch (e: Exception) {
            logE("暂停${className}服务异常：${e.message}")
            false
        }
    }

    /**
     * 停止服务
     * @param tClass 服务的Class文件
     */
    @JvmStatic
    fun stopService(tClass: Class<*>): Boolean {
        return try {
            val isRunning = isServiceRunning(tClass)
            // The result comes from context.stopService when the service was found running. A
            // service not found running gives false, and no stop call is made.
            if (isRunning) {
                val context = ApplicationWrapper.appContext
                val serviceIntent = Intent(context, tClass)
                context.stopService(serviceIntent)
            } else {
                logE("暂停${tClass.simpleName}服务失败!")
                false
            }
        } catch (e: Exception) {
            logE("暂停${tClass.simpleName}服务异常：${e.message}")
            false
        }
    }

    /**
     * 绑定服务
     * @param className String 绝对路径名
     * @param connection ServiceConnection 连接对象
     * @param flags Int 绑定类型
     */
    @JvmStatic
    fun bindService(className: String, connection: ServiceConnection, flags: Int = Context.BIND_AUTO_CREATE) {
        try {
            val serviceClass = Class.forName(className)
            bindService(serviceClass, connection, flags)
        } catch (e: Exception) {
            logE("绑定${className}服务异常：${e.message}")
        }
    }

    /**
     * 绑定服务
     * @param tClass Class<*> 服务的Class文件
     * @param connection ServiceConnection 连接对象
     * @param flags Int 绑定类型
     */
    @JvmStatic
    fun bindService(tClass: Class<*>, connection: ServiceConnection, flags: Int = Context.BIND_AUTO_CREATE) {
        try {
            val context = ApplicationWrapper.appContext
            // The boolean returned by bindService is dropped, so callers cannot tell from here
            // whether the bind succeeded.
            context.bindService(Intent(context, tClass), connection, flags)
            logD("绑定服务：${tClass.simpleName}")
        } catch (e: Exception) {
            logE("绑定${tClass.simpleName}服务异常：${e.message}")
        }
    }

    /**
     * 绑定服务并传递数据
     * @param tClass Class<*> 服务的Class文件
     * @param connection ServiceConnection 连接对象
     * @param extras Bundle 传递的数据
     */
    @JvmStatic
    fun bindAutoService(tClass: Class<*>, connection: ServiceConnection, extras: Bundle) {
        try {
            val context = ApplicationWrapper.appContext
            val intent = Intent(context, tClass)
            // The extras travel in the binding intent, where the service can read them in onBind.
            intent.putExtras(extras)
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
            logD("绑定服务：${tClass.simpleName}")
        } catch (e: Exception) {
            logE("绑定${tClass.simpleName}服务异常：${e.message}")
        }
    }

    /**
     * 解绑服务
     * @param connection ServiceConnection 连接对象
     */
    @JvmStatic
    fun unbindService(connection: ServiceConnection) {
        try {
            val context = ApplicationWrapper.appContext
            // Unbinding a connection that is not bound throws IllegalArgumentException, which is
            // caught and logged.
            context.unbindService(connection)
        } catch (e: Exception) {
            logE("解绑${connection}对应的服务异常：${e.message}")
        }
    }

    /**
     * 判断服务是否在运行
     * @param tClass Class<*> 服务的Class文件
     */
    @JvmStatic
    fun isServiceRunning(tClass: Class<*>): Boolean {
        val serviceName = tClass.name
        return isServiceRunning(serviceName)
    }

    /**
     * 判断服务是否在运行
     * @param className 服务的名称，例如包名+类名
     */
    @JvmStatic
    fun isServiceRunning(className: String): Boolean {
        try {
            val context = ApplicationWrapper.appContext
            //管理后台应用程序的活动状态
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            //返回当前正在运行的服务
            val serviceList = manager.getRunningServices(Integer.MAX_VALUE)
            // Matches on the fully qualified class name. A null list falls through to false.
            serviceList?.forEach { service ->
                if (className == service.service.className) return true
            }
        } catch (e: Exception) { }
        return false
    }

    /**
     * 获取所有正在运行的service
     */
    @JvmStatic
    fun getAllRunningServices(): Set<String> {
        //管理后台应用程序的活动状态
        val context = ApplicationWrapper.appContext
        // Unlike isServiceRunning, this method has no try block, so failures reach the caller.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //返回当前正在运行的服务
        val serviceList = manager.getRunningServices(Integer.MAX_VALUE)
        // The names are collected into a set, so duplicate entries collapse into one. A null list
        // gives an empty set.
        return serviceList?.map {
            it.service.className
        }?.toSet() ?: setOf()
    }
}

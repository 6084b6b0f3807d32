/*
 * Holds the process-wide application context and an app-level coroutine scope, and sets up
 * activity tracking, logging and crash handling at startup. register should run first in
 * Application.onCreate. It stores the context and a new SupervisorJob scope, registers the
 * activity stack tracker, and adds a disk CSV log adapter and a console pretty-print adapter. It
 * then installs CrashHandler as the default uncaught exception handler. When register has not run,
 * appContext falls back to reflection on ActivityThread, and applicationScope creates a fresh
 * scope. exitProgress sends the user home, finishes the tracked activities and kills the process.
 */
package com.zenbetor.app.component

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Process
import com.zenbetor.app.component.crash.CrashHandler
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.logger.AndroidLogAdapter
import com.zenbetor.app.component.logger.CsvFormatStrategy
import com.zenbetor.app.component.logger.DiskLogAdapter
import com.zenbetor.app.component.logger.Logger
import com.zenbetor.app.component.logger.PrettyFormatStrategy
import com.zenbetor.app.component.logger.logD
import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object ApplicationWrapper {

    /**
     * AtomicReference makes a value set on one thread visible to getters on other threads.
     */
    private val contextProviderRef: AtomicReference<Context> by lazy { AtomicReference() }
    private val applicationScopeRef: AtomicReference<CoroutineScope> by lazy { AtomicReference() }

    @JvmStatic
    fun register(application: Application, isDebug: Boolean = true) {
        // This overload passes false for isSaveLog, so the disk adapter never writes.
        register(application, isDebug, false)
    }

    /**
     * 提供注册当前单例的方法
     * 该方法必须在[Application.onCreate]函数中调用并且是第一个调用的
     * @param application        应用程序
     */
    @JvmStatic
    fun register(application: Application, isDebug: Boolean = true, isSaveLog: Boolean = false) {
        contextProviderRef.set(application.applicationContext)
        // SupervisorJob keeps one failing child coroutine from cancelling the scope's other
        // children.
        applicationScopeRef.set(CoroutineScope(SupervisorJob()))
        // This tracker's stack list is the one that exitProgress later walks to finish activities.
        application.registerActivityLifecycleCallbacks(ActivityStackHelper.getDefault())

        // 初始化Logger
        val applicationName = application.applicationInfo.loadLabel(application.packageManager).toString()
        val csvFormatStrategy = CsvFormatStrategy.newBuilder()
            .date(Date(System.currentTimeMillis())).tag(applicationName).build(application)
        // The disk adapter logs only when both flags are true; with isDebug true and isSaveLog
        // false, output goes to Logcat only.
        Logger.addLogAdapter(object : DiskLogAdapter(csvFormatStrategy) {
            override fun isLoggable(priority: Int, tag: String?) = isDebug && isSaveLog
        })
        val pretFormatStrategy = PrettyFormatStrategy.newBuilder().tag(applicationName).build()
        Logger.addLogAdapter(object : AndroidLogAdapter(pretFormatStrategy) {
            override fun isLoggable(priority: Int, tag: String?) = isDebug
        })
        // This runs after both adapters are added, so the message reaches whichever of them is
        // loggable.
        logD("初始化完成开始写日志")
        // This is set last and replaces any default handler set earlier.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
    }

    /**
     * 获取全局唯一Application的[Context]
     * 请在[Application.onCreate]函数中调用[register]函数之后使用
     * @return 全局唯一的Application的[Context]
     */
    @JvmStatic
    fun getAppContext(): Context = appContext

    val appContext: Context
        @JvmName("appContextValue") get() {
            // If register has not run, the Application is resolved by reflection once and its
            // context is cached for later calls.
            if (contextProviderRef.get() == null) {
                contextProviderRef.set(getApplicationByReflect().applicationContext)
            }
            return contextProviderRef.get()
        }


    private fun getApplicationByReflect(): Application {
        try {
            // Reaches the running Application through the framework's ActivityThread class without
            // needing a Context.
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread =
                activityThreadClass.getMethod("currentActivityThread").invoke(null)
            return activityThreadClass.getMethod("getApplication").invoke(activityThread) as Application
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        // This is reached only after one of the four caught exceptions; other failures propagate
        // straight out.
        throw NullPointerException("请先在Application#onCreate函数中调用ApplicationProvider#register")
    }

    fun getApplicationScope(): CoroutineScope = applicationScope

    val applicationScope: CoroutineScope
        @JvmName("applicationScopeValue") get() {
            // Same lazy fallback as appContext: a fresh SupervisorJob scope is created when
            // register has not supplied one.
            if (applicationScopeRef.get() == null) {
                applicationScopeRef.set(CoroutineScope(SupervisorJob()))
            }
            return applicationScopeRef.get()
        }

    @JvmStatic
    fun exitProgress() {
        appContext.apply {
            val launcher = Intent(Intent.ACTION_MAIN)
            launcher.addCategory(Intent.CATEGORY_HOME)
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an Activity.
            launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(launcher)
        }
        // Finishes each activity recorded by the lifecycle callbacks that register installed.
        ActivityStackHelper.getDefault().stackActivityList.forEach { it.finish() }
        val pid: Int = Process.myPid()
        // killProcess on its own pid ends the process; exitProcess(0) follows as a further exit
        // call.
        Process.killProcess(pid)
        exitProcess(0)
    }
}

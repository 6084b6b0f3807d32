/*
 * Detects whether the process may be running under the Xposed or Cydia Substrate hooking
 * frameworks. isHook runs three independent checks in order: installed package names, libraries
 * mapped into this process, and frames on the current call stack. It returns true on the first
 * check that matches. No state is kept, so each call repeats the full scan.
 */
package com.galbetia.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HookCheckUtils {

    /**
     * A true result from an earlier check skips the later ones, and false means none of the three
     * matched.
     */
    public static boolean isHook(Context context) {
        if (findHookAppName(context)) {
            return true;
        }
        if (findHookAppFile()) {
            return true;
        }
        if (findHookStack()) {
            return true;
        }
        return false;
    }

    /**
     * Needs a Context to reach the PackageManager. Only the two exact package names match, so the
     * method returns false when neither is installed under that name.
     */
    private static boolean findHookAppName(Context context) {
        boolean hasMnaApp = false;
        final PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> applicationInfos = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo applicationInfo : applicationInfos) {
            String packageName = applicationInfo.packageName;
            if (packageName.equals("de.robv.android.xposed.installer")) {
                return true;
            }

            if (packageName.equals("com.saurik.substrate")) {
                return true;
            }
        }
        return hasMnaApp;
    }

    /**
     * Reads /proc/<pid>/maps, where each line ends with the mapped path. Only lines ending in .so
     * or .jar are kept, and the set removes duplicate paths.
     */
    private static boolean findHookAppFile() {
        Set<String> libSet = new HashSet<>();
        // Any exception, such as an unreadable maps file, is swallowed, and the method then
        // reports false.
        try {
            int processId = android.os.Process.myPid();
            String mapsFile = "/proc/" + processId + "/maps";
            BufferedReader reader = new BufferedReader(new FileReader(mapsFile));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    // The path is the text after the last space, so "... fd:00 123
                    // /system/lib/libc.so" yields "/system/lib/libc.so". A path that itself
                    // contains a space is cut at that space.
                    int n = line.lastIndexOf(" ");
                    libSet.add(line.substring(n + 1));
                }
            }
            reader.close();

            for (String lib : libSet) {
                if (lib.contains("com.saurik.substrate")) {
                    //hooked substrate
                    return true;
                }
                if (lib.contains("XposedBridge.jar")) {
                    //hooked xposed
                    return true;
                }

            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Throws and catches its own exception only to obtain the current call stack, then scans it
     * frame by frame.
     */
    private static boolean findHookStack() {
        try {
            throw new Exception("findhook");
        } catch (Exception e) {
            // ZygoteInit normally appears once, at the root of the stack, so a second occurrence
            // is treated as the Xposed launch path.
            int zygoteInitCount = 0;
            for (StackTraceElement stackElement : e.getStackTrace()) {
                if (stackElement.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    zygoteInitCount++;
                    if (zygoteInitCount == 2) {
                        //hooked xposed
                        return true;
                    }
                }
                if (stackElement.getClassName().equals("com.saurik.substrate.MS$2") && stackElement.getMethodName().equals("invoked")) {
                    //hooked cydia
                    return true;
                }
                if (stackElement.getClassName().equals("de.robv.android.xposed.XposedBridge") && stackElement.getMethodName().equals("main")) {
                    //hooked xposed
                    return true;
                }
                if (stackElement.getClassName().equals("de.robv.android.xposed.XposedBridge") && stackElement.getMethodName().equals("handleHookedMethod")) {
                    //hooked xposed
                    return true;
                }
            }
            return false;
        }
    }
}

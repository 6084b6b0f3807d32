/*
 * Tracks live activities in creation order through Application.ActivityLifecycleCallbacks.
 * onActivityCreated appends and onActivityDestroyed removes, so the last deque element is the most
 * recently created activity still alive. Every lifecycle event is first forwarded to the optional
 * callback set with setCallback. The finish methods call finish and drop entries at once, without
 * waiting for onActivityDestroyed. The deque fills only after the shared instance is registered
 * with registerActivityLifecycleCallbacks.
 */
package com.zenbetor.app.component.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStackHelper implements Application.ActivityLifecycleCallbacks {

    private final ArrayDeque<Activity> activityDeque = new ArrayDeque<>();
    private OnActivityLifecycleCallbacks activityLifecycleCallbacks;

    /**
     * volatile makes the double-checked locking in getDefault publish a fully built instance to
     * other threads.
     */
    private static volatile ActivityStackHelper helper;

    public static ActivityStackHelper getDefault() {
        if (helper == null) {
            synchronized (ActivityStackHelper.class) {
                if (helper == null) {
                    helper = new ActivityStackHelper();
                }
            }
        }
        return helper;
    }

    /** 获取栈顶的Activity，Deque实现First in Last out模式，Last的元素在末尾 */
    public Activity getStackTopActivity() {
        try {
            // getLast throws NoSuchElementException on an empty deque, which becomes null here.
            // "Top" means last created, not necessarily resumed.
            return activityDeque.getLast();
        } catch (Exception e) {
            return null;
        }
    }

    /** 查找Activity */
    public boolean hasActivity(Class<? extends Activity> clazz) {
        for (Activity element : activityDeque) {
            // Exact class match: a subclass of clazz does not count.
            if (element.getClass() == clazz) return true;
        }
        return false;
    }

    /** 获取存储的Activity集合 */
    public List<Activity> getStackActivityList() {
        // Returns a copy, so callers can iterate it while activities are created or destroyed.
        return new ArrayList<>(activityDeque);
    }

    /** 关闭某个Activity */
    public void finishActivity(Class<? extends Activity> clazz) {
        Iterator<Activity> iterator = activityDeque.iterator();
        while (iterator.hasNext()) {
            Activity element = iterator.next();
            if (element.getClass() == clazz) {
                element.finish();
                // Removed now; the later onActivityDestroyed remove of the same activity then
                // finds nothing and changes nothing.
                iterator.remove();
            }
        }
    }

    /** 关闭其它Activity */
    public void finishOtherActivity(Class<? extends Activity> clazz) {
        Iterator<Activity> iterator = activityDeque.iterator();
        while (iterator.hasNext()) {
            Activity element = iterator.next();
            // Every instance of clazz is kept and every other activity is finished.
            if (element.getClass() == clazz) continue;
            element.finish();
            iterator.remove();
        }
    }

    /** 关闭所有Activity */
    public void finishAllActivity() {
        Iterator<Activity> iterator = activityDeque.iterator();
        while (iterator.hasNext()) {
            Activity element = iterator.next();
            element.finish();
            iterator.remove();
        }
    }

    /**
     * Holds one callback: a new call replaces the old one, null stops forwarding, and the helper
     * is returned for chaining.
     */
    public ActivityStackHelper setCallback(OnActivityLifecycleCallbacks callback) {
        this.activityLifecycleCallbacks = callback;
        return this;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
        }
        // The callback runs before the add, so inside its onActivityCreated the new activity is
        // not yet in the deque.
        activityDeque.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityDestroyed(activity);
        }
        // The callback has already seen the event while the activity was still listed, unless a
        // finish method removed it earlier.
        activityDeque.remove(activity);
    }

    /**
     * All methods default to no-ops, so an implementer overrides only the events it needs.
     */
    public interface OnActivityLifecycleCallbacks {
        default void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        default void onActivityStarted(@NonNull Activity activity) {
        }

        default void onActivityResumed(@NonNull Activity activity) {
        }

        default void onActivityPaused(@NonNull Activity activity) {
        }

        default void onActivityStopped(@NonNull Activity activity) {
        }

        default void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        default void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}

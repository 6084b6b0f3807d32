package com.galbetia.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.galbetia.viessmanndemo.R;

/**
 * Puts a fragment into a container of an activity, the way the older screens move from page to page.
 */
public class FragmentUtil {

    /**
     * Replaces the container's content with a new instance of cls (nothing happens when cls is null).
     */
    public static void replaceSupportFragment(AppCompatActivity activity, int containerId, Class<? extends Fragment> cls,
                                              String tag, boolean withAnimation, boolean addToBackStack) {
        if (cls == null) {
            return;
        }
        Fragment fragment;
        try {
            fragment = cls.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
        replaceSupportFragment(activity, containerId, fragment, tag, withAnimation, addToBackStack);
    }

    /**
     * Replaces the container's content with the given fragment, animated with the back-stack animations
     * when withAnimation, and recorded on the back stack when addToBackStack.
     */
    public static void replaceSupportFragment(AppCompatActivity activity, int containerId, Fragment fragment,
                                              String tag, boolean withAnimation, boolean addToBackStack) {
        if (activity == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (withAnimation) {
            transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit,
                    R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
        }
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the fragments that were put back into the container when the activity was recreated, so that the
     * activity's own new instances are the only ones there.
     */
    public static void removeRestoredFragments(FragmentActivity activity, int containerId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment restored : activity.getSupportFragmentManager().getFragments()) {
            if (restored.getId() == containerId) {
                transaction.remove(restored);
            }
        }
        transaction.commitNow();
    }

    /**
     * True while the fragment is attached to an activity that is not finishing.
     */
    public static boolean judgeGetActivityCanUse(Fragment fragment) {
        FragmentActivity activity = fragment == null ? null : fragment.getActivity();
        return activity != null && fragment.isAdded() && !activity.isFinishing();
    }
}

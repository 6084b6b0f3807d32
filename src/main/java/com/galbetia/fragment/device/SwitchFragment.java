/*
 * Hosts a child container that switches between a no-device fragment and a device fragment, and
 * resets the hosting MainActivity's header whenever it is shown. onCreateView reuses any child
 * fragments the child FragmentManager still holds under their class-name tags and fixes their
 * order in mFragments, with the no-device fragment at 0 and the device fragment at 1.
 * onViewCreated, and onHiddenChanged when the fragment becomes visible, both call findDevice,
 * which sets two MainActivity flags and selects index 1. selectFragment hides the previously shown
 * child and shows or adds the new one in a single transaction. The host activity must be a
 * MainActivity, because getActivity() is cast to it.
 */
package com.galbetia.fragment.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbetia.fragment.linkDevice.NodeviceFragment;
import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;

public class SwitchFragment extends Fragment {
    public final static String TAG = "SwitchFragment";

    /**
     * Set in onCreateView; onViewCreated and findDevice dereference it, so they rely on that call
     * having run first.
     */
    private MainActivity mMainActivity;
    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;
    public ArrayList<Fragment> mFragments;
    /**
     * The child currently shown, or null before the first selection; selectFragment hides it at
     * the start of the next switch.
     */
    private Fragment mLastFragment;
    private DeviceFragment mDeviceFragment = new DeviceFragment();
    private NodeviceFragment mNodeviceFragment = new NodeviceFragment();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switch, container, false);
        mMainActivity = (MainActivity) getActivity();

        mFragmentManager = getChildFragmentManager();
        // The lookup tag is the same class name selectFragment adds under, so a child that
        // survived recreation is reused rather than added a second time.
        Fragment restoredNodevice = mFragmentManager.findFragmentByTag(NodeviceFragment.class.getName());
        if (restoredNodevice instanceof NodeviceFragment) {
            mNodeviceFragment = (NodeviceFragment) restoredNodevice;
        }
        Fragment restoredDevice = mFragmentManager.findFragmentByTag(DeviceFragment.class.getName());
        if (restoredDevice instanceof DeviceFragment) {
            mDeviceFragment = (DeviceFragment) restoredDevice;
        }
        // The order is relied on by index: selectFragment(0) means the no-device fragment and
        // selectFragment(1) the device fragment.
        mFragments = new ArrayList<>();
        mFragments.add(mNodeviceFragment);
        mFragments.add(mDeviceFragment);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mMainActivity.logoImg.setVisibility(View.VISIBLE);
        mMainActivity.title.setVisibility(View.GONE);
        mMainActivity.show();
        findDevice();

        super.onViewCreated(view, null);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reacts only when the fragment becomes visible again, so the device child is reselected
        // each time it is brought back.
        if (!hidden) {
            findDevice();
        }
    }

    private void selectFragment(int position) {
        // Returns quietly when called before onCreateView has built the list.
        if (mFragments == null || mFragments.size() <= 0) {
            return;
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment from = mLastFragment;
        // Throws IndexOutOfBoundsException if position is not 0 or 1.
        Fragment to = mFragments.get(position);
        if (from != null) {
            // When from and to are the same fragment, both hide and show are queued, and the show
            // runs after the hide.
            mFragmentTransaction.hide(from);
        }
        if (mFragmentTransaction != null) {
            if (to.isAdded()) {
                mFragmentTransaction.show(to);
            } else {
                // Added under its class name, which is the tag onCreateView searches for on
                // recreation.
                mFragmentTransaction.add(R.id.container, to, to.getClass().getName());
            }
        }
        mLastFragment = to;
        // Commits even after the state has been saved, without throwing; in that case this switch
        // may not survive a restore.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void findDevice() {
        mMainActivity.setMeflag(true);
        mMainActivity.setTemperatureModeEnable(true);
        selectFragment(1);
    }

}

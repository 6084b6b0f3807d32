/*
 * Shows a static screen inflated from fragment_muc_update and has no logic of its own.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

public class McuAndModelUpdate extends Fragment {
    public static final String TAG = "McuAndModelUpdate";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_muc_update, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs once the host activity exists, which the cast to BaseBaseActivity needs. It sets
        // the title from mcu_mode_update and turns on the host's up button.
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.mcu_mode_update);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }
}

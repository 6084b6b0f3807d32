/*
 * Shows a fixed informational screen: the fragment inflates a single layout and returns it
 * unchanged, keeping no state, with TAG holding the class name as a constant string.
 */
package com.galbetia.fragment.temperature.extend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galbetia.viessmanndemo.R;

public class AboutSaveEnergyFragment extends Fragment {

    public static final String TAG = "AboutSaveEnergyFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // False keeps the view detached; the fragment manager attaches it after this returns.
        View view = inflater.inflate(R.layout.fragment_about_save_energy, container, false);
        return view;
    }
}

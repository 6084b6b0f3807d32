/*
 * Shows a fixed informational screen: the fragment inflates one layout and returns it with no
 * data, listeners or state, and TAG holds the class name as a constant.
 */
package com.galbetia.fragment.temperature.extend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galbetia.viessmanndemo.R;

public class AboutWkqTemperFragment extends Fragment {

    public static final String TAG = "AboutWkqTemperFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Attaching is left to the fragment manager, so false is passed for attachToRoot here.
        View view = inflater.inflate(R.layout.fragment_about_wkq_temperature, container, false);
        return view;
    }

}

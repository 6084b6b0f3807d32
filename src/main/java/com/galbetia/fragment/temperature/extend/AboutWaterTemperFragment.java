/*
 * Shows a fixed informational screen by inflating one layout and returning it as is, without
 * binding data or keeping state; TAG holds the class name as a constant.
 */
package com.galbetia.fragment.temperature.extend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galbetia.viessmanndemo.R;

public class AboutWaterTemperFragment extends Fragment {

    public static final String TAG = "AboutWaterTemperFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is left unattached here, because the fragment manager adds it to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_about_water_temperature, container, false);

        return view;
    }

}

/*
 * Shows a fixed informational screen: the fragment only inflates one layout and returns it, with
 * no data binding or state, and TAG holds the class name as a constant.
 */
package com.galbetia.fragment.temperature.extend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galbetia.viessmanndemo.R;

public class AboutEarthFragment extends Fragment {

    public static final String TAG = "AboutEarthFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_about_earth, container, false);
        return view;
    }
}

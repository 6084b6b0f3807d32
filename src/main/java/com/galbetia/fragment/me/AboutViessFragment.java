/*
 * Shows the app's label and version name on two centered lines in a single TextView built in code,
 * and sets the screen title once the activity exists.
 */
package com.galbetia.fragment.me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * "About": the app's name and version.
 */
public class AboutViessFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView about = new TextView(getActivity());
        about.setGravity(Gravity.CENTER);
        about.setTextSize(16);
        // Starts empty so that, when the package lookup fails, only the label line has content.
        String version = "";
        try {
            // Flag 0 requests only the basic package info, which already carries versionName.
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        about.setText(getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()) + "\n" + version);
        return about;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("关于");
    }
}

/*
 * Shows error log entries, passed as a JSON array string under the argument "errStatusList", in a
 * RecyclerView. onCreateView reads the argument and passes it through getDeviceErrorLog to
 * refreshView. refreshView parses the string and installs a DeviceTroubleAdapter and a
 * LinearLayoutManager. If parsing throws a JSONException, the stack trace is printed and the list
 * gets no adapter.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.adapter.DeviceTroubleAdapter;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * devicetrouble
 */

public class DeviceTroubleFragment extends Fragment {
    public static final String TAG = DeviceTroubleFragment.class.getSimpleName();

    @BindView(R.id.ryl_errlog)
    RecyclerView rylErrlog;
    Unbinder unbinder;
    /**
     * The initial "" is replaced by the argument value in onCreateView.
     */
    private String errData = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_errorlog, container, false);
        unbinder = ButterKnife.bind(this, view);

        errData = getArguments().getString("errStatusList");
        getDeviceErrorLog(errData);

        return view;
    }

    /**
     * Only forwards the string to refreshView.
     */
    private void getDeviceErrorLog(String ErrStatusList) {
        refreshView(ErrStatusList);
    }

    private void refreshView(String errlog) {
        JSONArray errData;
        try {
            // Example: "[]" gives an empty array and an empty list, while "{}" throws
            // JSONException.
            errData = new JSONArray(errlog);
            rylErrlog.setAdapter(new DeviceTroubleAdapter(getActivity(), errData));
            // LinearLayoutManager lays the rows out vertically by default.
            rylErrlog.setLayoutManager(new LinearLayoutManager(getActivity()));
        } catch (JSONException e) {
            // On failure neither adapter nor layout manager is set, so nothing is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.device_info_err_detail);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

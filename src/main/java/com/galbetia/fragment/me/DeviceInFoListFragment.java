/*
 * Lists the current family's devices whose sysPattern equals the literal "并联". initView filters
 * MyApplication.getCurrentFamilyDevice() into binglian and hands that list to a
 * DeviceInfoListAdapter on the ListView. onActivityCreated sets the title and the up arrow, and
 * onDestroyView unbinds the views.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.fragment.device.adapter.DeviceInfoListAdapter;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceInFoListFragment extends Fragment {

    public static final String TAG = DeviceInFoListFragment.class.getSimpleName();

    @BindView(R.id.lv_device_info_list)
    ListView lvDeviceInfoList;
    private Unbinder unbinder;
    private DeviceInfoListAdapter adapter;
    /**
     * Rebuilt on each initView; it holds only the matching devices, in source order.
     */
    List<LocalDeviceBean.Data> binglian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_info_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        binglian = new ArrayList<>();
        List<LocalDeviceBean.Data> deviceList = MyApplication.getCurrentFamilyDevice();
        // An empty device list gives an empty adapter.
        for (LocalDeviceBean.Data data : deviceList) {
            // Putting the constant first means a null sysPattern is simply not matched instead of
            // throwing.
            if ("并联".equals(data.sysPattern)) {
                binglian.add(data);
            }
        }
        adapter = new DeviceInfoListAdapter(getActivity(),binglian);
        lvDeviceInfoList.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast on the next line requires a BaseBaseActivity host.
        getActivity().setTitle(R.string.stove_status);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

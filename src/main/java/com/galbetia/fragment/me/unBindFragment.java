/*
 * Lists devices and acts on the one tapped, with the action chosen by
 * MyApplication.getSelectDeviceType(). onCreateView fills the shared devices list either from
 * MyApplication's current family devices or, for type 4 with a feedback family set, asynchronously
 * from api/home/familyDevices. A tap goes to onDeviceChosen. Type 4 hands the physics id to
 * PersonalExtendActivity and pops back. Type 2 stores the device and opens ChangeInfoOneFragment,
 * and any other type stores it and asks for confirmation before unbind calls the Matrix bind
 * manager. The adapter and the click handler read the same devices list, so a click position
 * always indexes what the adapter shows.
 */
package com.galbetia.fragment.me;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.adapter.UnBindAdapter;
import com.galbetia.application.MyApplication;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.model.LocalDeviceBean2;
import com.galbetia.utils.DeviceDataUtils;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.viessmanndemo.family.bean.FamilyBean;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.Matrix;

/**
 * Picks a device, for what MyApplication.getSelectDeviceType() says: 1 unbind it, 2 move it to another
 * Wi-Fi (ChangeInfoOneFragment), both from the current family's devices; 4 the boiler a feedback is
 * about, from the family chosen for the feedback.
 */
public class unBindFragment extends Fragment {

    /**
     * Backing list shared by the adapter and the item click handler; the click position is used as
     * an index into it directly.
     */
    private ArrayList<LocalDeviceBean.Data> devices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_info_list, container, false);
        ListView list = view.findViewById(R.id.lv_device_info_list);
        // Created anew each time the view is built, so a recreated view starts empty and is filled
        // again below.
        devices = new ArrayList<>();
        final UnBindAdapter adapter = new UnBindAdapter(getActivity(), devices);
        list.setAdapter(adapter);
        // The feedback family is read first but only used when the select type is 4; type 4 with
        // no family falls through to the current family's devices.
        FamilyBean.Family family = MyApplication.getFeedBackFamilyForChoiceDevice();
        if (MyApplication.getSelectDeviceType() == 4 && family != null) {
            loadFamilyBoilers(family.familyId, adapter);
        } else if (MyApplication.getCurrentFamilyDevice() != null) {
            // Copied in while the view is still being built, before the list has drawn, so no
            // adapter notification is made here, unlike the asynchronous branch.
            devices.addAll(MyApplication.getCurrentFamilyDevice());
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position maps straight to devices, the same list the adapter renders.
                onDeviceChosen(devices.get(position));
            }
        });
        return view;
    }

    /** The boilers of the family the feedback is about. */
    private void loadFamilyBoilers(String familyId, final UnBindAdapter adapter) {
        Map<String, String> params = new HashMap<>();
        params.put("familyId", familyId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/home/familyDevices"), params, new MyOkHttpUtils.CallBack<LocalDeviceBean2>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(getActivity(), "设备列表获取失败");
            }

            @Override
            public void onResponse(LocalDeviceBean2 response) {
                // Success is the string code "0" with non-null data; any other answer only shows
                // the server's msg and leaves the list as it is.
                if ("0".equals(response.code) && response.data != null) {
                    // Only what captureBglDevice returns from the answer is added, then the
                    // adapter is told to redraw.
                    devices.addAll(DeviceDataUtils.captureBglDevice(response.data));
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(getActivity(), response.msg);
                }
            }
        });
    }

    /**
     * The select type is read again at tap time, not the one seen when the view was built.
     */
    private void onDeviceChosen(LocalDeviceBean.Data device) {
        int type = MyApplication.getSelectDeviceType();
        if (type == 4) {
            ((PersonalExtendActivity) getActivity()).setChoiceDevicePhysicsId(device.physicsId);
            // Pops back to and including the entry named "choiceTypeFragment", leaving this
            // picker; this branch never calls setCurOperDevForSP.
            getActivity().getSupportFragmentManager()
                    .popBackStack("choiceTypeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return;
        }
        // Stored for type 2 and for the unbind path alike, before either continues.
        MyApplication.setCurOperDevForSP(device);
        if (type == 2) {
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer,
                    ChangeInfoOneFragment.class, "ChangeInfoOneFragment", true, true);
        } else {
            // Every type other than 2 and 4, type 1 included, reaches this confirmation dialog.
            DialogUtils.showHelpDialog(getActivity(), null, getString(R.string.device_toast),
                    getString(R.string.cancel), getString(R.string.unbind), new DialogUtils.OnDialogClick() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            // Dismissed first, then the unbind request starts; cancel only
                            // dismisses.
                            unbind(device);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * The id sent to the bind manager is the "device_id" long from shared preferences, not taken
     * from device; device is only used to drop the entry from the list on success.
     */
    private void unbind(final LocalDeviceBean.Data device) {
        Matrix.bindManager().unbindDevice(SPUtils.getLongShareData(getActivity(), "device_id"), new MatrixCallback<Void>() {
            @Override
            public void success(Void object) {
                // Matrix callbacks are posted to the UI thread before showing toasts, touching the
                // list or popping the back stack.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getActivity(), getString(R.string.submit_success));
                        // Removed from the shared list, then this fragment pops itself off the
                        // back stack.
                        devices.remove(device);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                });
            }

            @Override
            public void error(MatrixError error) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getActivity(), getString(R.string.unbind_fail));
                    }
                });
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("选择设备");
    }
}

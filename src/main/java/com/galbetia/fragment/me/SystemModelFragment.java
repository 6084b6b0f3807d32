/*
 * Shows the current family's devices in a list, with an empty-state text when there are none, and
 * a header whose label and image reflect the stored system mode. onCreateView binds the views
 * before initView fills them. modifyTitle lets other code repaint the header later using the same
 * mapping.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.adapter.SystemModelAdapter;
import com.galbetia.application.MyApplication;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

import java.util.List;

public class SystemModelFragment extends Fragment{
    public static final String TAG="SystemModelFragment";
    @BindView(R.id.tv_system_mode_empty)
    TextView tvSystemModeEmpty;
    @BindView(R.id.lv_system_model)
    ListView lvSystemModel;
    private SystemModelAdapter adapter;
    private List<LocalDeviceBean.Data> data;
    Unbinder mUnbinder;
    private String sysMode;
    @BindView(R.id.img_mode)
    ImageView img_mode;
    @BindView(R.id.str_mode)
    TextView str_mode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_model, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        getDeviceList();
        return view;
    }
    private void initView() {
        // The adapter works on the List returned by MyApplication.getCurrentFamilyDevice, and it
        // also receives this fragment.
        data = MyApplication.getCurrentFamilyDevice();
        adapter = new SystemModelAdapter(this,getActivity(),data);
        lvSystemModel.setAdapter(adapter);
        // The ListView shows tvSystemModeEmpty instead of rows while the adapter reports no items.
        lvSystemModel.setEmptyView(tvSystemModeEmpty);

        sysMode = SPUtils.getShareData(getActivity(), "sysMode");
        // Putting the constant first lets a missing sysMode (null) pass safely: any value other
        // than this exact string, null included, takes the else branch with drawable pa.
        if ("独立运行".equals(sysMode)){
            str_mode.setText("独立运行");
            img_mode.setBackgroundResource(R.drawable.ha);
        }else {
            str_mode.setText("并联");
            img_mode.setBackgroundResource(R.drawable.pa);
        }

    }
    /**
     * Uses the same mapping as initView; call it only while the views are bound, because after
     * onDestroyView str_mode and img_mode are null.
     */
    public void modifyTitle(String model){
        if ("独立运行".equals(model)){
            str_mode.setText("独立运行");
            img_mode.setBackgroundResource(R.drawable.ha);
        }else {
            str_mode.setText("并联");
            img_mode.setBackgroundResource(R.drawable.pa);
        }
    }



    private void getDeviceList() {
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.system_model);
        ((BaseActivity) getActivity()).setRight(null);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}

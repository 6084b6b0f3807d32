/*
 * Lists a device's error log in a RecyclerView. onCreateView reads the device number from the
 * "versionDeviceNum" argument. Each onResume sends an "errorLogs" request through
 * ServiceDataManager on the io scheduler and handles the reply on the main thread. From a reply
 * such as {"data":[...]}, the "data" value is parsed as a JSONArray and shown through a new
 * DeviceErrlogAdapter. onPause disposes the subscription, so a reply that arrives after the screen
 * is left is not delivered. Failures are shown as a toast.
 */
package com.galbetia.fragment.me;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.adapter.DeviceErrlogAdapter;
import com.galbetia.dataEngine.ServiceDataManager;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceErrorLogFragment extends Fragment {

    public static final String TAG = "DeviceErrorLogFragment";
    @BindView(R.id.ryl_errlog)
    RecyclerView rylErrlog;
    Unbinder unbinder;
    /**
     * Never null after onCreateView: a missing argument becomes the empty string.
     */
    private String deviceNum;
    /**
     * Replaced on every onResume and disposed on every onPause, so each resume holds one live
     * request.
     */
    private Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_errorlog, container, false);
        unbinder = ButterKnife.bind(this, view);
        rylErrlog.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        deviceNum = getArguments().getString("versionDeviceNum") == null ? "" : getArguments().getString("versionDeviceNum");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDeviceErrorLog();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 设备报错日志接口
     */
    private void getDeviceErrorLog() {
        disposable = Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(final SingleEmitter<Object> e) {
                Map<String, Object> mParams = new HashMap<>();
                // Only the first 16 characters are sent as deviceId. A shorter deviceNum, such as
                // "", makes substring throw inside subscribe. Single.create turns that throw into
                // an error, which reaches the toast consumer.
                mParams.put("deviceId", deviceNum.substring(0, 16));
                mParams.put("msgType", 0);
                ServiceDataManager.getInstance().requestAsync("errorLogs", mParams, new MatrixCallback<String>() {
                    @Override
                    public void success(String result) {
                        // After disposal the emitter ignores onSuccess, so a late reply is dropped
                        // without further checks.
                        e.onSuccess(result);
                    }

                    @Override
                    public void error(MatrixError error) {
                        // Without this check, an error that follows dispose would be routed to
                        // RxJava's global error handler instead of being dropped.
                        if (!e.isDisposed()) {
                            e.onError(error);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(final Object result) {
                        try {
                            JSONObject objData = new JSONObject(result.toString());
                            // If the reply is not JSON or has no "data" key, the JSONException is
                            // only printed and the list keeps its previous adapter.
                            refreshView(objData.get("data").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // String.valueOf turns a null message into the text "null", so the toast
                        // still has text.
                        Toast.makeText(getActivity(), String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void refreshView(String strCode) {
        // If parsing fails, the adapter is built with a null array.
        JSONArray object = null;
        try {
            object = new JSONArray(strCode.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new adapter and a new layout manager are set on every refresh, replacing the previous
        // ones.
        DeviceErrlogAdapter adapter = new DeviceErrlogAdapter(getActivity(), object);
        rylErrlog.setAdapter(adapter);
        rylErrlog.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.device_info_err_log);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

/*
 * Collects a device physical ID typed by the user and sends it down one of two bind-check paths
 * before moving on to the next linking screen. The next button is enabled only while the trimmed
 * text is at least 8 characters long. A click picks the path from the app-wide
 * MyApplication.ADD_DEVICE_TYPE: with value 2 it goes to newdevicecheckBind, and with value 1 it
 * needs at least 16 characters before calling newcheckBind. Both paths post the ID to the
 * bind-status endpoint. Unless the server answers code 400, they store the ID under "device_num"
 * in shared preferences, open the next activity and finish the host. checkRight and checkBind form
 * a separate chain through the device SDK, with the ReactLoadView overlay shown while it runs.
 */
package com.galbetia.fragment.linkDevice;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.Matrix;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.dataEngine.ServiceDataManager;
import com.galbetia.model.CheckBindBean;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.ErrorCodeUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.LinkDeviceActivity;
import com.galbetia.viessmanndemo.LinkNewDeviceActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ClearEditText;
import com.galbetia.widget.ReactLoadView;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tool.L;

public class DeviceNumFragment extends Fragment {
    public static final String TAG = "DeviceNumFragment";
    /**
     * Holds the view binding made in onCreateView; onDestroyView releases it, after which the
     * bound view fields are null.
     */
    Unbinder mUnbinder;
    /**
     * Taken from Matrix in onCreateView and used only by checkBind to ask the SDK whether a device
     * is already bound.
     */
    private BindManager mBindManager;
    @BindView(R.id.get_num)
    ClearEditText DeviceNum;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.onestep)
    TextView oneStep;
    @BindView(R.id.tv_one)
    TextView tv_one;
    /**
     * Created in onViewCreated, so it stays null until the view exists; the network callbacks
     * below dismiss it when a result arrives.
     */
    private ReactLoadView mReactLoadView;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length rule decides the button state, for example "  1234567 " trims to 7
            // characters and disables it, while "12345678" enables it.
            next.setEnabled(!TextUtils.isEmpty(DeviceNum.getText().toString().trim()) && DeviceNum.getText().toString().trim().length()>=8);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_num, container, false);
        // Binding has to run before initView and addTextChangedListener, because both touch fields
        // that the binding fills in.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        mBindManager = Matrix.bindManager();
        // Until the first edit fires afterTextChanged, the next button keeps whatever enabled
        // state the layout gives it.
        DeviceNum.addTextChangedListener(textWatcher);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mReactLoadView = new ReactLoadView(getActivity(), view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        DeviceNum.setFlag(false);
        // Highlights the step-one indicator in red with white text, so this screen reads as the
        // first step of linking.
        oneStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        oneStep.setTextColor(getResources().getColor(R.color.white));
        tv_one.setTextColor(getResources().getColor(R.color.error_red));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the next button's click listener.
        mUnbinder.unbind();
    }

    /**
     * 点击"下一步"
     */
    @OnClick(R.id.next)
    public void OnClick() {
        // Takes the untrimmed text, so surrounding spaces that the button check ignored are passed
        // on as part of the ID.
        String device = DeviceNum.getText().toString();
        System.out.println("newcheckBind device = "+device);
        //check device physical id
        isNewDeviceScan(device, null, new Callback() {
            @Override
            public void call(boolean newDevice) {
                if (newDevice) {
                    newdevicecheckBind(device);
                } else {
                    // Under type 1 an ID of 8 to 15 characters passes the button check but stops
                    // here. For example, a 12-character ID shows the not-exist dialog and sends no
                    // request.
                    if (device.length() < 16) {
                        showDialog(getString(R.string.scan_no_exist_title), getString(R.string.scan_no_exist_content));
                        return;
                    }
                    newcheckBind(device);
                }
            }
        });

    }
    /**
     * Decides synchronously from MyApplication.ADD_DEVICE_TYPE: 1 calls back false, 2 calls back
     * true, and with any other value the callback is never invoked, so the click does nothing.
     */
    private void isNewDeviceScan(String device, Bitmap b, Callback callback) {
        if(MyApplication.ADD_DEVICE_TYPE==1){
            callback.call(false);
        }else if(MyApplication.ADD_DEVICE_TYPE==2){
            callback.call(true);
        }
    }
    /**
     * Shows the loading overlay and asks the service layer for "getDeviceInfo". A flag of 1 moves
     * on to checkBind, and 0 dismisses the overlay and shows the not-exist dialog.
     */
    private void checkRight(String deviceId) {

        mReactLoadView.setDisPlayContent("查询中");
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();
        // Wraps the callback-style request in a Single, which emits the raw JSON string on success
        // and the MatrixError on failure.
        io.reactivex.Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> e) throws Exception {
                HashMap map = new HashMap<String, Object>();
                map.put("deviceId",deviceId );
                ServiceDataManager.getInstance().requestAsync("getDeviceInfo", map, new MatrixCallback<String>() {
                    @Override
                    public void success(String msg) {
                        e.onSuccess(msg);
                    }

                    @Override
                    public void error(MatrixError error) {
                        e.onError(error);
                    }
                });
            }
        }).observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    // Runs on the main thread because the last observeOn switches to it, so the
                    // dialog and overlay can be touched here.
                    @Override
                    public void accept(String response) throws Exception {
                        L.e("flag:"+response);
                        JSONObject jsonObject = new JSONObject(response);
                        //success
                        int flag = jsonObject.getInt("data");
                        if(flag==1){
                            checkBind(deviceId);
                        }else if (flag==0){
                            mReactLoadView.dismiss();
                            showDialog(getString(R.string.scan_no_exist_title), getString(R.string.scan_no_exist_content));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable o) throws Exception {
                        mReactLoadView.dismiss();
                        // Sends the failure to the crash-reporting service before showing anything
                        // to the user.
                        CrashReport.postCatchedException(o);
                        MatrixError error = (MatrixError) o;
                        int errorCode = error.getErrorCode();
                        L.e("errorcode:" + errorCode);
                        // Maps the SDK error code to a message. When ErrorCodeUtils has no text
                        // for that code, the generic response_fail string is shown.
                        String content = ErrorCodeUtils.getErrorContent(errorCode);
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showToast(getActivity(), getString(R.string.response_fail));
                        } else {
                            ToastUtil.showToast(getActivity(), content);
                        }
                    }
                });
    }
    /**
     * Posts the ID as "physicsId" to the bind-status endpoint. On failure it only logs. Code 400
     * shows the server's message in a dialog, and any other code saves the ID and opens
     * LinkNewDeviceActivity.
     */
    private void newdevicecheckBind(String deviceId) {
        System.out.println("newdevicecheckBind 11111111111111111");
        Map<String, String> params = new HashMap<>();
        params.put("physicsId", deviceId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/device/getDeviceIsBind"), params, new MyOkHttpUtils.CallBack<CheckBindBean>() {
            @Override
            public void onFailure(Exception e) {
                System.out.println("newcheckBind error"+e.getMessage());
            }

            @Override
            public void onResponse(CheckBindBean response) {
                // The response can arrive after the fragment has left its activity, so this
                // returns early when FragmentUtil reports the activity unusable; the getActivity
                // calls below rely on it.
                if (!FragmentUtil.judgeGetActivityCanUse(DeviceNumFragment.this)) return;

                System.out.println("newcheckBind onResponse "+response.msg);
                if (response.code==400){
                    mReactLoadView.dismiss();
                    showDialog(getString(R.string.bind_toast_title), response.msg);
                }else {
                    mReactLoadView.dismiss();
                    // Saves the checked deviceId.
                    String device = deviceId;
                    // LinkSuccessFragment later reads this stored "device_num" for the alias
                    // update, the authorization update and the EmpowerText2Activity extra.
                    SPUtils.setShareData(getActivity(),"device_num",device);
                    Intent intent = new Intent(getActivity(), LinkNewDeviceActivity.class);
                    intent.putExtra("jump_person_extend", "link_first");
                    startActivity(intent);
                    // Finishes the host so the ID-entry screen is not left on the back stack
                    // behind the next activity.
                    if(!getActivity().isFinishing()){
                        getActivity().finish();
                    }
                }

            }
        });
    }
    /**
     * Same request and handling as newdevicecheckBind; the only difference is that a non-400
     * response opens LinkDeviceActivity.
     */
    private void newcheckBind(String deviceId) {
        System.out.println("newcheckBind 11111111111111111");
        Map<String, String> params = new HashMap<>();
        params.put("physicsId", deviceId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/device/getDeviceIsBind"), params, new MyOkHttpUtils.CallBack<CheckBindBean>() {
            @Override
            public void onFailure(Exception e) {
                System.out.println("newcheckBind error"+e.getMessage());
            }

            @Override
            public void onResponse(CheckBindBean response) {
                if (!FragmentUtil.judgeGetActivityCanUse(DeviceNumFragment.this)) return;

                System.out.println("newcheckBind onResponse "+response.msg);
                if (response.code==400){
                    mReactLoadView.dismiss();
                    showDialog(getString(R.string.bind_toast_title), response.msg);
                }else {
                    mReactLoadView.dismiss();
                    String device = deviceId;
                    SPUtils.setShareData(getActivity(),"device_num",device);
                    Intent intent = new Intent(getActivity(), LinkDeviceActivity.class);
                    intent.putExtra("jump_person_extend", "link_first");
                    startActivity(intent);
                    if(!getActivity().isFinishing()){
                        getActivity().finish();
                    }
                }

            }
        });
    }

    /**
     * Asks the SDK for the bound status off the main thread. True shows the already-bound dialog,
     * and false saves the ID and opens LinkDeviceActivity.
     */
    private void checkBind(final String deviceId) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                mBindManager.getBoundStatus(deviceId, new MatrixCallback<Boolean>() {
                    @Override
                    public void success(Boolean isBound) {
                        e.onNext(isBound);
                    }

                    @Override
                    public void error(MatrixError error) {
                        // tryOnError avoids sending the error to RxJava's global handler when the
                        // subscription has already been disposed.
                        e.tryOnError(error);
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean == true) {
                            mReactLoadView.dismiss();
                            showDialog(getString(R.string.bind_toast_title), getString(R.string.bind_toast_content));
                        } else {
                            mReactLoadView.dismiss();
                            // Saves the current text of the input field rather than the deviceId
                            // parameter; they match unless the field was edited while the check
                            // ran.
                            String device = DeviceNum.getText().toString();
                            SPUtils.setShareData(getActivity(),"device_num",device);
                            Intent intent = new Intent(getActivity(), LinkDeviceActivity.class);
                            intent.putExtra("jump_person_extend", "link_first");
                            startActivity(intent);
                            if(!getActivity().isFinishing()){
                                getActivity().finish();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only printed and the overlay dismissed; the user sees no
                        // message.
                        throwable.printStackTrace();
                        mReactLoadView.dismiss();
                    }
                });
    }

    /**
     * 显示可选Tips
     */
    private void showDialog(String title, String content) {
        // Shows a single confirm button. Both confirm and cancel just close the dialog, so it is
        // purely informational.
        DialogUtils.showHelpDialog(getActivity(), title, content, null, getString(R.string.confim), new DialogUtils.OnDialogClick() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Carries the synchronous true or false answer of isNewDeviceScan back into the click handler.
     */
    private interface Callback {
        public void call(boolean newDevice);
    }

}

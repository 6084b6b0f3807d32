/*
 * Takes a typed device id, checks it with the service and, when the device is unbound, saves the
 * id and opens AddDeviceActivity. A text watcher enables next once the trimmed input reaches 8
 * characters. A click then rejects ids shorter than 12 characters with a dialog; otherwise it runs
 * getDeviceInfo and, if its data field is 1, a bound-status query through BindManager. Both steps
 * share mBindDisposable and the ReactLoadView overlay, and onDestroyView disposes the latest
 * subscription before unbinding views.
 */
package com.galbetia.fragment.linkDevice;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.Matrix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.galbetia.activity.AddDeviceActivity;
import com.galbetia.dataEngine.ServiceDataManager;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.ErrorCodeUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

import tool.L;

public class TempDeviceNumFragment extends Fragment {

    public final static String TAG = "TempDeviceNumFragment";

    @BindView(R.id.get_num)
    ClearEditText DeviceNum;
    @BindView(R.id.next)
    Button next;
    Unbinder mUnbinder;

    @BindView(R.id.onestep)
    TextView oneStep;

    @BindView(R.id.tv_one)
    TextView tv_one;

    /**
     * Obtained from Matrix.bindManager() in onCreateView and used only by checkBind.
     */
    private BindManager mBindManager;

    /**
     * Built in onViewCreated from the inflated root. It is shown when checkRight starts and
     * dismissed when a query ends in a dialog, a toast or navigation.
     */
    private ReactLoadView mReactLoadView;

    /**
     * Holds the most recent subscription. checkBind overwrites the one from checkRight, so
     * onDestroyView disposes only the latest.
     */
    private Disposable mBindDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_num2,container,false);

        mUnbinder = ButterKnife.bind(this,view);
        initView();
        mBindManager = Matrix.bindManager();

        // The watcher reacts only to later edits, so until the first edit the button keeps the
        // enabled state it was inflated with.
        DeviceNum.addTextChangedListener(textWatcher);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The overlay needs the inflated root, so it is created here, and it must exist before
        // OnClick can call checkRight.
        mReactLoadView = new ReactLoadView(getActivity(),view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(){
        // Styles oneStep with the red circle background and white text, and colours tv_one with
        // error_red.
        DeviceNum.setFlag(false);
        oneStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        oneStep.setTextColor(getResources().getColor(R.color.white));
        tv_one.setTextColor(getResources().getColor(R.color.error_red));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity)getActivity()).show();
        // The title is a fixed literal here, not a string resource as in the sibling fragments.
        getActivity().setTitle("连接传感器");
        ((BaseBaseActivity)getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first stops pending callbacks from reaching views that unbind is about to
        // null. The null check covers the case where no query was ever started.
        if(mBindDisposable != null){
            mBindDisposable.dispose();
        }
        mUnbinder.unbind();
    }

    @OnClick(R.id.next)
    public void OnClick(){
        // The raw, untrimmed text is checked and sent. Input of 8 to 11 characters enables next
        // but is rejected here with the scan_no_exist dialog.
        String deviceId = DeviceNum.getText().toString();
        if(deviceId.length() < 12){
            showDialog(getString(R.string.scan_no_exist_title), getString(R.string.scan_no_exist_content));
            return;
        }
        checkRight(deviceId);
    }

    /**
     * Single.create wraps the callback-style requestAsync: success forwards the raw response
     * string and error forwards the MatrixError. There is no subscribeOn, so the request starts on
     * the calling thread. The last observeOn puts both consumers on the main thread.
     */
    private void checkRight(final String deviceId){
        mReactLoadView.setDisPlayContent("查询中");
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();
        mBindDisposable = Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> e) throws Exception {
                HashMap<String,Object> params = new HashMap<>();
                params.put("deviceId",deviceId);
                ServiceDataManager.getInstance().requestAsync("getDeviceInfo", params, new MatrixCallback<String>() {
                    @Override
                    public void success(String s) {
                        e.onSuccess(s);
                    }

                    @Override
                    public void error(MatrixError matrixError) {
                        e.onError(matrixError);
                    }
                });
            }
        }).observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
               L.e("flag:"+result);
                // The response must be a JSON object with an integer data field. For example,
                // {"data":1} moves on to checkBind with the overlay still showing, while
                // {"data":0} dismisses it and shows the scan_no_exist dialog.
                JSONObject jsonObject = new JSONObject(result);
                int flag = jsonObject.getInt("data");
                if(flag == 1){
                    checkBind(deviceId);
                }else if(flag==0){
                    mReactLoadView.dismiss();
                    showDialog(getString(R.string.scan_no_exist_title), getString(R.string.scan_no_exist_content));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error path reports the throwable to CrashReport, reads the code from the
                // MatrixError and maps it with ErrorCodeUtils. An empty mapping falls back to the
                // generic response_fail toast.
                mReactLoadView.dismiss();
                CrashReport.postCatchedException(throwable);
                MatrixError matrixError = (MatrixError) throwable;
                int errorcode = matrixError.getErrorCode();
                L.e("errorcode:"+errorcode);
                String errorContent = ErrorCodeUtils.getErrorContent(errorcode);
                if(TextUtils.isEmpty(errorContent)){
                    ToastUtil.showToast(getActivity(),getString(R.string.response_fail));
                }else {
                    ToastUtil.showToast(getActivity(),errorContent);
                }
            }
        });
    }

    private void checkBind(final String  deviceId){
        // This uses an Observable fed by onNext, so the stream never completes; it ends only on
        // error or dispose. subscribeOn(newThread) makes getBoundStatus run off the main thread.
        // tryOnError skips emitting once the subscription is disposed.
        mBindDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {

                //查询设备绑定状态
                mBindManager.getBoundStatus(deviceId, new MatrixCallback<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                       e.onNext(aBoolean);
                    }

                    @Override
                    public void error(MatrixError matrixError) {
                        e.tryOnError(matrixError);
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // true shows the bind_toast dialog and keeps the user here. false saves
                        // the id and hands over to AddDeviceActivity.
                        if(aBoolean){
                            mReactLoadView.dismiss();
                            showDialog(getString(R.string.bind_toast_title),getString(R.string.bind_toast_content));
                        }else {
                            mReactLoadView.dismiss();
                            String result = deviceId;
                            // The checked id is stored under
                            // "tempDeviceNumForBind" before AddDeviceActivity starts.
                            SPUtils.setShareData(getActivity(),"tempDeviceNumForBind",result);
                            Log.i("linkdev","result = " + result);
                            Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
                            startActivity(intent);
                            // finish is skipped when the activity is already finishing, so the
                            // started AddDeviceActivity remains on top.
                            if(!getActivity().isFinishing()){
                                getActivity().finish();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure of the bound-status query ends with the overlay dismissed
                        // and the generic response_fail toast.
                        throwable.printStackTrace();
                        mReactLoadView.dismiss();
                        ToastUtil.showToast(getActivity(),getString(R.string.response_fail));
                    }
                });
    }

    /**
     * Shows a dialog with a confirm label, and both callbacks only dismiss it, so the user stays
     * on this screen to correct the id.
     */
    private void showDialog(String title,String content){
        DialogUtils.showHelpDialog(getActivity(), title, content,
                null, getString(R.string.confim), new DialogUtils.OnDialogClick() {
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

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Enabled only when the trimmed text has at least 8 characters. For example, "
            // 1234567 " trims to 7 characters and leaves next disabled.
            next.setEnabled(!TextUtils.isEmpty(DeviceNum.getText().toString().trim())&&DeviceNum.getText().toString().trim().length()>=8);
        }
    };
}

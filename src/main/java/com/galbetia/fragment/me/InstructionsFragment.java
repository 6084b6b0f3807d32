/*
 * Shows the user manual web page for the current boiler model. When the view is created it asks
 * the backend for boiler info for the device id saved under "device_num". It builds a model string
 * from three firmware code parts and the boiler type, then loads the manual URL picked by that
 * model's four-character code. If the request or the parsing fails, it falls back to the model
 * saved locally for that device. In the WebView, ordinary links stay in place and tel: links
 * become phone calls after the CALL_PHONE check; the back key and the toolbar up button both step
 * back through page history before leaving.
 */
package com.galbetia.fragment.me;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.HttpInterface.HttpInterface;
import com.galbetia.dataEngine.ServiceDataManager;
import com.galbetia.model.DeviceModelBean;
import com.galbetia.utils.DeviceModelUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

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

public class InstructionsFragment extends Fragment {
    public static final String TAG = "InstructionsFragment";

    /**
     * Bound by ButterKnife in onCreateView and set to null by unbind in onDestroyView, so nothing
     * may touch it after the view is destroyed.
     */
    @BindView(R.id.webView)
    WebView inctrustion_web;

    Unbinder mUnbinder;

    /**
     * Parameters for the getBoilerInfo request, rebuilt on every subscription and holding only
     * "deviceId".
     */
    private HashMap<String, Object> DeviceParams;

    /**
     * Handle to the boiler-info subscription, disposed in onDestroyView so its callbacks stop once
     * the view is gone.
     */
    private Disposable mDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_webview, container, false);
        // Binding must come before initView, because the request started there ends in showWeb,
        // which uses the bound WebView.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        // The WebView has to be focusable in touch mode to hold focus and receive key events,
        // which backlistener depends on.
        inctrustion_web.setFocusable(true);
        inctrustion_web.setFocusableInTouchMode(true);
        inctrustion_web.setOnKeyListener(backlistener);
        return view;
    }


    /**
     * On a back-key press it goes back one page and consumes the event if the WebView has history.
     * Otherwise it returns false, so the event passes on to the activity's normal back handling.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (inctrustion_web.canGoBack()) {
                    inctrustion_web.goBack();
                    return true;
                }
            }
            return false;
        }
    };


    /**
     * Only starts the boiler-info request; the page itself loads later, from selectModel or
     * selectModelerror.
     */
    private void initView() {
        deviceNumInfo();
    }


    /**
     * 加载说明书页面
     */
    private void showWeb(String url) {
        Log.i(TAG, "showweb url is " + url);
        inctrustion_web.loadUrl(url);
        // Every link opens inside this WebView. Links with the "tel:" scheme go to the call flow
        // instead.
        inctrustion_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The check matches "tel:" only as the scheme.
                if (url.startsWith("tel:")) {
                    requestPermission(url);
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });
        // JavaScript is enabled for the manual pages. LOAD_CACHE_ELSE_NETWORK serves any cached
        // copy, even an expired one, and goes to the network only when nothing is cached.
        WebSettings settings = inctrustion_web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    private void requestPermission(final String url) {
        // Runtime permissions exist only from API 23. Below that, CALL_PHONE is granted at install
        // time, so the call starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For a single permission RxPermissions emits one Boolean, true when the user grants
            // it.
            new RxPermissions(getActivity())
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                Uri uri = Uri.parse(url);
                                // ACTION_CALL dials the tel: number directly without opening the
                                // dialer, which is why CALL_PHONE is needed first.
                                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                                startActivity(intent);

                            } else {
                                ToastUtil.showToast(getActivity(), "权限拒绝");
                            }
                        }
                    });
        } else {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_CALL, uri));
        }
    }



    /**
     * Runs once the host activity exists, which the title and the cast to BaseBaseActivity need.
     * The up-button listener works like backlistener: it goes back in the WebView when it can, and
     * otherwise does the activity's back press.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.instructions);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inctrustion_web.canGoBack()) {
                    inctrustion_web.goBack();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
    }


    private void deviceNumInfo() {
        // The emitter wraps ServiceDataManager's async callback: success emits the raw response
        // text, and an error is emitted only while the Single is not disposed. There is no
        // subscribeOn, so this body runs on the subscribing thread; the last observeOn delivers
        // both consumers on the main thread.
        mDisposable = Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> e) throws Exception {
                DeviceParams = new HashMap<String, Object>();
                DeviceParams.put("deviceId", SPUtils.getShareData(getActivity(), "device_num"));
                Log.i(TAG, "deviceId is " + SPUtils.getShareData(getActivity(), "device_num"));
                ServiceDataManager.getInstance().requestAsync("getBoilerInfo", DeviceParams, new MatrixCallback<String>() {
                    @Override
                    public void success(String s) {
                        e.onSuccess(s);
                    }

                    @Override
                    public void error(MatrixError matrixError) {
                        if (!e.isDisposed()) {
                            e.onError(matrixError);
                        }
                    }
                });
            }
        }).observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        L.e("version:" + s);
                        Gson gson = new Gson();

                        try {
                            // The response is unwrapped twice. For a response of the form
                            // {"data":{"data":{...}}}, the outer "data" is read as text and parsed
                            // again, and the inner "data" is handed to Gson as DeviceModelBean. A
                            // missing key throws JSONException, which the catch below turns into
                            // the local fallback.
                            JSONObject mJSONObject = new JSONObject(s);
                            String dataJson = mJSONObject.getString("data");
                            JSONObject mJSONObject1 = new JSONObject(dataJson);
                            String modelJson = mJSONObject1.getString("data");
                            L.e("data:" + modelJson);
                            DeviceModelBean deviceConstantBean = gson.fromJson(modelJson, DeviceModelBean.class);

                            int fWcode_y = deviceConstantBean.getFWcode_y();
                            int fWcode_h = deviceConstantBean.getFWcode_h();
                            int fWcode_l = deviceConstantBean.getFWcode_l();
                            int boilerType = deviceConstantBean.getBoilerType();
                            // The three parts are joined as decimal text with no separators or
                            // padding: y=1, h=2, l=3 gives "123", while y=1, h=12, l=3 gives
                            // "1123". The result of initDevicedata is what selectModel matches.
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(fWcode_y).append(fWcode_h).append(fWcode_l);
                            selectModel(DeviceModelUtil.initDevicedata(String.valueOf(buffer), boilerType));
                        } catch (Exception ex) {
                            Log.i(TAG, "error" + ex.getMessage());
                            // 请求失败时使用本地保存的设备型号
                            String device_num = SPUtils.getShareData(getActivity(), "device_num");
                            // The fallback key is the device id with "device_type" appended;
                            // device id "abc" reads key "abcdevice_type".
                            String device_type = SPUtils.getShareData(getActivity(), device_num + "device_type");
                            selectModelerror(device_type);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request takes the same local fallback as a failed parse.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i(TAG, "error" + throwable.getMessage());
                        // 请求失败时使用本地保存的设备型号
                        String device_num = SPUtils.getShareData(getActivity(), "device_num");
                        String device_type = SPUtils.getShareData(getActivity(), device_num + "device_type");
                        Log.i(TAG, "devicetype" + device_type);
                        selectModelerror(device_type);
                    }
                });
    }

    /**
     * Matches a code anywhere in the string, testing codes in the order listed, and the first hit
     * wins; for example "XA1HFY" loads the A1HF page. If nothing matches, the device-number toast
     * is shown and no page loads.
     */
    private void selectModelerror(String device_type) {
        if (device_type.contains("A1JD")) {
            showWeb(HttpInterface.A1JD);
        } else if (device_type.contains("A1HD")) {
            showWeb(HttpInterface.A1HD);
        } else if (device_type.contains("B1JD")) {
            showWeb(HttpInterface.B1JD);
        } else if (device_type.contains("B1HD")) {
            showWeb(HttpInterface.B1HD);
        } else if (device_type.contains("A1JF")) {
            showWeb(HttpInterface.A1JF);
        } else if (device_type.contains("A1HF")) {
            showWeb(HttpInterface.A1HF);
        } else if (device_type.contains("A1JE")) {
            showWeb(HttpInterface.A1JE);
        } else if (device_type.contains("A1HE")) {
            showWeb(HttpInterface.A1HE);
        } else if (device_type.contains("B1JE")) {
            showWeb(HttpInterface.B1JE);
        } else if (device_type.contains("B1HE")) {
            showWeb(HttpInterface.B1HE);
        } else if (device_type.contains("A1HG")) {
            showWeb(HttpInterface.A1HG);
        } else if (device_type.contains("A1JG")) {
            showWeb(HttpInterface.A1JG);
        } else {
            ToastUtil.showToast(getActivity(), getString(R.string.device_num_toast));
        }
    }

    /**
     * Matches the first four characters exactly. A null or empty value shows the device-number
     * toast. A non-empty value whose prefix is not listed loads nothing and shows no toast.
     */
    private void selectModel(String device_type) {

        if (device_type != null && !device_type.equals("")) {
            String type = device_type.substring(0, 4);
            switch (type) {
                case "A1JD":
                    showWeb(HttpInterface.A1JD);
                    break;
                case "A1HD":
                    showWeb(HttpInterface.A1HD);
                    break;
                case "B1JD":
                    showWeb(HttpInterface.B1JD);
                    break;
                case "B1HD":
                    showWeb(HttpInterface.B1HD);
                    break;
                case "A1JF":
                    showWeb(HttpInterface.A1JF);
                    break;
                case "A1HF":
                    showWeb(HttpInterface.A1HF);
                    break;
                case "A1JE":
                    showWeb(HttpInterface.A1JE);
                    break;
                case "A1HE":
                    showWeb(HttpInterface.A1HE);
                    break;
                case "B1JE":
                    showWeb(HttpInterface.B1JE);
                    break;
                case "B1HE":
                    showWeb(HttpInterface.B1HE);
                    break;
                case "A1HG":
                    showWeb(HttpInterface.A1HG);
                    break;
                case "A1JG":
                    showWeb(HttpInterface.A1JG);
                    break;

            }
        } else {
            ToastUtil.showToast(getActivity(), getString(R.string.device_num_toast));

        }
    }


    /**
     * Disposing first stops a late response from calling showWeb. unbind then sets inctrustion_web
     * to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mUnbinder.unbind();
    }
}

/*
 * Drives the service screen: a list of service cards for the current family, entries leading to
 * the FAQ, error-code and feedback screens, and a banner for answering a pending device
 * authorization. onCreateView binds the views, shows the banner only when
 * MyApplication.empower_confirm is set, and gives the adapter an empty list. onActivityCreated
 * sets up the host toolbar and fetches the cards, which fill that same list in place. Agree and
 * refuse both post MyApplication.empowerId to the authorization endpoint and differ only in the
 * status value; a successful agree also fetches the cards again.
 */
package com.galbetia.fragment.me;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenbetor.app.service.CommonQuestionFragment;
import com.galbetia.adapter.ServerAdapter;
import com.galbetia.application.MyApplication;
import com.galbetia.model.EmpowerBean;
import com.galbetia.model.ServerBean;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.DeviceBindServerActivity;
import com.galbetia.viessmanndemo.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HelpServiceFragment extends Fragment implements AdapterView.OnItemClickListener {


    public static final String TAG="HelpServiceFragment";
    @BindView(R.id.service_business)
    ListView lv;
    Unbinder mUnbinder;
    @BindView(R.id.FAQ)ConstraintLayout faq;
    @BindView(R.id.error_code)ConstraintLayout error_code;
    @BindView(R.id.feedback)ConstraintLayout feedback;
    @BindView(R.id.empower_confirm)LinearLayout empower_confirm;
    @BindView(R.id.tv_refuse)TextView tv_refuse;
    @BindView(R.id.tv_agree)TextView tv_agree;
    @BindView(R.id.msg_text)TextView msgtext;

    //data数组用于存放与服务商相关的各种数据
    private ArrayList<ServerBean.DataBean> data;
    /**
     * The adapter holds the same list instance as data, so getServerData changes that list in
     * place and notifies the adapter instead of replacing it.
     */
    private ServerAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        mUnbinder=ButterKnife.bind(this, view);
        // The banner's visibility is decided once, from the application-wide flag; after that only
        // a successful agree or refuse hides it.
        if(MyApplication.empower_confirm){
            empower_confirm.setVisibility(View.VISIBLE);
        }else {
            empower_confirm.setVisibility(View.GONE);
        }
        msgtext.setText(R.string.empower_dialog_notice);

        initList();
        return view;
    }


    private void initList() {
        // A fresh empty list is made each time the view is created, so cards stay empty until the
        // fetch started in onActivityCreated returns.
        data = new ArrayList<>();

        adapter=new ServerAdapter(getActivity(),data);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }

    /**
     * The three navigation cases push a screen into fl_app_constrainer under its tag, if the
     * activity is usable; the agree and refuse cases send the answer to the authorization.
     */
    @OnClick({R.id.FAQ, R.id.error_code, R.id.feedback, R.id.tv_agree, R.id.tv_refuse})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.FAQ:
                if (FragmentUtil.judgeGetActivityCanUse(this)){
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.fl_app_constrainer, CommonQuestionFragment.class,
                            "faqFragment", true, true);
                }
                break;
            case R.id.error_code:
                if (FragmentUtil.judgeGetActivityCanUse(this)){
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.fl_app_constrainer, ErrorCodeFragment.class,
                            "ErrorCodeFragment", true, true);
                }

                break;
            case R.id.feedback:
                if (FragmentUtil.judgeGetActivityCanUse(this)){
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.fl_app_constrainer, FeedBackListFragment.class,
                            "FeedBackListFragment", true, true);

                }
                break;
            case R.id.tv_agree:
                agree();
                break;
            case R.id.tv_refuse:
                refuse();
                break;
        }
    }
    /**
     * Sends status 0 for the pending authorization, with type 1 as in agree; only a response code
     * of "0" counts as success and hides the banner, and any other code shows the server's msg.
     */
    private void refuse(){

        Map<String,String> map = new HashMap<>();
        map.put("physicsId",MyApplication.empowerId);
        map.put("status", "0");
        map.put("type", "1");
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/updateAuthorize"), map, new MyOkHttpUtils.CallBack<EmpowerBean>() {
            @Override
            public void onFailure(Exception exception) {
                ToastUtil.showToast(getActivity(),"拒绝失败");
            }

            @Override
            public void onResponse(EmpowerBean empowerBean) {
                if ("0".equals(empowerBean.code) ){
                    ToastUtil.showToast(getActivity(),"拒绝成功");
                    // The null check covers a response that arrives after onDestroyView, when
                    // unbind has already nulled the banner field.
                    if (empower_confirm != null) {
                        empower_confirm.setVisibility(View.GONE);
                    }
                }else {
                    ToastUtil.showToast(getActivity(),empowerBean.msg);
                }
            }
        });
    }
    /**
     * Same request as refuse but with status 2; on success the card list is fetched again before
     * the banner is hidden.
     */
    private void agree(){
        Map<String,String> map = new HashMap<>();
        map.put("physicsId",MyApplication.empowerId);
        map.put("status", "2");
        map.put("type", "1");
        Log.i("wcvip","empower id = "+MyApplication.empowerId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/updateAuthorize"), map, new MyOkHttpUtils.CallBack<EmpowerBean>() {
            @Override
            public void onFailure(Exception exception) {
                ToastUtil.showToast(getActivity(),"授权失败");
            }

            @Override
            public void onResponse(EmpowerBean empowerBean) {
                if ("0".equals(empowerBean.code) ){
                    ToastUtil.showToast(getActivity(),"授权成功");
                    getServerData();
                    if (empower_confirm != null) {
                        empower_confirm.setVisibility(View.GONE);
                    }
                }else {
                    ToastUtil.showToast(getActivity(),empowerBean.msg);
                }

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 显示Dialog提示拨打电话
     */
    private void ShowDialog(){
        // Confirm dismisses the dialog and starts an ACTION_CALL intent, which places the call
        // directly instead of opening the dialer, so CALL_PHONE must already be granted.
        DialogUtils.showHelpDialog(getActivity(),
                null, getString(R.string.call_toast),
                getString(R.string.cancel), getString(R.string.call), new DialogUtils.OnDialogClick() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                Intent phoneIntent = new Intent(
                        "android.intent.action.CALL", Uri.parse("tel:4000000000"));
                startActivity(phoneIntent);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Below API 23 the permission is granted at install time, so the dialog is shown at once; from
     * 23 on, RxPermissions asks at runtime and emits true only when the user grants it, and a
     * refusal shows a toast.
     */
    private void requestPermission() {
        //6.0以下无需申请电话
        //6.0以上需申请电话权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(getActivity());
            rxPermission.request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                ShowDialog();
                            } else {
                                Toast.makeText(getActivity(), "权限拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            ShowDialog();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.service);
        ((BaseBaseActivity)getActivity()).show();
        ((BaseBaseActivity)getActivity()).setDisplayHomeAsUpEnabled(true);
        ((BaseBaseActivity)getActivity()).setRight3(-1,null);
        // The first card fetch happens here; a successful agree and a successful bind result in
        // onActivityResult start later ones.
        getServerData();
    }

    /*服务商列表数据*/
    private void getServerData() {
        Map<String,String> map = new HashMap<>();
        // familyId is read from shared preferences under the key currentFamily.
        map.put("familyId",SPUtils.getShareData(getActivity(),"currentFamily"));
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/serviceCardList"), map, new MyOkHttpUtils.CallBack<ServerBean>() {
            @Override
            public void onFailure(Exception exception) {
                ToastUtil.showToast(getActivity(),"获取服务商列表失败");
            }

            @Override
            public void onResponse(ServerBean serverBean) {
                // With code "0" and non-null data, the list contents are replaced rather than
                // appended, so repeated fetches never duplicate cards; code "0" with null data
                // leaves the old list as it was, and any other code shows a failure toast.
                if ("0".equals(serverBean.code)){
                    if (serverBean.data!=null) {
                        data.clear();
                        data.addAll(serverBean.data);
                        adapter.notifyDataSetChanged();

                    }
                }else {
                    ToastUtil.showToast(getActivity(),"获取服务商列表失败");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null, which the banner null checks in the
        // callbacks rely on.
        mUnbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 51385 together with DeviceBindServerActivity.BIND_OK starts a new
        // fetch; other results are ignored.
        if (requestCode == 51385 && resultCode == DeviceBindServerActivity.BIND_OK){
            getServerData();
        }
    }
}

/*
 * Shows the service provider page with no back button. Tapping the next step button closes the
 * page if the local user database reports empower as 1; otherwise it asks for consent in a dialog.
 * Refusing closes the page. Agreeing posts an authorization update for the device id passed in the
 * launch intent and closes the page without waiting for the reply.
 */
package com.galbetia.viessmanndemo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galbetia.model.SetEmpowerBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.repository.data.db.UserDatabase;

import java.util.HashMap;
import java.util.Map;

public class EmpowerText2Activity extends BaseActivity implements View.OnClickListener {

    private Button nextStep;
    private String physicsId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logoImg.setVisibility(View.GONE);
        // Taken from the extra "physicsIdToServer"; it is null when the extra is absent and is
        // sent as-is in setEmpower.
        physicsId = getIntent().getStringExtra("physicsIdToServer");
        setDisplayHomeAsUpEnabled(false);
        setTitle("服务商");
        initView();
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_empower_text2;
    }

    private void initView() {
        nextStep = findViewById(R.id.next_step);
        nextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An empower value of 1 skips the dialog and closes the page.
        if (UserDatabase.with().getEmpower() == 1) {
            finish();
        } else {
            showEmpower();
        }

    }

    private void showEmpower() {

        MsgAlertDialog.Builder builder = new MsgAlertDialog.Builder(getSupportFragmentManager());
        builder.setMessage(getString(R.string.empower_dialog_notice));
        // Each handler returns null because the listener type expects a return value; the dialog
        // is dismissed with state loss allowed before the page finishes.
        builder.setOnCancelListener("拒绝", dialog -> {
            dialog.dismissAllowingStateLoss();
            finish();
            return null;
        });
        builder.setOnConfirmListener("同意", dialog -> {
            dialog.dismissAllowingStateLoss();
            // The request is only started here, so finish runs right after it and the page closes
            // whatever the server replies.
            setEmpower("1", "2");
            finish();
            return null;
        });
        builder.show();

    }

    /**
     * Sends physicsId, status and type as parameters to the api/device/updateAuthorize path, which
     * MyUrlUtils.getFullURL turns into a full URL.
     */
    private void setEmpower(String type, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("physicsId", physicsId);
        params.put("status", status);
        params.put("type", type);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/updateAuthorize"), params, new MyOkHttpUtils.CallBack<SetEmpowerBean>() {
            @Override
            public void onResponse(SetEmpowerBean data) {
            }

            @Override
            public void onFailure(Exception exception) {
            }

        });
    }
}

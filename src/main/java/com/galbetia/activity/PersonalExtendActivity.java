/*
 * Opens one screen chosen by the "jump_person_extend" string extra of the starting intent.
 * onCreate shows the title, hides the logo and lets the window resize for the soft keyboard.
 * initView then maps that string to a fragment class and a tag and hands both to FragmentUtil,
 * which fills the fl_app_constrainer container. The activity also holds two string selections that
 * a hosted page can set and later read back, so they live as long as this activity.
 */
package com.galbetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.galbetia.fragment.me.DeviceInFoFragment;
import com.galbetia.fragment.me.ExceptionFragment;
import com.galbetia.fragment.me.FamilyFragment;
import com.galbetia.fragment.me.HelpServiceFragment;
import com.galbetia.fragment.me.InstructionsFragment;
import com.galbetia.fragment.me.MsgFragment;
import com.galbetia.fragment.me.SettingFragment;
import com.galbetia.fragment.me.DeviceInfoHeaterFragment;
import com.galbetia.fragment.me.DeviceInfoRbWkqFragment;
import com.galbetia.fragment.me.HeaterTimeManageFragment;
import com.galbetia.fragment.me.VideotutorialFragment;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

public class PersonalExtendActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance of this activity and can be reached without
     * one; nothing in this class reads or writes it.
     */
    public static String device_id;

    /** What the feedback page's type and device pickers chose, read back by the feedback page. */
    private String choice_type;
    private String choiceDevicePhysicsId;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_personal_extend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SOFT_INPUT_ADJUST_RESIZE shrinks the window when the keyboard opens, so input fields in
        // the hosted fragment stay visible instead of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        title.setVisibility(View.VISIBLE);
        logoImg.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        Class cls = null;
        String tag = "";
        if (intent != null) {

            // A value that matches no case (or no extra at all) leaves cls null and tag empty, and
            // both are still passed to replaceSupportFragment below.
            switch (String.valueOf(intent.getStringExtra("jump_person_extend"))) {
                case "device_info":
                    cls = DeviceInFoFragment.class;
                    tag = DeviceInFoFragment.class.getSimpleName();
                    break;
                case "heater_device_info":
                    cls = DeviceInfoHeaterFragment.class;
                    tag = DeviceInfoHeaterFragment.class.getSimpleName();
                    break;
                case "add_device_time":
                    cls = HeaterTimeManageFragment.class;
                    tag = HeaterTimeManageFragment.class.getSimpleName();
                    break;
                case "rbwkq_device_info":
                    cls = DeviceInfoRbWkqFragment.class;
                    tag = DeviceInfoRbWkqFragment.class.getSimpleName();
                    break;
                case "Videotutorial":
                    cls = VideotutorialFragment.class;
                    tag = VideotutorialFragment.class.getSimpleName();
                    break;
                case "family":
                    cls = FamilyFragment.class;
                    // Unlike the other cases, the family page is tagged with its own TAG constant
                    // instead of its simple class name, so any lookup by tag for it must use
                    // FamilyFragment.TAG.
                    tag = FamilyFragment.TAG;
                    break;
                case "msg":
                    cls = MsgFragment.class;
                    tag = MsgFragment.class.getSimpleName();
                    break;
                case "exception":
                    cls = ExceptionFragment.class;
                    tag = ExceptionFragment.class.getSimpleName();
                    break;
                case "service_help":
                    cls = HelpServiceFragment.class;
                    tag = HelpServiceFragment.class.getSimpleName();
                    break;
                case "instructions":
                    cls = InstructionsFragment.class;
                    tag = InstructionsFragment.class.getSimpleName();
                    break;
                case "heep_setting":
                    cls = SettingFragment.class;
                    tag = SettingFragment.class.getSimpleName();
                    break;
            }
        }
        // This also runs when getIntent() returned null, in which case cls is null and tag is
        // empty.
        FragmentUtil.replaceSupportFragment(this, R.id.fl_app_constrainer, cls, tag, false, false);
    }

    public String getChoice_type() {
        return choice_type;
    }

    public void setChoice_type(String choice_type) {
        this.choice_type = choice_type;
    }

    public String getChoiceDevicePhysicsId() {
        return choiceDevicePhysicsId;
    }

    public void setChoiceDevicePhysicsId(String physicsId) {
        this.choiceDevicePhysicsId = physicsId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}

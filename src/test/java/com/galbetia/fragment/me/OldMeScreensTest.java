package com.galbetia.fragment.me;

import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.application.MyApplication;
import com.galbetia.model.LocalUserInfoBean;
import com.galbetia.viessmanndemo.R;
import com.google.gson.Gson;
import com.zenbetor.app.device.DeviceCloud;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older generation's "me" pages, opened as the old main shell opens them. */
@RunWith(RobolectricTestRunner.class)
public class OldMeScreensTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void signIn() {
        DeviceCloud.INSTANCE.signIn();
        // What the old splash keeps after user/info.
        MyApplication.setLocalUserInfo(new Gson().fromJson(DeviceCloud.INSTANCE.post("user/info"), LocalUserInfoBean.class));
    }

    private PersonalExtendActivity open(String key) {
        Intent intent = new Intent(context, PersonalExtendActivity.class).putExtra("jump_person_extend", key);
        return Robolectric.buildActivity(PersonalExtendActivity.class, intent).setup().get();
    }

    private static Fragment page(PersonalExtendActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
    }

    /** A tap on a swipe list's row lands on the row's own view inside the swipe wrapper. */
    static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        clickable(row).performClick();
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void familyManagementListsTheFamilyAndOpensItsDetail() {
        MyApplication.setIsSelectFamily(1);
        PersonalExtendActivity activity = open("family");
        assertTrue(page(activity) instanceof FamilyFragment);
        RecyclerView list = page(activity).requireView().findViewById(R.id.lv_family);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        waitFor(() -> page(activity) instanceof FamilyDetailFragment);
    }

    @Test
    public void aBoilerFaultIsListedAndItsDetailMarksItRead() {
        String physicsId = "7722125" + (System.nanoTime() % 1_000_000_000L);
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", physicsId));
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", physicsId));
        DeviceCloud.INSTANCE.post("stub/fault", new Pair<>("deviceId", physicsId), new Pair<>("faultCode", "F9"));
        MsgFragment.currentPage = 1;

        PersonalExtendActivity activity = open("msg");
        assertTrue(page(activity) instanceof MsgFragment);
        ListView faults = page(activity).requireView().findViewById(R.id.lv_faultmsglist);
        waitFor(() -> faults.getAdapter().getCount() == 1);
        assertTrue(DeviceCloud.INSTANCE.post("api/message/faultMessageList").contains("\"isRead\":0"));
        View row = faults.getAdapter().getView(0, null, faults);
        row.findViewById(R.id.ll_content).performClick();
        waitFor(() -> page(activity) instanceof MsgContentFragment);
        TextView content = page(activity).requireView().findViewById(R.id.msg_content);
        waitFor(() -> content.getText().toString().contains("系统水压过低"));
        assertTrue(DeviceCloud.INSTANCE.post("api/message/faultMessageList").contains("\"isRead\":1"));
    }
}

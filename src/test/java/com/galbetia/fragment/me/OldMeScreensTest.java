package com.galbetia.fragment.me;

import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.application.MyApplication;
import com.galbetia.model.LocalUserInfoBean;
import com.galbetia.viessmanndemo.R;
import com.google.gson.Gson;
import com.zenbetor.app.device.DeviceCloud;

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

    @Test
    public void familyManagementListsTheFamilyAndOpensItsDetail() {
        MyApplication.setIsSelectFamily(1);
        PersonalExtendActivity activity = open("family");
        assertTrue(page(activity) instanceof FamilyFragment);
        RecyclerView list = page(activity).requireView().findViewById(R.id.lv_family);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.view.View c = list.findViewHolderForAdapterPosition(0).itemView;
        System.out.println("DBG " + c + " " + c.hasOnClickListeners() + " " + (c instanceof android.view.ViewGroup ? ((android.view.ViewGroup) c).getChildAt(0) + " " + ((android.view.ViewGroup) c).getChildAt(0).hasOnClickListeners(): ""));
        c.performClick();
        waitFor(() -> page(activity) instanceof FamilyDetailFragment);
    }
}

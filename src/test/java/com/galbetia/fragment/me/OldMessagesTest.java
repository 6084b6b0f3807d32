/*
 * Robolectric tests for the old message centre, each opened through PersonalExtendActivity's "msg"
 * page with the static MsgFragment.currentPage choosing the tab first. A notice is produced by
 * briefly signing in a second account that shares a boiler with the first, then restoring the
 * first user's token. Tests act through the UI, with the row tap from OldMeScreensTest and the
 * swipe menu's delete button. The outcome is confirmed by querying the cloud's notice and fault
 * lists, or by reading the toast the app shows.
 */
package com.galbetia.fragment.me;

import static com.zenbetor.app.auth.CloudTestSupport.toastText;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.application.MyApplication;
import com.galbetia.viessmanndemo.R;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.zenbetor.app.device.DeviceCloud;
import com.zenbetor.app.repository.data.db.TokenDatabase;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older generation's message centre: system notices and boiler faults, opened from the old shell. */
@RunWith(RobolectricTestRunner.class)
public class OldMessagesTest {

    @Before
    public void signIn() {
        // Reuses the shared sign-in so the cloud account and user info exist before the page
        // opens.
        new OldMeScreensTest().signIn();
    }

    private PersonalExtendActivity open(int tab) {
        // Static and read when the page starts, so it is set before the activity is built; these
        // tests use 2 for the notice list.
        MsgFragment.currentPage = tab;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PersonalExtendActivity.class).putExtra("jump_person_extend", "msg");
        return Robolectric.buildActivity(PersonalExtendActivity.class, intent).setup().get();
    }

    private static Fragment page(PersonalExtendActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
    }

    /** Another user shares a boiler with the signed-in one: the cloud sends a notice. */
    private static void noticeFromASharer() {
        // Keeps the first user's phone and token, because the sign-in below replaces the stored
        // session.
        String phone = MyApplication.getLocalUserInfoBean().data.phonenumber, token = TokenDatabase.with().getAccessToken();
        DeviceCloud.INSTANCE.signIn();
        String physicsId = "7722140" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", physicsId));
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", physicsId));
        // Sharing the new boiler with the first user's phone is what makes the cloud create the
        // notice.
        DeviceCloud.INSTANCE.post("device/share/add", new Pair<>("physicsId", physicsId), new Pair<>("phonenumber", phone));
        // Writes the first user's token back so the app again acts as the signed-in user.
        TokenDatabase.with().save(token, "");
    }

    private static RecyclerView notices(PersonalExtendActivity activity, int count) {
        RecyclerView list = page(activity).requireView().findViewById(R.id.msg_recycleView);
        // Waits until the adapter holds exactly count rows, then returns the list for row taps.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The delete button of the row's swipe menu. */
    private static void swipeDelete(RecyclerView list, int position) {
        // The row's children are scanned, and the first child of each non-empty SwipeMenuView is
        // clicked as its delete button.
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i) instanceof SwipeMenuView && ((ViewGroup) row.getChildAt(i)).getChildCount() > 0)
                ((ViewGroup) row.getChildAt(i)).getChildAt(0).performClick();
    }

    @Test
    public void aNoticeIsListedAndOpeningItMarksItRead() {
        noticeFromASharer();
        PersonalExtendActivity activity = open(2);
        OldMeScreensTest.tapRow(notices(activity, 1), 0);

        waitFor(() -> page(activity) instanceof MsgContentFragment);
        TextView content = page(activity).requireView().findViewById(R.id.msg_content);
        waitFor(() -> content.getText().toString().contains("向您分享了设备"));
        // Opening the notice must flip its cloud flag to read.
        waitFor(() -> DeviceCloud.INSTANCE.post("api/message/noticeMessageList").contains("\"haveRead\":1"));
    }

    @Test
    public void deletingANoticeAndClearingTheFaultsRemovesThemOnTheCloud() {
        noticeFromASharer();
        String physicsId = "7722141" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", physicsId));
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", physicsId));
        DeviceCloud.INSTANCE.post("stub/fault", new Pair<>("deviceId", physicsId), new Pair<>("faultCode", "F9"));
        PersonalExtendActivity activity = open(2);

        // Deleting the only notice must empty the cloud's notice list.
        swipeDelete(notices(activity, 1), 0);
        waitFor(() -> toastText().contains("信息已清空"));
        assertTrue(DeviceCloud.INSTANCE.post("api/message/noticeMessageList").contains("\"data\":[]"));
        // Switches to the fault tab, where the single fault seeded above must appear.
        page(activity).requireView().findViewById(R.id.fault_msg).performClick();
        ListView faults = page(activity).requireView().findViewById(R.id.lv_faultmsglist);
        waitFor(() -> faults.getAdapter().getCount() == 1);
        // The host's right title button asks to clear all faults, and the dialog's positive button
        // confirms.
        activity.right.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> faults.getAdapter().getCount() == 0);
        assertTrue(DeviceCloud.INSTANCE.post("api/message/faultMessageList").contains("\"data\":[]"));
    }

    @Test
    public void deletingANoticeTheCloudNoLongerHoldsShowsTheCloudsReason() {
        noticeFromASharer();
        PersonalExtendActivity activity = open(2);
        RecyclerView list = notices(activity, 1);
        // The greedy .* takes the last "informId" in the reply; with a single notice, that is the
        // one on screen.
        String id = DeviceCloud.INSTANCE.post("api/message/noticeMessageList").replaceAll(".*\"informId\":(\\d+).*", "$1");
        // The notice is removed on the cloud behind the list's back, so the row is still shown and
        // its delete must fail with the cloud's message.
        DeviceCloud.INSTANCE.post("api/message/removeNoticeMessage", new Pair<>("ids", id));

        swipeDelete(list, 0);
        waitFor(() -> toastText().contains("消息不存在"));
    }
}

/*
 * Robolectric tests that drive the old help pages inside PersonalExtendActivity and check the
 * results both on screen and on the test device cloud, which is reached through DeviceCloud.post.
 * Each test signs in first, then either opens a page by its "jump_person_extend" key with open, or
 * mounts a fragment straight into the host's container with host. It then reads back whatever
 * fragment fills fl_app_constrainer with page. Cloud state is seeded through stub/ and api/ paths
 * before the UI runs, and boiler gives each test its own boiler id so tests do not share devices.
 * Replies arrive asynchronously, so results are awaited with waitFor or idle rather than read at
 * once.
 */
package com.galbetia.fragment.me;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.toastText;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.HttpInterface.HttpInterface;
import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.feedback.FeedBackNotificationActivity;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.DeviceBindServerActivity;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.device.DeviceCloud;
import com.zenbetor.app.notification.NotificationResultActivity;
import com.zenbetor.app.service.CommonQuestionFragment;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older generation's help pages: service, FAQ, error codes, feedback, manuals, fault logs, service provider, firmware. */
@RunWith(RobolectricTestRunner.class)
public class OldHelpScreensTest {

    /**
     * The runner's application context, used to build intents, to write SPUtils preferences and to
     * resolve string resources.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void signIn() {
        // Borrows the other test class's sign-in, so the cloud token, the device cloud account and
        // the local user info exist before any page loads.
        new OldMeScreensTest().signIn();
    }

    private PersonalExtendActivity open(String key) {
        // The extra's value picks which page the host shows, and setup() runs create through
        // resume, so the page is already attached when this returns.
        Intent intent = new Intent(context, PersonalExtendActivity.class).putExtra("jump_person_extend", key);
        return Robolectric.buildActivity(PersonalExtendActivity.class, intent).setup().get();
    }

    /** Pages nothing in the app opens: shown in the old pages' host as a caller would show them. */
    private PersonalExtendActivity host(Fragment page, Bundle args) {
        page.setArguments(args);
        // The host is opened with an empty key, and its container is then taken over by the given
        // page, tagged with the page's simple class name.
        PersonalExtendActivity activity = open("");
        FragmentUtil.replaceSupportFragment(activity, R.id.fl_app_constrainer, page, page.getClass().getSimpleName(), false, true);
        // Lets the fragment transaction and the page's first load run before the caller looks at
        // it.
        idle(100);
        return activity;
    }

    private static Fragment page(PersonalExtendActivity activity) {
        // Null once the host has left the page, which the feedback test uses as its sign of a
        // finished submit.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
    }

    private static String post(String path, String... kv) {
        // kv is read as alternating key, value, key, value; the count rounds down, so 5 strings
        // give 2 pairs and the last key is dropped.
        Pair<String, Object>[] form = new Pair[kv.length / 2];
        for (int i = 0; i < form.length; i++) form[i] = new Pair<>(kv[2 * i], kv[2 * i + 1]);
        return DeviceCloud.INSTANCE.post(path, form);
    }

    private static String boiler() {
        // Seven fixed digits plus the nanoTime remainder padded to nine, always 16 characters: a
        // remainder of 42 gives "7722140000000042".
        String physicsId = "7722140" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        // The stub first brings the device online, and only then is it bound to the signed-in
        // account; the id is returned for the test's own cloud calls.
        post("stub/online", "physicsId", physicsId);
        post("api/device/bindDevice", "physicsId", physicsId);
        return physicsId;
    }

    private Fragment helpEntry(PersonalExtendActivity activity, int id) {
        // Taps an entry on the current page and waits, then returns the fragment that replaced it
        // rather than the one that was tapped.
        page(activity).requireView().findViewById(id).performClick();
        idle(500);
        return page(activity);
    }

    private static String url(Fragment page) {
        // Robolectric does not render the WebView; its shadow only records the last URL handed to
        // it, and the tests compare that URL with HttpInterface constants.
        return shadowOf((WebView) page.requireView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void theHelpPageOpensTheCommonQuestions() {
        assertTrue(helpEntry(open("service_help"), R.id.FAQ) instanceof CommonQuestionFragment);
    }

    @Test
    public void theHelpPageOpensTheFaultCodePage() {
        Fragment page = helpEntry(open("service_help"), R.id.error_code);
        assertTrue(page instanceof ErrorCodeFragment);
        assertEquals(HttpInterface.error_code, url(page));
    }

    @Test
    public void theHelpPageOpensTheFeedbackList() {
        PersonalExtendActivity activity = open("service_help");
        assertTrue(helpEntry(activity, R.id.feedback) instanceof FeedBackListFragment);
        assertEquals("反馈及热线", activity.title.getText().toString());
    }

    private PersonalExtendActivity feedbackForm(String text) {
        // No arguments are passed, so FeedBackFragment starts from an empty form.
        PersonalExtendActivity activity = host(new FeedBackFragment(), null);
        // The type chooser swaps the form for a page whose root view is itself the ListView, hence
        // the cast on the next line.
        page(activity).requireView().findViewById(R.id.chioce_type).performClick();
        idle(500);
        ListView types = (ListView) page(activity).requireView();
        // Picks row 1 with id 1; the label check below shows which type that row is.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        idle(500);
        // The page is fetched again because choosing a type puts the form back into the container
        // in place of the list.
        View form = page(activity).requireView();
        assertEquals("App使用", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());
        ((TextView) form.findViewById(R.id.et_feedback)).setText(text);
        form.findViewById(R.id.btn_feedback_submit).performClick();
        idle(100); // lets butterknife's click guard open again
        return activity;
    }

    @Test
    public void aFeedbackReachesTheServiceDeskWithItsType() {
        PersonalExtendActivity activity = feedbackForm("App 打不开设备页");
        // A submit the cloud accepts closes the form, leaving the container empty.
        waitFor(() -> page(activity) == null);
        // No feedbackId is passed, and the stub's reply is expected to echo the latest feedback
        // with both its description and its chosen type.
        String desk = post("stub/feedbackAnswer", "answer", "已收到");
        assertTrue(desk.contains("\"description\":\"App 打不开设备页\"") && desk.contains("\"feedbackType\":\"App使用\""));
    }

    @Test
    public void aFeedbackWithoutTextIsRefused() {
        PersonalExtendActivity activity = feedbackForm("");
        assertEquals("请描述问题", toastText());
        assertTrue(page(activity) instanceof FeedBackFragment);
    }

    @Test
    public void theAnswerPushOpensTheConversationAndTheUserReplies() {
        // The new feedback's id is read out of the add call's reply with DeviceCloud.data and then
        // ties the answer, the push and the later reply together.
        String id = DeviceCloud.INSTANCE.data(post("api/feedback/addUserFeedback", "description", "暖气不热", "feedbackType", "其他"));
        post("stub/feedbackAnswer", "feedbackId", id, "answer", "请检查水压");
        // The push JSON as NotificationResultActivity reads it from "notification_message"; the
        // feedbackId in extra is what leads the tap to this conversation.
        String push = "{\"msg_id\":\"f1\",\"body\":{\"title\":\"消息提醒\",\"text\":\"反馈有新回复\"},\"extra\":{\"feedbackId\":\"" + id + "\"}}";
        // Only create() is run here: the activity starts the conversation activity itself, and
        // that intent is taken from its shadow and fully set up.
        Activity tapped = Robolectric.buildActivity(NotificationResultActivity.class,
                new Intent(context, NotificationResultActivity.class).putExtra("notification_message", push)).create().get();
        FeedBackNotificationActivity shown = Robolectric.buildActivity(FeedBackNotificationActivity.class,
                shadowOf(tapped).getNextStartedActivity()).setup().get();
        View thread = shown.getSupportFragmentManager().findFragmentById(R.id.container_feedback).requireView();
        ListView answers = thread.findViewById(R.id.answerlist);
        waitFor(() -> answers.getAdapter().getCount() == 2); // the question, then the answer

        ((TextView) thread.findViewById(R.id.sendcontent)).setText("压力正常，还是不热");
        // Sending adds the user's reply as a third row and stores it on the cloud, which the
        // answer list query below confirms.
        thread.findViewById(R.id.send).performClick();
        waitFor(() -> answers.getAdapter().getCount() == 3);
        assertTrue(post("api/feedback/feedbackAnswerList", "feedbackId", id).contains("压力正常，还是不热"));
    }

    @Test
    public void theManualIsPickedFromTheBoilersFirmware() {
        // The boiler is given firmware 22.18.20 on the cloud, and "device_num" in preferences
        // names the boiler the manual page looks up.
        String physicsId = boiler();
        post("matrix/ota/confirmUpgrade", "deviceId", physicsId, "targetVersion", "22.18.20");
        SPUtils.setShareData(context, "device_num", physicsId);
        PersonalExtendActivity activity = open("instructions");
        // The manual is chosen once the boiler's info arrives, so the test waits until the
        // WebView's last URL is A1JF.
        waitFor(() -> HttpInterface.A1JF.equals(url(page(activity))));
    }

    @Test
    public void withoutTheBoilersInfoTheSavedModelPicksTheManual() {
        // No cloud device has this id, so the page has only the saved model; its key is the id
        // followed by "device_type", here "9999000011112222device_type" holding "B1HD 26kW", which
        // must lead to B1HD.
        SPUtils.setShareData(context, "device_num", "9999000011112222");
        SPUtils.setShareData(context, "9999000011112222device_type", "B1HD 26kW");
        PersonalExtendActivity activity = open("instructions");
        waitFor(() -> HttpInterface.B1HD.equals(url(page(activity))));
    }

    @Test
    public void aTutorialRowPlaysItsVideo() {
        PersonalExtendActivity activity = open("Videotutorial");
        // The first tutorial row reuses the change_pwd id.
        page(activity).requireView().findViewById(R.id.change_pwd).performClick();
        idle(500);
        assertTrue(page(activity) instanceof VideoViessFragment);
        Intent play = shadowOf(activity).getNextStartedActivity();
        // Data URI and MIME type are joined with a space so a single comparison checks both.
        assertEquals("https://media.example/video/01_V6.mp4 video/*", play.getData() + " " + play.getType());
    }

    @Test
    public void theErrorLogListsTheBoilersFaults() {
        String physicsId = boiler();
        // Exactly one fault, E1, is recorded for the bound boiler, which the single-row check
        // below relies on.
        post("stub/fault", "deviceId", physicsId, "faultCode", "E1");
        SPUtils.setShareData(context, "device_num", physicsId);
        PersonalExtendActivity activity = open("device_info");
        page(activity).requireView().findViewById(R.id.rl_err_log).performClick();
        idle(100);
        RecyclerView list = page(activity).requireView().findViewById(R.id.ryl_errlog);
        // The list fills only after the cloud replies, so the test waits for the first row to be
        // laid out before counting.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView detail = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_err_detail);
        assertTrue(detail.getText().toString().startsWith("E1"));
    }

    @Test
    public void theTroubleListExplainsEachCode() {
        Bundle args = new Bundle();
        // The codes arrive as a JSON array inside one string; the first entry "o6" must be shown
        // as "06".
        args.putString("errStatusList", "[\"o6\",\"0A\"]");
        PersonalExtendActivity activity = host(new DeviceTroubleFragment(), args);
        RecyclerView list = page(activity).requireView().findViewById(R.id.ryl_errlog);
        // Waiting on position 1 makes sure both rows are bound before either is read.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_err_code);
        assertEquals("Fault code: 06", first.getText().toString());
        TextView solve = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_err_solve);
        assertTrue(solve.getText().toString().contains("燃气"));
    }

    private DeviceBindServerActivity bindServer(String physicsId, String query) {
        // "physicsIdToServer" names the boiler the chosen provider is bound to.
        Intent intent = new Intent(context, DeviceBindServerActivity.class).putExtra("physicsIdToServer", physicsId);
        DeviceBindServerActivity activity = Robolectric.buildActivity(DeviceBindServerActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.et_search)).setText(query);
        // Only starts the search; callers wait for the list or the toast themselves.
        activity.findViewById(R.id.tv_search).performClick();
        return activity;
    }

    @Test
    public void aFoundServiceProviderIsBoundToTheBoiler() {
        String physicsId = boiler();
        DeviceBindServerActivity activity = bindServer(physicsId, "上海");
        ListView found = activity.findViewById(R.id.lv_bind_server);
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        // Choosing a provider finishes the activity, and its result code must be BIND_OK.
        waitFor(activity::isFinishing);
        assertEquals(DeviceBindServerActivity.BIND_OK, shadowOf(activity).getResultCode());
        // The lazy .*? stops at the first "familyId", so a reply holding "familyId":12 yields
        // "12"; a reply without a match passes through unchanged.
        String family = post("api/family/list").replaceAll("(?s).*?\"familyId\":(\\d+).*", "$1");
        assertTrue(post("api/device/serviceCardList", "familyId", family).contains("上海浦东授权服务中心"));
    }

    @Test
    public void aSearchWithoutProvidersSaysSo() {
        DeviceBindServerActivity activity = bindServer(boiler(), "广州");
        waitFor(() -> "未查询到相关服务商".equals(toastText()));
        // The empty search leaves the provider list with no rows.
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_bind_server)).getAdapter().getCount());
    }

    private PersonalExtendActivity confirmUpgrade(String deviceId) {
        Bundle args = new Bundle();
        args.putString("currentVersion", "1.0.0");
        args.putString("targtVersion", "2.1.0");
        args.putString("versionDeviceId", deviceId);
        PersonalExtendActivity activity = host(new DeviceFirmwareUpdateFragment(), args);
        // Only sends the confirmation; the outcome is awaited by the callers.
        page(activity).requireView().findViewById(R.id.bt_confirm).performClick();
        return activity;
    }

    private TextView upgrade(String deviceId) {
        // tv_update_fail carries the outcome text for both success and failure, as the two tests
        // below check.
        return page(confirmUpgrade(deviceId)).requireView().findViewById(R.id.tv_update_fail);
    }

    @Test
    public void aConfirmedUpgradeGivesTheBoilerTheNewFirmware() {
        String physicsId = boiler();
        // The greedy .* takes the last "deviceId" in the reply, so "deviceId":345 at the end
        // yields "345".
        String deviceId = DeviceCloud.INSTANCE.data(post("matrix/bindDevice", "subDomain", "vitogate001",
                "physicalDeviceId", physicsId, "name", "boiler")).replaceAll("(?s).*\"deviceId\":(\\d+).*", "$1");
        TextView result = upgrade(deviceId);
        waitFor(() -> context.getString(R.string.mcu_mode_update_succ).equals(result.getText().toString()));
        assertTrue(post("api/device/detail", "physicsId", physicsId).contains("\"firmwareVersion\":\"2.1.0\""));
    }

    @Test
    public void leavingTheUpgradeBeforeItsAnswerIsSafe() throws Exception {
        String physicsId = boiler();
        String deviceId = DeviceCloud.INSTANCE.data(post("matrix/bindDevice", "subDomain", "vitogate001",
                "physicalDeviceId", physicsId, "name", "boiler")).replaceAll("(?s).*\"deviceId\":(\\d+).*", "$1");
        PersonalExtendActivity activity = confirmUpgrade(deviceId);
        // Backs out right after confirming, while the upgrade call is still pending.
        activity.onBackPressed(); // before the cloud answers
        // Runs the pop at once, so the page is off the screen before any reply can reach it.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The cloud still applies the upgrade even though the page is gone.
        waitFor(() -> post("api/device/detail", "physicsId", physicsId).contains("\"firmwareVersion\":\"2.1.0\""));
        Thread.sleep(500); // the answer reaches the phone
        idle(100);
        // The test passes only if the late reply neither throws nor brings the upgrade page back.
        assertFalse(page(activity) instanceof DeviceFirmwareUpdateFragment);
    }

    @Test
    public void anUpgradeOfAnUnknownDeviceShowsTheFailure() {
        // A null device id makes the cloud refuse, and the status text must switch to the failure
        // string.
        TextView result = upgrade(null);
        waitFor(() -> context.getString(R.string.mcu_mode_update_falie).equals(result.getText().toString()));
    }
}

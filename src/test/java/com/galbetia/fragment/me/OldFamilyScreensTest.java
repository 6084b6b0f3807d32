/*
 * Exercises the old family management screens under Robolectric by opening PersonalExtendActivity
 * on its family page and checking both the list on screen and what the cloud stores through
 * DeviceCloud. Each test starts signed in through OldMeScreensTest's signIn with a LocService
 * ready, and openFamilies launches the activity and waits until the list has the expected number
 * of rows. Helpers drive the form: pickRegion accepts the region picker as it opens, pickAddress
 * uses the address search page, and submit taps the toolbar action after a pause. The cases cover
 * adding, editing, removing, binding a sensor to a family, refusing a nameless family, and a form
 * that no longer receives location fixes once left.
 */
package com.galbetia.fragment.me;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.activity.PersonalExtendActivity;
import com.baidu.location.LocationClient;
import com.galbetia.application.MyApplication;
import com.galbetia.service.LocService;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.device.DeviceCloud;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The older generation's family management, opened from the old "me" menu (PersonalExtendActivity "family"). */
@RunWith(RobolectricTestRunner.class)
public class OldFamilyScreensTest {

    /**
     * Set by openFamilies; page, list, field and submit all read from it, so openFamilies must run
     * first.
     */
    private PersonalExtendActivity activity;

    @Before
    public void signIn() {
        // Reuses the old screens' sign-in so both test classes start from the same account state.
        new OldMeScreensTest().signIn();
        // Selection mode 1 serves the plain management cases; the sensor case switches to 5.
        MyApplication.setIsSelectFamily(1);
        // What the old login leaves once the user agreed to the privacy terms.
        LocationClient.setAgreePrivacy(true);
        // A fresh location service per test, built on the application context, which
        // formsTakingAFix later starts.
        MyApplication.locService = new LocService(MyApplication.mApplicationContext);
    }

    private void openFamilies(int rows) {
        // No sensor id: the list opens for plain family management.
        openFamilies(rows, null);
    }

    private void openFamilies(int rows, String sensorId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PersonalExtendActivity.class)
                .putExtra("jump_person_extend", "family").putExtra("sensorId", sensorId);
        activity = Robolectric.buildActivity(PersonalExtendActivity.class, intent).setup().get();
        // Waits for both the family page and the given row count, since an empty list would also
        // be a FamilyFragment.
        waitFor(() -> page() instanceof FamilyFragment && list().getAdapter().getItemCount() == rows);
    }

    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
    }

    private RecyclerView list() {
        return page().requireView().findViewById(R.id.lv_family);
    }

    private View field(int id) {
        return page().requireView().findViewById(id);
    }

    /** The region picker's wheels as they open: the region tree's first province, city and district. */
    private void pickRegion() {
        field(R.id.address).performClick();
        // Waits for a showing AlertDialog so its positive button exists before it is clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field shows the default province, city and district joined; reaching the expected
        // text proves the picker's choice landed.
        waitFor(() -> ((TextView) field(R.id.address)).getText().toString().equals("北京市朝阳区"));
    }

    /** Types into the address search and, when asked, taps the first suggestion, then confirms. */
    private void pickAddress(String typed, boolean tapSuggestion) {
        field(R.id.address_detail).performClick();
        waitFor(() -> page() instanceof FamilySelectpoiFragment);
        ((TextView) field(R.id.searchkey)).setText(typed);
        // Without a tapped suggestion, the typed text itself is what gets saved as the address, as
        // the add case checks.
        if (tapSuggestion) {
            ListView suggestions = (ListView) field(R.id.sug_list);
            // Waits until the suggestion adapter exists and has a row before tapping row 0.
            waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0);
            suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        }
        // The toolbar action confirms the search page and returns to the form.
        submit();
        waitFor(() -> page() instanceof FamilyDetailFragment);
    }

    /** The toolbar's right-hand action, a second after the last (ButtonDelayUtil drops faster taps by the wall clock). */
    private void submit() {
        try {
            // 1.1 s puts this tap more than a second after any earlier one.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        activity.right.performClick();
    }

    private static String families() {
        // The cloud's family list as raw JSON text, which the tests search with plain string
        // matching.
        return DeviceCloud.INSTANCE.post("api/family/list");
    }

    @Test
    public void addingAFamilyListsItWithItsRegionAndAddress() {
        openFamilies(1);
        // right3 opens an empty form for a new family.
        activity.right3.performClick();
        waitFor(() -> page() instanceof FamilyDetailFragment);
        pickRegion();
        pickAddress("湖滨路8号", false);
        ((TextView) field(R.id.tv_family_name)).setText("湖边的家");
        submit();

        // Two rows: the account's existing family plus the new one.
        waitFor(() -> page() instanceof FamilyFragment && list().getAdapter().getItemCount() == 2);
        String saved = families();
        // The whole list is the assertion message, so a failure shows what was saved.
        assertTrue(saved, saved.contains("\"familyName\":\"湖边的家\"") && saved.contains("\"province\":\"北京\"")
                && saved.contains("\"county\":\"朝阳区\"") && saved.contains("\"address\":\"湖滨路8号\""));
    }

    @Test
    public void editingAFamilySavesTheAddressPickedFromTheSuggestions() {
        openFamilies(1);
        // Tapping the only row opens its form for editing.
        OldMeScreensTest.tapRow(list(), 0);
        waitFor(() -> page() instanceof FamilyDetailFragment);
        pickRegion();
        pickAddress("中关村", true);
        // The suggestion's text, not the typed search, ends up in the field.
        assertEquals("中关村街道", ((TextView) field(R.id.address_detail)).getText().toString());
        ((TextView) field(R.id.tv_family_name)).setText("新家");
        submit();

        // Still one row: editing changes the family in place.
        waitFor(() -> page() instanceof FamilyFragment && list().getAdapter().getItemCount() == 1);
        String saved = families();
        assertTrue(saved, saved.contains("\"familyName\":\"新家\"") && saved.contains("\"address\":\"中关村街道\""));
    }

    @Test
    public void removingAFamilyTakesItOffTheListAndTheCloud() {
        // Adds a second family straight in the cloud so there is one to remove without touching
        // the first.
        DeviceCloud.INSTANCE.post("api/family/add", new Pair<>("familyName", "别墅"));
        openFamilies(2);
        View row = list().findViewHolderForAdapterPosition(1).itemView;
        ArrayList<View> delete = new ArrayList<>();
        // Row 1 is the added family; its delete label is found by text and its parent is clicked.
        row.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) delete.get(0).getParent()).performClick();

        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertFalse(families().contains("别墅"));
    }

    @Test
    public void aNewSensorIsBoundToTheTappedFamily() {
        // SensorToDeviceActivity opens this list when the current family has no boiler for the sensor.
        String sensorId = "A0B1C3" + String.format("%06X", System.nanoTime() & 0xFFFFFF);
        // Mode 5 with a sensorId extra makes tapping a row bind the sensor and close the activity,
        // as the checks below expect.
        MyApplication.setIsSelectFamily(5);
        openFamilies(1, sensorId);
        OldMeScreensTest.tapRow(list(), 0);

        waitFor(activity::isFinishing);
        // Takes the first familyId in the cloud list, the account's only family, since this case
        // adds none.
        Matcher family = Pattern.compile("\"familyId\":(\\d+)").matcher(families());
        assertTrue(family.find());
        String sensor = DeviceCloud.INSTANCE.post("api/device/sensorDetail", new Pair<>("sensorId", sensorId));
        // The trailing comma keeps an id such as 12 from matching 123.
        assertTrue(sensor, sensor.contains("\"familyId\":" + family.group(1) + ","));
    }

    @Test
    public void aFamilyWithoutANameIsRefused() {
        openFamilies(1);
        activity.right3.performClick();
        waitFor(() -> page() instanceof FamilyDetailFragment);
        submit();

        // The form shows the expected toast and stays open.
        waitFor(() -> "请输入家庭名称".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page() instanceof FamilyDetailFragment);
        // Counts familyId keys: n occurrences split the text into n+1 pieces, so one means nothing
        // was added.
        assertEquals(1, families().split("\"familyId\"").length - 1);
    }

    /** How many family forms take the fix the shared location client delivers now. */
    private static long formsTakingAFix() {
        // Clears the log so only messages from this start are counted.
        ShadowLog.clear();
        MyApplication.locService.start();
        idle(100);
        // Each form still listening writes one onReceiveLocation entry under
        // FamilyDetailFragment's tag.
        return ShadowLog.getLogsForTag(FamilyDetailFragment.TAG).stream()
                .filter(log -> log.msg.startsWith("onReceiveLocation")).count();
    }

    @Test
    public void aFormLeftWithoutSavingTakesNoMoreLocations() {
        long before = formsTakingAFix(); // forms other cases left open
        openFamilies(1);
        activity.right3.performClick();
        waitFor(() -> page() instanceof FamilyDetailFragment);
        Fragment form = page();
        // Back leaves the form without saving.
        activity.onBackPressed();
        // Waits until the form is detached from the activity.
        waitFor(() -> form.getActivity() == null);

        // Equal counts mean the form left behind no longer takes fixes.
        assertEquals(before, formsTakingAFix());
    }
}

/*
 * Robolectric tests of the two app-locking lists: the chooser grid in ChooseAppsActivity and the
 * app list on the first page of LockMainActivity. setUp installs three launchable packages and
 * makes AsyncTask background passes run inline, so each list is filled before a test taps it. The
 * helpers wait for the chooser grid, open the home list, and read back the locked packages through
 * a new AppLockManager. The tests tap rows and then check the lock icon or checkbox, the stored
 * locked list, the usage-access prompt, the selection count in user-lock mode and how the list
 * reloads after apps are uninstalled.
 */
package com.fenlavia.applock.vault.ui.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.service.AppLockManager;
import com.fenlavia.applock.vault.service.DataServicesTest;
import com.fenlavia.applock.vault.service.VisitorVaultService;
import com.fenlavia.applock.vault.ui.activity.ChooseAppsActivity;
import com.fenlavia.applock.vault.ui.activity.LockMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLockListsTest {

    /**
     * Shared by the helpers and tests to reach settings, system services and the shadow package
     * manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A fixed ANDROID_ID is written before any screen is built, so every test starts from the
        // same secure-settings value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // LoadAppsTask's background pass runs at once, so the list is settled when it is tapped.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Install order fixes the positions the tests rely on: grid child 1 is com.example.b, and
        // home row 1, just after the header, is com.example.a.
        for (String pkg : new String[] {"com.example.a", "com.example.b", "com.example.c"}) {
            DataServicesTest.installLaunchable(pkg);
        }
    }

    private static List<String> locked() {
        // A new manager is initialised before it is read, so the result reflects what the screens
        // stored rather than one screen's own instance; toString of the list gives forms like
        // "[com.example.b]" or "[]".
        AppLockManager manager = new AppLockManager(RuntimeEnvironment.getApplication());
        manager.init();
        List<String> names = new ArrayList<>();
        for (CommLockInfo info : manager.getLockedApps()) names.add(info.getPackageName());
        return names;
    }

    /** The chooser's first page of app icons, once its background load has handed the adapter over. */
    private static ViewGroup chooserGrid(ChooseAppsActivity activity) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.vp_apps);
        // Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each pass
        // so the posted adapter hand-off can run, and stops as soon as the pager has an adapter.
        for (int i = 0; i < 500 && pager.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // One more idle after the adapter arrives lets the pager lay out its first page, so the
        // grid view exists when it is looked up.
        ShadowLooper.idleMainLooper();
        return pager.findViewById(R.id.gv_apps);
    }

    private static ListView homeList(Intent intent) {
        // setup drives the activity through create, start and resume; the idle that follows runs
        // the work it posted before the list is read.
        LockMainActivity activity = Robolectric.buildActivity(LockMainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // lv_apps is looked up inside the vp_main pager, so this is the list on the pager's page.
        return activity.findViewById(R.id.vp_main).findViewById(R.id.lv_apps);
    }

    @Test
    public void chooserLocksTappedApp() throws Exception {
        ChooseAppsActivity activity = Robolectric.buildActivity(ChooseAppsActivity.class).setup().get();
        // The app lock keeps no count of the picks, so none is shown.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.tv_selected_count).getParent()).getVisibility());
        // Child 1 is the second installed package; the tag check confirms the grid order before
        // the tap.
        View item = chooserGrid(activity).getChildAt(1);
        assertEquals("com.example.b", ((CommLockInfo) item.getTag()).getPackageName());
        item.performClick();
        // A single tap both shows the row's lock icon and stores the lock, so the locked list
        // holds only com.example.b.
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_lock).getVisibility());
        assertEquals("[com.example.b]", locked().toString());
    }

    private void setUsageAccess(int mode) {
        // Sets the GET_USAGE_STATS app-op for this app's uid and package, so a test can turn usage
        // access off (MODE_DEFAULT) or on (MODE_ALLOWED) between taps.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void homeListLocksTappedRowOnlyWithUsageAccess() {
        // Without usage access the tap must open the permission prompt instead of locking the row.
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
        ListView list = homeList(new Intent());
        View row = list.getChildAt(1); // after the sort header
        row.performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Required", shadowOf(prompt).getTitle().toString());
        assertFalse(((CheckBox) row.findViewById(R.id.iv_lock)).isChecked());
        assertEquals("[]", locked().toString());
        // The positive button opens the system usage-access settings; the idle lets the activity
        // start go through before it is read.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        // After access is granted, tapping the same row again checks its box and stores
        // com.example.a as locked.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        row.performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.iv_lock)).isChecked());
        assertEquals("[com.example.a]", locked().toString());
    }

    @Test
    public void userLockCountStartsAtLockedAppsAndUninstalledAppsLeaveHomeList() throws Exception {
        new VisitorVaultService(app).addVisitor("com.example.c");
        AppLockApplication.getInstance().setUserLockEnabled(true);
        // With user lock enabled and extra app_list_flag 3, the count view starts at 1; unpicking
        // that one app drops it to 0.
        ChooseAppsActivity chooser = Robolectric.buildActivity(ChooseAppsActivity.class,
                new Intent().putExtra("app_list_flag", 3)).setup().get();
        TextView count = chooser.findViewById(R.id.tv_selected_count);
        assertEquals("1", count.getText().toString());
        chooserGrid(chooser).getChildAt(0).performClick(); // the locked app comes first
        assertEquals("0", count.getText().toString());
        // Unpicking the last counted app also switches user lock off.
        assertFalse(AppLockApplication.getInstance().isUserLockEnabled());

        // Two apps uninstalled side by side while the home list is open; the default sort reloads it.
        ListView list = homeList(new Intent());
        // Both packages go while the list is already shown; the sort click is what makes the list
        // reload.
        shadowOf(app.getPackageManager()).removePackage("com.example.a");
        shadowOf(app.getPackageManager()).removePackage("com.example.b");
        ((View) list.getParent()).findViewById(R.id.sort_default).performClick();
        ShadowLooper.idleMainLooper();
        // Header views are subtracted so only app rows count: three installed minus two removed
        // leaves 1.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
    }

    @Test
    public void homeListReadsNoListTheLoadChangesInTheBackground() {
        ListView list = homeList(new Intent());
        shadowOf(app.getPackageManager()).removePackage("com.example.c");
        List<Runnable> background = new ArrayList<>();
        // From here background passes are queued instead of run, so the test chooses the moment
        // the reload runs.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ((View) list.getParent()).findViewById(R.id.sort_default).performClick();
        // Runs only the queued background pass; its result has not yet been posted to the UI
        // thread.
        background.get(0).run(); // the reload, while the list is shown
        // the rows the list was told of are still the rows its adapter has
        assertEquals(list.getCount(), list.getAdapter().getCount());
        ShadowLooper.idleMainLooper(); // handed over on the UI thread
        // Once the hand-off runs, three apps minus the removed com.example.c leaves 2 rows.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
    }
}

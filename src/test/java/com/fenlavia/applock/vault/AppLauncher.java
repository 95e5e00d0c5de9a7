package com.fenlavia.applock.vault;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavia.adsload.AdsManagerTest;
import com.fenlavia.applock.vault.service.DataServicesTest;
import com.fenlavia.applock.vault.ui.home.HomeScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not part of the test run: opens the manifest's launcher activity under Robolectric,
 * grants what it asks for, does what a user does to go on (skips the intro, sets a pattern), follows
 * every screen it opens up to home, and prints each screen's texts with a screenshot under
 * target/screens. The device has launcher apps, Wi-Fi and an ads-on remote config; the app is
 * started twice. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Robolectric runs this as a test, but it asserts nothing; a screen that throws while opening
     * ends the run with that exception.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists. That result is not checked, so a
        // folder that cannot be made only shows up when a PNG is written.
        dir.mkdirs();
        // The device's part: launcher apps installed, an ANDROID_ID, and Wi-Fi connected with its type name as a phone has.
        for (String pkg : new String[] {"com.example.chat", "com.example.bank", "com.example.gallery", "com.example.game"}) {
            DataServicesTest.installLaunchable(pkg);
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        AdsManagerTest.setWifi(true);
        // The remote config that the app's database holds turns ads on; a home opened after it has arrived shows
        // the banner, so the app is started a second time, as a user opens it again.
        HomeScreensTest.seedConfig("12");
        // step is not reset between the two starts. Screenshot numbers run on across both, and 16
        // caps the screens of both starts together, which also ends two screens that keep starting
        // each other.
        for (int start = 1, step = 1; start <= 2; start++) {
            System.out.println("# start " + start);
            // This is null when the manifest has no launcher activity; the inner loop then opens
            // nothing.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (; intent != null && step <= 16; step++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Three seconds of main-looper time let delayed posts, such as timed screen
                // changes, run before the screen is read.
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
                // The two-digit step comes first, as in 03-StepActivity.png, so the files sort in
                // the order the screens opened.
                report(activity, new File(dir, String.format("%02d-%s.png", step, type.getSimpleName())));
                // This runs after the report, so the screenshot shows the screen as first opened,
                // and before acting, so the permission callback has run before any tap.
                grantRequestedPermissions(activity);
                actAsUser(activity);
                // An intent without a component, as for a system screen, ends this start's walk.
                Intent next = shadowOf(activity).getNextStartedActivity();
                intent = next != null && next.getComponent() != null ? next : null;
            }
        }
    }

    /** What a user does on a screen to go on; screens not named here are only looked at. */
    private static void actAsUser(Activity activity) {
        // A finishing screen maps to the empty name, which no case matches, so nothing is tapped
        // on it.
        switch (activity.isFinishing() ? "" : activity.getClass().getSimpleName()) {
            case "StepActivity":
                tap(activity, R.id.btn_skip);
                break;
            // Two rounds of pattern and btn_right are entered on this screen to set the pattern.
            case "GestureCreateActivity":
                HomeScreensTest.drawPattern(activity);
                tap(activity, R.id.btn_right);
                HomeScreensTest.drawPattern(activity);
                tap(activity, R.id.btn_right);
                break;
            case "GestureCheckActivity":
                HomeScreensTest.drawPattern(activity);
                break;
            default:
                break;
        }
    }

    /**
     * The view must exist and be a TextView (a Button is one). Its label is printed before the
     * click.
     */
    private static void tap(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        System.out.println("   > tap \"" + view.getText() + "\"");
        view.performClick();
    }

    /**
     * Only the last request is answered, and all of it is granted. The shadow application holds
     * the grants first, so checks made from the callback see them.
     */
    private static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        System.out.println("   > grant " + String.join(", ", request.requestedPermissions));
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Texts print even for a finishing screen. A screenshot needs a laid-out window, because
     * createBitmap rejects a zero width or height.
     */
    private static void report(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (passes straight on)" : ""));
        printTexts(root);
        if (!activity.isFinishing() && root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument is ignored for it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + png.getPath());
        }
    }

    private static void printTexts(View view) {
        // Hidden views and those outside the window (the pager's other pages) are not seen.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Whitespace-only texts are skipped; the rest print untrimmed.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

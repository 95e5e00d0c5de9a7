/*
 * Splash screen that routes the user onward. onCreate sends message 1000 to a SplashHandler bound
 * to this activity. checkPermissions requests network-state, storage and camera access with
 * request code 345 when any is missing, and otherwise calls navigateNext.
 * onRequestPermissionsResult calls navigateNext only when all three are granted, and otherwise
 * shows a persistent Snackbar with a settings action. navigateNext starts the lock service if the
 * lock is on, then opens the intro, number-check or gesture-check screen and finishes.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    private String statusText = "";
    private String statusDetail = "";
    private LinearLayout rootLayout;
    private SplashHandler splashHandler;

    private void navigateNext() {
        Intent intent = null;
        if (AppStatus.isLockEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a service started in the background must use
                // startForegroundService. The intent names the service by the package string plus
                // ".service.LockService", and setPackage limits delivery to that package.
                startForegroundService(new Intent(getResources().getString(R.string.package_name) + ".service.LockService").setPackage(getResources().getString(R.string.package_name)));
            } else {
                startService(new Intent(getResources().getString(R.string.package_name) + ".service.LockService").setPackage(getResources().getString(R.string.package_name)));
            }
        }
        // A first launch goes to the intro steps, and any deepLink extra is not forwarded.
        // Otherwise the lock type picks the check screen.
        if (AppStatus.isFirstLaunch()) {
            intent = new Intent(this, StepActivity.class);
        } else if (AppStatus.isNumberLock()) {
            // The null test comes first and short-circuits, so isEmpty is never called on null. A
            // deepLink is passed on only when it is non-empty.
            if (getIntent().getStringExtra("deepLink") == null || getIntent().getStringExtra("deepLink").isEmpty())
                intent = new Intent(this, NumberCheckActivity.class);
            else
                intent = new Intent(this, NumberCheckActivity.class).putExtra("deepLink",getIntent().getStringExtra("deepLink"));
        } else {
            if (getIntent().getStringExtra("deepLink") == null || getIntent().getStringExtra("deepLink").isEmpty())
                intent = new Intent(this, GestureCheckActivity.class);
            else
                intent = new Intent(this, GestureCheckActivity.class).putExtra("deepLink",getIntent().getStringExtra("deepLink"));
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    final void checkPermissions(){
        String permissions[]={Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        boolean perm=false;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
             // The non-short-circuit | evaluates all three checks. perm is true if any one is not
             // granted. Below M, perm stays false and the flow goes straight to navigateNext.
             perm=(checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)!= PackageManager.PERMISSION_GRANTED)|
                    ( checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)|
                    ( checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED);
        }
        if(perm ){
            // 345 must match the request code tested in onRequestPermissionsResult, or the result
            // is ignored.
            requestPermissions(permissions, 345);
        }else{
            navigateNext();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        rootLayout=findViewById(R.id.linear_root);
        splashHandler = new SplashHandler(this);
        Message message = new Message();
        message.what = 1000;
        splashHandler.sendMessage(message);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 345) {
            try {
                // An empty result array, as when the request is interrupted, leads to neither
                // navigation nor a Snackbar, so the splash stays open.
                if(grantResults.length>0) {
                    // Each default is PERMISSION_GRANTED, so a permission missing from
                    // the result counts as granted.
                    Map<String, Integer> perms = new HashMap<>();
                    perms.put(Manifest.permission.ACCESS_NETWORK_STATE, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                    for (int i = 0; i < permissions.length; i++) {
                        Log.e("PER", "onRequestPermissionsResult: "+permissions[i]+"====>"+grantResults[i] );
                        // Each reported result overwrites its default. For example, if CAMERA
                        // comes back as PERMISSION_DENIED (-1), the check below fails and the
                        // Snackbar is shown.
                        perms.put(permissions[i], grantResults[i]);
                    }

                    if (perms.get(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED &&
                            perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // All Permissions Granted

                        navigateNext();
                    } else {

                        // LENGTH_INDEFINITE keeps the bar up until it is dismissed or its action
                        // is used. The action and dismissal are handled by OpenSettingsListener
                        // and SplashSnackbarCallback.
                        Snackbar snackbar=Snackbar.make(rootLayout, "Please Enable Permission for start Calculator Vault", Snackbar.LENGTH_INDEFINITE).setAction("SETTING", new OpenSettingsListener(this));
                        snackbar.getView().setAlpha(0.9f);
                        snackbar.addCallback(new SplashSnackbarCallback(this));
                        snackbar.show();

                        // Permission Denied
                    }
                }
            }catch (Exception e){
                // Any exception is only printed, and the activity stays on the splash screen.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

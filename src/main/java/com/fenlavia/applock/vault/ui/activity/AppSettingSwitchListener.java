/*
 * Applies a settings switch change, picking the action by the switch's view id. Switches are
 * inverted: a checked SwitchButton stores its flag as off, so each preference write negates
 * isChecked. Some ids also broadcast the new value or open a confirmation dialog, and every call
 * ends by redrawing the settings list.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.fenlavia.applock.vault.util.Logger;
import com.fenlavia.applock.vault.ui.widget.SwitchButton;

class AppSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final AppSettingActivity activity;

    AppSettingSwitchListener(AppSettingActivity appSettingActivity) {
        this.activity = appSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SwitchButton switchButton = (SwitchButton) buttonView;
        ProtectDialog dialog;
        Logger.info("alex", "switch is changed:" + switchButton.getId());
        switch (switchButton.getId()) {
            case 2: {
                boolean isOn = !switchButton.isChecked();
                activity.prefs.setLockOn(isOn);
                break;
            }
            case 9: {
                boolean isOn = !switchButton.isChecked();
                activity.prefs.setLeaveOn(isOn);

                // The action string doubles as the extra key, so receivers read the boolean under
                // the same name.
                Intent intent = new Intent("LOCK_SERVICE_LEAVEAMENT");
                intent.putExtra("LOCK_SERVICE_LEAVEAMENT", isOn);
                activity.sendBroadcast(intent);

                Logger.debug("demo3", "bIsState:" + isOn);
                break;
            }
            case 11:
                activity.switchLockType();
                break;
            case 12:
                // Unchecked means on, so this requests device admin if it is not yet active, while
                // checked removes an active admin; the two mixed states leave admin as it is.
                if (!switchButton.isChecked()
                        && !activity.devicePolicyManager.isAdminActive(activity.adminComponent)) {
                    activity.activateAdmin();
                    break;
                }
                if (switchButton.isChecked()
                        && activity.devicePolicyManager.isAdminActive(activity.adminComponent)) {
                    activity.removeAdmin();
                }
                break;
            case 18:
                activity.prefs.setProtectOn(!switchButton.isChecked());

                // The dialog appears only when protection was just turned on, and it is handed
                // this switch.
                if (activity.prefs.isProtectOn()) {
                    dialog = new ProtectDialog(activity);
                    dialog.switchButton = switchButton;
                    dialog.show();
                }

                break;
            case 19:
                activity.prefs.setHintOn(!switchButton.isChecked());
                break;

        }
        // Runs for every id, including ones with no case, so the list always redraws.
        activity.adapter.notifyDataSetChanged();
    }

}

package com.fenlavia.applock.vault.ui.widget.actionview;

import com.fenlavia.applock.vault.R;

/**
 * The "close" icon: shown while the pop menu is open.
 */
public class CloseAction extends Action {
    @Override
    public int getIconRes() {
        // Read by ActionView.setAction each time this action is set.
        return R.drawable.ic_action_close;
    }
}

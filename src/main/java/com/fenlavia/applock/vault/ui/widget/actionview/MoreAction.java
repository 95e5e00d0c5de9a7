package com.fenlavia.applock.vault.ui.widget.actionview;

import com.fenlavia.applock.vault.R;

/**
 * The "more" icon: opens the pop menu.
 */
public class MoreAction extends Action {
    @Override
    public int getIconRes() {
        // Read by ActionView.setAction each time this action is set.
        return R.drawable.ic_action_more;
    }
}

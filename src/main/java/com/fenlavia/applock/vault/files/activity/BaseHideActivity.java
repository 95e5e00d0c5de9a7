package com.fenlavia.applock.vault.files.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavia.adsload.AdsManager;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.adapter.BaseHideAdapter;
import com.fenlavia.applock.vault.files.adapter.FileActionListener;
import com.fenlavia.applock.vault.files.adapter.Selectable;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.util.ConfigPreferences;
import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.widgets.Dialog;

import java.util.List;

/**
 * A vault screen: the hidden items of one group, an add button that opens the picker, and an
 * edit mode (long press) in which the checked items are deleted or restored after a confirm
 * dialog. Back leaves edit mode, then the group, then the screen.
 */
public abstract class BaseHideActivity extends BaseActivity implements FileActionListener {
    /**
     * Set by the subclass in initViews. onDestroy and refreshList use it without a null check.
     */
    protected BaseHideAdapter adapter;
    protected TextView addText;
    /**
     * String id of the item kind. It is appended to the dialog title and placed before the dialog
     * message.
     */
    protected int previewTitle;
    protected ConfigPreferences settings;
    protected AdsManager adHelper;
    private TextView titleView;
    private View addLayout;
    private View editLayout;
    private View emptyView;
    private View listView;
    private View delButton;
    private View recoverButton;
    private CheckBox selectAllBox;
    private int titleId;
    private int editTitleId;
    private boolean editMode;

    /**
     * Runs after initLayout, so the views found by initHeader exist. It must set adapter.
     */
    abstract void initViews();

    /**
     * -1 stands for the top level.
     */
    protected abstract void loadGroup(int parentId);

    public abstract void openPreview();

    /** Deletes the checked items for good. */
    protected abstract void deleteSelected();

    /** Moves the checked items back to where they were. */
    protected abstract void recoverSelected();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // settings and adHelper must exist before initLayout, which reads the ad flag and loads
        // the banner.
        super.onCreate(savedInstanceState);
        settings = new ConfigPreferences(this);
        adHelper = new AdsManager(this);
        initLayout();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after the picker or the photo viewer changed the vault.
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.reset();
    }

    protected void initLayout() {
        setContentView(R.layout.activity_file_hide);
        initHeader();
        // The banner shows unless the flag is stored as false. With no stored value it defaults to
        // on.
        if (settings.getBoolean(R.string.google_ad_enable, true)) {
            adHelper.loadAdMobBanner((LinearLayout) findViewById(R.id.linear_intruder_advertise), 0);
        }
    }

    /** Finds the title bar, the add and edit bars and the empty view of the layout set. */
    protected void initHeader() {
        // The layout must hold every one of these ids; a missing one is null and fails at its
        // first use.
        titleView = (TextView) findViewById(R.id.file_hide_txt_title);
        addText = (TextView) findViewById(R.id.file_hide_txt_add);
        addLayout = findViewById(R.id.file_hide_layout_add);
        editLayout = findViewById(R.id.file_hide_layout_edit);
        emptyView = findViewById(R.id.file_hide_layout_empty);
        listView = findViewById(R.id.hide_view_list);
        delButton = findViewById(R.id.pic_hide_img_del);
        recoverButton = findViewById(R.id.pic_hide_img_recovery);
        selectAllBox = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        selectAllBox.setOncheckListener(new HideSelectAllListener(this));
    }

    /**
     * Both titles are kept so setEditMode can switch between them.
     */
    protected void setTitles(int titleId, int editTitleId) {
        this.titleId = titleId;
        this.editTitleId = editTitleId;
        titleView.setText(editMode ? editTitleId : titleId);
    }

    /**
     * Null counts as empty. The lists are only tested for emptiness here.
     */
    protected void showItems(List<?> groups, List<?> files) {
        boolean empty = (groups == null || groups.isEmpty()) && (files == null || files.isEmpty());
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * The adapter is told first, so its checks are cleared before the bars swap.
     */
    void setEditMode(boolean edit) {
        editMode = edit;
        // Clears the checks, which dims the delete and restore buttons.
        adapter.setEditMode(edit);
        titleView.setText(edit ? editTitleId : titleId);
        editLayout.setVisibility(edit ? View.VISIBLE : View.GONE);
        addLayout.setVisibility(edit ? View.GONE : View.VISIBLE);
        // Every change of mode starts with the select-all box unchecked.
        selectAllBox.setChecked(false);
    }

    void selectAll(boolean all) {
        adapter.selectAll(all);
    }

    /** Reloads the group shown; -1, the top level, before the first load. */
    void refreshList() {
        loadGroup(adapter.getGroupId());
    }

    @Override
    public void onSelectionChanged(boolean any) {
        // As in the pickers, alpha 1 is the enabled state that onClickEvent checks.
        delButton.setAlpha(any ? 1f : 0.3f);
        recoverButton.setAlpha(any ? 1f : 0.3f);
    }

    @Override
    public void onItemLongClick(Selectable item) {
        if (!editMode) {
            setEditMode(true);
        }
        // The long-pressed item becomes the first check, so the buttons are enabled at once.
        adapter.selectItem(item);
        onSelectionChanged(true);
    }

    /**
     * delete chooses the texts and listeners. The title is the action plus the item kind, and the
     * message is the kind plus the action text.
     */
    private void showDialog(boolean delete) {
        Dialog dialog = new Dialog(this,
                getString(delete ? R.string.file_dialog_del : R.string.file_dialog_recovery) + getString(previewTitle),
                getString(previewTitle) + getString(delete ? R.string.file_dialog_del_missage
                        : R.string.file_dialog_recovery_missage));
        dialog.setOnAcceptButtonClickListener(delete ? new HideDeleteClickListener(this) : new HideRecoverClickListener(this));
        dialog.addCancelButton(getString(R.string.lock_cancel),
                delete ? new HideDismissDeleteDialogListener(this, dialog) : new HideDismissRecoverDialogListener(this, dialog));
        dialog.show();
        dialog.getButtonAccept().setText(getString(R.string.lock_ok));
    }

    /**
     * Returns true when the press was used to leave edit mode or a group.
     */
    private boolean goBack() {
        if (editMode) {
            setEditMode(false);
            return true;
        }
        if (!adapter.hasNoGroup()) {
            // A null item stands for the top level.
            onItemClick(null);
            return true;
        }
        // Returns false after finishing, so onKeyDown also runs the default back handling.
        finish();
        return false;
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                goBack();
                break;
            case R.id.file_hide_layout_add:
                openPreview();
                break;
            case R.id.pic_hide_img_del:
                // An exact float compare works because only 1f and 0.3f are ever set.
                if (view.getAlpha() == 1f) {
                    showDialog(true);
                }
                break;
            case R.id.pic_hide_img_recovery:
                if (view.getAlpha() == 1f) {
                    showDialog(false);
                }
                break;
        }
        // Always runs, even for the ids handled above.
        super.onClickEvent(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && goBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

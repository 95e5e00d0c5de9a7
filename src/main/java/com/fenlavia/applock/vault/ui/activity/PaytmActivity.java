/*
 * Lets the user request a recharge payout for an amount passed in the launching intent, enabling
 * submission only when that amount is at least 20. onCreate inflates the layout, sets up the
 * toolbar and then calls initViews, which reads the amount and wires the button to
 * PaytmSubmitListener. A submit goes through the static submitRequest and writes a record to
 * Firebase under request_recharge. It then appends a withdrawal entry to the wallet history JSON
 * kept in ConfigPreferences and closes the screen.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.ConfigPreferences;
import com.fenlavia.adsload.model.EarnMoneyModel;
import com.fenlavia.applock.vault.model.RequestRecharge;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PaytmActivity extends AppCompatActivity {

    AppCompatButton rechargeButton;
    EditText mobileNumberField;
    TextView amountText;
    private Context context;
    /**
     * Stays 0.0 when the intent carries no "getData" extra, which keeps the button disabled.
     */
    double amount = 0.0;
    Toolbar toolbar;
    ConfigPreferences walletPrefs;
    /**
     * Root reference, assigned in initViews; submitRechargeRequest needs it set first.
     */
    private DatabaseReference database;

    // Entry points used by the listener classes of this screen
    static void submitRequest(PaytmActivity activity, String mobile, String amount) {
        activity.submitRechargeRequest(mobile, amount);
    }

    /**
     * Pushing under request_recharge first gives a unique child key. The record is then written at
     * "/request_recharge/<key>" through updateChildren. After that the local history is updated
     * from the same amount string.
     */
    private void submitRechargeRequest(String mobile, String amount) {
        RequestRecharge requestRecharge = new RequestRecharge(mobile, amount);
        String key = database.child("request_recharge").push().getKey();
        Map<String, Object> childUpdates = new HashMap<>();

        childUpdates.put("/" + "request_recharge" + "/" + key, requestRecharge);
        database.updateChildren(childUpdates);
        String jsonWithDraw = walletPrefs.getString(R.string.pref_wallet_history);
        Type type = new EarnMoneyListType(this).getType();
        // With no stored history the list starts empty; otherwise Gson rebuilds it using the list
        // type from EarnMoneyListType.
        ArrayList<EarnMoneyModel> arrayList = jsonWithDraw == null ? new ArrayList<EarnMoneyModel>() : new Gson().fromJson(jsonWithDraw, type);
        // The entry is stored as a withdrawal with false as its fourth argument and the current
        // Date's toString as its timestamp.
        arrayList.add(new EarnMoneyModel(new Date().toString(), "Withdraw", "Request Withdraw Point", false, amount));
        jsonWithDraw = new Gson().toJson(arrayList);
        walletPrefs.putString(R.string.pref_wallet_history, jsonWithDraw).apply();
        Toast.makeText(context, "Request Send Successfully", Toast.LENGTH_LONG).show();
        // Closing the activity right after the toast returns the user to the previous screen once
        // the request is queued.
        finish();
    }

    /**
     * Counts only trimmed text longer than one character. For example, "5" or "  " gives false and
     * "50" gives true; a null view also gives false.
     */
    private boolean hasText(EditText editText) {

        if (editText == null) {
            return false;
        }
        boolean hasText = true;
        String text = editText.getText().toString().trim();

        if (text.length() <= 1) {
            hasText = false;

        }
        return hasText;
    }

    /**
     * These static wrappers let separate listener classes reach the private checks and the submit
     * method.
     */
    static boolean checkHasText(PaytmActivity activity, EditText editText) {
        return activity.hasText(editText);
    }

    private boolean isValidPhone(EditText editText) {

        String text = editText.getText().toString().trim();
        // The check uses Android's loose Patterns.PHONE matcher on the trimmed input, so
        // separators such as spaces or dashes inside the number can still match.
        if (Patterns.PHONE.matcher(text).matches()) {
            return true;
        }
        return false;
    }

    static boolean checkValidPhone(PaytmActivity activity, EditText editText) {
        return activity.isValidPhone(editText);
    }

    private void initViews() {
        mobileNumberField = (EditText) findViewById(R.id.edit_mobile_number);
        amountText = (TextView) findViewById(R.id.txt_recharge_amount);
        rechargeButton = (AppCompatButton) findViewById(R.id.btn_recharge);
        database = FirebaseDatabase.getInstance().getReference();
        rechargeButton.setOnClickListener(new PaytmSubmitListener(this));
        // Double.parseDouble throws NumberFormatException if the extra is present but not numeric.
        if (getIntent().getStringExtra("getData") != null) {
            amount = Double.parseDouble(getIntent().getStringExtra("getData"));
            if (amount >= 20) {
                rechargeButton.setEnabled(true);
                rechargeButton.setAlpha(1.0f);
                DecimalFormat precision = new DecimalFormat("0.00");
                // DecimalFormat "0.00" fixes two decimals. For example, 25.5 is shown as "₹25.50".
                amountText.setText("₹" + precision.format(amount));
                return;
            }
        }
        // This runs when the extra is missing or the amount is below 20. The button is dimmed to
        // 0.3 alpha and the low-balance dialog explains why.
        rechargeButton.setEnabled(false);
        rechargeButton.setAlpha(0.3f);
        showLowBalanceDialog();
    }

    public void setupToolbar(Context context, Toolbar toolbar) {

        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Request Recharge");
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.white));
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.title_back));
        // The back icon is handled by PaytmCancelListener.
        toolbar.setNavigationOnClickListener(new PaytmCancelListener(this));

    }

    public void showLowBalanceDialog() {

        final AlertDialog.Builder alert;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alert = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alert = new AlertDialog.Builder(this);
        }
        // The dialog cannot be dismissed by back or an outside tap, so the user must press the
        // positive button handled by PaytmDialogCloseListener.
        alert.setCancelable(false);
        alert.setTitle("Low Balance!!")
                .setMessage("Your balance amount is below to minimum,\n Minimum Balance is 20 Rs.is required to withdraw ")
                .setPositiveButton(android.R.string.yes, new PaytmDialogCloseListener(this))
                .setIcon(R.drawable.ic_launcher)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be assigned before ConfigPreferences is built from it and before the
        // toolbar setup uses it. setContentView must also come before any findViewById call.
        context = this;
        setContentView(R.layout.activity_request_recharge);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        walletPrefs = new ConfigPreferences(context);
        setupToolbar(context, toolbar);
        initViews();
    }

}

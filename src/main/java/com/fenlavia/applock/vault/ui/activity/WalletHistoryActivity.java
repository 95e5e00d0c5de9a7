/*
 * Shows a wallet history stored in preferences as a JSON list of EarnMoneyModel entries. It also
 * shows the total earned, the total withdrawn and their difference as the balance. loadHistory
 * runs on every resume: it resets both totals, sums the entries by their add flag, and fills the
 * RecyclerView. The menu action sends the balance from the field totals to PaytmActivity, so it
 * reflects the last load.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlavia.applock.vault.R;
import com.fenlavia.adsload.model.EarnMoneyModel;
import com.fenlavia.applock.vault.ui.adapter.WalletHistoryAdapter;
import com.fenlavia.applock.vault.util.ConfigPreferences;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class WalletHistoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView totalEarnText, totalWithdrawText, balanceText;
    ConfigPreferences prefs;
    /**
     * Running sums, reset at the start of each loadHistory so repeated resumes do not add twice.
     */
    double totalEarn = 0;
    double totalWithdraw = 0;
    /**
     * Set in onCreate before initViews, setupToolbar or loadHistory use it.
     */
    private Context context;


    /**
     * Needs setContentView first; onCreate calls it before the first onResume, so loadHistory
     * finds the views.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.buyer_recyclerview);
        balanceText = findViewById(R.id.txt_balance);
        totalEarnText = findViewById(R.id.txt_total_earn);
        totalWithdrawText = findViewById(R.id.txt_total_withdraw);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext());
        // The list sizes itself to its rows; loadHistory reverses the entries, so the newest is
        // shown first.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        // Draws a line between rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                DividerItemDecoration.VERTICAL
        );
        recyclerView.addItemDecoration(dividerItemDecoration);
    }


    /**
     * setSupportActionBar makes this toolbar the action bar, where onCreateOptionsMenu places its
     * items.
     */
    public void setupToolbar(Context context, final Toolbar toolbar) {
        toolbar.setVisibility(View.VISIBLE);

        toolbar.setTitle("Wallet History");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.white));
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.title_back));
        toolbar.setNavigationOnClickListener(
                new WalletHistoryBackListener(this)
        );
    }

    public void loadHistory() {
        totalEarn = 0;
        totalWithdraw = 0;
        // The TypeToken keeps the element type, so Gson builds EarnMoneyModel objects rather than
        // generic maps.
        Type listType = new TypeToken<ArrayList<EarnMoneyModel>>() {
        }.getType();
        // A missing preference shows zeros and leaves the list with no adapter.
        if (prefs.getString(R.string.pref_wallet_history) != null) {
            ArrayList<EarnMoneyModel> earnMoneyModelList = new Gson().fromJson(prefs.getString(R.string.pref_wallet_history), listType);
            for (int i = 0; i < earnMoneyModelList.size(); i++) {
                if (earnMoneyModelList.get(i).isAdd()) {
                    // Amounts are stored as text; for example, an added 50.5 and a withdrawn 20
                    // give earn 50.5, withdraw 20, balance 30.50. Text that is not a number makes
                    // parseDouble throw.
                    totalEarn += Double.parseDouble(earnMoneyModelList.get(i).getEarn());
                } else {
                    totalWithdraw += Double.parseDouble(earnMoneyModelList.get(i).getEarn());
                }
            }
            // The 0.00 pattern always shows two decimals, so 50.5 prints as 50.50.
            totalEarnText.setText("Total Earn: ₹" + new DecimalFormat("0.00").format(totalEarn));
            totalWithdrawText.setText("Total Withdraw: ₹" + new DecimalFormat("0.00").format(totalWithdraw));
            balanceText.setText("₹" + new DecimalFormat("0.00").format(totalEarn - totalWithdraw));
            // Reversal changes only the display order; the totals above do not depend on it.
            Collections.reverse(earnMoneyModelList);
            WalletHistoryAdapter walletHistoryAdapter = new WalletHistoryAdapter(context, earnMoneyModelList);
            recyclerView.setAdapter(walletHistoryAdapter);
        } else {
            totalEarnText.setText("Total Earn: ₹0");
            totalWithdrawText.setText("Total Withdraw: ₹0");
            balanceText.setText("₹0");
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_wallet_history);
        toolbar = findViewById(R.id.toolbar);
        // prefs must exist before onResume calls loadHistory.
        prefs = new ConfigPreferences(context);
        setupToolbar(context, toolbar);
        initViews();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_paytm, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_recharge) {
            Intent intent = new Intent(context, PaytmActivity.class);
            // String.valueOf sends the raw double, not the two-decimal text, so a balance of 30.5
            // goes as 30.5 rather than 30.50.
            intent.putExtra("getData", String.valueOf(totalEarn - totalWithdraw));
            startActivity(intent);
        }
        // Every item is reported as handled, including ones other than the recharge action.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading after super picks up entries stored while the screen was away.
        loadHistory();
    }
}

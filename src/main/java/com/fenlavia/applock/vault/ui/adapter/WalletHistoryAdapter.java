/*
 * Binds each EarnMoneyModel of the given list to one history row. The text and colour of the
 * amount are both chosen by the entry's isAdd flag.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavia.adsload.model.EarnMoneyModel;
import com.fenlavia.applock.vault.R;

import java.util.ArrayList;

/**
 * Wallet history rows: date, title, text and the amount, "+ ₹" for earnings and "- ₹" for
 * withdrawals.
 */
public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.Holder> {
    private final Context context;
    /**
     * The list is held by reference, not copied, so the caller's later changes show once the
     * adapter is notified.
     */
    private final ArrayList<EarnMoneyModel> history;

    public WalletHistoryAdapter(Context context, ArrayList<EarnMoneyModel> history) {
        this.context = context;
        this.history = history;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params but is not attached,
        // because RecyclerView adds it itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wallet_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EarnMoneyModel entry = history.get(position);
        holder.date.setText(entry.getCreateDate());
        holder.title.setText(entry.getTitle());
        holder.text.setText(entry.getSubtext());
        // An entry with isAdd true and earn 50 shows "+ ₹50"; with isAdd false it shows "- ₹50".
        holder.amount.setText((entry.isAdd() ? "+ \u20b9" : "- \u20b9") + entry.getEarn());
        holder.amount.setTextColor(ContextCompat.getColor(context,
                entry.isAdd() ? R.color.wallet_earn : R.color.wallet_withdraw));
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView title;
        final TextView text;
        final TextView amount;

        /**
         * Each row's four text views are looked up once here and reused on every rebind.
         */
        Holder(View view) {
            super(view);
            date = view.findViewById(R.id.txt_history_date);
            title = view.findViewById(R.id.txt_history_title);
            text = view.findViewById(R.id.txt_history_text);
            amount = view.findViewById(R.id.txt_history_amount);
        }
    }
}

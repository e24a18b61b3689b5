/*
 * RecyclerView adapter that shows TransactionItem rows. onCreateViewHolder inflates the
 * transaction_item layout, and the ViewHolder caches its five text views once. onBindViewHolder
 * fills them for a position, colouring type and amount by debit or credit and the status by its
 * value. The adapter keeps the list it was given, so getItemCount and binding follow whatever the
 * caller holds in it.
 */
package com.albevan.earntaka;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {
    private List<TransactionItem> list;

    public TransactionAdapter(List<TransactionItem> list) {
        this.list = list;
    }

    @Override
    public TransactionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransactionItem item = list.get(position);

        holder.tvReason.setText(item.getReason());
        // No space is inserted, so an amount of 50 shows as "50Taka/Points".
        holder.tvAmount.setText(item.getAmount() + "Taka/Points");
        holder.tvType.setText(item.getType().toUpperCase());
        holder.tvDate.setText(item.getDate());

        // ✅ Credit/Debit এর কালার
        if (item.getType().equalsIgnoreCase("debit")) {
            int debitColor = ContextCompat.getColor(holder.itemView.getContext(), android.R.color.holo_red_dark);

            holder.tvType.setTextColor(debitColor);
            holder.tvAmount.setTextColor(debitColor);
        } else if (item.getType().equalsIgnoreCase("credit")) {
            int creditColor = ContextCompat.getColor(holder.itemView.getContext(), android.R.color.holo_green_dark);
            holder.tvType.setTextColor(creditColor);
            holder.tvAmount.setTextColor(creditColor);
        }

        // ✅ Status কালার ও টেক্সট সেট করা
        String status = item.getStatus();
        // Rows are recycled, so visibility is set on both branches; a null or empty status hides
        // the view.
        if (status != null && !status.isEmpty()) {
            holder.tvStatus.setVisibility(View.VISIBLE);
            // Upper-cases only the first letter, e.g. "pending" becomes "Pending"; the rest keeps
            // its case.
            holder.tvStatus.setText(status.substring(0, 1).toUpperCase() + status.substring(1));



            int statusColor;
            // Lower-cased before the switch so the case of the status doesn't matter; any unlisted
            // status falls to dark grey.
            switch (status.toLowerCase()) {
                case "approved":
                    statusColor = ContextCompat.getColor(holder.itemView.getContext(), android.R.color.holo_green_dark);
                    break;

                case "rejected":
                    statusColor = ContextCompat.getColor(holder.itemView.getContext(), android.R.color.holo_red_dark);
                    break;

                case "pending":
                    statusColor = ContextCompat.getColor(holder.itemView.getContext(), android.R.color.holo_orange_dark);
                    break;

                default:
                    statusColor = ContextCompat.getColor(holder.itemView.getContext(), android.R.color.darker_gray);
                    break;
            }

            holder.tvStatus.setTextColor(statusColor);


        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per created row so each bind avoids repeated findViewById calls.
         */
        TextView tvReason, tvAmount, tvType, tvDate, tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvReason = itemView.findViewById(R.id.tvReason);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvType = itemView.findViewById(R.id.tvType);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}

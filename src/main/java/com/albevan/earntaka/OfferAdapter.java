/*
 * Binds a list of offers to recycler rows. Each row shows the offer's operator, data, validity,
 * price, offer price and commission, with the money fields prefixed by the taka sign. A tap on a
 * row hands that row's offer to the listener given at construction.
 */
package com.albevan.earntaka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.ViewHolder> {

    public interface OnOfferClickListener {
        void onOfferClick(OfferModel offer);
    }

    private Context context;
    private List<OfferModel> list;
    private OnOfferClickListener listener;

    public OfferAdapter(Context context, List<OfferModel> list, OnOfferClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.offer_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OfferModel offer = list.get(position);
        holder.tvOperator.setText(offer.operator);
        holder.tvData.setText(offer.data);
        holder.tvValidity.setText(offer.validity);
        holder.tvPrice.setText("৳" + offer.price);
        holder.tvOfferPrice.setText("৳" + offer.offer_price);
        holder.tvCommission.setText("Commission: ৳" + offer.commission);
        // The click listener is set again on every bind, so a recycled row reports the offer it
        // now shows rather than the one it held before.
        holder.itemView.setOnClickListener(v -> listener.onOfferClick(offer));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The six text views are looked up once when a row is created, so binding only has to set
     * text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOperator, tvData, tvValidity, tvPrice, tvOfferPrice, tvCommission;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOperator = itemView.findViewById(R.id.tvOperator);
            tvData = itemView.findViewById(R.id.tvData);
            tvValidity = itemView.findViewById(R.id.tvValidity);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvOfferPrice = itemView.findViewById(R.id.tvOfferPrice);
            tvCommission = itemView.findViewById(R.id.tvCommission);
        }
    }
}

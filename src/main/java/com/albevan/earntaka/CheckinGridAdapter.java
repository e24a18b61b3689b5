/*
 * Feeds a grid with one cell per string in the given list. Each cell shows its string as the
 * label, with the checked background when the label is the check mark and the default background
 * otherwise.
 */
package com.albevan.earntaka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CheckinGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> days;

    public CheckinGridAdapter(Context context, ArrayList<String> days) {
        this.context = context;
        this.days = days;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and only a missing one is inflated; label and background are
        // both set on every call, so a reused cell never keeps an earlier day's look.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_checkin_day, parent, false);
        }
        TextView dayText = convertView.findViewById(R.id.dayText);
        String day = days.get(position);
        dayText.setText(day);
        // DailyCheckInActivity puts the check mark in place of today's label once checked in
        dayText.setBackgroundResource(day.equals("✅") ? R.drawable.bg_checked_day : R.drawable.bg_default_day);
        return convertView;
    }
}

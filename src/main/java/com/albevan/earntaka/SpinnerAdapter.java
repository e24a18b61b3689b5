/*
 * Shows a dropdown of names, each paired with an icon. The given layout is used for both the
 * closed view and the list rows.
 */
package com.albevan.earntaka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SpinnerAdapter extends ArrayAdapter<String> {
    private int layout;
    private String[] names;
    private int[] icons;

    public SpinnerAdapter(Context context, int layout, String[] names, int[] icons) {
        super(context, layout, names);
        this.layout = layout;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Names and icons are matched by position. icons needs at least as many entries as names,
        // or binding a later row throws.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        ImageView spinnerIcon = convertView.findViewById(R.id.spinnerIcon);
        TextView spinnerText = convertView.findViewById(R.id.spinnerText);
        spinnerIcon.setImageResource(icons[position]);
        spinnerText.setText(names[position]);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}

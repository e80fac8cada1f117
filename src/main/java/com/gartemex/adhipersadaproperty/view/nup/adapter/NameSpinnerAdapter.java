/*
 * The shared base for the spinner adapters. ArrayAdapter builds the platform's spinner and
 * drop-down rows, and then each row's text is replaced by the name a subclass returns for that
 * item.
 */
package com.gartemex.adhipersadaproperty.view.nup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A spinner's rows over the caller's own list (what the caller adds shows after
 * notifyDataSetChanged), each row showing the item's name.
 */
public abstract class NameSpinnerAdapter<T> extends ArrayAdapter<T> {

    protected NameSpinnerAdapter(Context context, List<T> list) {
        super(context, android.R.layout.simple_spinner_item, list);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    protected abstract String name(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return named(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return named(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * The cast holds because both platform spinner layouts are a single TextView. ArrayAdapter's
     * own toString text for the item is overwritten here.
     */
    private View named(int position, View row) {
        ((TextView) row).setText(name(getItem(position)));
        return row;
    }
}

/*
 * Feeds the result screen's ListView with row and footer entries, each building its own cell, and
 * tells each entry whether it is the last data row.
 */
package com.prisalin.sdk.android.view.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdapterResult extends ArrayAdapter<ResultRowD> {

    private ArrayList<ResultRowD> items;

    public AdapterResult(Context context, int textViewResourceId, List<ResultRowD> objects) {
        super(context, textViewResourceId, objects);

        // Keeps a private copy, so getCount and setItems work on this list rather than the one
        // handed to ArrayAdapter.
        items = new ArrayList<>();
        items.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setItems(List<ResultRowD> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).fill(convertView, parent, isLastItem(position));
    }

    /**
     * Finds the highest index whose type is ROW, so [row, row, footer] gives 1. With no rows the
     * index stays 0, so position 0 counts as last.
     */
    private boolean isLastItem(int position) {
        int lastRowIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType().equals(ResultRow.ROW)) {
                lastRowIndex = i;
            }
        }

        if (position == lastRowIndex) {
            return true;
        } else {
            return false;
        }
    }
}

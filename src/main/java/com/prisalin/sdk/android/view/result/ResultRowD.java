/*
 * Contract for result list entries: a type tag and a cell builder.
 */
package com.prisalin.sdk.android.view.result;

import android.view.View;
import android.view.ViewGroup;

public interface ResultRowD {
    String getType();

    View fill(View convertView, ViewGroup parent, boolean isLastRow);
}

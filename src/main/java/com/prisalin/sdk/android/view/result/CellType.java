/*
 * Names two kinds of result list cell: data row and footer.
 */
package com.prisalin.sdk.android.view.result;

public enum CellType {
    ROW, FOOTER
}

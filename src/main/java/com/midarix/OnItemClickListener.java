/*
 * Callback for a tapped row, given its view, adapter position and a flag.
 */
package com.midarix;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int position, boolean yes);
}

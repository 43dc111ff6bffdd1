/*
 * Receives the view and adapter position of a tapped or long-pressed list item.
 */
package com.alravel.schnithouseonrundle.comman;

import android.view.View;

public interface RecyclerViewClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}

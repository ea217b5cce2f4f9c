/*
 * Receives a RecyclerView item click with the clicked view and its position.
 */
package com.belrotro.base;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position) ;

}

/* Stand-in for the helper library's ItemClickListener: a click listener that hands on the position it was made with. */
package com.extend.listener;

import android.view.View;

public abstract class ItemClickListener implements View.OnClickListener {
    private final int position;

    public ItemClickListener(int position) {
        this.position = position;
    }

    public abstract void onClick(View view, int position);

    @Override
    public void onClick(View view) {
        onClick(view, position);
    }
}

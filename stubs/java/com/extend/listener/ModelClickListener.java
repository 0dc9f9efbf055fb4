/* Stand-in for the helper library's ModelClickListener: a click listener that hands on the value it was made with. */
package com.extend.listener;

import android.view.View;

public abstract class ModelClickListener<T> implements View.OnClickListener {
    private final T model;

    public ModelClickListener(T model) {
        this.model = model;
    }

    public abstract void onClick(View view, T model);

    @Override
    public void onClick(View view) {
        onClick(view, model);
    }
}

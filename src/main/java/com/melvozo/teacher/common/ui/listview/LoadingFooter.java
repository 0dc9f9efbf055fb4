/*
 * Footer view for paged lists that holds a load state, shows a spinner only while Loading, and
 * sets a status text per state. AutoLoadListView reads the state to decide whether to request
 * another page.
 */
package com.melvozo.teacher.common.ui.listview;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvozo.teacher.R;

/**
 * 列表底部的加载状态
 */
public class LoadingFooter {

    public enum State {
        Idle, Loading, TheEnd, TheEndEmpty
    }

    private final View view;
    private final ProgressBar progress;
    private final TextView text;
    /**
     * Idle is the only state in which the list requests the next page.
     */
    private State state = State.Idle;

    public LoadingFooter(Context context) {
        view = View.inflate(context, R.layout.widgets_loading_footer, null);
        progress = (ProgressBar) view.findViewById(R.id.widgets_footer_progress);
        text = (TextView) view.findViewById(R.id.widgets_footer_text);
        // Applies Idle's hidden spinner and text before the view is first shown.
        setState(State.Idle);
    }

    public View getView() {
        return view;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        progress.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        // Idle falls to the default branch and clears the text.
        switch (state) {
            case Loading:
                text.setText(R.string.widgets_loading);
                break;
            case TheEnd:
                text.setText(R.string.widgets_the_end);
                break;
            case TheEndEmpty:
                text.setText(R.string.widgets_the_end_empty);
                break;
            default:
                text.setText("");
                break;
        }
    }
}

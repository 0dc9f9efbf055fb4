/*
 * Base for the app's screens. Each activity is registered with AppManager in onCreate and removed
 * in onDestroy. ButterKnife views are rebound every time content is set. A lazily built modal
 * waiting dialog can be shown or closed from any thread. Overridable hooks report when the soft
 * keyboard appears or disappears. onDestroy closes the dialog, releases the bindings and
 * unregisters before the framework teardown runs.
 */
package com.melvozo.teacher.ui.basics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.extend.app.AppManager;

/**
 * Base of the screens. Views are bound in setContentView, so a subclass may call it before or
 * after super.onCreate.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Binding for the current content view; it is replaced on each setContentView and cleared in
     * onDestroy.
     */
    private Unbinder unbinder;
    private ProgressDialog waitingDialog;
    /**
     * Last reported keyboard state, so the hooks fire only when the state changes and not on every
     * layout pass.
     */
    private boolean keyboardShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().add(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    /**
     * Unbinds the previous layout first, so after a second setContentView no field still points at
     * the old views.
     */
    private void bindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
    }

    public Activity getActivity() {
        return this;
    }

    /** 显示等待框，可在任意线程调用 */
    public void showWaitingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing once the activity is finishing, so no dialog opens over a screen
                // that is going away.
                if (isFinishing()) {
                    return;
                }
                if (waitingDialog == null) {
                    waitingDialog = new ProgressDialog(BaseActivity.this);
                    waitingDialog.setMessage("请稍候...");
                    // Not cancelable, so only dissWaitingDialog or onDestroy closes it.
                    waitingDialog.setCancelable(false);
                }
                waitingDialog.show();
            }
        });
    }

    /** 关闭等待框，可在任意线程调用 */
    public void dissWaitingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitingDialog != null && waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                }
            }
        });
    }

    /** The extra under key, or null when the Intent has none. */
    protected Object getExtra(String key) {
        Bundle extras = getIntent().getExtras();
        return extras == null ? null : extras.get(key);
    }

    /** 监听软键盘的弹出与收起，回调 onKeyBoardShow / onKeyBoardHide */
    protected void setKeyboardStateListener() {
        final View root = getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // The keyboard counts as shown when more than a quarter of the root height is
                // hidden. Example: a 2000 px root with a 1200 px visible frame hides 800 px, which
                // is above 500, so it counts as shown.
                boolean shown = root.getHeight() - visible.height() > root.getHeight() / 4;
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    if (shown) {
                        onKeyBoardShow();
                    } else {
                        onKeyBoardHide();
                    }
                }
            }
        });
    }

    public void onKeyBoardShow() {
    }

    public void onKeyBoardHide() {
    }

    @Override
    protected void onDestroy() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }
}

/* Stand-in for ButterKnife's DebouncingOnClickListener: drops clicks that come before the accepted one is handled. */
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static boolean enabled = true;
    /** The application whose click is being handled: a new one (a new process) starts enabled. */
    private static Object owner;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        Object app = v.getContext().getApplicationContext();
        if (enabled || app != owner) {
            enabled = false;
            owner = app;
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}

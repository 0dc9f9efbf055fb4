// Stand-in for the IM SDK's kit context (io.rong.imkit.RongContext).
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    private RongContext(Context base) {
        super(base);
    }
}

// Stand-in for the IM SDK's input bar (io.rong.imkit.RongExtension): holds rc_edit_text and the send button.
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {
    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

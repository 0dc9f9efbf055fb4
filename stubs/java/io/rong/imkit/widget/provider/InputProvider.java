// Stand-in for the IM SDK's input providers (io.rong.imkit.widget.provider.InputProvider).
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {
    public InputProvider(RongContext context) {
    }

    /** An extra input (picture, camera...) offered beside the text input. */
    public static abstract class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
            super(context);
        }
    }
}

// Stand-in for the IM SDK's user info (io.rong.imlib.model.UserInfo).
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String userId;
    private final String name;

    /**
     * The portrait URI is dropped here, while the SDK's UserInfo keeps it and returns it from
     * getPortraitUri.
     */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}

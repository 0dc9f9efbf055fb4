/*
 * Receives connection status changes from the Rong IM client and forwards only the
 * kicked-offline-by-another-client status to an optional callback. Every other status falls
 * through the switch and is ignored.
 */
package com.melvozo.teacher.main.teacher.listener;

import io.rong.imlib.RongIMClient;

/**
 * 融云服务连接状态检测
 */

public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener{
    private RongIMConnectionStatusCallback icallback;

    public MyConnectionStatusListener(RongIMConnectionStatusCallback icallback){
        this.icallback = icallback;
    }

    public MyConnectionStatusListener(){}

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        switch (connectionStatus){
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                // The no-argument constructor leaves the callback null, so this check keeps that
                // case from throwing.
                if (icallback != null) {
                    icallback.kikedOffline();
                }
                break;
        }
    }
}

/*
 * Declares the hook that MyConnectionStatusListener calls when another client kicks this account
 * offline.
 */
package com.melvozo.teacher.main.teacher.listener;

/**
 * 融云途中状态监控回调
 */

public interface RongIMConnectionStatusCallback {
    void kikedOffline();
}

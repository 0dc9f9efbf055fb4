/*
 * Declares a single callback with no arguments and no result, which implementers run when
 * notified.
 */
package com.melvozo.teacher.main.teacher.listener;

/**
 * 回调接口
 */

public interface ICallback {
    public void callback();
}

/*
 * Single-method callback through which a service hands back an untyped result object.
 */
package com.melvozo.teacher.main.common.service;

/**
 * 下载服务回调，下载完成时回传 "finish"
 */
public interface ICallbackResult {
    void OnBackResult(Object result);
}

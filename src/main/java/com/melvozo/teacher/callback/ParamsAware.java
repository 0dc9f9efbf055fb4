/*
 * Implemented by a student list page that receives its filter parameters through setParams.
 */
package com.melvozo.teacher.callback;

import com.extend.http.RequestParams;

/**
 * 学生列表页：接收筛选参数后加载
 */
public interface ParamsAware {

    void setParams(RequestParams params);
}

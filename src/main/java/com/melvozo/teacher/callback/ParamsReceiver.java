/*
 * Gives callers the adapter holding a mass-message student page's loaded students.
 */
package com.melvozo.teacher.callback;

import com.extend.view.recycler.QuickAdapter;

/**
 * 群发学生页：提供已加载学生的列表
 */
public interface ParamsReceiver {

    QuickAdapter getStudentListAdapter();
}

/*
 * Remembers the list position given at construction, so that update can refresh the row at that
 * position with the fetched Student.
 */
package com.melvozo.teacher.callback;

import com.melvozo.teacher.ui.model.Student;

/**
 * 学生信息取回后，按列表位置刷新
 */
public abstract class PositionCallback {

    private int position;

    public PositionCallback(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public abstract void update(Student student);
}

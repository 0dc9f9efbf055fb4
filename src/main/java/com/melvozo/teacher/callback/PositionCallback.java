package com.melvozo.teacher.callback;

import com.melvozo.teacher.ui.model.Student;

/**
 * 学生信息取回后，按列表位置刷新
 */
public abstract class PositionCallback {

    private int postition;

    public PositionCallback(int postition) {
        this.postition = postition;
    }

    public int getPostition() {
        return postition;
    }

    public abstract void update(Student student);
}

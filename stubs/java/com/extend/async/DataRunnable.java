/* Stand-in for the helper library's DataRunnable: a Runnable that hands on the value it was made with. */
package com.extend.async;

public abstract class DataRunnable<T> implements Runnable {
    private final T data;

    public DataRunnable(T data) {
        this.data = data;
    }

    public abstract void run(T data);

    @Override
    public void run() {
        run(data);
    }
}

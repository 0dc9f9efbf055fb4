/*
 * Static logging helpers share one tag. buildMessage prefixes a message with the class and method
 * found two frames up the stack, and printCallStack writes each frame of the current stack to the
 * debug log.
 */
package com.melvozo.teacher.common.log;

import android.util.Log;

public class AppLoggerUtils {
    protected static final String TAG = "Qxb";

    /**
     * Private so the class is only used through its static methods.
     */
    private AppLoggerUtils() {
    }

    public static void v(String message) {
    }

    public static void v(String message, Throwable t) {
    }

    public static void d(String message) {
    }

    public static void d(String message, Throwable t) {
    }

    public static void i(String message) {
    }

    public static void i(String message, Throwable t) {
    }

    public static void e(String message) {
    }

    public static void w(String message) {
    }

    public static void w(String message, Throwable t) {
    }

    public static void w(Throwable t) {
    }

    public static void e(String message, Throwable t) {
    }

    protected static String buildMessage(String msg) {
        // Frame 0 is buildMessage itself, frame 1 the method that called it (such as a level
        // method), and frame 2 that method's caller, so the prefix names the calling code, e.g.
        // "com.x.Foo.bar(): hello".
        StackTraceElement caller = new Throwable().fillInStackTrace()
                .getStackTrace()[2];
        return caller.getClassName() + "." + caller.getMethodName() + "(): "
                + msg;
    }

    public static void printCallStack() {
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        if (stackElements != null) {
            for (StackTraceElement stackElement : stackElements) {
                // Each frame becomes "class line method", e.g. "com.x.Foo 42 bar".
                String stack = stackElement.getClassName() + " "
                        + stackElement.getLineNumber() + " "
                        + stackElement.getMethodName();
                Log.d("printCallStack", stack);
            }
        }
    }
}

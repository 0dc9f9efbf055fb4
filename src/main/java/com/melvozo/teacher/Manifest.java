/*
 * Holds the app's JPush message permission name as a single string constant.
 */
package com.melvozo.teacher;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.melvozo.teacher.permission.JPUSH_MESSAGE";
    }
}

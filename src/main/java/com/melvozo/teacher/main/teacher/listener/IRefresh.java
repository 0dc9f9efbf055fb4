/*
 * Declares one refresh hook with no arguments, for implementers to reload or redraw their own
 * state.
 */
package com.melvozo.teacher.main.teacher.listener;

public interface IRefresh {
    public void refresh();
}

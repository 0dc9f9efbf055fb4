/*
 * Callback pair told when a popup is shown and when it is hidden.
 */
package com.melvozo.teacher.common.ui.button;

public interface PopupButtonListener {
    void onShow();
    void onHide();
}

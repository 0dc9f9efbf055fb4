package com.melvozo.teacher.common.ui.bannerview;

/**
 * Indicator bound to a ViewFlow; it also receives view switch events through the inherited
 * listener.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
	
    /**
     * Set the current ViewFlow.
     * @param view the ViewFlow this indicator belongs to
     */
    public void setViewFlow(ViewFlow view);
    
    /**
     * Informs the indicator about the scrolling position.
     * @param h Current X scrolling position.
     * @param v Current Y scrolling position.
     * @param oldh Previous X scrolling position.
     * @param oldv Previous Y scrolling position.
     */
    public void onScrolled(int h, int v, int oldh, int oldv);
}

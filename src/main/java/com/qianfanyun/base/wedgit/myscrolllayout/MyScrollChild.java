package com.qianfanyun.base.wedgit.myscrolllayout;

/**
 * A ScrollableLayout page that also tells whether it can scroll in a direction (negative = up).
 */
public interface MyScrollChild extends ScrollHelper.ScrollChild {

    boolean canScroll(int direction);
}

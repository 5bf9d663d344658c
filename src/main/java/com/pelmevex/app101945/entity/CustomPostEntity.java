/*
 * Holds display settings for a post, a detail entity and a style number that getLayoutId maps to a
 * layout.
 */
package com.pelmevex.app101945.entity;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

public class CustomPostEntity {
    public boolean isHidenContent;
    public int from = 0;
    public int style = 3;
    public int postContentHeight; //文字高度

    public String webUrl = "";

    public double currentShow = 0.3;

    public PaiNewDetailEntity paiNewDetailEntity;

    /**
     * Maps style 1, 2 or 3 to its own layout. Any other value, such as 0 or 5, falls back to the
     * style-three layout, which is also the starting style.
     */
    public int getLayoutId() {
        if (style == 3) {
            return R.layout.new_post_style_three;
        } else if (style == 2) {
            return R.layout.new_post_style_two;
        } else if (style == 1) {
            return R.layout.new_post_style_one;
        }
        return R.layout.new_post_style_three;
    }
}

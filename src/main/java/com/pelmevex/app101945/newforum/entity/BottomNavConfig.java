/*
 * Holds the toolbar state of a rich text editor: style, alignment and list flags, font size and
 * color.
 */
package com.pelmevex.app101945.newforum.entity;

public class BottomNavConfig {
    /**是否加粗 */
    public boolean isBold;
    /**是否斜体 */
    public boolean isItlia;
    /**是否下划线 */
    public boolean isUnderline;
    /**是否中划线 */
    public boolean isStrikethrough;
    /**是否左对齐 */
    public boolean isLeft;
    /**是否居中对齐 */
    public boolean isCenter;
    /**是否右对齐 */
    public boolean isRight;
    /**是否有序列表 */
    public boolean isOrderedlist;
    /**是否无序列表 */
    public boolean isunorderedlist;
    /**字号大小 */
    public int fontSize = 3;
    /**颜色 */
    public String color;
    /**
     * Clears only the boolean flags, while fontSize and color keep their last values, so a reset
     * keeps the chosen size and color.
     */
    public void resetDate(){
        isBold = false;
        isItlia = false;
        isUnderline = false;
        isStrikethrough = false;
        isLeft = false;
        isCenter = false;
        isRight = false;
        isOrderedlist = false;
        isunorderedlist = false;

    }
}

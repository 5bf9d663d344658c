/*
 * Holds the on/off state of editor formatting buttons plus a focus flag.
 */
package com.pelmevex.app101945.newforum.entity;

public class BottomNav2Config {
    /**是否加粗 */
    public boolean isBold;
    /**是否斜体 */
    public boolean isItlia;
    /**是否有序列表 */
    public boolean isOrderedlist;
    /**是否无序列表 */
    public boolean isUnorderedlist;
    /**是否引用 */
    public boolean isQuote;
    /**是否h1 */
    public boolean isH1;
    /**是否h2 */
    public boolean isH2;
    /**是否h3 */
    public boolean isH3;
    /**
     * Starts false, but resetDate sets it to true.
     */
    public boolean hasFocus;


    /**
     * Clears every style, list, quote and heading flag and marks the editor focused, so after a
     * reset no button shows as active.
     */
    public void resetDate(){
        isBold = false;
        isItlia = false;
        isOrderedlist = false;
        isUnorderedlist = false;
        isQuote = false;
        isH1 = false;
        isH2 = false;
        isH3 = false;
        hasFocus = true;
    }
}

/*
 * Integer codes for source_type, plus a constructor that stores a code and a tab name. TYPE_VIDEO
 * and TYPE_INFO_FLOW share the value 2, so a source_type of 2 cannot tell those two apart.
 */
package com.pelmevex.app101945.entity.baiduflow;

public class BaiduTabEntity {
    public static final int TYPE_NEW = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    /**
     * Has the same value as TYPE_VIDEO, so a switch on source_type cannot list both as separate
     * cases.
     */
    public static final int TYPE_INFO_FLOW = 2;
    /**论坛 */
    public final static  int TYPE_FORUM=3;
    public final static  int TYPE_FORUM_HOT=6;
    public final static  int TYPE_TOPIC=4;
    public final static  int TYPE_SPECIAL_TOPIC=7;
    public final static  int TYPE_ACTIVITY=9;
    public final static  int TYPE_WEB=8;
    public final static  int TYPE_CLASSIFY=10;
    public final static int TYPE_PAI=5;
    public int source_type;
    public String tabName;

    /**
     * Stores both values as given, with no check that source_type is one of the constants above.
     */
    public BaiduTabEntity(int source_type, String tabName) {
        this.source_type = source_type;
        this.tabName = tabName;
    }
}

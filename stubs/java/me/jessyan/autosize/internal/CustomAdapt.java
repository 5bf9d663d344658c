// Stand-in for AndroidAutoSize (not served by the registry): a screen that sets its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}

/*
 * Plain holder for image size, format, dimensions, color model and orientation.
 */
package com.pelmevex.app101945.entity;

public class QiNiuImageInfo {
    public int size;
    public String format;
    public int width;
    public int height;
    public String colorModel;
    public String orientation;
}

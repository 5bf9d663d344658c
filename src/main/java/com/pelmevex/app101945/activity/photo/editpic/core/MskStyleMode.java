package com.pelmevex.app101945.activity.photo.editpic.core;

/** The mosaic tool's style: plain mosaic or blur. */
public enum MskStyleMode {
    COMMONMSK,
    BLUR
}

package com.pelmevex.app101945.activity.photo.editpic.core;

/** The picture editor's tool: none, doodle, clip or mosaic. */
public enum IMGMode {
    NONE,
    DOODLE,
    CLIP,
    MOSAIC
}

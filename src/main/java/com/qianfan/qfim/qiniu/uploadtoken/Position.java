package com.qianfan.qfim.qiniu.uploadtoken;

/**
 * Where an upload comes from, which picks its upload token.
 */
public enum Position {
    FORUM
}

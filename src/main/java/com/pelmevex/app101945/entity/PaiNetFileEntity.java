/*
 * Serializable holder of a type code, a list of file strings and a video string.
 */
package com.pelmevex.app101945.entity;

import java.io.Serializable;
import java.util.List;

public class PaiNetFileEntity implements Serializable{
    public int type;
    public List<String> files;
    public String video;
}

/*
 * Serializable pair of link text and URL, both starting as empty strings.
 */
package com.pelmevex.app101945.newforum.entity;

import java.io.Serializable;

public class AddLinkEntity implements Serializable {
    public String introduce = "";
    public String url = "";
}

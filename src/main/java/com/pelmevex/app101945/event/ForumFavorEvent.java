/*
 * Describes one follow change on a forum: its fid, name and logo, an int isFollow, a fromAllPlat
 * flag and a childPlatIndex, all written through setters.
 */
package com.pelmevex.app101945.event;

/**
 * A forum was followed (isFollow 1) or unfollowed from its list screen.
 */
public class ForumFavorEvent {
    /**
     * Stays 0 unless setIsFollow is called, so an unset event is never 1 and never marks a follow.
     */
    private int isFollow;
    private boolean fromAllPlat;
    private int fid;
    private String name;
    private String logo;
    private int childPlatIndex;

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setFromAllPlat(boolean fromAllPlat) {
        this.fromAllPlat = fromAllPlat;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }
}

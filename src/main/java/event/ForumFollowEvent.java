/*
 * Describes a forum whose follow state changed: its id, name and logo, the follow value, whether
 * it came from the all-forums list, and a child index; every field is set through its setter.
 */
package event;

/**
 * A forum was followed (follow 1) or unfollowed from a share panel.
 */
public class ForumFollowEvent {
    private int follow;
    private boolean fromAllPlat;
    private int fid;
    private String name;
    private String logo;
    private int childPlatIndex;

    public void setFollow(int follow) {
        this.follow = follow;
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

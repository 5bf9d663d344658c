package wapevent;

/**
 * A thread page asked for the reward top list (id, name, avatar of the entry; page).
 */
public class RewardTopListEvent {
    private String tag;
    private int id;
    private String name;
    private String avatar;
    private int page;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

// Stand-in for the maker's wrapper around the CSJ (Pangolin) novel SDK: one entry of the reading history.
package novel;

public class NovelRecord {
    private String title;

    public NovelRecord(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

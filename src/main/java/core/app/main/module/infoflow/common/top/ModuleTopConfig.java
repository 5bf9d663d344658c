package core.app.main.module.infoflow.common.top;

/** What a module's top bar shows: title, description and the link it opens. */
public class ModuleTopConfig {
    private String title;
    private String showTitle;
    private int descStatus;
    private String descContent;
    private String direct;

    public String getTitle() {
        return title;
    }

    /** The title shows unless show_title is "0" or the title is empty. */
    public boolean isShowTitle() {
        return !"0".equals(showTitle) && title != null && !title.isEmpty();
    }

    /** The description shows when desc_status is positive. */
    public boolean isShowDesc() {
        return descStatus > 0;
    }

    public String getDescContent() {
        return descContent;
    }

    public String getDirect() {
        return direct;
    }

    public static class Builder {
        private final ModuleTopConfig config = new ModuleTopConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder showTitle(String showTitle) {
            config.showTitle = showTitle;
            return this;
        }

        public Builder descStatus(int descStatus) {
            config.descStatus = descStatus;
            return this;
        }

        public Builder descContent(String descContent) {
            config.descContent = descContent;
            return this;
        }

        public Builder direct(String direct) {
            config.direct = direct;
            return this;
        }

        public ModuleTopConfig build() {
            return config;
        }
    }
}

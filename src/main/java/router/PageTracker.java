package router;

import java.util.HashSet;
import java.util.Set;

/** The pages (by class simple name) whose visits are tracked. */
public class PageTracker {

    public static final PageTracker INSTANCE = new PageTracker();

    private final Set<String> pages = new HashSet<>();

    public synchronized void register(String pageName) {
        pages.add(pageName);
    }

    public synchronized boolean isTracked(String pageName) {
        return pages.contains(pageName);
    }
}

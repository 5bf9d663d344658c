// Stand-in for the maker's wrapper around the CSJ (Pangolin) novel SDK, which cannot run here: the SDK keeps the
// reading history, so with no SDK there are no records and loadRecords delivers an empty list, off the caller's thread.
package novel;

import java.util.ArrayList;
import java.util.List;

public class NovelRecordManager {

    private static final NovelRecordManager INSTANCE = new NovelRecordManager();

    public static NovelRecordManager getInstance() {
        return INSTANCE;
    }

    public void loadRecords(final RecordCallback<List<NovelRecord>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new ArrayList<NovelRecord>());
            }
        }).start();
    }
}

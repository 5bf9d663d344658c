package ccb;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the bank's (CCB) merchant SDK entry, which can't be had here: it keeps the
 * application it is given and tells the user that the bank's page can't be opened.
 */
public class CcbManager {

    private static final CcbManager INSTANCE = new CcbManager();

    private Application application;

    public static CcbManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** Opens the bank's page for this user; without the SDK nothing opens. */
    public void launch(Context context, int uid) {
        Toast.makeText(context, "该功能暂不可用", Toast.LENGTH_SHORT).show();
    }
}

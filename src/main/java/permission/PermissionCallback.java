package permission;

import java.util.List;

/** Answer to a permission request made with PermissionHelper.with(activity).permission(...).request(...). */
public interface PermissionCallback {
    /** @param all true when every requested permission was granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param all true when the user refused for good (the system won't ask again) */
    void onDenied(List<String> permissions, boolean all);
}

package setting;

/** Told when a request for the site's base settings (account.AccountManager) has finished. */
public interface BaseSettingListener {
    void onBaseSettingReceived(boolean success);
}

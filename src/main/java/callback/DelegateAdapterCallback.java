package callback;

/** What a pai module asks of the page that holds it. */
public interface DelegateAdapterCallback {

    /** Takes the rows of this user out of the page. */
    void deleteUserWithId(int userId);

    void delegateNotifyDataSetChanged();

    /** Takes the post with this id out of the page. */
    void deletePai(int sideId);
}

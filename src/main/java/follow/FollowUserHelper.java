package follow;

/** What a follow row tells its page. */
public class FollowUserHelper {

    public interface OnFollowItemListener {
        /** The post with this id was opened. */
        void onItemClick(int id);

        /** The user was taken out of the follow row ("不再关注"). */
        void onUserDeleted(int uid);
    }
}

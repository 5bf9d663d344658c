package app.route2;

import com.pelmevex.app101945.activity.My.RedPacketListActivity;

public class RedPacketHandler extends ScreenHandler {
    public RedPacketHandler() {
        super("redpacket", RedPacketListActivity.class, true);
    }
}

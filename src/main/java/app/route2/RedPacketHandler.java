package app.route2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app101945.activity.redpacket.RedPacketDetailsActivity;

/**
 * "<scheme>://packetdetail/?pid=" (the red packet a chat message links to): the packet's details,
 * with its id as the "pid" extra that the other callers of the screen hand it.
 */
public class RedPacketHandler extends ScreenHandler {
    public RedPacketHandler() {
        super("packetdetail", RedPacketDetailsActivity.class, true);
    }

    @Override
    public Intent resolveIntent(Context context, String url, Bundle extras) {
        Intent intent = super.resolveIntent(context, url, extras);
        if (intent != null) {
            intent.putExtra("pid", Uri.parse(url).getQueryParameter("pid"));
        }
        return intent;
    }
}

// Stand-in for the floating live-room window: live playback needs a streaming SDK that cannot run here, so no room is ever floating and restore() has nothing to put back.
package live

import android.content.Context

object LiveFloatManager {

    /** Called on every resumed page to show the floating live room again, if one is playing. */
    fun restore(context: Context) {
    }
}

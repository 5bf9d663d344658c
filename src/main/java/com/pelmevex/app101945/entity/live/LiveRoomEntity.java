package com.pelmevex.app101945.entity.live;

import java.io.Serializable;
import java.util.List;

/**
 * A live room as the viewer's page polls it: whether it is live (1), has a replay (2) or neither
 * (0), the streamer, how many have watched, and the comments and gifts after the asked play time.
 */
public class LiveRoomEntity implements Serializable {
    public int status;
    public String vid;
    public int look_num;
    public int is_follow;
    public LiveEntity.User user;
    public List<LiveBulletEntity> bullets;
    public List<LiveGiftEntity> gifts;
}

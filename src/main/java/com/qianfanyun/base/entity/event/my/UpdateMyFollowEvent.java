package com.qianfanyun.base.entity.event.my;

/**
 * Posted on the app bus after the current user's follow list changed (e.g. a follower was removed).
 */
public class UpdateMyFollowEvent {
}

package com.qianfanyun.base.entity.event.pai;

/** Posted on the bus after a reward to a user succeeds; pages showing that user reload. */
public class RewardSuccessEvent {
}

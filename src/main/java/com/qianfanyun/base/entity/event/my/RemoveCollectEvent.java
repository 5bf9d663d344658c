package com.qianfanyun.base.entity.event.my;

/** A collected item was removed; folder lists reload. */
public class RemoveCollectEvent {
}

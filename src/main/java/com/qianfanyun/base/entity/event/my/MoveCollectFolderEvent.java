package com.qianfanyun.base.entity.event.my;

/** Collected items were moved to another folder; folder lists reload. */
public class MoveCollectFolderEvent {
}

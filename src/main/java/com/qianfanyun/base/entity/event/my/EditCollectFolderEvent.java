package com.qianfanyun.base.entity.event.my;

/** A collect folder was renamed or edited; folder lists reload. */
public class EditCollectFolderEvent {
}

package com.pelmevex.app101945.qfim.entity

import com.alibaba.fastjson.JSONObject

/** One Easemob message as read for the sync into QfMessage. */
class EmSyncMessage {
    var msgId: String = ""
    var msgType: Int = 0
    var type: String = ""
    var msgDirection: Int = 0
    var isRead: Int = 0
    var msgTime: Long = 0
    var from: String = ""
    var to: String = ""
    var status: Int = 0
    var body: JSONObject = JSONObject()
    var ext: JSONObject = JSONObject()
}

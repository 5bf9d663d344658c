/*
 * Maps a sync message onto a QfMessage. Subclasses choose messages in accepts and build them in
 * convert. toQfMessage turns the type, direction, read and status fields into numeric codes and
 * builds the ext JSON in a fixed order: renamed sender and target fields first, then chat-specific
 * fields, then the remaining raw ext entries. Group chats read GroupNameCache.
 */
package com.pelmevex.app101945.qfim.sync

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONValidator
import com.pelmevex.app101945.qfim.entity.EmSyncMessage
import com.qianfan.qfim.core.MessageAtParser
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage

abstract class EmMessageConverter {

    abstract fun accepts(emMessage: EmSyncMessage): Boolean
    abstract fun convert(emMessage: EmSyncMessage): QfMessage

    /**
     * Copies ext[emKey] under jsonKey only when it is non-empty, so absent and blank values both
     * leave the key out.
     */
    fun putExtIfPresent(ext: com.alibaba.fastjson.JSONObject, emMessage: EmSyncMessage, jsonKey: String, emKey: String) {
        val value = getExtString(emMessage, emKey)
        if (value.isNotEmpty()) {
            ext.put(jsonKey, value)
        }
    }

    fun getExtString(emMessage: EmSyncMessage, key: String): String {
        return if (emMessage.ext.containsKey(key)) {
            emMessage.ext.getString(key)
        } else {
            ""
        }
    }

    fun copyExtraFields(emMessage: EmSyncMessage, extObj: com.alibaba.fastjson.JSONObject) {
        // These raw keys are skipped because their values were already written under renamed keys;
        // any other key, such as groupimage, is copied as is.
        val excludedKeys = listOf("fromid", "from", "fheadimg", "theadimg", "to", "groupname")
        for ((key, value) in emMessage.ext) {
            if (key !in excludedKeys) {
                // Strings that validate as JSON are stored parsed, so nested objects land as
                // objects rather than as escaped text.
                if (value is String && JSONValidator.from(value).validate()) {
                    extObj.put(key, JSON.parse(value.toString()))
                } else {
                    extObj.put(key, value)
                }
            }
        }
    }

    fun toQfMessage(emMessage: EmSyncMessage): QfMessage {
        // msgType 0 gives 1 (single chat); anything else gives 2 (group).
        val chatType = if (emMessage.msgType == 0) 1 else 2

        val msgKind = when (emMessage.type) {
            "cmd" -> 0
            "txt" -> 1
            "img", "file" -> 2
            "audio" -> 3
            "video" -> 4
            "loc" -> 5
            else -> 1
        }

        // Both flags are remapped: msgDirection 0 becomes 1 and anything else 0; isRead 1 becomes
        // 2 and anything else 1.
        val direction = if (emMessage.msgDirection == 0) 1 else 0
        val is_read = if (emMessage.isRead == 1) 2 else 1
        val msgTime = emMessage.msgTime

        // Content extraction
        var content = ""
        if (emMessage.type == "txt") {
            content = emMessage.body.getString("msg")
        }

        val userID = emMessage.from
        var topicID = emMessage.to
        if (chatType == 2) {
            // For groups the topic becomes the cached value for the group id, or "" when the cache
            // lacks the id or is unloaded.
            topicID = GroupNameCache.getGroupName(topicID)
        }

        val status = emMessage.status

        // Build extJSON
        val extJSON = com.alibaba.fastjson.JSONObject()
        putExtIfPresent(extJSON, emMessage, "from_uid", "fromid")
        putExtIfPresent(extJSON, emMessage, "from_nickname", "from")
        putExtIfPresent(extJSON, emMessage, "from_avatar", "fheadimg")

        extJSON.put("to_uid", topicID)
        putExtIfPresent(extJSON, emMessage, "to_avatar", "theadimg")

        if (chatType == 1) {
            // Single chat
            putExtIfPresent(extJSON, emMessage, "to_nickname", "to")
        } else {
            putExtIfPresent(extJSON, emMessage, "group_name", "groupname")
            putExtIfPresent(extJSON, emMessage, "group_avatar", "groupimage")
            if (msgKind == 1) {
                val groupAt = MessageAtParser.parseGroupAt(content)
                extJSON.put("group_at", groupAt)
            }
        }

        // Runs last, so a raw ext key named like a mapped one, for example to_uid, overwrites it.
        copyExtraFields(emMessage, extJSON)

        return QfMessage(
            emMessage.msgId,
            chatType,
            userID,
            topicID,
            msgKind,
            if (status == 2) 2 else 3,
            is_read,
            msgTime,
            content,
            extJSON.toJSONString(),
            direction
        )
    }
}

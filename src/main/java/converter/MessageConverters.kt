/*
 * Maps Easemob sync messages to QfMessage by their type string. Each subclass of
 * TypeMessageConverter accepts a fixed set of types and converts through the inherited
 * toQfMessage. FallbackMessageConverter accepts every message.
 */
package converter

import com.pelmevex.app101945.qfim.entity.EmSyncMessage
import com.pelmevex.app101945.qfim.sync.EmMessageConverter
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage

/** Converters by Easemob message type; MessageConverterHub tries them in order. */
abstract class TypeMessageConverter(private vararg val types: String) : EmMessageConverter() {
    /**
     * An exact, case-sensitive match against the listed type names.
     */
    override fun accepts(emMessage: EmSyncMessage): Boolean = emMessage.type in types
    override fun convert(emMessage: EmSyncMessage): QfMessage = toQfMessage(emMessage)
}

class TextMessageConverter : TypeMessageConverter("txt")

/**
 * File messages are handled by the same converter as images.
 */
class ImageMessageConverter : TypeMessageConverter("img", "file")

class VoiceMessageConverter : TypeMessageConverter("audio")

class VideoMessageConverter : TypeMessageConverter("video")

class LocationMessageConverter : TypeMessageConverter("loc")

class FallbackMessageConverter : EmMessageConverter() {
    override fun accepts(emMessage: EmSyncMessage): Boolean = true
    override fun convert(emMessage: EmSyncMessage): QfMessage = toQfMessage(emMessage)
}

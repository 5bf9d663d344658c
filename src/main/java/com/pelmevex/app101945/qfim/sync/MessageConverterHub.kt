/*
 * Converts each sync message by asking the registered converters in list order and returning the
 * result of the first one that accepts. The fallback is registered last, so the specific
 * converters are asked first. Returns null when no converter accepts.
 */
package com.pelmevex.app101945.qfim.sync

import com.pelmevex.app101945.qfim.entity.EmSyncMessage
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage
import converter.FallbackMessageConverter
import converter.ImageMessageConverter
import converter.LocationMessageConverter
import converter.TextMessageConverter
import converter.VideoMessageConverter
import converter.VoiceMessageConverter

object MessageConverterHub {
    var converters = mutableListOf<EmMessageConverter>()
    var fallbackHandler = FallbackMessageConverter()

    init {
        converters.add(TextMessageConverter())
        converters.add(ImageMessageConverter())
        converters.add(VoiceMessageConverter())
        converters.add(VideoMessageConverter())
        converters.add(LocationMessageConverter())
        converters.add(FallbackMessageConverter())
    }

    fun convertMessage(emMessage: EmSyncMessage): QfMessage? {
        var qfMessage: QfMessage? = null
        for (converter in converters) {
            if (converter.accepts(emMessage)) {
                qfMessage = converter.convert(emMessage)
                break
            }
        }
        return qfMessage
    }
}

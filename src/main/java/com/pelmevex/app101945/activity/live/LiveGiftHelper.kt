package com.pelmevex.app101945.activity.live

/** Gifts of a live room. */
object LiveGiftHelper {

    /** Whether gift id is one of those already shown. */
    fun isDuplicate(id: String?, shownIds: List<String?>?): Boolean = id != null && shownIds?.contains(id) == true
}

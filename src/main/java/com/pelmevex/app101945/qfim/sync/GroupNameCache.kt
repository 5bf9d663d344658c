/*
 * Process-wide lookup by group id that returns "" until groupNames is set, or when an id is
 * missing.
 */
package com.pelmevex.app101945.qfim.sync

object GroupNameCache {
    var groupNames: Map<String, String>? = null

    fun getGroupName(emGroupId: String): String {
        val map = groupNames
        if (map != null && map.containsKey(emGroupId)) {
            return map[emGroupId]!!
        }
        return ""
    }
}

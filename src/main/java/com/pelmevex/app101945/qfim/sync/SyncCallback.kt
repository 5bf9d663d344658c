/*
 * Reports whether a sync run succeeded through one boolean.
 */
package com.pelmevex.app101945.qfim.sync

interface SyncCallback {
    fun onResult(success: Boolean)
}

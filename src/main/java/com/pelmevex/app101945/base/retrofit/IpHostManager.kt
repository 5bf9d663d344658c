/*
 * Chooses the base URL for network calls, letting one target site reach its server by a raw IP
 * taken from MMKV storage instead of the host name. That stored IP is written by a settings
 * listener registered when the object is first used. The listener picks a random IP from the happy
 * DNS entry whose domain appears in the base URL, and cleanIp blanks the stored IP. getHostOrIp
 * reads the stored value, falls back to a fixed per-site IP, and otherwise uses HostManager.HOST.
 */
package com.pelmevex.app101945.base.retrofit

import android.text.TextUtils
import com.qianfanyun.base.entity.InitIndexEntity
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.tencent.mmkv.MMKV
import config.AppConstants

object IpHostManager {

    private const val CUSTOM_SITE_IP = "custom_site_ip"

    init {
        // When happy DNS is enabled, pick a random ip of the domain matching the host
        BaseSettingUtils.getInstance().addSettingListener { entity ->
            if (entity.getInitIndexEntity().getOpen_happy_dns() == 1) {
                if (isTargetSite()) {
                    val happyDnsList = entity.getInitIndexEntity().getHappy_dns_ip()
                    var happyDnsEntity: InitIndexEntity.HappyDnsEntity? = null
                    for (item in happyDnsList) {
                        // Substring match against AppConstants.BASE_URL; the first matching entry wins.
                        if (item.getDomain() in AppConstants.BASE_URL) {
                            happyDnsEntity = item
                            break
                        }
                    }
                    if (happyDnsEntity != null) {
                        val ip = happyDnsEntity.getIp().random()
                        if (isTargetSite() && !TextUtils.isEmpty(ip)) {
                            val mmkv = MMKV.defaultMMKV()
                            mmkv.putString(CUSTOM_SITE_IP, ip)
                        }
                    }
                }
            }
        };
    }

    private fun getFixIp() : String {
        return when (AppConstants.siteId) {
            1820 -> {
                "203.0.113.10"
            }
            2083 -> {
                "203.0.113.11"
            }
            else -> {
                ""
            }
        }
    }

    fun cleanIp() {
        val mmkv = MMKV.defaultMMKV()
        mmkv.putString(CUSTOM_SITE_IP, "")
    }

    fun getHostOrIp() : String {
        return if (isTargetSite()) {
            val mmkv = MMKV.defaultMMKV()
            val fixIp = getFixIp()
            // The fixed IP is only the default for a missing key. After cleanIp the stored empty
            // string is returned instead, so the result falls back to HostManager.HOST rather than
            // to the fixed IP.
            val ip = mmkv.getString(CUSTOM_SITE_IP, fixIp)
            if (!TextUtils.isEmpty(ip)) {
                "http://${ip}/"
            } else {
                HostManager.HOST
            }
        } else {
            HostManager.HOST
        }
    }

    fun isTargetSite() : Boolean {
        return AppConstants.siteId == 2083
    }
}

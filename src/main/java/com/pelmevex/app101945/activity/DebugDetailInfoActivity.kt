/*
 * Builds a debug detail screen whose rows depend on the int extra "type": 1 lists build and host
 * values, 2 device values, 3 push-token and notification state, and 4 a location lookup. init
 * reads the type, fills the shared list and hands it to the adapter. For type 4 the list starts
 * empty and is filled later from the permission or location callbacks. Each of those callbacks
 * appends to the same list and calls setData again.
 */
package com.pelmevex.app101945.activity

import location.LocationListener
import location.LocationHelper
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmevex.app101945.MyApplication
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.adapter.DebugDetailInfoAdapter
import com.pelmevex.app101945.databinding.ActivityDebuginfoDetailBinding
import com.pelmevex.app101945.entity.DebugBean
import com.pelmevex.app101945.util.PermissionHelper
import com.pelmevex.app101945.util.UrlJumper
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.util.PhoneInfoUtils
import com.qianfanyun.base.util.UmengUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.NotificationUtils
import com.wangjing.utilslibrary.ResUtils as ResourceUtils
import com.pelmevex.app101945.base.retrofit.HostManager
import com.qianfanyun.base.util.DeviceIdUtil
import kotlin.properties.Delegates

class DebugDetailInfoActivity : BaseActivity() {
    /**
     * The first access inflates the layout, runs initExtraViews and sets the content view. That
     * first access happens at the toolbar line in init, so setSlideBack runs before any content
     * view is set.
     */
    val binding by lazy {
        ActivityDebuginfoDetailBinding.inflate(layoutInflater).apply {
            initExtraViews()

            setContentView(this.root)
        }
    }
    /**
     * Reading this before init assigns it throws, because it is a notNull delegate.
     */
    var type by Delegates.notNull<Int>()
    var infoAdapter: DebugDetailInfoAdapter? = null
    /**
     * Rows are only ever appended, never cleared, and the adapter is handed this same list on
     * every refresh.
     */
    var list: MutableList<DebugBean> = mutableListOf()

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        binding.recyclerView.layoutManager =
                LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        infoAdapter = DebugDetailInfoAdapter(this)
        binding.recyclerView.adapter = infoAdapter
        // When the caller passes no "type" extra, this falls back to 1, the build-info page. A
        // value outside 1 to 4 matches no branch and gives an empty list.
        type = intent.getIntExtra("type", 1)
        when (type) {
            1 -> {
                binding.tvTitle.text = "基础信息"
                list.add(
                        DebugBean(
                                "内部版本号:",
                                ResourceUtils.getString(R.string.inner_version)
                        )
                )
                list.add(
                        DebugBean(
                                "外部版本号:",
                                ResourceUtils.getString(R.string.versionName)
                        )
                )
                list.add(
                        DebugBean(
                                "渠道号:",
                                UrlJumper.getChannel()
                        )
                )
                list.add(
                        DebugBean(
                                "当前host地址:",
                                HostManager.HOST
                        )
                )
                list.add(
                        DebugBean(
                                "当前聊天服务:",
                                "千信"
                        )
                )
                // The else branch covers every value other than 0, 1 and 2, so a resource value of
                // 3 or -1 is also shown as "All".
                val wKBCloudContentOpen = resources.getInteger(R.integer.cloud_content_open)
                // 0为无功能、1: 只支持云小说、2:只支持云内容、all:都支持
                val wKBCloudContentDesc = when (wKBCloudContentOpen) {
                    0 -> {
                        "无"
                    }
                    1 -> {
                        "云小说"
                    }
                    2 -> {
                        "云视频-云内容"
                    }
                    else -> {
                        "All"
                    }
                }
                list.add(
                        DebugBean(
                                "当前穿山甲集成:",
                                wKBCloudContentDesc
                        )
                )
            }
            2 -> {
                binding.tvTitle.text = "设备信息"
                list.add(
                        DebugBean(
                                "安卓版本:",
                                Build.VERSION.SDK_INT.toString()
                        )
                )
                list.add(
                        DebugBean(
                                "操作系统:",
                                PhoneInfoUtils.getSystemName()
                        )
                )
                list.add(
                        DebugBean(
                                "手机厂商名称:",
                                PhoneInfoUtils.getManufacturer()
                        )
                )
                list.add(
                        DebugBean(
                                "是否支持64位：",
                                DensityUtils.is64Bit().toString()
                        )
                )
                list.add(
                        DebugBean(
                                "设备号：",
                                DeviceIdUtil.getDeviceId()
                        )
                )
                list.add(
                        DebugBean(
                                "UMID：",
                                UmengUtils.getUmid()
                        )
                )
            }
            3 -> {
                binding.tvTitle.text = "友盟信息"
                // The push token appears twice: here as a labelled row with the third flag set,
                // and next as a row with empty label and value that gets the token as its fourth
                // argument.
                list.add(
                        DebugBean(
                                "友盟的DeviceToken:",
                                UmengUtils.getDeviceToken(),
                            true
                        )
                )
                list.add(
                        DebugBean("", "",
                            false,
                            UmengUtils.getDeviceToken()
                        )
                )

                // Push counts as on only when the app flag is set and system notifications are
                // allowed. For example, if the flag is true but notifications are blocked, the row
                // reads closed, and the permission message is put before the stored error text.
                var status = MyApplication.pushStatus && NotificationUtils.isNotificationEnabled(mContext)
                var errStr = MyApplication.pushErrStr
                if (!NotificationUtils.isNotificationEnabled(mContext)) {
                    errStr = "手机系统通知权限未开启  ${MyApplication.pushErrStr}"
                }
                list.add(
                    DebugBean(
                        "设备推送开启状态:",
                        if (status) "开启" else "关闭 ==>$errStr"
                    )
                )

                // TextUtils.isEmpty treats both null and "" as no token, so either case goes to
                // the else branch and shows the stored token error instead.
                if (!TextUtils.isEmpty(MyApplication.thirdPushToken)) {
                    list.add(
                            DebugBean(
                                    "设备对厂商推送的支持情况:",
                                    "支持"
                            )
                    )

                    list.add(
                            DebugBean(
                                    "厂商推送平台的token:",
                                    MyApplication.thirdPushToken,
                                true
                            )
                    )

                    list.add(
                        DebugBean("", "", false,
                            MyApplication.thirdPushToken)
                    )
                } else {
                    list.add(
                            DebugBean(
                                    "设备对厂商推送的支持情况:",
                                    "${MyApplication.thirdPushTokenErr}"
                            )
                    )
                }
            }
            4 -> {
                // No rows are added here, so setData below first receives an empty list. The rows
                // arrive only through the permission callbacks.
                requestLocationPermission()
            }
        }
        // For types 1 to 3 this is the only refresh. For type 4 it shows the still-empty list
        // until a callback appends to it.
        infoAdapter?.setData(list)
    }



    /**
     * 权限申请
     */
    fun requestLocationPermission() {
        // Exactly one of the two callback methods runs, and it decides which rows the type 4 page
        // shows.
        PermissionHelper.checkLocationPermission(this, "", object : PermissionHelper.PermissionCallback {
            override fun hasPermission() {
                showBaiduLocation()
            }

            override fun noPermission() {
                showNoLocationPermission()
            }
        }
        )
    }

    fun showBaiduLocation() {
        binding.tvTitle.text = "百度定位"
        // Rows are added only in locationSuccess. locationError is empty, so a failed lookup
        // leaves the page with just its title.
        LocationHelper.getInstance().startLocation(mContext, object : LocationListener {
            override fun locationSuccess(locationResultEntity: LocationResultEntity?) {
                // If the result entity is null, the string concatenations render its fields as
                // "null" rather than failing. Each success appends two more rows, so rows from any
                // earlier callback stay in place.
                list?.apply {
                    //经度
                    add(
                            DebugBean(
                                    "经纬度:",
                                    "经度Longitude=>" + locationResultEntity?.longitude + "\n纬度Latitude=>" + locationResultEntity?.latitude,
                                true
                            )
                    )
                    add(
                            DebugBean(
                                    "地址Address",
                                    "" + locationResultEntity?.address,
                                true
                            )
                    )
                }
                infoAdapter?.setData(list)
            }

            override fun locationError(errorMessage: String?) {}
        }, true)
    }

    fun showNoLocationPermission() {
        binding.tvTitle.text = "百度定位"
        // A single placeholder row with an empty value is added in place of the coordinates.
        list.add(
                DebugBean(
                        "没有定位权限，请先打开定位权限~~",
                        ""
                )
        )
        infoAdapter?.setData(list)
    }


    /**
     * This only calls through to the base class, so no location listener is stopped here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setAppTheme() {
    }


    /**
     * A null view or any other id falls through the when and does nothing.
     */
    fun viewClick(view: View?) {
        when (view?.id) {
            R.id.rl_finish_debuginfo_detail -> {
                finish()
            }

        }
    }

}

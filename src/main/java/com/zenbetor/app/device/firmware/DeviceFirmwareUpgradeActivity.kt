/*
 * Hosts the firmware upgrade screens in a single fragment container and decides which one to show.
 * start() puts a DeviceFirmwareUpgradeBody into the intent under "device_body". onInitData hands
 * the intent extras to onNavigation in upgrade mode, which reads the body back and picks the
 * version, progress or result fragment from its upgrade state and version strings. Because the
 * activity implements OnFragmentNavigationCallbacks, the progress and result modes can also be
 * requested with a prepared bundle, which goes straight to the fragment. Each change to a
 * BaseFragment destination retitles the toolbar and refreshes the options menu.
 */
package com.zenbetor.app.device.firmware

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody

class DeviceFirmwareUpgradeActivity : BaseActivity<ActivityFragmentContainerBinding>(),
    OnFragmentNavigationCallbacks {
    private var isShowMenuButton = false

    /**
     * Created on first access, which is in onInitView when the destination listener is registered.
     */
    private val fragmentNavigator: FragmentNavigator by lazy {
        createFragmentNavigator(this@DeviceFirmwareUpgradeActivity)
    }

    companion object {
        /**
         * Mode values that onNavigation accepts. Any other value does nothing because its when has
         * no else branch.
         */
        const val MODE_DEVICE_FIRMWARE_UPGRADE = 2
        const val MODE_DEVICE_FIRMWARE_UPGRADE_PROGRESS = 3
        const val MODE_DEVICE_FIRMWARE_UPGRADE_RESULT = 4

        /**
         * Bundle keys placed into the result fragment arguments built in onNavigation.
         */
        const val EXTRAS_DEVICE_FIRMWARE_NEW_VERSION = "device_firmware_new_version"
        const val EXTRAS_DEVICE_FIRMWARE_UPGRADE_RESULT = "device_firmware_upgrade_result"
        const val EXTRAS_DEVICE_FIRMWARE_MESSAGE = "device_firmware_message"

        @JvmStatic
        fun start(context: Context, data: DeviceFirmwareUpgradeBody) {
            val b = Bundle()
            // This key must match the one read back in onNavigation; otherwise the body is null
            // and the failure page is shown.
            b.putParcelable("device_body", data)
            context.startActivity(Intent(context, DeviceFirmwareUpgradeActivity::class.java).putExtras(b))
        }
    }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)
        // Only BaseFragment destinations update the title and menu; other destinations leave the
        // toolbar as it was.
        fragmentNavigator.setOnDestinationChangedListener {
            if (it is BaseFragment<*>) {
                binding.toolbar.title = it.javaClass.findWidgetNameByClass()
                isShowMenuButton = true
                invalidateOptionsMenu()
            }
        }
    }

    override fun onInitData() {
        // Without extras the body cannot be read, so onNavigation falls through to the
        // upgrade-failed page.
        onNavigation(MODE_DEVICE_FIRMWARE_UPGRADE, intent.extras ?: Bundle.EMPTY)
    }

    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            MODE_DEVICE_FIRMWARE_UPGRADE -> {
                // API 33 and later use the typed getParcelable; older versions read an untyped
                // Parcelable and cast it, yielding null for any other type. Any exception while
                // reading also yields null rather than stopping the activity.
                val body: DeviceFirmwareUpgradeBody? = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable("device_body",
                            DeviceFirmwareUpgradeBody::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<Parcelable>("device_body") as? DeviceFirmwareUpgradeBody
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                logD("固件升级：${JSONHelper.toJson(body)}")
                //固件版本，最新的固件版本，两个都不为空才显示固件升级界面
                val firmwareVersion = body?.firmwareVersion ?: ""
                val newFirmwareVersion = body?.newFirmwareVersion ?: ""
                when {
                    //固件升级超时，直接显示无法升级的页面
                    body?.upgradeResult?.progress == -2 -> {
                        // The timeout check comes first, so progress -2 shows this message even
                        // when isError is false.
                        val message = "设备升级已超时，请确认设备联网状态OK后再次做尝试。"
                        val fragmentArgs = bundleOf(
                            EXTRAS_DEVICE_FIRMWARE_UPGRADE_RESULT to false,
                            EXTRAS_DEVICE_FIRMWARE_MESSAGE to message)
                        // commitAllowingStateLoss commits even after the activity state was saved,
                        // but the change may be lost if the activity is restored. Every
                        // transaction in this method uses it with a fade.
                        fragmentNavigator
                            .replace(binding.container.id,
                                DeviceFirmwareUpgradeResultFragment::class.java,
                                fragmentArgs)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .commitAllowingStateLoss()
                    }
                    //请求固件版本错误，显示升级失败
                    body?.upgradeResult?.isError != false -> {
                        // Reached when isError is true or when body or upgradeResult is null, so a
                        // missing body shows this page. Past this branch both are known non-null,
                        // which is why the later branches use body without safe calls.
                        val message = "升级失败，请检查设备上电状态及网络连接状态，稍后重试。"
                        val bundle = bundleOf(
                            EXTRAS_DEVICE_FIRMWARE_UPGRADE_RESULT to false,
                            EXTRAS_DEVICE_FIRMWARE_MESSAGE to message)
                        fragmentNavigator
                            .replace(binding.container.id,
                                DeviceFirmwareUpgradeResultFragment::class.java,
                                bundle)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .commitAllowingStateLoss()
                    }
                    // An upgrade is offered only when both versions are present and differ, e.g.
                    // "1.0" and "1.1"; equal or empty versions go to the else branch. A device
                    // that is not upgrading gets the version fragment with the original args,
                    // which still carry the body.
                    firmwareVersion.isNotEmpty()
                            && newFirmwareVersion.isNotEmpty()
                            && body.firmwareVersion != body.newFirmwareVersion
                        -> {
                        //无错误
                        if (!body.upgradeResult.isUpgrading) {
                            //不在固件升级中
                            fragmentNavigator
                                .replace(binding.container.id,
                                    DeviceFirmwareVersionFragment::class.java,
                                    args)
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .commitAllowingStateLoss()
                        } else {
                            // Progress 100 during an upgrade shows success with the new version;
                            // any other value shows the progress fragment.
                            if (body.upgradeResult.progress == 100) {
                                val bundle = bundleOf(
                                    EXTRAS_DEVICE_FIRMWARE_NEW_VERSION to newFirmwareVersion,
                                    EXTRAS_DEVICE_FIRMWARE_UPGRADE_RESULT to true)
                                fragmentNavigator
                                    .replace(binding.container.id,
                                        DeviceFirmwareUpgradeResultFragment::class.java,
                                        bundle)
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .commitAllowingStateLoss()
                            } else {
                                fragmentNavigator
                                    .replace(binding.container.id,
                                        DeviceFirmwareUpgradeProgressFragment::class.java,
                                        args)
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .commitAllowingStateLoss()
                            }
                        }
                    }
                    else -> {
                        //版本号一致或为空，提示已经是最新版本
                        val bundle = bundleOf(
                            EXTRAS_DEVICE_FIRMWARE_NEW_VERSION to firmwareVersion,
                            EXTRAS_DEVICE_FIRMWARE_UPGRADE_RESULT to true
                        )
                        // Reports success with the current version as the one shown; when that
                        // version was empty, the shown value is empty too.
                        fragmentNavigator
                            .replace(binding.container.id,
                                DeviceFirmwareUpgradeResultFragment::class.java,
                                bundle)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .commitAllowingStateLoss()
                    }
                }
            }
            // Passes the caller's args unchanged, so the caller must supply whatever the progress
            // fragment reads.
            MODE_DEVICE_FIRMWARE_UPGRADE_PROGRESS -> {
                fragmentNavigator
                    .replace(binding.container.id,
                        DeviceFirmwareUpgradeProgressFragment::class.java,
                        args)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commitAllowingStateLoss()
            }
            MODE_DEVICE_FIRMWARE_UPGRADE_RESULT -> {
                fragmentNavigator
                    .replace(binding.container.id,
                        DeviceFirmwareUpgradeResultFragment::class.java,
                        args)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commitAllowingStateLoss()
            }
        }
    }
}

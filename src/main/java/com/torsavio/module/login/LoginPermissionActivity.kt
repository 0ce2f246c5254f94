/*
 * Shows a screen that explains four permissions (storage, location, camera and recording) as rows,
 * then asks for them and moves on to mobile login. Back presses are ignored, so the user leaves
 * only through the buttons: Cancel closes the activities held by ActivityLifecycleManager, and
 * Confirm requests five permissions. Either the grant or the deny result leads to gotoMobileLogin.
 * The two tip texts call actions held by the preceding InputMobileActivity.
 */
package com.torsavio.module.login

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrano.api.BarColorUtil
import com.torsavio.module.login.view.LoginPerItemView
import com.dorrenor.widget.tag.TagView
import com.bralevex.library.baselibrary.base.BaseActivity
import com.bralevex.library.baselibrary.utils.JumpUtil
import com.bralevex.library.permission.PermissionManager
import com.bralevex.library.util.app.ActivityLifecycleManager
import com.bralevex.library.util.storage.SPUtil

/**
 * ARouter registers this activity under "/login/permission", so it is opened by that path.
 */
@Route(path = "/login/permission")
class LoginPermissionActivity : BaseActivity() {
    // Back navigation is blocked on this screen
    override fun onBackPressed() {
    }

    override fun getLayoutId(): Int = R.layout.login_permission

    override fun initData(savedInstanceState: Bundle?) {
        BarColorUtil.setBarColors(this, Color.WHITE, Color.BLACK)
    }

    /**
     * Each block adds one row to the same container, so rows appear in call order: storage,
     * location, camera, recording.
     */
    override fun initView() {
        findViewById<LinearLayout>(R.id.loginPerItemContainer)
            .addView(LoginPerItemView(this)
                .setup(
                    R.drawable.ic_login_per_storage, "存储", "申请存储权限，读取网约车订单、活动等重要信息"
                ))

        findViewById<LinearLayout>(R.id.loginPerItemContainer)
            .addView(LoginPerItemView(this)
                .setup(
                    R.drawable.ic_login_per_location, "定位", "申请定位权限，在使用网约车业务时显示导航路线"
                ))

        findViewById<LinearLayout>(R.id.loginPerItemContainer)
            .addView(LoginPerItemView(this)
                .setup(
                    R.drawable.ic_login_per_camera, "拍照", "申请摄像头和相册权限，用于上传资料，提交反馈截图等"
                ))

        findViewById<LinearLayout>(R.id.loginPerItemContainer)
            .addView(LoginPerItemView(this)
                .setup(
                    R.drawable.ic_login_per_record, "录音/麦克风", "申请获取设备录音/麦克风权限，用于记录行程录音，保障司乘安全"
                ))
    }

    override fun registerListener() {
        // The previous activity is read once, when the listeners are registered. If it is not an
        // InputMobileActivity, both tip clicks do nothing.
        val lastActivity = ActivityLifecycleManager.getLastActivity(this)

        findViewById<TextView>(R.id.loginPerTip2).setOnClickListener {
            if (lastActivity is InputMobileActivity) {
                // The safe call means a null action is simply skipped.
                lastActivity.getMobileAction()?.invoke()
            }
        }
        findViewById<TextView>(R.id.loginPerTip4).setOnClickListener {
            if (lastActivity is InputMobileActivity) {
                lastActivity.getNextAction()?.invoke()
            }
        }
        findViewById<TagView>(R.id.loginPerBtnCancel).setOnClickListener {
            ActivityLifecycleManager.finishAllActivity()
        }
        findViewById<TagView>(R.id.loginPerBtnConfirm).setOnClickListener {
            // Five permissions are requested, one more than the rows shown.
            PermissionManager.getInstance().requestPermission(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                // The granted and denied branches do the same thing, so the outcome never blocks
                // reaching mobile login.
                onGranted {
                    gotoMobileLogin()
                }
                onDenied {
                    gotoMobileLogin()
                }
            }
        }

    }

    private fun gotoMobileLogin() {
        // The flag is written before navigating, on both the grant and the deny path.
        SPUtil.putBoolean("ACTIVITY_SHOWED", true)
        // Opens "/login/mobile" with this activity as the starting point; this screen is not
        // finished here.
        JumpUtil.gotoPath(
            "/login/mobile",
            activity = this
        )
    }


}

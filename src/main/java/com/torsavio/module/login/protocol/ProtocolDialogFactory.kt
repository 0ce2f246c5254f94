/*
 * Builds the body text of three consent prompts as styled spans with clickable links, each prompt
 * gated by its own boolean preference. Each public function reads its flag through SPUtil. If the
 * flag is already true it returns null. Otherwise it returns a ProtocolText whose title holds that
 * same flag key and whose styledText is built by SpanUtils. Only the first mention of each
 * document title is clickable and opens a web view; the titles repeated in the second paragraph
 * are plain text. Links come either from caller arguments or, for the brand and Lx prompts, from
 * the cached common config read at click time.
 */
package com.torsavio.module.login.protocol

import android.app.Activity
import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.dorrenor.widget.toast.ToastMaster
import com.bralevex.library.baselibrary.base.BaseApplication
import com.bralevex.library.baselibrary.cache.CommonCacheModel
import com.bralevex.library.baselibrary.utils.JumpUtil
import com.bralevex.library.util.storage.SPUtil

object ProtocolDialogFactory {

    /**
     * Preference keys, one per prompt; each also becomes the title of the ProtocolText it gates,
     * so changing a value changes both the stored flag and what callers receive in title.
     */
    private const val APP_DIALOG_SHOWED_KEY = "PROTOCOL_APP_DIALOG_SHOWED"
    private const val LX_DIALOG_SHOWED_KEY = "PROTOCOL_LX_DIALOG_SHOWED"
    private const val BRAND_DIALOG_SHOWED_KEY = "PROTOCOL_BRAND_DIALOG_SHOWED"

    /**
     * The three links come straight from the arguments. activity may be null: colours then resolve
     * through the global context and the first link does nothing on tap, while the other two still
     * open.
     */
    fun showAppProtocolDialog(activity: Activity?, appName:String, appNameColorId: Int, userProtocol: String, legalProtocol: String, privacyProtocol: String): ProtocolText? {

        // With a default of false, a missing stored value counts as not shown, so a fresh install
        // always gets the text.
        val alreadyShow = SPUtil.getBoolean(APP_DIALOG_SHOWED_KEY, false)
        return if (alreadyShow) {
            null
        } else {
            ProtocolText().apply {
                // title is the gating key itself, not display text.
                title = APP_DIALOG_SHOWED_KEY
                // 优先使用 Activity 的 ApplicationContext，否则回退到全局 Context
                val applicationContext: Context = activity?.applicationContext ?: BaseApplication.getAppContext()
                // In SpanUtils, setClickSpan styles the text appended just before it, so each span
                // below binds to the title string in the preceding append.
                styledText = SpanUtils()
                    .append("      感谢您信任并使用$appName！我们依据最新法律法规、监管政策要求及业务实际情况，更新了")
                    .append("《软件使用协议》")
                        .setClickSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Only this link returns early on a null activity; the disclaimer
                                // and privacy spans below have no such check.
                                activity ?: return

                                // 跳转WebView打开协议链接
                                JumpUtil.gotoWebview(userProtocol)
                            }

                            // This override does not call super, so ClickableSpan's default link
                            // styling is replaced and the title is drawn in appNameColorId. The
                            // colour is resolved on every draw, and appNameColorId must name a
                            // colour resource for getColor to succeed.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = ContextCompat.getColor(applicationContext, appNameColorId)
                            }
                        })
                    .append("、")
                    .append("《免责声明》")
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // 跳转WebView打开协议链接
                            JumpUtil.gotoWebview(legalProtocol)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(applicationContext, appNameColorId)
                        }
                    })
                    .append("、")
                    .append("《隐私协议》")
                    .setClickSpan(object : ClickableSpan(){
                        override fun onClick(widget: View) {
                            // 跳转WebView打开协议链接
                            JumpUtil.gotoWebview(privacyProtocol)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(applicationContext, appNameColorId)
                        }
                    })
                    .append("，特此向您推送本提示。\n\n")
                    .append("      请您务必仔细阅读并透彻理解相关条款内容，在确认充分理解并同意后使用${appName}相关产品或服务。点击同意即代表您已阅读并同意")
                    .append("《软件使用协议》")
                    .append("、")
                    .append("《免责声明》")
                    .append("、")
                    .append("《隐私协议》")
                    .append("，如果您不同意，将有可能影响使用${appName}的产品和服务。\n\n")
                    .append("      我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。")
                    .create()
            }
        }
    }

    /**
     * Same gate-and-build flow as the app prompt, but neither link is passed in. Each URL is
     * looked up in CommonCacheModel's commonConfig when tapped, so config loaded after the text
     * was built is still used.
     */
    fun showBrandProtocolDialog(activity: Activity?, appName:String, appNameColorId: Int): ProtocolText? {

        val alreadyShow = SPUtil.getBoolean(BRAND_DIALOG_SHOWED_KEY, false)
        return if (alreadyShow) {
            null
        } else {
            ProtocolText().apply {
                title = BRAND_DIALOG_SHOWED_KEY
                // 优先使用 Activity 的 ApplicationContext，否则回退到全局 Context
                val applicationContext: Context = activity?.applicationContext ?: BaseApplication.getAppContext()
                // Brand and Lx text separate paragraphs with three line breaks, where the app
                // prompt uses two.
                styledText = SpanUtils()
                    .append("      感谢您信任并使用$appName！我们依据最新法律法规、监管政策要求及业务实际情况，更新了")
                    .append("《用户服务协议》")
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            activity ?: return

                            // The config is read on each click, not captured when the text is
                            // built.
                            val appConfig = CommonCacheModel.getInstance().commonConfig
                            val url = appConfig.userPactUrl
                            // A null URL shows a retry toast instead of opening a web view. With
                            // no URL set, a tap gives only the toast.
                            if (url != null) {
                                // 跳转WebView打开协议链接
                                JumpUtil.gotoWebview(url)
                            }else{
                                ToastMaster.showToast("网络开小差了，请稍后重试。")
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(applicationContext, appNameColorId)
                        }
                    })
                    .append("、")
                    .append("《隐私政策》")
                    .setClickSpan(object : ClickableSpan() {
                        // Unlike the user-agreement span above, this one has no activity check, so
                        // it runs even when the text was built without an activity.
                        override fun onClick(widget: View) {
                            val appConfig = CommonCacheModel.getInstance().commonConfig
                            val url = appConfig.privacyPactUrl
                            if (url != null) {
                                // 跳转WebView打开协议链接
                                JumpUtil.gotoWebview(url)
                            }else{
                                ToastMaster.showToast("网络开小差了，请稍后重试。")
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(applicationContext, appNameColorId)
                        }
                    })
                    .append("，特此向您推送本提示。\n\n\n")
                    .append("      请您务必仔细阅读并透彻理解相关条款内容，在确认充分理解并同意后使用${appName}相关产品或服务。点击同意即代表您已阅读并同意")
                    .append("《用户服务协议》")
                    .append("、")
                    .append("《隐私政策》")
                    .append("，如果您不同意，将有可能影响使用${appName}的产品和服务。\n\n\n")
                    .append("      我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。")
                    .create()
            }
        }
    }

    /**
     * Extends the brand prompt with a third link to a personal-information sharing notice whose
     * URL is pProtocol. The last title is joined with a different conjunction in both paragraphs.
     */
    fun showLxProtocolDialog(activity: Activity?, appName:String, appNameColorId: Int, pProtocol: String): ProtocolText? {

        // Each prompt has its own key, so a true flag for one prompt does not suppress the other
        // two.
        val alreadyShow = SPUtil.getBoolean(LX_DIALOG_SHOWED_KEY, false)
        return if (alreadyShow) {
            null
        } else {
            ProtocolText().apply {
                title = LX_DIALOG_SHOWED_KEY
                // 优先使用 Activity 的 ApplicationContext，否则回退到全局 Context
                val applicationContext: Context = activity?.applicationContext ?: BaseApplication.getAppContext()
                styledText = SpanUtils()
                    .append("      感谢您信任并使用$appName！我们依据最新法律法规、监管政策要求及业务实际情况，更新了")
                    .append("《用户服务协议》")
                        .setClickSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Only the user-agreement link checks for a null activity; the
                                // privacy and sharing-notice links below do not.
                                activity ?: return

                                // Same per-click lookup as the brand prompt, so both prompts open
                                // whatever URL the shared config holds at that moment.
                                val appConfig = CommonCacheModel.getInstance().commonConfig
                                val url = appConfig.userPactUrl
                                if (url != null) {
                                    // 跳转WebView打开协议链接
                                    JumpUtil.gotoWebview(url)
                                }else{
                                    // Shown when the config has no user agreement URL yet.
                                    ToastMaster.showToast("网络开小差了，请稍后重试。")
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = ContextCompat.getColor(applicationContext, appNameColorId)
                            }
                        })
                    .append("、")
                    .append("《隐私政策》")
                        .setClickSpan(object : ClickableSpan() {
                            // Like the brand prompt's privacy link, this one reads privacyPactUrl
                            // on each click and has no activity check.
                            override fun onClick(widget: View) {
                                val appConfig = CommonCacheModel.getInstance().commonConfig
                                val url = appConfig.privacyPactUrl
                                if (url != null) {
                                    // 跳转WebView打开协议链接
                                    JumpUtil.gotoWebview(url)
                                }else{
                                    ToastMaster.showToast("网络开小差了，请稍后重试。")
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = ContextCompat.getColor(applicationContext, appNameColorId)
                            }
                        })
                    .append("和")
                    .append("《个人信息共享说明》")
                        .setClickSpan(object : ClickableSpan() {
                            // pProtocol is opened as given, with none of the null-URL toast
                            // fallback used by the two config-driven links.
                            override fun onClick(widget: View) {
                                JumpUtil.gotoWebview(pProtocol)
                            }

                            // The same colour override is repeated on every span, so all three
                            // titles share appNameColorId and none picks up the default link
                            // styling.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = ContextCompat.getColor(applicationContext, appNameColorId)
                            }
                        })
                    .append("，特此向您推送本提示。\n\n\n")
                    .append("      请您务必仔细阅读并透彻理解相关条款内容，在确认充分理解并同意后使用${appName}相关产品或服务。点击同意即代表您已阅读并同意")
                    .append("《用户服务协议》")
                    .append("、")
                    .append("《隐私政策》")
                    .append("和")
                    .append("《个人信息共享说明》")
                    .append("，如果您不同意，将有可能影响使用${appName}的产品和服务。\n\n\n")
                    .append("      我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。")
                    .create()
            }
        }
    }
}

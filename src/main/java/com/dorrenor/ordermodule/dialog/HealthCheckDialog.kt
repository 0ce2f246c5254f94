/*
 * Collects a passenger's temperature and a photo, then lets the user confirm or deny. The typed
 * temperature is filtered as it is entered and kept as raw text. The photo is uploaded to OSS, and
 * only a successful upload stores the picture key and shows a preview. The confirm button's
 * enabled state is rechecked after every text change and after each successful upload. orderNo is
 * set only by show(), and the photo path needs it before an upload can start.
 */
package com.dorrenor.ordermodule.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.fenrano.api.clickEvent
import com.fenrano.api.makeVisible
import com.torsavio.module.basecommon.constant.EpidemicPic
import com.torsavio.module.basecommon.extens.ifValid
import com.dorrenor.ordermodule.R
import com.dorrenor.widget.dialog.base.BaseDialog
import com.dorrenor.widget.text.SimpleTextWatcher
import com.dorrenor.widget.toast.toast
import com.bralevex.library.baselibrary.config.EnvConfigManager
import com.bralevex.library.baselibrary.oss.OssServiceManager
import com.bralevex.library.baselibrary.oss.UploadFileCallback
import com.bralevex.library.log.LogUtil
import com.bralevex.library.takephoto.TakePhotoHelper
import com.bralevex.library.takephoto.TakePhotoUtil
import com.bralevex.library.util.file.FileHelper
import java.io.File

class HealthCheckDialog(context: Context, private val callback: ConfirmCallback) : BaseDialog(context) {
    private var orderNo: String? = null
    private var pictureKey: String? = null
    private var temperatureText: String? = null

    companion object {
        /**
         * One range is shared by the input filter's upper bound and by isTemperatureValid, so
         * changing it moves both.
         */
        private val cmpTemperatureRange = 30.0 to 50.0
        fun show(context: Activity, token: String, callback: ConfirmCallback): Dialog {
            val dialog = HealthCheckDialog(context, callback)
            dialog.orderNo = token
            dialog.show()
            return dialog
        }
    }

    interface ConfirmCallback {
        fun onDenied()
        fun onConfirmed(temperature: Double, key: String)
    }

    init {
        if (context is Activity) {
            // The photo click needs ownerActivity and silently does nothing when the dialog was
            // built from a non-Activity context.
            ownerActivity = context
        }
    }

    override fun getContentViewResId(): Int = R.layout.dialog_check_passenger_health

    override fun initView() {
        findViewById<EditText>(R.id.et_passenger_temperature).filters = arrayOf(
            TemperatureRangeFilter(
                cmpTemperatureRange.first,
                cmpTemperatureRange.second
            )
        )
        findViewById<EditText>(R.id.et_passenger_temperature).addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                temperatureText = s.toString()
                // Any edit can flip the button, e.g. deleting the last digit of "36.5" leaves
                // "36.", which still parses as 36.0.
                updateConfirmButton()
            }
        })
        findViewById<LinearLayout>(R.id.take_pic)?.clickEvent {
            TakePhotoHelper.getInstance().takePhoto(ownerActivity ?: return@clickEvent) {
                onTakePhoto { uri: Uri ->
                    uri.ifValid(orderNo) { uri, orderNo -> uploadPicture(uri, orderNo) }
                }
            }
        }
        findViewById<TextView>(R.id.btn_denied)?.clickEvent {
            callback.onDenied()
        }
        findViewById<TextView>(R.id.btn_confirm)?.clickEvent {
            val temperature = temperatureText?.toDouble()
            val key = pictureKey
            // Validity also requires an uploaded picture key, so this toast appears when only the
            // photo is missing.
            if (isTemperatureValid()) {
                if (temperature != null && key != null) {
                    callback.onConfirmed(temperature, key)
                }
            } else {
                context.getString(R.string.str_invalid_temperature).toast()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window!!
        val attr = window.attributes
        // The dialog takes three quarters of the display width, e.g. 810 px on a 1080 px display.
        attr.width = (window.windowManager.defaultDisplay.width * 0.75).toInt()
        window.attributes = attr
        // The dialog cannot be dismissed with back or an outside tap; only the two buttons report
        // a result through the callback.
        setCancelable(false)
    }

    private fun isTemperatureValid() = try {
        // Empty text counts as 0.0, which is below 30 and so invalid; text that cannot be parsed
        // is caught below.
        val temp = temperatureText?.toDouble() ?: 0.0
        pictureKey?.isNotEmpty() == true && temp >= cmpTemperatureRange.first && temp <= cmpTemperatureRange.second
    } catch (e: NumberFormatException) {
        false
    }

    private fun updateConfirmButton() {
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        btnConfirm.isEnabled = isTemperatureValid()
    }

    private fun uploadPicture(uri: Uri, orderNo: String) {
        // The key is the picture directory, the order number, an underscore and the current
        // millis, e.g. orderNo "A1" at 1234 ms gives the directory followed by "A1_1234".
        val key = "${EpidemicPic.EPIDEMIC_PIC_DIR}${orderNo}_${System.currentTimeMillis()}"
        val ossService = OssServiceManager.getInstance().createOssService()
        val filePath = TakePhotoUtil.uri2FilePath(context, uri)
        // When no OSS service is created, nothing is uploaded and neither callback runs.
        ossService?.uploadSingleFile(
            EnvConfigManager.getOssBucketName(),
            key,
            filePath,
            object : UploadFileCallback {
                override fun progress(currentSize: Long, totalSize: Long) {}
                override fun success() {
                    // Posting to the view queues the UI changes on the main thread before views
                    // and pictureKey are touched.
                    findViewById<ImageView>(R.id.taken_picture).post {
                        pictureKey = key
                        updateConfirmButton()
                        findViewById<ImageView>(R.id.taken_picture)
                            .setImageBitmap(TakePhotoUtil.uri2Bitmap(context, uri))
                        findViewById<CardView>(R.id.taken_picture_parent).makeVisible()
                        // The local file is deleted only after the bitmap has been decoded from
                        // the uri.
                        filePath?.let {
                            FileHelper.deleteFile(File(filePath))
                        }
                    }
                }

                override fun failure(code: Int, message: String?) {
                    // On failure pictureKey keeps its earlier value, so an earlier successful
                    // photo still counts.
                    filePath?.let {
                        FileHelper.deleteFile(File(filePath))
                    }
                }
            }
        )
    }


    // First digit must be 3-5, at most one decimal place, and the value may not exceed maxValue.
    class TemperatureRangeFilter(private val minValue: Double, private val maxValue: Double) :
        InputFilter {
        /**
         * The new text is built by appending source to the end of dest, whatever the cursor
         * position. Returning "" rejects the input, and null keeps it.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            LogUtil.e("source = ${source}, dest=${dest}")
            if (dest == null || dest.toString().isEmpty()) {
                try {
                    // In an empty field the first input must parse to an integer from 3 to 5: "4"
                    // passes, while "2" or "." is rejected.
                    if (source.toString().toInt() < 3 || source.toString().toInt() > 5) {
                        return ""
                    }
                } catch (nfe: NumberFormatException) {
                    return ""
                }
            }
            val destStr = dest.toString()
            // Once dest ends with a dot and one digit, as in "37.5", any further input is
            // rejected.
            if (destStr.contains(".") && destStr.indexOf(".") == destStr.length - 2) {
                return ""
            }
            val newText = dest.toString() + source
            try {
                val input = newText.toDouble()
                // For example, "4" plus "9" gives 49 and is kept, while "5" plus "1" gives 51,
                // exceeds 50 and is dropped.
                if (input > maxValue) {
                    return ""
                }
            } catch (nfe: NumberFormatException) {
            }
            return null
        }

    }

}

/*
 * Draws a vertical three-step withdrawal status track: three icons (top, middle, bottom) joined by
 * thin vertical line segments. init loads the unknown-state icon into all three slots and loads
 * the palette colors. setStatus later swaps each slot's bitmap and segment color and asks for a
 * redraw. onMeasure sizes the view from the current bitmaps plus four fixed gaps. onDraw
 * recomputes the gap from the measured height, so the icons and four segments fill the view.
 */
package com.dorrenor.module.personmodule.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.dorrenor.module.personmodule.R

class WithdrawStatusView : View {
    /**
     * Gap used only by measureHeight for the wrap-content case. onDraw derives its own gap from
     * the measured height, and a local with the same name shadows this field there.
     */
    private val iconSpacing = SizeUtils.dp2px(20f)
    private val lineWidth = SizeUtils.dp2px(1.5f)

    /**
     * Kept so setStatus can decode new bitmaps from resources after construction.
     */
    private var context: Context? = null
    private var paint: Paint? = null
    private var topBitmap: Bitmap? = null
    private var middleBitmap: Bitmap? = null
    private var bottomBitmap: Bitmap? = null
    private var dividerColor: Int? = null
    private var successColor: Int? = null
    private var errorColor: Int? = null
    /**
     * Segment colors chosen by setStatus. They stay null until it runs, and onDraw paints a null
     * one in dividerColor. segmentColor1 paints both segments below the top icon.
     */
    private var segmentColor1: Int? = null
    private var segmentColor2: Int? = null
    private var segmentColor3: Int? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }
    /**
     * Both constructors call this, so the !! on paint, the bitmaps and dividerColor in onMeasure
     * and onDraw rely on it having run.
     */
    private fun init(context: Context) {
        paint = Paint()
        this.context = context
        topBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_unknow)

        middleBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_unknow)

        bottomBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_unknow)

        dividerColor = ContextCompat.getColor(context, R.color.color_divider2)
        successColor = ContextCompat.getColor(context, R.color.color_withdraw_done)
        errorColor = ContextCompat.getColor(context, R.color.color_withdraw_fail)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is the widest of the three icons. Height stacks all three with no gaps;
        // measureHeight adds the gaps.
        val iconWidth = Math.max(topBitmap!!.width, middleBitmap!!.width)
            .coerceAtLeast(bottomBitmap!!.width)
        val heightImage = topBitmap!!.height + middleBitmap!!.height + bottomBitmap!!.height
        setMeasuredDimension(
            measureWidth(iconWidth, widthMeasureSpec),
            measureHeight(heightImage, heightMeasureSpec)
        )
    }

    private fun measureWidth(defaultWidth: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        var result = defaultWidth
        when (mode) {
            // For wrap_content or unconstrained specs the result is the icon width plus horizontal
            // padding. The AT_MOST size is not used as a cap.
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> result =
                defaultWidth + paddingLeft + paddingRight
            MeasureSpec.EXACTLY -> result = size
        }
        return result
    }

    private fun measureHeight(defaultHeight: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        var result = defaultHeight
        when (mode) {
            // Four fixed gaps follow the icons. With three 60px icons at 3x density (iconSpacing
            // 60px) and no padding, this gives 180 + 240 = 420.
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> result =
                defaultHeight + paddingTop + paddingBottom + iconSpacing * 4
            MeasureSpec.EXACTLY -> result = size
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = measuredWidth
        val h = measuredHeight
        // The top icon sits at the top edge, the middle icon is vertically centered and the bottom
        // icon touches the bottom edge, all at x = 0.
        canvas.drawBitmap(topBitmap!!, 0f, 0f, paint)
        canvas.drawBitmap(middleBitmap!!, 0f, (h / 2).toFloat() - middleBitmap!!
            .height.toFloat() / 2, paint)
        canvas.drawBitmap(bottomBitmap!!, 0f, h.toFloat() - bottomBitmap!!.height, paint)

        // Each gap between two icons is filled by two line segments
        val imageHeight = topBitmap!!.height + middleBitmap!!.height + bottomBitmap!!.height
        // Recovers the gap from the actual height. In the 420px example, (420 - 180) / 4 = 60, so
        // segments run 60–120 and 120–180, and the middle icon covers 180–240 (210 - 30). The last
        // two segments run 240–300 and 300–360, where the bottom icon begins. Integer division
        // drops any remainder.
        val iconSpacing = (h - imageHeight) / 4
        val line1y1 = topBitmap!!.height
        val line1y2 = line1y1 + iconSpacing
        val line2y1 = line1y2
        val line2y2 = line2y1 + iconSpacing
        val line3y1 = line2y2 + middleBitmap!!.height
        val line3y2 = line3y1 + iconSpacing

        // Lines are centered horizontally on the full measured width.
        val lineX = w / 2 - lineWidth / 2
        paint?.strokeWidth = lineWidth.toFloat()
        // Both segments between the top and middle icons take segmentColor1.
        paint?.color = segmentColor1 ?: dividerColor!!
        canvas.drawLine(lineX.toFloat(), line1y1.toFloat(), lineX.toFloat(), line1y2.toFloat(), paint!!)
        paint?.color = segmentColor1 ?: dividerColor!!
        canvas.drawLine(lineX.toFloat(), line2y1.toFloat(), lineX.toFloat(), line2y2.toFloat(), paint!!)
        // Below the middle icon, the segments use segmentColor2 and then segmentColor3, so the
        // last segment reflects the bottom step.
        paint?.color = segmentColor2 ?: dividerColor!!
        canvas.drawLine(lineX.toFloat(), line3y1.toFloat(), lineX.toFloat(), line3y2.toFloat(), paint!!)
        paint?.color = segmentColor3 ?: dividerColor!!
        canvas.drawLine(lineX.toFloat(), line3y2.toFloat(), lineX.toFloat(), (line3y2 + iconSpacing).toFloat(), paint!!)
    }

    /**
     * Each argument picks its slot's icon (error, ok or unknown drawable) and the color of the
     * segments that slot controls. unknow restores the initial look. Bitmaps are decoded again on
     * every call.
     */
    fun setStatus(status1: STATUS, status2: STATUS, status3: STATUS) {
        when (status1) {
            STATUS.error -> {
                topBitmap = BitmapFactory.decodeResource(context!!.resources, R.drawable.withdraw_status_error)
                segmentColor1 = errorColor
            }
            STATUS.successed -> {
                topBitmap = BitmapFactory.decodeResource(context!!.resources, R.drawable.withdraw_status_ok)
                segmentColor1 = successColor
            }
            STATUS.unknow -> {
                topBitmap = BitmapFactory.decodeResource(context!!.resources, R.drawable.withdraw_status_unknow)
                segmentColor1 = dividerColor
            }
        }
        when (status2) {
            STATUS.error -> {
                middleBitmap = BitmapFactory.decodeResource(context!!.resources, R.drawable.withdraw_status_error)
                segmentColor2 = errorColor
            }
            STATUS.successed -> {
                middleBitmap = BitmapFactory.decodeResource(context!!.resources, R.drawable.withdraw_status_ok)
                segmentColor2 = successColor
            }
            STATUS.unknow -> {
                middleBitmap = BitmapFactory.decodeResource(context!!.resources, R.drawable.withdraw_status_unknow)
                segmentColor2 = dividerColor
            }
        }
        when (status3) {
            STATUS.error -> {
                bottomBitmap = BitmapFactory.decodeResource(context!!.resources, R.drawable.withdraw_status_error)
                segmentColor3 = errorColor
            }
            STATUS.successed -> {
                bottomBitmap = BitmapFactory.decodeResource(context!!.resources, R.drawable.withdraw_status_ok)
                segmentColor3 = successColor
            }
            STATUS.unknow -> {
                bottomBitmap = BitmapFactory.decodeResource(context!!.resources, R.drawable.withdraw_status_unknow)
                segmentColor3 = dividerColor
            }
        }

        // Only a redraw is scheduled, and postInvalidate may be called off the UI thread. No
        // layout is requested, so the size from the last measure pass is kept even if the new
        // bitmaps differ in size.
        postInvalidate()
    }

    /**
     * Per-step state passed to setStatus.
     */
    enum class STATUS {
        unknow, successed, error
    }
}

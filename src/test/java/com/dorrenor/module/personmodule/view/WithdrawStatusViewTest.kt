/*
 * Checks how a vertical status view of three icons joined by four segments is measured and drawn.
 * With an open size spec it is sized by its icons, spacing and padding; exact specs are taken as
 * given. Drawing sets each icon and segment colour from the three statuses.
 */
package com.dorrenor.module.personmodule.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import com.dorrenor.module.personmodule.R
import com.dorrenor.module.personmodule.view.WithdrawStatusView.STATUS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WithdrawStatusViewTest {
    private val context = RuntimeEnvironment.getApplication()
    private fun color(id: Int) = context.getColor(id)

    @Test
    fun measuresToItsIconsOrTakesTheExactSize() {
        val view = WithdrawStatusView(context).apply { setPadding(2, 3, 4, 5) }
        // AT_MOST 500 is wider than the content, so the view reports only what it needs.
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // 24px icons, 20dp spacing at density 1
        assertEquals(24 + 2 + 4, view.measuredWidth)
        // 3 icons × 24, plus top padding 3 and bottom padding 5, plus 4 × 20 spacing, comes to
        // 160.
        assertEquals(3 * 24 + 3 + 5 + 4 * 20, view.measuredHeight)
        // With EXACTLY specs on both axes, the view takes the given size.
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        assertEquals(100, view.measuredWidth)
        assertEquals(300, view.measuredHeight)
    }

    /** The colours of the top, middle and bottom icons' centres, then of the four segments' middles. */
    private fun draw(view: WithdrawStatusView): List<Int> {
        // Unspecified on both axes, so without padding the view measures 24 wide and 152 high.
        val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        // Drawing into a bitmap of the measured size lets the test read the colour at any point.
        view.draw(Canvas(bitmap))
        // 152px high: icons at 0, 64 and 128, segments 24-44, 44-64, 88-108 and 108-128
        return listOf(12, 76, 140, 34, 54, 98, 118).map { y -> bitmap.getPixel(11, y) }
    }

    @Test
    fun showsStatusIconsAndSegmentColours() {
        val view = WithdrawStatusView(context)
        val unknown = color(R.color.color_divider2)
        // Before any status is set, all four segments have the divider colour; the icons are not
        // checked here.
        assertEquals(List(4) { unknown }, draw(view).drop(3))

        view.setStatus(STATUS.successed, STATUS.error, STATUS.unknow)
        // Reads the centre pixel of each drawable so it can be compared with the pixel drawn at
        // the middle of each icon.
        val icon = { id: Int -> android.graphics.BitmapFactory.decodeResource(context.resources, id).getPixel(12, 12) }
        val done = color(R.color.color_withdraw_done)
        // The two segments between the success and the error are done. Of the two between the
        // error and the unknown status, the upper one is the fail colour and the lower one stays
        // unknown.
        assertEquals(listOf(icon(R.drawable.withdraw_status_ok), icon(R.drawable.withdraw_status_error), icon(R.drawable.withdraw_status_unknow),
            done, done, color(R.color.color_withdraw_fail), unknown), draw(view))
    }
}

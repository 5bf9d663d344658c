/*
 * Draws an integer as a row of digit images instead of text. The constructor decodes ten bitmaps
 * once, stored so that the array index equals the digit. Setting `number` triggers both a redraw
 * and a new measure. `onMeasure` then sizes the view from the bitmaps of the current digits, and
 * `onDraw` places those bitmaps left to right from the top-left corner.
 */
package com.pelmevex.app101945.wedgit.LikeJet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pelmevex.app101945.R

class LikeNumber : AppCompatImageView {
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Filled in constructor order from `resourceIds`, so `numberBitmaps[7]` holds the image for
     * digit 7, and `onDraw`/`onMeasure` look digits up by value.
     */
    var numberBitmaps = arrayOfNulls<Bitmap>(10) // 存储数字 0-9 的 Bitmap
    var resourceIds: Array<Int>
    var number = 0
        set(value) {
            field = value
            // `invalidate` alone would redraw at the old size, while `requestLayout` reruns
            // `onMeasure`, since a change such as 9 to 10 adds a digit and widens the view.
            invalidate()
            requestLayout()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ){
        // 初始化数字图片的资源 ID 数组
        resourceIds = arrayOf(
                R.mipmap.icon_like_num_0,
                R.mipmap.icon_like_num_1,
                R.mipmap.icon_like_num_2,
                R.mipmap.icon_like_num_3,
                R.mipmap.icon_like_num_4,
                R.mipmap.icon_like_num_5,
                R.mipmap.icon_like_num_6,
                R.mipmap.icon_like_num_7,
                R.mipmap.icon_like_num_8,
                R.mipmap.icon_like_num_9
        )

        // 加载数字图片到 Bitmap 数组中
        for (i in resourceIds.indices) {
            numberBitmaps[i] = BitmapFactory.decodeResource(context.resources, resourceIds[i])
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 将数字转换为字符串
        val numString = number.toString()
        // 遍历数字字符串，逐个绘制对应的数字图片
        for ((index, c) in numString.withIndex()) {
            // 横向偏移为前面各位数字图片的宽度之和
            var xOffset = 0f
            // For the first digit the range 1..0 is empty, so it starts at x = 0. For "42", the
            // "2" starts at the width of the "4" bitmap.
            for (i in 1..index) {
                xOffset += numberBitmaps[numString[i - 1].toString().toInt()]?.getWidth()!!
            }
            val digit = c.toString().toInt()
            val digitBitmap = numberBitmaps[digit]
            if (digitBitmap != null) {
                canvas.drawBitmap(digitBitmap, xOffset, 0f, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 根据实际数字图片的宽度和高度设置视图的宽度和高度
        val numString = number.toString()
        var totalWidth = 0
        var maxHeight = 0
        for (c in numString) {
            val digit = c.toString().toInt()
            val digitBitmap = numberBitmaps[digit]
            if (digitBitmap != null) {
                totalWidth += digitBitmap.getWidth()
                maxHeight = Math.max(maxHeight, digitBitmap.getHeight())
            }
        }
        // Replaces whatever the superclass measured, without consulting the measure specs. For 105
        // the width is w(1)+w(0)+w(5) and the height is the tallest of those three bitmaps.
        setMeasuredDimension(totalWidth, maxHeight)
    }

}

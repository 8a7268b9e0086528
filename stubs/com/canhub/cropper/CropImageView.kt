// Small replacement for the CanHub image cropper's CropImageView (com.canhub.cropper): shows a
// picture fitted in the view with a crop window, and its guidelines, over it that can be dragged; the
// window keeps the aspect ratio when it is fixed, else it starts on the whole picture.
package com.canhub.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import kotlin.math.min

class CropImageView(context: Context) : View(context) {

    enum class Guidelines { ON }

    enum class ScaleType { FIT_CENTER }

    class CropResult(val uriContent: Uri?, val error: Exception?) {
        val isSuccessful: Boolean get() = error == null && uriContent != null
    }

    private var bitmap: Bitmap? = null
    private val cropRect = Rect()
    private val shade = Paint().apply { color = 0x99000000.toInt() }
    private val line = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 2f }
    private var lastX = 0f
    private var lastY = 0f

    fun setImage(bitmap: Bitmap, aspectRatioX: Int, aspectRatioY: Int, fixAspectRatio: Boolean) {
        this.bitmap = bitmap
        var width = bitmap.width
        var height = bitmap.height
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            width = min(bitmap.width, bitmap.height * aspectRatioX / aspectRatioY)
            height = width * aspectRatioY / aspectRatioX
        }
        val left = (bitmap.width - width) / 2
        val top = (bitmap.height - height) / 2
        cropRect.set(left, top, left + width, top + height)
        invalidate()
    }

    /** The part of the picture under the crop window. */
    fun getCroppedImage(): Bitmap? = bitmap?.let {
        Bitmap.createBitmap(it, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
    }

    // The picture's scale on screen and where it starts.
    private fun scale(bitmap: Bitmap) = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
    private fun left(bitmap: Bitmap) = (width - bitmap.width * scale(bitmap)) / 2
    private fun top(bitmap: Bitmap) = (height - bitmap.height * scale(bitmap)) / 2

    override fun onDraw(canvas: Canvas) {
        val bitmap = bitmap ?: return
        val scale = scale(bitmap)
        val left = left(bitmap)
        val top = top(bitmap)
        canvas.drawBitmap(bitmap, null, RectF(left, top, left + bitmap.width * scale, top + bitmap.height * scale), null)
        val window = RectF(
            left + cropRect.left * scale, top + cropRect.top * scale,
            left + cropRect.right * scale, top + cropRect.bottom * scale
        )
        canvas.drawRect(0f, 0f, width.toFloat(), window.top, shade)
        canvas.drawRect(0f, window.bottom, width.toFloat(), height.toFloat(), shade)
        canvas.drawRect(0f, window.top, window.left, window.bottom, shade)
        canvas.drawRect(window.right, window.top, width.toFloat(), window.bottom, shade)
        canvas.drawRect(window, line)
        for (i in 1..2) {
            val x = window.left + window.width() * i / 3
            val y = window.top + window.height() * i / 3
            canvas.drawLine(x, window.top, x, window.bottom, line)
            canvas.drawLine(window.left, y, window.right, y, line)
        }
    }

    // A drag moves the crop window over the picture, never past its edges.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val bitmap = bitmap ?: return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastX = event.x
            lastY = event.y
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            val scale = scale(bitmap)
            val dx = ((event.x - lastX) / scale).toInt().coerceIn(-cropRect.left, bitmap.width - cropRect.right)
            val dy = ((event.y - lastY) / scale).toInt().coerceIn(-cropRect.top, bitmap.height - cropRect.bottom)
            cropRect.offset(dx, dy)
            // What a whole picture pixel did not take is kept for the next move.
            lastX += dx * scale
            lastY += dy * scale
            invalidate()
        }
        return true
    }
}

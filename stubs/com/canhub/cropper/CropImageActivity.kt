// Small replacement for the CanHub image cropper's crop screen (com.canhub.cropper): shows the picked
// picture in a CropImageView; "Crop" saves the part under the crop window in the cache folder and
// returns its Uri, "Cancel" or back returns nothing. The manifest declares this activity.
package com.canhub.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

/**
 * Decodes the Uri given under EXTRA_SOURCE, hands the bitmap and aspect extras to CropImageView,
 * and on Crop compresses getCroppedImage into a timestamped cache file. Decoding doubles the
 * sample size until the longer side fits: a 5000-pixel side gives sample 2 (2500), then 4 (1250).
 * An unreadable picture, like a failed write, still ends with RESULT_OK and an EXTRA_ERROR
 * message, while Cancel or back leaves RESULT_CANCELED.
 */
class CropImageActivity : Activity() {

    companion object {
        internal const val EXTRA_SOURCE = "com.canhub.cropper.SOURCE"
        internal const val EXTRA_ASPECT_X = "com.canhub.cropper.ASPECT_X"
        internal const val EXTRA_ASPECT_Y = "com.canhub.cropper.ASPECT_Y"
        internal const val EXTRA_FIX_ASPECT_RATIO = "com.canhub.cropper.FIX_ASPECT_RATIO"
        internal const val EXTRA_FORMAT = "com.canhub.cropper.FORMAT"
        internal const val EXTRA_QUALITY = "com.canhub.cropper.QUALITY"
        internal const val EXTRA_TITLE = "com.canhub.cropper.TITLE"
        internal const val EXTRA_RESULT = "com.canhub.cropper.RESULT"
        internal const val EXTRA_ERROR = "com.canhub.cropper.ERROR"
    }

    private lateinit var cropView: CropImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bitmap = intent.getParcelableExtra<Uri>(EXTRA_SOURCE)?.let { decode(it) }
        if (bitmap == null) {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_ERROR, "The picture could not be read"))
            finish()
            return
        }
        cropView = CropImageView(this)
        cropView.setImage(
            bitmap,
            intent.getIntExtra(EXTRA_ASPECT_X, 1),
            intent.getIntExtra(EXTRA_ASPECT_Y, 1),
            intent.getBooleanExtra(EXTRA_FIX_ASPECT_RATIO, false)
        )
        val title = intent.getCharSequenceExtra(EXTRA_TITLE)
        setTitle(title)
        val buttons = LinearLayout(this).apply {
            addView(Button(context).apply { text = "Cancel"; setOnClickListener { finish() } },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply { text = "Crop"; setOnClickListener { crop() } },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title; textSize = 20f; setPadding(32, 32, 32, 32) })
            addView(cropView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttons)
        })
    }

    // Large pictures are read at a reduced size, at most about 2048 pixels a side.
    private fun decode(uri: Uri): Bitmap? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (max(bounds.outWidth, bounds.outHeight) / sample > 2048) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: IOException) {
        null
    } catch (e: SecurityException) {
        null
    }

    private fun crop() {
        val format = Bitmap.CompressFormat.valueOf(intent.getStringExtra(EXTRA_FORMAT) ?: "JPEG")
        val extension = if (format == Bitmap.CompressFormat.JPEG) "jpg" else format.name.lowercase()
        val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.$extension")
        val result = try {
            FileOutputStream(file).use {
                cropView.getCroppedImage()!!.compress(format, intent.getIntExtra(EXTRA_QUALITY, 90), it)
            }
            Intent().putExtra(EXTRA_RESULT, Uri.fromFile(file))
        } catch (e: IOException) {
            Intent().putExtra(EXTRA_ERROR, e.toString())
        }
        setResult(RESULT_OK, result)
        finish()
    }
}

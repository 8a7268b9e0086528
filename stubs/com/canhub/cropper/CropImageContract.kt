// Small replacement for the CanHub image cropper (com.canhub.cropper), whose served version needs
// newer androidx than this build has: the activity-result contract that opens CropImageActivity on a
// picture and returns the cropped picture's Uri.
package com.canhub.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class CropImageContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {

    override fun createIntent(context: Context, input: CropImageContractOptions): Intent =
        Intent(context, CropImageActivity::class.java)
            .putExtra(CropImageActivity.EXTRA_SOURCE, input.uri)
            .putExtra(CropImageActivity.EXTRA_ASPECT_X, input.aspectRatioX)
            .putExtra(CropImageActivity.EXTRA_ASPECT_Y, input.aspectRatioY)
            .putExtra(CropImageActivity.EXTRA_FIX_ASPECT_RATIO, input.fixAspectRatio)
            .putExtra(CropImageActivity.EXTRA_FORMAT, input.outputCompressFormat.name)
            .putExtra(CropImageActivity.EXTRA_QUALITY, input.outputCompressQuality)
            .putExtra(CropImageActivity.EXTRA_TITLE, input.activityTitle)

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        val uri = intent?.getParcelableExtra<Uri>(CropImageActivity.EXTRA_RESULT)
        return when {
            resultCode == Activity.RESULT_OK && uri != null -> CropImageView.CropResult(uri, null)
            resultCode == Activity.RESULT_OK -> CropImageView.CropResult(
                null, Exception(intent?.getStringExtra(CropImageActivity.EXTRA_ERROR))
            )
            else -> CropImageView.CropResult(null, Exception("Cropping was cancelled"))
        }
    }
}

/** What to crop and how; set up through [options]. */
class CropImageContractOptions(val uri: Uri?) {
    internal var aspectRatioX = 1
    internal var aspectRatioY = 1
    internal var fixAspectRatio = false
    internal var outputCompressFormat = Bitmap.CompressFormat.JPEG
    internal var outputCompressQuality = 90
    internal var activityTitle: CharSequence = ""

    // The crop window always shows its guidelines, and the whole picture fitted in the centre.
    fun setGuidelines(guidelines: CropImageView.Guidelines) = this
    fun setScaleType(scaleType: CropImageView.ScaleType) = this

    // The picture is not zoomed, flipped or recentred here; the crop window is moved over it.
    fun setMaxZoom(maxZoom: Int) = this
    fun setAutoZoomEnabled(autoZoomEnabled: Boolean) = this
    fun setCenterMoveEnabled(centerMoveEnabled: Boolean) = this
    fun setAllowFlipping(allowFlipping: Boolean) = this

    fun setOutputCompressFormat(format: Bitmap.CompressFormat) = apply { outputCompressFormat = format }
    fun setOutputCompressQuality(quality: Int) = apply { outputCompressQuality = quality }
    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) = apply {
        this.aspectRatioX = aspectRatioX
        this.aspectRatioY = aspectRatioY
    }
    fun setActivityTitle(activityTitle: CharSequence) = apply { this.activityTitle = activityTitle }
    fun setFixAspectRatio(fixAspectRatio: Boolean) = apply { this.fixAspectRatio = fixAspectRatio }
}

fun options(uri: Uri? = null, builder: CropImageContractOptions.() -> Unit = {}) =
    CropImageContractOptions(uri).apply(builder)

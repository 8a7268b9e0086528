/*
 * Base activity that applies the stored theme, prepares the transformation animation container,
 * and sets up in-app review, update checks and billing for a premium upgrade. onCreate creates the
 * review manager and the billing processor, and the processor reports back through the billing
 * callbacks. onBillingInitialized sets the flag that showUpgradeMenu checks before starting a
 * purchase. A successful purchase, or an existing one found at initialization, is stored as the
 * upgraded flag in MyPreference.
 */
package com.lannodor.app.main

import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.sanojpunchihewa.updatemanager.UpdateManager
import com.lannodor.app.R
import com.lannodor.app.util.MyPreference
import com.skydoves.transformationlayout.TransformationAppCompatActivity
import com.skydoves.transformationlayout.onTransformationStartContainer

open class ThemeTransformActivity : TransformationAppCompatActivity(),
                                    BillingProcessor.IBillingHandler {

    companion object {
        val SUBSCRIPTION_ID = "shelf_premium"
        val LICENSE_KEY: String? = null
        val MERCHANT_ID: String? = null
    }

    private lateinit var reviewManager: ReviewManager

    override fun onCreate(savedInstanceState: Bundle?) {

        val themeToggle = MyPreference.newInstance(this).themeToggle

        when (themeToggle) {
            0 -> {
                // Light theme is turned on
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            1 -> {
                // Follow the system theme
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            else -> {
                // Dark theme is turned on
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        // Called before super.onCreate, ahead of the window content being set up.
        onTransformationStartContainer()
        super.onCreate(savedInstanceState)
        reviewManager = ReviewManagerFactory.create(this)

        // The processor is assigned here, so bp must not be used before onCreate. Its keys are
        // read from BaseActivity.
        bp = BillingProcessor(this, BaseActivity.LICENSE_KEY, BaseActivity.MERCHANT_ID, this)

        UpdateManager.Builder(this).mode(0).start()

        // App review
        val reviewCount = MyPreference.newInstance(this).ratingCount

        // Update rating shown count
        MyPreference.newInstance(this).ratingCount = reviewCount + 1

        // The count read before the increment decides the prompt, so it shows on the first launch
        // and on every 15th one after it. For example, a stored 15 becomes 16, and since 15 % 15
        // is 0, launchReview runs.
        if (reviewCount % 15 == 0) {
            launchReview()
        }
    }

    /**
     * Requests review info asynchronously and only launches the review flow when the request
     * succeeds. A failed request is dropped without logging.
     */
    private fun launchReview() {
        val manager = reviewManager
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                Log.i("OPS", "Result")
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    Log.i("OPS", "Comp")
                }
                flow.addOnFailureListener {
                    Log.i("OPS", "Fail ${it.localizedMessage}")
                }
            }
        }

    }

    /**
     * Set only by onBillingInitialized. Until then, the upgrade button shows an error toast
     * instead of purchasing.
     */
    private var isInitialized = false

    private lateinit var bp: BillingProcessor

    /**
     * Shows the upgrade sheet from item_upgrade. The sheet container is only found once the dialog
     * is showing, which is why its background and drag lock are set in the show listener.
     */
    fun showUpgradeMenu() {
        val bottomSheetDialog = BottomSheetDialog(this)

        bottomSheetDialog.setContentView(layoutInflater.inflate(R.layout.item_upgrade, null))

        bottomSheetDialog.setOnShowListener {
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.skydoves.elasticviews.R.id.design_bottom_sheet)

            // make the dialog transparent
            bottomSheet!!.setBackgroundResource(android.R.color.transparent)
            val from: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
            from.isDraggable = false
        }

        bottomSheetDialog.setCanceledOnTouchOutside(true)

        val window: Window? = bottomSheetDialog.window
        window?.navigationBarColor = ContextCompat.getColor(this, R.color.grey_back_light)


        val rootView = bottomSheetDialog.findViewById<LinearLayout>(R.id.rootView)
        val btnUpgrade = bottomSheetDialog.findViewById<MaterialButton>(R.id.upgrade)

        // Tapping the sheet's root layout closes it, acting as a dismiss area alongside touches
        // outside the sheet.
        rootView!!.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        btnUpgrade!!.setOnClickListener {
            bottomSheetDialog.dismiss()
            if (isInitialized) {
                bp.purchase(this, BaseActivity.SUBSCRIPTION_ID)
            }
            else {
                Toast.makeText(this, "Error, please try again", Toast.LENGTH_SHORT).show()
            }
        }

        bottomSheetDialog.show()
    }

    /**
     * Any purchased product sets the upgraded flag, because productId is not checked.
     */
    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
        MyPreference.newInstance(this).isUpgraded = true
        Toast.makeText(this, "Congratulations, You have been upgraded!", Toast.LENGTH_SHORT).show()
    }

    override fun onPurchaseHistoryRestored() {

    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.i("IAP", "Error code: $errorCode" + "Exception: $error")
    }

    /**
     * Checks for an existing purchase once billing is ready. Here the flag is only ever set to
     * true, never cleared.
     */
    override fun onBillingInitialized() {
        isInitialized = true

        if (bp.isPurchased(BaseActivity.SUBSCRIPTION_ID)) {
            MyPreference.newInstance(this).isUpgraded = true
        }
    }
}

/*
 * Shared base screen that draws content edge to edge behind transparent system bars, starts
 * billing, the update check and a periodic review prompt, and sells one premium subscription.
 * onCreate builds the BillingProcessor with this activity as its handler. onBillingInitialized
 * then sets isInitialized, which both purchase paths check before buying. Purchase and restore
 * callbacks record the result in MyPreference.isUpgraded.
 */
package com.lannodor.app.main

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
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

open class BaseActivity : ThemeActivity(), BillingProcessor.IBillingHandler {
    /**
     * Stays false until onBillingInitialized runs, so purchases attempted before that only show an
     * error toast.
     */
    private var isInitialized = false
    private lateinit var bp: BillingProcessor
    private lateinit var reviewManager: ReviewManager

    companion object {
        val SUBSCRIPTION_ID = "shelf_premium"
        val LICENSE_KEY: String? = null
        val MERCHANT_ID: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // With FLAG_LAYOUT_NO_LIMITS, this lets layouts extend under the status and navigation
        // bars that are made transparent below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        MyPreference.newInstance(this)
        reviewManager = ReviewManagerFactory.create(this)
        // Passing this as the handler routes every billing callback to the overrides at the end of
        // this class.
        bp = BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, this)
        // Flexible in-app update mode
        UpdateManager.Builder(this).mode(0).start()

        // Open review dialog
        val count = MyPreference.newInstance(this).ratingCount
        // The count is read before it is stored incremented, so the check below uses the old
        // value.
        MyPreference.newInstance(this).ratingCount = count + 1
        // Stored counts 0, 15, 30 pass, so the prompt is attempted on the 1st, 16th and 31st
        // creation of any subclass.
        if (count % 15 == 0) {
            launchReview()
        }
    }

    private fun launchReview() {
        val request = reviewManager.requestReviewFlow()
        // A failed request is dropped without a log, while the launched flow's completion and
        // failure are only logged.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                Log.i("OPS", "Result")
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { Log.i("OPS", "Comp") }
                flow.addOnFailureListener { t -> Log.i("OPS", "Fail ${t.localizedMessage}") }
            }
        }
    }

    fun showUpgradeMenu() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(layoutInflater.inflate(R.layout.item_upgrade, null))
        // Styling waits for the show event and then makes the sheet container transparent and
        // non-draggable.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            BottomSheetBehavior.from(bottomSheet).isDraggable = false
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.navigationBarColor =
            ContextCompat.getColor(this, R.color.grey_back_light)
        // Tapping anywhere on the sheet's root closes it.
        val root = dialog.findViewById<LinearLayout>(R.id.rootView)!!
        val upgrade = dialog.findViewById<MaterialButton>(R.id.upgrade)!!
        root.setOnClickListener { dialog.dismiss() }
        // The sheet closes before billing starts, whether or not billing is ready.
        upgrade.setOnClickListener {
            dialog.dismiss()
            if (isInitialized) {
                bp.purchase(this, SUBSCRIPTION_ID)
            } else {
                Toast.makeText(this, "Error, please try again", Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    /**
     * Starts the purchase of the premium product, as the upgrade sheet's button does.
     */
    fun purchaseProduct() {
        if (isInitialized) {
            bp.purchase(this, SUBSCRIPTION_ID)
        } else {
            Toast.makeText(this, "Error, please try again", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Any productId reported here marks the user upgraded.
     */
    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
        MyPreference.newInstance(this).isUpgraded = true
        Toast.makeText(this, "Congratulations, You have been upgraded!", Toast.LENGTH_SHORT)
            .show()
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        // Billing errors are only logged and leave isUpgraded unchanged.
        Log.i("IAP", "Error code: $errorCode" + "Exception: $error")
    }

    override fun onBillingInitialized() {
        isInitialized = true
        // Re-checking ownership on every start restores the upgrade after reinstalls or cleared
        // preferences.
        if (bp.isPurchased(SUBSCRIPTION_ID)) {
            MyPreference.newInstance(this).isUpgraded = true
        }
    }

    override fun onPurchaseHistoryRestored() {

    }
}

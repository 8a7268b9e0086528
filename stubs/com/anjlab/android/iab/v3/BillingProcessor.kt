// Stand-in for the anjlab in-app billing library (com.anjlab.android.iab.v3); the store's billing
// service is not rebuilt here. It answers unpaid: nothing is purchased, and a purchase reports that the
// user cancelled it. Its purchased state is read from purchasedProductIds, which the main code never
// writes and only test code fills, to try the paid paths.
package com.anjlab.android.iab.v3

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingProcessor(
    context: Context,
    licenseKey: String?,
    merchantId: String?,
    private val handler: IBillingHandler
) {

    interface IBillingHandler {
        fun onProductPurchased(productId: String, details: PurchaseInfo?)
        fun onPurchaseHistoryRestored()
        fun onBillingError(errorCode: Int, error: Throwable?)
        fun onBillingInitialized()
    }

    companion object {
        /** The store's answer when the user cancels a purchase. */
        const val BILLING_RESPONSE_RESULT_USER_CANCELED = 1

        /** Products bought; filled by test code only. */
        @JvmField
        val purchasedProductIds: MutableSet<String> = HashSet()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Like the store's service, it reports ready after the constructor has returned.
        mainHandler.post { handler.onBillingInitialized() }
    }

    fun isPurchased(productId: String) = productId in purchasedProductIds

    fun purchase(activity: Activity, productId: String): Boolean {
        mainHandler.post {
            if (isPurchased(productId)) {
                handler.onProductPurchased(productId, PurchaseInfo(productId))
            } else {
                handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null)
            }
        }
        return true
    }
}

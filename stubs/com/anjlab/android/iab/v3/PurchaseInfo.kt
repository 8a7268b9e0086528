// Stand-in for the anjlab in-app billing library's PurchaseInfo (com.anjlab.android.iab.v3): the
// product that a purchase bought.
package com.anjlab.android.iab.v3

class PurchaseInfo(val productId: String)

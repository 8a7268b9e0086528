/*
 * Admin screen that sends push notifications and creates promo codes through ShelfAPI, with the
 * app id prefilled from the A_ID extra. Each button reads its own text fields when it is pressed
 * and reports the result in a short toast. Comma-separated promo codes go to addBulkPromoCode,
 * which sends them one at a time and starts each request only from the previous one's callback.
 */
package com.lannodor.app.admin

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityNotificationBinding
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.PromoItem

class NotificationActivity : AppCompatActivity(),
    ClickListener {

    private val binding: ActivityNotificationBinding by lazy {
        ActivityNotificationBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // NO_LIMITS lets the window draw behind the system bars, which are then made transparent
        // below.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        // The screen requires an A_ID string extra; without it the !! throws and onCreate fails.
        val appId = intent.getStringExtra("A_ID")!!

        Log.i("SDF", appId)
        binding.appId.setText(appId)

        binding.submit.setOnClickListener {
            // The id is read from the field on each press, so an id edited by hand replaces the
            // one passed in.
            val id = binding.appId.text.toString().trim()
            val message = binding.message.text.toString().trim()
            ShelfAPI.createNotification(id, message, object: ApiResponse {
                override fun onSuccess(response: Any) {
                    showToast("Notification sent successfully!")
                }

                override fun onError(response: Any) {
                    showToast("Error!")
                }
            })
        }

        binding.promo.setOnClickListener {
            val id = binding.appId.text.toString().trim()
            val code = binding.promoCode.text.toString().trim()
            // The app id field must hold an integer; anything else shows an error and sends
            // nothing.
            val appIntId = id.toIntOrNull()
            if (appIntId == null) {
                showToast("Error!")
                return@setOnClickListener
            }

            // Several comma-separated codes are created one by one
            if(code.contains(",")) {
                val list = code.split(",")
                val codes = arrayListOf<PromoItem>()

                list.forEach {
                    // Spaces are stripped from each piece, so "AB 1, CD2" yields AB1 and CD2.
                    val pCode = it.replace(" ", "")
                    val promo = PromoItem().copy(
                        adminAppId = appIntId,
                        promoCode = pCode,
                    )
                    codes.add(promo)
                }
                addBulkPromoCode(codes)
            } else {
                // A single code is only trimmed, so any spaces inside it are kept.
                val promo = PromoItem().copy(
                    adminAppId = appIntId,
                    promoCode = code,
                )
                ShelfAPI.createPromoCode(promo, object: ApiResponse {
                    override fun onSuccess(response: Any) {
                        showToast("PromoCode created successfully!")
                    }

                    override fun onError(response: Any) {
                        showToast("Error!")
                    }
                })
            }
        }

        binding.random.setOnClickListener {
            val message = binding.message.text.toString().trim()
            ShelfAPI.sendRandomNotification(message, object: ApiResponse {
                override fun onSuccess(response: Any) {
                    showToast("Pro tip sent successfully!")
                }

                override fun onError(response: Any) {
                    showToast("Error!")
                }
            })
        }

        binding.palette.setOnClickListener {
            val msg = binding.messageP.text.toString().trim()
            // This call takes the activity and no ApiResponse, so the toast is shown as soon as
            // the call returns.
            ShelfAPI.sendUpdateNotification(this, msg)
            showToast("Sent successfully!")
        }
    }

    fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    /**
     * Consumes the mutable list from the front: each callback removes the finished code and
     * recurses, so requests run in order and never overlap. The closing toast appears once the
     * list is empty, even if some codes failed, and also when an empty list is passed in.
     */
    fun addBulkPromoCode(list: MutableList<PromoItem>) {
        if(list.isEmpty()) {
            showToast("Promo codes added!")
            return
        }
        // Create the first code, then continue with the rest whatever the result
        val code = list[0]
        ShelfAPI.createPromoCode(code, object: ApiResponse {
            override fun onSuccess(response: Any) {
                list.removeAt(0)
                addBulkPromoCode(list)
            }

            override fun onError(response: Any) {
                // A failure is reported for this code only, and the remaining codes are still
                // sent.
                showToast("Error for promo code: ${code.promoCode}")
                list.removeAt(0)
                addBulkPromoCode(list)
            }
        })

    }

    override fun onClick(appItem: AppItem) {

    }
}

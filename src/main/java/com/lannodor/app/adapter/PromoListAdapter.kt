/*
 * Lists apps that have promo codes, showing each app's icon on a card tinted from the icon's
 * dominant color and how many of its codes are claimed. Two lists are held: the differ's PromoCode
 * list drives the rows, while promoList holds PromoItem entries that the copy action searches to
 * mark a code as used, and submitList refreshes both together. Tapping a row checks the stored
 * winners for the current user. With no pending win it opens DetailActivity for the app. Otherwise
 * it opens a dialog that copies the first remaining code, sends the winner and code to ShelfAPI
 * and restarts MainActivity.
 */
package com.lannodor.app.adapter

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.main.DetailActivity
import com.lannodor.app.main.MainActivity
import com.lannodor.app.models.PromoCode
import com.lannodor.app.models.PromoItem
import com.lannodor.app.models.WinnerItem
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.PromoDiffCallback
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout

/**
 * promoList is the caller's own list object, and submitList clears and refills it in place, so the
 * caller sees those changes too.
 */
class PromoListAdapter(
    private val context: Context,
    private val promoList: MutableList<PromoItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows are bound from this differ's current list; promoList is not diffed and is only searched
     * when a code is copied.
     */
    private val differ = AsyncListDiffer(this, PromoDiffCallback())

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_app_promo_list,
                    parent,
                    false,
                )
        // onBindViewHolder casts to PromoViewHolder, so this must stay the only holder type.
        return PromoViewHolder(
            view,
        )
    }

    override fun onBindViewHolder(
        typeHolder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = currentList()[position]
        val holder = typeHolder as PromoViewHolder
        // The icon is circle-cropped and its bitmap is also read by the listener to tint the
        // surrounding card.
        Glide.with(context)
            .asBitmap()
            .load(item.app.appIcon)
            .diskCacheStrategy(
                DiskCacheStrategy.DATA,
            )
            .circleCrop()
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    if (resource != null) {
                        val palette = Palette.from(resource).generate()
                        val swatch =
                            palette.getDominantColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.grey_text_color_light,
                                ),
                            )
                        // Mixes 10% of the dominant color with 90% white, giving a pale tint of
                        // the icon's color; without a dominant swatch the grey default is used.
                        holder.cardIcon.setCardBackgroundColor(
                            ColorUtils.blendARGB(
                                swatch,
                                Color.WHITE,
                                0.9f,
                            ),
                        )
                    }
                    // Returning false from both callbacks lets Glide still place the icon or
                    // handle the failure itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    return false
                }
            }).into(
                holder.thumb,
            )
        holder.name.text =
            item.app.appName
        // Claimed count is total minus codes still listed, e.g. total 10 with 3 codes left shows
        // "7/10 Claimed".
        val used = item.total - item.promoCodeList.size
        holder.category.text =
            used.toString() + "/" + item.total.toString() + " Claimed"
        holder.cardApp.setOnClickListener {
            // Winners and user are read from preferences on every tap, so a win stored after
            // binding is still found.
            val usedWinners = MyPreference.newInstance(context).winnerList
            val user = MyPreference.newInstance(context).user
            // Earliest unused win of the current user, or -1 when there is none
            var index = -1
            // Walking backwards and overwriting on each match leaves the lowest matching index,
            // e.g. matches at 5 and 2 end with index 2.
            for (i in usedWinners.indices.reversed()) {
                if (usedWinners[i].user.userId == user.userId &&
                    !usedWinners[i].isUsed
                ) {
                    index = i
                }
            }
            // Without a pending win the app's detail screen opens with the row's container
            // transition; otherwise the code dialog opens with that win.
            if (index == -1) {
                val intent =
                    Intent(
                        context,
                        DetailActivity::class.java,
                    )
                intent.putExtra(
                    "app",
                    item.app,
                )
                TransformationCompat.startActivity(
                    holder.transformationLayout,
                    intent,
                )
            } else {
                showPromo(
                    item,
                    usedWinners[index],
                )
            }
        }
    }

    /**
     * Builds a full-width rules dialog that only its okay button can close, since back presses and
     * outside taps are disabled.
     */
    private fun showRules() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.item_included_rules)
        val okay = dialog.findViewById<MaterialButton>(R.id.okay)
        okay.setOnClickListener {
            dialog.dismiss()
        }
        // Copying the current window attributes first keeps everything but the width, which is
        // widened to fill the screen.
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(dialog.window?.attributes)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = wlp
        // The transparent window background leaves only the layout's own drawing visible around
        // the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Shows a dialog for one app's codes; item supplies the icon, name and remaining codes, and
     * winner is the stored win sent to ShelfAPI when a code is copied.
     */
    private fun showPromo(
        item: PromoCode,
        winner: WinnerItem,
    ) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do nothing, so the dialog ends only through close or copy.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.item_included_promo_code)
        dialog.findViewById<ImageView>(R.id.thumb).let {
            Glide.with(context)
                .load(item.app.appIcon)
                .circleCrop()
                .into(it)
        }
        val name = dialog.findViewById<TextView>(R.id.appName)
        val message = dialog.findViewById<TextView>(R.id.message)
        // Without this movement method the mail link in the message would render but not respond
        // to taps.
        message.movementMethod = LinkMovementMethod.getInstance()
        // The flags overload of Html.fromHtml exists from API 24 on, so older devices use the
        // single-argument form; both branches show the same text.
        message.text =
            if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.N
            ) {
                Html.fromHtml(
                    "<p>Once you tap the below &#39;Copy&#39; button, you won&#39;t " +
                        "be able to select any other promo code and you will be " +
                        "redirected back to the home page.</p><p>&nbsp;</p><p>" +
                        "The promo code will be automatically copied to your " +
                        "clipboard, but we suggest saving it somewhere just in case.</p>" +
                        "<p>&nbsp;</p><p>The code may need to be redeemed via the Play Store " +
                        "or directly within the app.</p><p>&nbsp;</p><p>If you have any " +
                        "issues, please contact us at <a href=\"mailto:support@mail.example" +
                        "?subject=Shelf%20Feedback\"><strong>support@mail.example</strong>" +
                        "</a></p>",
                    Html.FROM_HTML_MODE_COMPACT,
                )
            } else {
                Html.fromHtml(
                    "<p>Once you tap the below &#39;Copy&#39; button, you won&#39;t " +
                        "be able to select any other promo code and you will be " +
                        "redirected back to the home page.</p><p>&nbsp;</p><p>" +
                        "The promo code will be automatically copied to your " +
                        "clipboard, but we suggest saving it somewhere just in case.</p>" +
                        "<p>&nbsp;</p><p>The code may need to be redeemed via the Play Store " +
                        "or directly within the app.</p><p>&nbsp;</p><p>If you have any " +
                        "issues, please contact us at <a href=\"mailto:support@mail.example" +
                        "?subject=Shelf%20Feedback\"><strong>support@mail.example</strong>" +
                        "</a></p>",
                )
            }
        name.text =
            item.app.appName
        val copy =
            dialog.findViewById<MaterialButton>(
                R.id.copy,
            )
        val close =
            dialog.findViewById<MaterialButton>(
                R.id.close,
            )
        // Copies a code, reports it, marks it used on the server and returns to the main screen,
        // in that order.
        copy.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Always copies the first remaining code; with every code claimed there is none.
            if (item.promoCodeList.isEmpty()) {
                Toast.makeText(context, "All codes are claimed.", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
                return@setOnClickListener
            }
            // The first entry of promoCodeList is the code handed out; the same entry is the one
            // searched for in promoList.
            val clip = ClipData.newPlainText("text", item.promoCodeList[0])
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                context,
                "Promo code copied to clipboard!",
                Toast.LENGTH_LONG,
            ).show()
            // Every PromoItem whose code equals the copied one is marked used, and each match also
            // sends the winner update, so the server calls run once per match.
            for (promo in promoList) {
                if (promo.promoCode == item.promoCodeList[0]) {
                    // Built from the matching item, so any field not named here keeps the value it
                    // has on the server.
                    val updatePromo =
                        promo.copy(
                            id = promo.id,
                            adminAppId = item.adminAppId,
                            promoCode = item.promoCodeList[0],
                            isUsed = true,
                        )
                    ShelfAPI.updateWinners(winner)
                    ShelfAPI.updatePromoCode(updatePromo)
                }
            }
            // CLEAR_TOP finishes activities above an existing MainActivity in the task, so the
            // user lands on the home screen; NEW_TASK lets this start even when the context is not
            // an activity.
            val intent =
                Intent(
                    context,
                    MainActivity::class.java,
                )
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            AndroidUtils.slideDown(context)
        }
        // Dismissing through close leaves the code unclaimed and sends nothing to the server.
        close.setOnClickListener {
            dialog.dismiss()
        }
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(dialog.window?.attributes)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = wlp
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    // True for a non-empty, all-digit string as long as a timestamp in seconds
    fun String.isNumber(): Boolean {
        var number = true
        for (char in this) {
            if (!char.isDigit()) {
                number = false
                break
            }
        }
        // A millisecond timestamp has three more digits than the same time in seconds, e.g. 13
        // digits now gives a required length of 10.
        val timestamp =
            System.currentTimeMillis().toString().length -
                3
        // An empty string passes the digit loop because it has no characters, which is why
        // isNotEmpty is checked as well.
        return if (isNotEmpty() && number && length == timestamp) true else false
    }

    override fun getItemCount(): Int {
        return currentList().size
    }

    /**
     * promoList is refilled before the diff is submitted, so a tap on a row always searches the
     * newest PromoItem entries even while the diff is still running.
     */
    fun submitList(
        list: MutableList<PromoCode>,
        pList: MutableList<PromoItem>,
    ) {
        promoList.clear()
        promoList.addAll(pList)
        differ.submitList(list)
    }

    fun currentList(): List<PromoCode> {
        return differ.currentList
    }

    /**
     * Holds the row's transition container, the app card that takes the click, the icon card
     * tinted from the icon, and the text views for name and claim count.
     */
    class PromoViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        val transformationLayout: TransformationLayout =
            itemView.findViewById(
                R.id.transformationLayout,
            )
        val cardApp: MaterialCardView =
            itemView.findViewById(
                R.id.cardApp,
            )
        val cardIcon: MaterialCardView =
            itemView.findViewById(
                R.id.cardIcon,
            )
        val thumb: ImageView = itemView.findViewById(R.id.appIcon)
        val name: TextView = itemView.findViewById(R.id.appName)
        val category: TextView = itemView.findViewById(R.id.appCategory)
    }
}

/*
 * Shows a fixed list of screenshot URLs, loading each one at a larger size by rewriting the part
 * after the URL's last "=". The unmodified URL is loaded as a thumbnail and shown until the large
 * image arrives. The list is given at construction and never changes, so getItemCount and binding
 * both read it directly. Unlike AppScreenshotAdapter, it sets no tap handler.
 */
package com.lannodor.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lannodor.app.R

class AppScreenshot2Adapter(private val context: Context, private val packageName: String,
                           private val dataList: List<String>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_app_screenshot_display, parent, false)
        return ScreenshotViewHolder(layout)
    }

    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = typeHolder as ScreenshotViewHolder
        val item = currentList()[position]
        // "img/abc=s200" becomes "img/abc=w1920-h1080-rw". A URL with no "=" is kept whole and the
        // suffix is added with a new "=".
        val img = item.substringBeforeLast("=") + "=w1920-h1080-rw"
        Glide.with(context)
            .load(img)
            .thumbnail(Glide.with(context).load(item))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(holder.thumb)

    }

    // True if the string is all digits and as long as a Unix timestamp in seconds.
    fun String.isNumber(): Boolean {
        var isNumber = this.isNotEmpty()
        this.forEach {
            if (!it.isDigit()) {
                isNumber = false
                return@forEach
            }
        }
        // Same check as in the other adapters: only a string of exactly ten digits passes.
        val maxLonger = System.currentTimeMillis().toString()
        return isNumber && this.length == maxLonger.length - 3
    }

    override fun getItemCount(): Int {
        return currentList().size
    }

    fun currentList(): List<String> {
        return dataList
    }

    class ScreenshotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb = itemView.findViewById<ImageView>(R.id.thumb)
    }

}

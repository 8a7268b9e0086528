/*
 * Holds a named category with its list of ShelfItem entries and two mutable flags, and builds
 * instances from JSON text with Gson.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize

@Parcelize
data class Shelves(val category: String, val list: List<ShelfItem>, var canAnimate : Boolean = false, var isExpand : Boolean = false): Parcelable {

    companion object {
        /**
         * The TypeToken hands Gson the full Shelves type, so nested list entries become ShelfItem
         * objects rather than generic maps.
         */
        fun convertJsonToShelves(root: String): Shelves {
            val type = object : TypeToken<Shelves>() {}.type
            return Gson().fromJson(root, type)
        }

        /**
         * Parses a JSON array into Shelves objects, one for each array element, returned as a
         * mutable list.
         */
        fun convertJsonToShelvesList(root: String): MutableList<Shelves> {
            val type = object : TypeToken<List<Shelves>>() {}.type
            return Gson().fromJson(root, type)
        }
    }


}

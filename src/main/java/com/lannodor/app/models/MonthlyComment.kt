/*
 * Carries one user's monthly total and a changeable isUp flag, and uses Gson to turn JSON text
 * into one such object or into a list of them.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize

@Parcelize
data class MonthlyComment(val userId: Int, val user: User, val total: Int, var isUp: Boolean) : Parcelable {

    companion object {
        fun convertJsonToMC(root: String): MonthlyComment {
            val type = object : TypeToken<MonthlyComment>() {}.type
            return Gson().fromJson(root, type)
        }

        fun convertJsonToMCList(root: String): MutableList<MonthlyComment> {
            // The anonymous TypeToken subclass keeps the List<MonthlyComment> element type at run
            // time, so Gson builds MonthlyComment objects rather than maps.
            val type = object : TypeToken<List<MonthlyComment>>() {}.type
            return Gson().fromJson(root, type)
        }
    }
}

/*
 * Describes a curation tile by drawable and colour resource ids, a count and a label, and builds
 * the fixed three-tile list.
 */
package com.lannodor.app.models

import com.lannodor.app.R

class Curations(
    val thumb: Int,
    val icon: Int,
    val count: Int,
    val name: String,
    val color: Int
) {
    companion object {
        /**
         * The order is fixed: likeCount goes to Favourites, catCount to Shelves and commentCount
         * to Recommendations, and each call returns a new list.
         */
        fun getCurations(likeCount: Int, catCount: Int, commentCount: Int): List<Curations> {
            val curations: MutableList<Curations> = ArrayList()
            curations.add(Curations(R.drawable.red_background,R.drawable.curation_heart,likeCount, "Favourites", R.color.red_active))
            curations.add(Curations(R.drawable.green_background,R.drawable.curation_save,catCount, "Shelves", R.color.green_active))
            curations.add(Curations(R.drawable.yellow_background,R.drawable.curation_star,commentCount, "Recommendations", R.color.purple_200))
            return curations
        }
    }
}

/*
 * Pairs a category label with an icon and supplies the fixed set of categories the app offers, in
 * a set display order.
 */
package com.lannodor.app.models

import com.lannodor.app.R

/**
 * icon holds an R.drawable resource id, an Int that the Android resource system resolves, not
 * image data.
 */
class Category(val name: String, val icon: Int) {

    companion object {

        /**
         * Builds a new mutable list on every call, so a caller can reorder or trim its copy
         * without touching other callers' copies. The order of the add calls is the order
         * returned: nineteen entries, from Secret first to Video Players & Editors last.
         */
        fun getAllCategory(): List<Category> {
            val list = mutableListOf<Category>()
            list.add(Category("Secret", R.drawable.category_secret))
            list.add(Category("Root/ADB", R.drawable.category_rootadb))
            list.add(Category("Free & Open Source", R.drawable.category_foss))
            list.add(Category("Finance", R.drawable.category_finance))
            list.add(Category("Health & Fitness", R.drawable.category_healthandfitness))
            list.add(Category("Communication", R.drawable.category_communication))
            list.add(Category("Entertainment", R.drawable.category_entertainment))
            list.add(Category("Food & Drink", R.drawable.category_foodanddrink))
            list.add(Category("Maps & Navigation", R.drawable.category_mapsandnavigation))
            list.add(Category("Weather", R.drawable.category_weather))
            list.add(Category("News & Magazines", R.drawable.category_newsandmagazines))
            list.add(Category("Music & Audio", R.drawable.category_music))
            list.add(Category("Personalization", R.drawable.category_personalization))
            list.add(Category("Photography", R.drawable.category_photography))
            list.add(Category("Shopping", R.drawable.category_shopping))
            list.add(Category("Social", R.drawable.category_social))
            list.add(Category("Tools", R.drawable.category_tools))
            list.add(Category("Games", R.drawable.category_games))
            list.add(Category("Video Players & Editors", R.drawable.category_videoplayersandeditos))
            return list
        }
    }
}

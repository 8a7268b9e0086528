/*
 * Models a selectable color swatch by its hex code string and offers the same seven colors, either
 * with the first one preselected or with none selected.
 */
package com.lannodor.app.models

data class ColorItem(val colorCode: String, var isSelected: Boolean = false) {
    companion object {
        fun getColors(): ArrayList<ColorItem> {
            val colorList = arrayListOf(
                "#d75050",
                "#efaf88",
                "#fff6a5",
                "#add1a1",
                "#85cef2",
                "#8683b9",
                "#e99c9f"
            )
            val colorItems = arrayListOf<ColorItem>()
            colorList.forEach {
                colorItems.add(ColorItem(it))
            }
            // copy swaps in a selected version of element zero rather than mutating it, so the
            // other six stay unselected.
            colorItems[0] = colorItems[0].copy(isSelected = true)
            return colorItems
        }


        /**
         * Returns the same codes in the same order as getColors, all unselected.
         */
        fun getColorsWithNoSelected(): ArrayList<ColorItem> {
            val colorList = arrayListOf(
                "#d75050",
                "#efaf88",
                "#fff6a5",
                "#add1a1",
                "#85cef2",
                "#8683b9",
                "#e99c9f"
            )
            val colorItems = arrayListOf<ColorItem>()
            colorList.forEach {
                colorItems.add(ColorItem(it))
            }
            return colorItems
        }
    }
}

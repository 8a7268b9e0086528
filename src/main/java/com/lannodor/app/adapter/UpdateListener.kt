/*
 * Callback that hands back an updated Shelves item with its list position.
 */
package com.lannodor.app.adapter

import com.lannodor.app.models.Shelves

interface UpdateListener {
    fun onUpdate(shelves: Shelves, position: Int)
}

package com.lannodor.app.fragments

import com.lannodor.app.models.UserDetail

import kotlin.comparisons.compareValues

/**
 * Orders by name descending, so "Zoe" comes before "Adam".
 */
class NameDescendingComparator : Comparator<UserDetail> {
        override fun compare(app1: UserDetail, app2: UserDetail): Int = compareValues(app2.name,
            app1.name)
    }

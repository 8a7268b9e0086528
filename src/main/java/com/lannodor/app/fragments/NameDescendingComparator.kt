/*
 * Sorts UserDetail values by name in descending order by passing the two names to compareValues in
 * swapped order.
 */
package com.lannodor.app.fragments

import com.lannodor.app.models.UserDetail

import kotlin.comparisons.compareValues

class NameDescendingComparator : Comparator<UserDetail> {
        override fun compare(user1: UserDetail, user2: UserDetail): Int = compareValues(user2.name,
            user1.name)
    }

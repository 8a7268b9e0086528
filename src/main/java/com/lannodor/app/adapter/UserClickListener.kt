/*
 * Callbacks for a user row: open the user through its transformation layout, or follow them.
 */
package com.lannodor.app.adapter

import com.lannodor.app.models.UserDetail
import com.skydoves.transformationlayout.TransformationLayout

interface UserClickListener {

    fun onClick(
        transformationLayout: TransformationLayout,
        user: UserDetail,
        position: Int
    )

    fun onFollow(userDetail: UserDetail)

}

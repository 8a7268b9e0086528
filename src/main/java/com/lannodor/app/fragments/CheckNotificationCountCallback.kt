package com.lannodor.app.fragments

import com.lannodor.app.R
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.util.MyPreference
import org.json.JSONObject

/**
 * Puts a dot on the home screen's bell when notifications arrived since the list was last
 * opened. The server answers {"success": <unread count>, "total": <all notifications>}, and
 * NotifyActivity stores the size of the list it shows as notificationCount.
 */
class CheckNotificationCountCallback(
    private val myPreference: MyPreference,
    private val homeFragment: HomeFragment
) : ApiResponse {

    override fun onSuccess(response: Any) {
        val total = (response as JSONObject).optInt("total")
        if (total > myPreference.notificationCount) {
            homeFragment.binding.notify.setImageResource(R.drawable.notification_dot)
        }
    }

    // On failure the bell keeps its current image.
    override fun onError(response: Any) {
    }
}

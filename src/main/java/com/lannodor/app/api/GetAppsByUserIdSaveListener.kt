/*
 * Stores the apps list from a response in MyPreference instead of reporting to a caller; there is
 * no callback, so failures are only logged.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.util.MyPreference

internal class GetAppsByUserIdSaveListener(private val preference: MyPreference) :
    ParsedRequestListener<AppsResponse> {
    override fun onResponse(response: AppsResponse) {
        preference.appList = response.appsList
        ShelfAPI.printSuccess(response)
    }

    /**
     * Only anError.response is logged, and appList is not written, so the preference keeps its
     * previous list on failure.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
    }
}

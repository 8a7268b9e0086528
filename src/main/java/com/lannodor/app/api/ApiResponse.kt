package com.lannodor.app.api

interface ApiResponse {

    /**
     * Payloads are untyped, so implementers must cast them.
     */
    fun onSuccess(response: Any)

    fun onError(response: Any)

}

package com.lannodor.app.util

import okhttp3.OkHttpClient

/**
 * The one setting that points the app's outside addresses at a server on this machine: the system
 * property "shelf.server" (e.g. http://127.0.0.1:8099). Unset, every address stays as the code names it.
 */
object ServerAddress {
    private val origins = listOf("https://app.example", "https://www.googleapis.com",
        "https://fcm.googleapis.com", "https://play.google.com", "https://cdn.example")

    fun map(url: String): String {
        val server = System.getProperty("shelf.server") ?: return url
        val origin = origins.firstOrNull { url.startsWith(it) } ?: return url
        return server + url.substring(origin.length)
    }

    fun client(): OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().url(map(request.url.toString())).build())
    }.build()
}

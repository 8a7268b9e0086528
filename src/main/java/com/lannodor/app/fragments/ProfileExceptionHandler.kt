/*
 * Logs each uncaught coroutine exception at info level under the tag EXC and does not rethrow it.
 */
package com.lannodor.app.fragments

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passing CoroutineExceptionHandler as the key lets coroutines find this element as their handler.
 */
class ProfileExceptionHandler(handler : CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(handler), CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext, exception : Throwable) {
        Log.i("EXC", "Caught $exception")
    }
}

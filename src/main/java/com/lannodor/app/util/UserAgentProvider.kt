/*
 * Hides where the user-agent text comes from; callers only call provide().
 */
package com.lannodor.app.util

interface UserAgentProvider {
    fun provide(): String
}

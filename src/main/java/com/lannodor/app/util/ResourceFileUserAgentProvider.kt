/*
 * Supplies a random user agent from a classpath resource holding one per line, read once on first
 * use.
 */
package com.lannodor.app.util

import java.io.FileNotFoundException

class ResourceFileUserAgentProvider(private val resourceFile: String) :
    UserAgentProvider {
    private val userAgents: List<String> by lazy(::loadUserAgents)

    /**
     * An empty resource makes random() throw NoSuchElementException.
     */
    override fun provide(): String = userAgents.random()

    private fun loadUserAgents(): List<String> {
        // A missing resource fails on the first provide() call, not at construction.
        val inputStream = Thread.currentThread().contextClassLoader.getResourceAsStream(resourceFile)
            ?: throw FileNotFoundException("The Resource File (name = $resourceFile) Not Found")
        return inputStream.bufferedReader().readLines()
    }
}

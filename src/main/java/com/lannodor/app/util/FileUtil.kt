package com.lannodor.app.util

import android.content.Context
import android.net.Uri
import java.io.File

object FileUtil {
    /**
     * Copies the content behind uri into a file in the cache folder, so it can be uploaded. Gives
     * null when there is no uri or it cannot be read.
     */
    fun from(context: Context, uri: Uri?): File? {
        if (uri == null) return null
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "upload")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}

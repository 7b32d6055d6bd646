package com.evrotia.qimiao.manager

import android.content.Context
import java.io.File
import java.util.Locale

/**
 *    desc   : 应用缓存管理: the size of the app's cache folders, and clearing them.
 */
object CacheDataManager {

    /**
     * externalCacheDir is null without shared storage, so it is dropped.
     */
    private fun cacheDirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * listFiles gives null for unreadable folders, which count as zero.
     */
    private fun sizeOf(file: File): Long = if (file.isDirectory) file.listFiles().orEmpty().sumOf { sizeOf(it) } else file.length()

    /** The total as a number and a unit, such as "0.00B" or "1.50MB". */
    fun getTotalCacheSize(context: Context): String {
        var size = cacheDirs(context).sumOf { sizeOf(it) }.toDouble()
        val units = listOf("B", "KB", "MB", "GB")
        var unit = 0
        // Example: 1572864 bytes divides twice to 1.50MB; sizes beyond GB stay in GB.
        while (size >= 1024 && unit < units.lastIndex) {
            size /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit])
    }

    /** Deletes what the cache folders hold; the folders themselves stay. */
    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles().orEmpty().forEach { it.deleteRecursively() } }
    }
}

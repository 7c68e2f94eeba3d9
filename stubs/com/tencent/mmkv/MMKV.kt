// Stand-in for MMKV, whose JNI library is built only for Android and cannot load on the JVM:
// the called members only. Each store is a properties file under the root dir, so values survive a restart.
package com.tencent.mmkv

import java.io.File
import java.util.Properties

class MMKV private constructor(private val file: File) {

    fun decodeBool(key: String): Boolean {
        return load().getProperty(key)?.toBoolean() ?: false
    }

    fun encode(key: String, value: Boolean): Boolean {
        val properties = load()
        properties.setProperty(key, value.toString())
        file.parentFile?.mkdirs()
        file.outputStream().use { properties.store(it, null) }
        return true
    }

    private fun load(): Properties {
        val properties = Properties()
        if (file.exists()) {
            file.inputStream().use { properties.load(it) }
        }
        return properties
    }

    companion object {
        private lateinit var rootDir: String

        @JvmStatic
        fun initialize(rootDir: String): String {
            this.rootDir = rootDir
            return rootDir
        }

        /** Throws when initialize has not been called. */
        @JvmStatic
        fun defaultMMKV(): MMKV {
            return MMKV(File(rootDir, "mmkv.default"))
        }
    }
}

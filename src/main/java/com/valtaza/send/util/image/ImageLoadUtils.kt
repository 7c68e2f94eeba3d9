/*
 * Loads images into ImageView targets through Glide and turns image data into bytes or Base64
 * text. Each Glide helper builds one request from a source, optional placeholder and error
 * resource ids and a center crop. Two helpers add a target size or a circle transform before
 * binding the request to the view. getImageByte reads a remote URL synchronously into memory.
 * imageToBase64 reads a local file and returns an empty string whenever it cannot produce text.
 */
package com.valtaza.send.util.image

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL

/**
 * 加载网络图片
 */
object ImageLoadUtils {

    /**
     * 加载图片无参数提供
     */
    @JvmOverloads
    fun loadImage(context: Context, imageView: ImageView, url: String, placeholderResId: Int = -1, errorResId: Int = -1) {
        Glide.with(context)
            .load(url)
            .placeholder(placeholderResId)
            .centerCrop()
            .error(errorResId)
            .into(imageView)
    }

    @JvmOverloads
    fun loadImage(context: Context, imageView: ImageView, uri: Uri, placeholderResId: Int = -1, errorResId: Int = -1) {
        Glide.with(context)
            .load(uri)
            .placeholder(placeholderResId)
            .centerCrop()
            .error(errorResId)
            .into(imageView)
    }

    /**
     * 加载图片添加尺寸参数
     */
    @JvmOverloads
    fun loadImageReSize(context: Context, imageView: ImageView, url: String, widthPx: Int, heightPx: Int, placeholderResId: Int = -1, errorResId: Int = -1) {
        // override decodes at widthPx by heightPx and centerCrop fills that box. For example, a
        // 1200x800 source at 300x300 is scaled by 0.375 to 450x300, then trimmed to 300 wide.
        Glide.with(context)
            .load(url)
            .override(widthPx, heightPx)
            .placeholder(placeholderResId)
            .centerCrop()
            .error(errorResId)
            .into(imageView)
    }

    /**
     * 加载圆形图片
     */
    fun loadCircleImage(context: Context, imageView: ImageView, url: String, placeholderResId: Int = -1, errorResId: Int = -1) {
        // This function has no @JvmOverloads, so Java callers must pass both resource ids, while
        // Kotlin callers may omit them.
        Glide.with(context)
            .load(url)
            .placeholder(placeholderResId)
            .centerCrop()
            .error(errorResId)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(imageView)
    }

    /**
     * 下载网络图片为字节数组
     */
    fun getImageByte(imageUrl: String): ByteArray {
        // The connection and reads block the calling thread, so this cannot run on the Android
        // main thread, where network access throws. A malformed URL or failed connection throws to
        // the caller, since nothing here catches it.
        val url = URL(imageUrl)
        val con = url.openConnection()
        val input = con.getInputStream()
        val buffer = ByteArray(4096)
        var n = 0
        val out = ByteArrayOutputStream()

        // read may return fewer than 4096 bytes, so only the first n are written. A return of -1
        // marks the end of the stream, which is closed once read or failed.
        input.use {
            while (input.read(buffer).also { n = it } != -1) {
                out.write(buffer, 0, n)
            }
        }

        return out.toByteArray()
    }

    /**
     * 读取本地图片并转为 Base64 字符串
     */
    fun imageToBase64(imagePath: String): String {
        // An empty path skips file access and gives the same empty string that a failed read
        // yields.
        if (imagePath.isEmpty()) {
            return ""
        }
        var input: InputStream? = null
        var result: String? = null
        try {
            input = FileInputStream(imagePath)
            // The buffer is sized from available() on the newly opened file. The whole buffer is
            // then encoded with Base64.DEFAULT, which wraps output lines.
            val data = ByteArray(input.available())
            input.read(data)
            result = Base64.encodeToString(data, Base64.DEFAULT)
        } catch (e: Exception) {
            // Any exception, such as a missing file, is logged and leaves result null, which the
            // return turns into an empty string.
            e.printStackTrace()
        } finally {
            // Closing is attempted whether or not the read worked. input is still null if the file
            // could not be opened.
            try {
                input?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result ?: ""
    }

}

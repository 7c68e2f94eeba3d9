/*
 * Robolectric tests of ImageLoadUtils against a real local HTTP server. The server returns an 8x8
 * PNG built in setup. The tests check the byte download, Base64 encoding of a file, and that each
 * Glide-based loader puts a drawable into its ImageView.
 */
package com.valtaza.send.util.image

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.view.ViewGroup
import android.widget.ImageView
import com.brimemex.hll.moudle.login.LoginActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ImageLoadUtilsTest {

    private lateinit var activity: LoginActivity
    private lateinit var png: ByteArray
    private lateinit var server: HttpServer
    private lateinit var url: String

    @Before
    fun serveAnImage() {
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // PNG bytes of a blank 8x8 bitmap; this same array is served and compared against.
        png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/image.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        url = "http://127.0.0.1:${server.address.port}/image.png"
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun bytesFromAUrlAndBase64FromAFile() {
        assertArrayEquals(png, ImageLoadUtils.getImageByte(url))

        val file = File(activity.cacheDir, "image.png").apply { writeBytes(png) }
        // The result must match Base64.DEFAULT output exactly, line breaks included.
        assertEquals(Base64.encodeToString(png, Base64.DEFAULT), ImageLoadUtils.imageToBase64(file.path))
        // An empty path and a missing file both give an empty string.
        assertEquals("", ImageLoadUtils.imageToBase64(""))
        assertEquals("", ImageLoadUtils.imageToBase64(File(activity.cacheDir, "missing.png").path))
    }

    @Test
    fun eachLoaderPutsTheImageIntoItsView() {
        val file = File(activity.cacheDir, "image.png").apply { writeBytes(png) }
        // A fixed 16x16 size gives Glide target dimensions without a layout pass.
        val views = List(4) { ImageView(activity).apply { layoutParams = ViewGroup.LayoutParams(16, 16) } }
        ImageLoadUtils.loadImage(activity, views[0], url)
        ImageLoadUtils.loadImage(activity, views[1], Uri.fromFile(file))
        ImageLoadUtils.loadImageReSize(activity, views[2], url, 4, 4)
        ImageLoadUtils.loadCircleImage(activity, views[3], url)
        // Glide decodes on its own threads and sets the image on the main thread.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (views.all { it.drawable != null }) break
            Thread.sleep(25)
        }
        assertTrue(views.all { it.drawable != null })
    }
}

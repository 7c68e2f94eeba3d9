// Stand-in for RxHttp's CookieStore, which no registry here serves: an OkHttp CookieJar that keeps
// the cookies it is given in one file, a line each, and hands back those that match a request.
package rxhttp.wrapper.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.File

class CookieStore(private val file: File) : CookieJar {

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A new cookie replaces the stored one of the same name, domain and path.
        val kept = load().filterNot { old ->
            cookies.any { it.name() == old.name() && it.domain() == old.domain() && it.path() == old.path() }
        } + cookies
        file.parentFile?.mkdirs()
        file.writeText(kept.joinToString("") { "${it.domain()}\t$it\n" })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return load().filter { it.matches(url) }
    }

    /** Stored cookies that have not expired. */
    private fun load(): List<Cookie> {
        if (!file.exists()) {
            return emptyList()
        }
        val now = System.currentTimeMillis()
        return file.readLines().mapNotNull { line ->
            val (domain, header) = line.split('\t', limit = 2).takeIf { it.size == 2 } ?: return@mapNotNull null
            Cookie.parse(HttpUrl.get("https://$domain/"), header)
        }.filter { it.expiresAt() > now }
    }
}

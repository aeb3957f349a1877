/*
 * Checks that an exported file is shared in an ACTION_SEND intent as a content URI from the app's
 * FileProvider, and that the URI reads back the file's contents. The test builds the real
 * FileManagerImpl, ShareConfig and ShareIntentFactory around a SettingsStore whose every method
 * throws. It then applies ShareFilesConfigurator to a blank intent and reads what that
 * configurator put there.
 */
package sharing

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.files.FileManagerImpl
import app.files.SettingsStore
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import java.lang.reflect.Proxy
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareExportedFileTest {

    @Test
    fun exportedFileIsSharedThroughTheFileProvider() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // FileProvider keeps the roots of the first test's application (its files dir) per authority
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
        // Built after the cache was cleared, so the provider resolves its roots against this
        // test's application.
        val lifecycle = LifecycleManagerImpl.init(app)
        val fileManager = FileManagerImpl(app, lifecycle)
        // Any call on these settings throws, so the test fails if sharing one file reads a
        // setting.
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsStore::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as SettingsStore
        val factory = ShareIntentFactory(app, ShareConfig(app, settings, null), settings, fileManager, lifecycle)
        // getOrThrow() rethrows if the file could not be created.
        val file = fileManager.createTimestampedFile(Instant.parse("2024-05-01T10:15:30Z"), "gpx").getOrThrow()
        file.writeText("<gpx/>")

        val intent = Intent().also { ShareFilesConfigurator(listOf(file), "*/*", "Measurements", factory).invoke(it) }

        assertEquals(Intent.ACTION_SEND, intent.action)
        @Suppress("DEPRECATION")
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // Only the suffix is checked; the rest of the authority depends on the package.
        assertTrue(uri.authority!!.endsWith(".provider"))
        // Reading through the content resolver maps the URI back to the file through the
        // provider's roots, which is why the cache was cleared above.
        assertEquals("<gpx/>", app.contentResolver.openInputStream(uri)!!.reader().readText())
    }
}

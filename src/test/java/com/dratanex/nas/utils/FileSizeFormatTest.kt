/*
 * Checks Formatter.formatFileSize: below 1024 it shows whole bytes, units step by 1024, and the
 * second decimal is cut, not rounded, so 1,024,000 bytes (0.9765625 MB) reads 0.97MB.
 */
package com.dratanex.nas.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileSizeFormatTest {

    @Test
    fun sizesTruncateToTwoDecimalsInTheirUnit() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("1023B", Formatter.formatFileSize(context, 1023))
        assertEquals("1.50KB", Formatter.formatFileSize(context, 1536))
        assertEquals("0.97MB", Formatter.formatFileSize(context, 1_024_000))
        assertEquals("1.00GB", Formatter.formatFileSize(context, 1L shl 30))
    }
}

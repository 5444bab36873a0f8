/*
 * Pins StringUtils' checks: name validation and the toast that gives each refusal's reason,
 * mainland mobile numbers, password form, magnet and plain download links, and leading-BOM
 * stripping. Where several bad inputs run in a loop, only the last toast's text is checked.
 */
package com.dratanex.nas.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dratanex.nas.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StringUtilsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun fileNamesAreRefusedWithTheReason() {
        assertTrue(StringUtils.isNameValid(context, "report 2024", ".pdf"))
        assertTrue(StringUtils.isNameValid(context, "照片", ""))
        // Valid names show no toast at all.
        assertNull(ShadowToast.getLatestToast())

        // A name of only spaces counts as empty.
        assertFalse(StringUtils.isNameValid(context, "  ", ""))
        assertEquals(context.getString(R.string.file_name_empty), ShadowToast.getTextOfLatestToast())
        // Each of / \ : * ? " < > | refuses a name, and so do the names "." and "..".
        for (bad in listOf("a/b", "a\\b", "a:b", "a*b", "a?b", "a\"b", "a<b", "a>b", "a|b", ".", "..")) {
            assertFalse(bad, StringUtils.isNameValid(context, bad, ""))
        }
        assertEquals(context.getString(R.string.file_name_illegal_char), ShadowToast.getTextOfLatestToast())
        // 251 bytes of name plus a 5-byte suffix pass 255.
        assertFalse(StringUtils.isNameValid(context, "a".repeat(251), ".docx"))
        assertEquals(context.getString(R.string.file_name_too_long), ShadowToast.getTextOfLatestToast())
        // 250 bytes plus the 5-byte suffix is 255 and passes, so the limit counts name and suffix
        // together.
        assertTrue(StringUtils.isNameValid(context, "a".repeat(250), ".docx"))
    }

    @Test
    fun phoneNumbersAreMainlandMobiles() {
        listOf("13812345678", "19900000000").forEach { assertTrue(it, StringUtils.isPhoneNumber(it)) }
        // A null or empty value, a second digit of 2, ten or twelve digits, a letter, or a country
        // prefix are all refused.
        listOf(null, "", "12812345678", "1381234567", "138123456789", "1381234567a", "+8613812345678")
            .forEach { assertFalse(it.toString(), StringUtils.isPhoneNumber(it)) }
    }

    @Test
    fun passwordsNeedLettersAndDigitsWithinSixToSixteen() {
        listOf("abc123", "Ab1!", "a1i7z9g9m8a1f3s3").forEach { assertTrue(it, StringUtils.isPasswordFormatMatch(it)) }
        // Letters only, digits only, a space, a Chinese character, or 17 characters are refused.
        listOf("abcdef", "123456", "abc 123", "abc123中", "a1i7z9g9m8a1f3s3i").forEach {
            assertFalse(it, StringUtils.isPasswordFormatMatch(it))
        }
        assertTrue(StringUtils.isStrongPassword("abc123"))
        assertFalse(StringUtils.isStrongPassword("ab12"))
    }

    @Test
    fun downloadLinksAreMagnetOrPlainLinks() {
        // A 40-character hex hash of mixed case, which a magnet link accepts, like the
        // 32-character base32 one below; a 4-character hash is refused.
        val hash = "0123456789abcdef0123456789ABCDEF01234567"
        assertTrue(StringUtils.isMagnetUrl("magnet:?xt=urn:btih:$hash&dn=file"))
        assertTrue(StringUtils.isMagnetUrl("MAGNET:?xt=urn:btih:ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"))
        assertFalse(StringUtils.isMagnetUrl("magnet:?xt=urn:btih:1234"))
        assertFalse(StringUtils.isMagnetUrl("http://host/a.torrent"))

        listOf("http://example.com/a.zip", "https://example.com:8443/x?y=1", "ftp://files.example.com/pub")
            .forEach { assertTrue(it, StringUtils.isCheckLinkContent(it)) }
        // A link needs a scheme and a host without spaces; magnet and file links do not count.
        listOf("example.com/a.zip", "http://", "http://exa mple.com", "magnet:?xt=urn:btih:$hash", "file:///sdcard/a")
            .forEach { assertFalse(it, StringUtils.isCheckLinkContent(it)) }
        // Every leading BOM is stripped, two here, not only the first.
        assertEquals("http://a", StringUtils.recursiveBom("\uFEFF\uFEFFhttp://a"))
    }
}

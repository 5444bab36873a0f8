/*
 * Pins FileUtils' file-type codes and icons, its breadcrumb paths, and the FileSorter order. Each
 * check compares exact returned values, so any change to these mappings shows up here.
 */
package com.dratanex.nas.utils

import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {

    @Test
    fun typesComeFromTheExtensionWhateverItsCase() {
        // The extension decides the type whatever its case; a name with no extension, only a
        // leading dot, or an unknown extension gives -1.
        mapOf(
            "/a/b.JPG" to 0, "c.mkv" to 1, "d.Flac" to 2, "e.tar.gz" to 4, "f.apk" to 8, "g.pdf" to 9,
            "h.pptx" to 10, "i.xlsx" to 11, "j.docx" to 12, "k.txt" to 13, "l.gif" to 16, "m.torrent" to 18,
            "noext" to -1, ".hidden" to -1, "n.unknownext" to -1
        ).forEach { (name, type) -> assertEquals(name, type, FileUtils.getTypeOfFile(name, false)) }
        // With the second argument true, the result is 19 even though the name ends in .jpg.
        assertEquals(19, FileUtils.getTypeOfFile("/photos.jpg", true))
        assertEquals(R.mipmap.icon_file_image, FileUtils.getFileImage("x.gif", false))
        assertEquals(R.mipmap.folder, FileUtils.getFileImage("x.gif", true))
        // A null name gets the unknown-file icon instead of failing.
        assertEquals(R.mipmap.icon_file_unknown, FileUtils.getFileImage(null, false))
    }

    @Test
    fun breadcrumbsRunFromTheStartFolder() {
        // A trailing slash is ignored. When the start folder is not a prefix of the path, as with
        // "/x" from "/a", the crumbs begin at "/".
        assertArrayEquals(arrayOf("/", "/a", "/a/b"), FileUtils.getPathsInPath("/a/b/", "/"))
        assertArrayEquals(arrayOf("/a", "/a/b"), FileUtils.getPathsInPath("/a/b", "/a"))
        assertArrayEquals(arrayOf("/", "/x"), FileUtils.getPathsInPath("/x", "/a"))
        assertArrayEquals(arrayOf("/"), FileUtils.getPathsInPathForShare("/", "/s"))
        // For shares, the first crumb is "/" for the start folder, and later crumbs keep the start
        // prefix.
        assertArrayEquals(arrayOf("/", "/s/Download", "/s/Download/x"), FileUtils.getPathsInPathForShare("/s/Download/x", "/s"))
        assertEquals("b", FileUtils.getPathLastName("/a/b/"))
        assertEquals("/", FileUtils.getPathLastName2("/"))
    }

    @Test
    fun sizeSortWithFoldersMixedInGivesOneOrderWhateverTheInputOrder() {
        fun entry(name: String, size: Long, dir: Boolean) =
            HybridFileEntity().apply { f_name = "/d/$name"; this.size = size; type = if (dir) 1 else 0 }
        val small = entry("z.txt", 10, false)
        val big = entry("a.txt", 20, false)
        val folder = entry("m", 0, true)
        for (input in listOf(listOf(small, big, folder), listOf(folder, small, big))) {
            // Both input orders must give the folder first, then the files by size, 10 before 20,
            // whatever their names.
            assertEquals(listOf(folder, small, big), input.sortedWith(FileSorter(2, 2, 1)))
        }
    }
}

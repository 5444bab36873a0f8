package com.dratanex.nas.ext

/**
 * Plain class of four read-only selection values, compared by reference.
 */
class LocalAlbumSelectChanged(
    val selectMode: Boolean, val selectCount: Int,
    val allSelected: Boolean, val canUpload: Boolean
)

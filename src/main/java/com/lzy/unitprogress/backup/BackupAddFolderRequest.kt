/*
 * Carries the fields for a backup folder create request; uuid is optional.
 */
package com.lzy.unitprogress.backup

data class BackupAddFolderRequest(
    val alias: String,
    val id: String,
    val path: String,
    val uuid: String?
)

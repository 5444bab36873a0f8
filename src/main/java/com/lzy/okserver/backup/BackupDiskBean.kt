/*
 * Serializable record naming a disk by name, uuid, optional path and integer type.
 */
package com.lzy.okserver.backup

import java.io.Serializable

data class BackupDiskBean(val name: String, val uuid: String, val path: String?, val type: Int) : Serializable

/*
 * Enumerates the task kinds used here: SINGLE, FOLDER and GROUP.
 */
package com.lzy.okserver.roomdb

enum class RoomOkTaskKind {
    SINGLE, FOLDER, GROUP
}

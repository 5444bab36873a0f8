/*
 * Callback for backup state changes. Both the state and the ConstraintReason may be null.
 */
package com.lzy.okserver.backup

interface BackupStateChangeListener {
    fun onBackupStateChange(state: BackupState?, reason: ConstraintReason?)
}

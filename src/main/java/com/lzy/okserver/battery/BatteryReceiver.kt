/*
 * Listens to battery broadcasts, turns the charge level into a percentage, and tells the shared
 * backup state manager whether the low-battery limit applies.
 */
package com.lzy.okserver.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.util.Log
import com.lzy.okserver.Transfer

class BatteryReceiver : BroadcastReceiver() {

    companion object {
        private val TAG = BatteryReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
        // Scales level to a percent and truncates it. For example, level 29 of scale 200 gives 14,
        // which is below 15 and turns the limit on.
        val curPower: Int = (level / scale.toFloat() * 100).toInt()

        Log.d(TAG, "电量：$curPower%")
        // 当前电量低于15%时，启用备份电量限制
        Transfer.instance.backupStateManager.updateBackupBatteryConstraint(curPower < 15)
    }
}

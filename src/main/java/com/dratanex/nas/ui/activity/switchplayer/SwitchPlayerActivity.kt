/*
 * Lets the user pick one of two default players and saves the choice in Hawk under DEFAULT_PLAYER.
 * initViews reads the stored value, with NOT_SET as the default, and shows it through setData.
 * Each option's click ignores the option already selected; otherwise it updates currentPlayer,
 * then the check marks, then storage, and shows a success toast.
 */
package com.dratanex.nas.ui.activity.switchplayer

import android.os.Bundle

import com.hjq.toast.ToastUtils
import com.orhanobut.hawk.Hawk
import com.dratanex.DefaultPlayer
import com.dratanex.DefaultPlayer.NOT_SET
import com.dratanex.DefaultPlayer.DRATANEX_PLAYER
import com.dratanex.nas.R
import com.dratanex.nas.common.MyVmDbActivity
import com.dratanex.nas.databinding.ActivitySwitchPlayerBinding
import com.dratanex.nas.utils.makeGone
import com.dratanex.nas.utils.makeVisible

class SwitchPlayerActivity :  MyVmDbActivity<SwitchPlayerViewModel, ActivitySwitchPlayerBinding>() {

    /**
     * Mirrors the stored choice, so a click on the selected option skips the write and the toast.
     */
    var currentPlayer:DefaultPlayer = NOT_SET
    override fun layoutId(): Int  = R.layout.activity_switch_player

    override fun initViews(savedInstanceState: Bundle?) {
        currentPlayer = Hawk.get("DEFAULT_PLAYER",NOT_SET)
        setData(currentPlayer)
        mDatabind.dratanexPlayer.setOnClickListener {
            if (currentPlayer == DRATANEX_PLAYER) return@setOnClickListener
            currentPlayer = DRATANEX_PLAYER
            setData(currentPlayer)
            Hawk.put("DEFAULT_PLAYER", currentPlayer)
            ToastUtils.show("设置成功")
        }

        mDatabind.userPlayer.setOnClickListener {
            if (currentPlayer == DefaultPlayer.USER_PLAYER)return@setOnClickListener;
            currentPlayer = DefaultPlayer.USER_PLAYER
            setData(currentPlayer)
            Hawk.put("DEFAULT_PLAYER", currentPlayer)
            ToastUtils.show("设置成功")
        }
    }

    /**
     * Shows at most one check mark: NOT_SET hides both, each player value shows only its own, and
     * any other value leaves the views unchanged.
     */
    fun setData(defaultPlayer: DefaultPlayer){
        when(defaultPlayer){
            NOT_SET ->{
                mDatabind.dratanexPlayerSelect.makeGone()
                mDatabind.userPlayerSelect.makeGone()
            }
            DRATANEX_PLAYER ->{
                mDatabind.dratanexPlayerSelect.makeVisible()
                mDatabind.userPlayerSelect.makeGone()

            }
            DefaultPlayer.USER_PLAYER ->{
                mDatabind.dratanexPlayerSelect.makeGone()
                mDatabind.userPlayerSelect.makeVisible()
            }

            else -> {}
        }
    }
    override fun createObserver() {
    }
    override fun getTitleBarId(): Int {
        return R.id.titleBar
    }
}

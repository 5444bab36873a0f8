/*
 * Screen that turns DLNA on or off and summarises how many folder paths are selected on each disk.
 * Every onResume asks the view model for the status, and the status observer then sets the switch,
 * the path-selection row and the two count lines. Toggling the switch sends enableDlna at once,
 * and mEnableDlnaResult either reverts the switch or shows or hides the path row to match. Tapping
 * the path row opens HadSelectDlnaPathActivity.
 */
package com.dratanex.nas.ui.activity.dlna

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dratanex.business_app.appmodel.DlnaStatusBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.makeGone
import com.dratanex.nas.utils.makeVisible
import com.dratanex.widget.SwitchButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class DlnaSettingActivity : MyKotlinActivity() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(
            DlnaSettingViewModel::class.java
        )
    }
    private val clSelectPath by lazy { findViewById<ConstraintLayout>(R.id.clSelectPath) }
    private val dlnaSwtich by lazy { findViewById<SwitchButton>(R.id.dlna_swtich) }
    private val selectCount by lazy { findViewById<TextView>(R.id.selectCount) }
    private val selectCount2 by lazy { findViewById<TextView>(R.id.selectCount2) }


    override fun getLayoutId(): Int {
        return R.layout.activity_dlna_setting
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    override fun initData() {
    }

    /**
     * The status is reloaded on every resume, so changes made on the path screen opened from
     * clSelectPath show up on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getDlnaStatus()
    }

    override fun initView() {
        clSelectPath.clickThrottle {
            startActivity(HadSelectDlnaPathActivity::class.java)
        }

        dlnaSwtich.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
                // The switch already shows the new state when this runs; if the request fails, the
                // mEnableDlnaResult observer flips it back.
                viewModel.enableDlna(if (isChecked) 1 else 0)
            }

        })
        viewModel.mDlnaStatus.observe(this, object : Observer<DlnaStatusBean> {
            override fun onChanged(t: DlnaStatusBean) {
                // Passing false keeps the listener silent, so applying the server status does not
                // send another enableDlna request.
                dlnaSwtich.setChecked(if (t.status == 1) true else false, false)
                if (t.status == 1) {
                    clSelectPath.makeVisible()
                } else {
                    clSelectPath.makeGone()
                }

                // On RAID both disks get the same built-in disk label; otherwise they are labelled
                // disk 1 and disk 2.
                val diskName1 = if (t.isRaid) {
                    "内置硬盘"
                } else {
                    "硬盘1"
                }
                val diskName2 = if (t.isRaid) {
                    "内置硬盘"
                } else {
                    "硬盘2"
                }
                // A value of -1 shows the all-files text, 0 hides the line, and any other value is
                // shown as a folder count; for example, disk1 = 3 gives "硬盘1：已选择3个文件夹路径".
                when (t.disk1) {
                    -1 -> {
                        selectCount.text = "${diskName1}：已选择当前帐号下所有文件"
                        selectCount.makeVisible()

                    }
                    0 -> {
                        selectCount.makeGone()
                    }
                    else -> {
                        selectCount.text = "${diskName1}：已选择${t.disk1}个文件夹路径"
                        selectCount.makeVisible()
                    }
                }
                when (t.disk2) {
                    -1 -> {
                        selectCount2.text = "${diskName2}：已选择当前帐号下所有文件"
                        selectCount2.makeVisible()
                    }
                    0 -> {
                        selectCount2.makeGone()
                    }
                    else -> {
                        selectCount2.text = "${diskName2}：已选择${t.disk2}个文件夹路径"
                        selectCount2.makeVisible()
                    }
                }

                // Both lines were hidden by the 0 branches above, so a single zero-count line is
                // shown in selectCount instead of an empty area.
                if (t.disk1 == 0 && t.disk2 == 0) {
                    selectCount.makeVisible()
                    selectCount2.makeGone()
                    selectCount.text = "已选中0个文件夹路径"
                }
            }

        })
        viewModel.mEnableDlnaResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (!t) {
                    // Request failed: revert the switch without notifying the listener
                    dlnaSwtich.setChecked(!dlnaSwtich.isChecked, false)
                } else {
                    // On success the path row follows the switch, the same rule the status
                    // observer applies for status 1.
                    if (dlnaSwtich.isChecked) {
                        clSelectPath.makeVisible()
                    } else {
                        clSelectPath.makeGone()
                    }
                }

            }

        })
        viewModel.loadingChange.showDialog.observeInActivity(this, Observer {
            showLoading()
        })
        viewModel.loadingChange.dismissDialog.observeInActivity(this, Observer {
            showComplete()
        })
    }
}

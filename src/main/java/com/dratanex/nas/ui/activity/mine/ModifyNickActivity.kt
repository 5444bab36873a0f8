/*
 * Lets the user edit a nickname and sends it, with the uid, to ModifyNickViewModel.updateNickName.
 * launchActivity packs uid, nickname and phone number into intent extras under the companion keys,
 * and initView reads them back from the same keys. The view model's updateResult is the only way
 * back: each value it emits shows a success toast, posts "EVENT_USER_INFO_UPDATE" on RxBus and
 * finishes the activity.
 */
package com.dratanex.nas.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.hjq.toast.ToastUtils
import com.dratanex.base.mvvm.ext.view.afterTextChange
import com.dratanex.base.mvvm.ext.view.visibleOrGone
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.event.EventMsg
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.RxBus

/**
 * Edits the account's nickname; the title bar's right text saves it to the cloud.
 */
class ModifyNickActivity : MyKotlinActivity() {

    private val viewModel by lazy { ViewModelProvider(this)[ModifyNickViewModel::class.java] }

    /**
     * Falls back to 0 when the extra is missing and is passed on unchanged to updateNickName.
     */
    private var uid = 0

    override fun getLayoutId(): Int = R.layout.activity_modify_nick

    override fun getTitleId(): Int = R.id.titleBar

    override fun initView() {
        uid = intent.getIntExtra(KEY_UID, 0)
        titleBar?.setTitle(getString(R.string.modify_nick_name))
        titleBar?.setRightTitle(R.string.nick_name_save)

        val etNick = requireViewById<EditText>(R.id.et_nick)
        val ivClear = requireViewById<ImageView>(R.id.ivClear)
        // With no nickname yet, the phone number that stands in for it is the hint.
        etNick.hint = intent.getStringExtra(KEY_PHONE) ?: ""
        etNick.afterTextChange { ivClear.visibleOrGone(it.isNotEmpty()) }
        etNick.setText(intent.getStringExtra(KEY_NICK) ?: "")
        // Puts the cursor after the preset text, so a preset "abc" gets selection 3.
        etNick.setSelection(etNick.text.length)
        // Sets the clear icon for the preset text directly, so its first state does not depend on
        // the text watcher.
        ivClear.visibleOrGone(etNick.text.isNotEmpty())
        ivClear.setOnClickListener { etNick.text.clear() }
    }

    override fun initData() {
        // Every emitted value is treated as success; no failure is handled in this activity.
        viewModel.updateResult.observe(this) {
            ToastUtils.show(getString(R.string.modify_suc))
            RxBus.getInstance().post(EventMsg("EVENT_USER_INFO_UPDATE"))
            finish()
        }
    }

    override fun onRightClick(v: View?) {
        // Trimming means a nickname of only spaces is rejected, and " ab " is sent as "ab".
        val nick = requireViewById<EditText>(R.id.et_nick).text.toString().trim()
        if (nick.isEmpty()) {
            ToastUtils.show(getString(R.string.pls_input_nick_name))
            return
        }
        KeyBoardUtils.closeKeyboard(this)
        viewModel.updateNickName(uid, nick)
    }

    companion object {
        private const val KEY_UID = "uid"
        private const val KEY_NICK = "nick_name"
        private const val KEY_PHONE = "phone_no"

        /**
         * nickName and phoneNo may be null; initView reads a missing value as an empty string.
         */
        fun launchActivity(context: Context, uid: Int, nickName: String?, phoneNo: String?) {
            val intent = Intent(context, ModifyNickActivity::class.java)
            intent.putExtra(KEY_UID, uid)
            intent.putExtra(KEY_NICK, nickName)
            intent.putExtra(KEY_PHONE, phoneNo)
            context.startActivity(intent)
        }
    }
}

package com.dratanex.nas.ui.activity.encryption_space

import android.view.View
import android.widget.CheckBox
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.SecurityStatusQuery
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.change_pw_encrption.ChangePwEncrptionActivity
import com.dratanex.nas.ui.activity.enable_space.EnableSpaceActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.type
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.encryption_space.ui3.NewEncrptionActivity
import com.dratanex.nas.ui.activity.login_encrption.LoginEncrptionActivity
import com.dratanex.nas.ui.activity.reset_encrption.ResetEncrptionActivity
import com.dratanex.stub.StandIns
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * J83 encrypted space through the real screens against the NAS stand-in: turn it on, open it,
 * change its password, reopen it with the new one, reset it; and the rules it rests on (turning on
 * needs the box ticked and two equal passwords, a wrong password (8031) shows the inline warning,
 * the reset needs the exact confirmation text).
 */
@RunWith(RobolectricTestRunner::class)
class EncryptedSpaceJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = StandIns.start()

        @JvmStatic
        @AfterClass
        fun stop() = StandIns.stop()
    }

    private fun vaultStatus() = call<SecurityStatusQuery> { DratanexNasClient.FILE.statusQuery(it) }!!.status

    @Test
    fun vaultTurnsOnChangesItsPasswordReopensWithTheNewOneAndResets() {
        attachToNas()

        val enable = open(EnableSpaceActivity::class.java)
        enable.type(R.id.editText, "vault-one")
        enable.type(R.id.editTextAgain, "vault-one")
        enable.tap(R.id.loginButton)
        assertEquals(app.getString(R.string.app_please_check), ShadowToast.getTextOfLatestToast())
        enable.tap(R.id.checkboxRow)
        assertTrue(enable.requireViewById<CheckBox>(R.id.checkbox).isChecked)
        enable.type(R.id.editTextAgain, "vault-two")
        assertEquals(View.VISIBLE, enable.requireViewById<View>(R.id.tv_passwordWarning).visibility)
        enable.tap(R.id.loginButton)
        assertEquals(app.getString(R.string.app_encrption_password_not_the_same), ShadowToast.getTextOfLatestToast())
        enable.type(R.id.editTextAgain, "vault-one")
        enable.tap(R.id.loginButton)
        val opened = waitForStarted(NewEncrptionActivity::class.java)
        assertTrue(opened.getStringExtra("crpToken")!!.isNotEmpty())
        assertEquals(1, vaultStatus())

        val vault = open(NewEncrptionActivity::class.java, opened)
        vault.tap(R.id.tvTopRight)
        val change = open(ChangePwEncrptionActivity::class.java, waitForStarted(ChangePwEncrptionActivity::class.java))
        change.type(R.id.oldTexe, "vault-one")
        change.type(R.id.newText, "vault-new")
        change.type(R.id.newTextAgain, "vault-new")
        change.tap(R.id.loginButton)
        waitFor("password changed") { change.isFinishing }

        val login = open(LoginEncrptionActivity::class.java)
        login.type(R.id.password, "vault-one")
        login.tap(R.id.loginButton)
        waitFor("inline warning") { login.requireViewById<View>(R.id.tv_passwordWarning).visibility == View.VISIBLE }
        Thread.sleep(1100) // the screen ignores a second tap within its fast-click window
        login.type(R.id.password, "vault-new")
        login.tap(R.id.loginButton)
        assertTrue(waitForStarted(NewEncrptionActivity::class.java).getStringExtra("crpToken")!!.isNotEmpty())

        val reset = open(ResetEncrptionActivity::class.java)
        reset.tap(R.id.llWarning)
        reset.type(R.id.editText, "reset")
        reset.tap(R.id.loginButton)
        assertEquals(app.getString(R.string.app_encrption_reset_please), ShadowToast.getTextOfLatestToast())
        assertFalse(reset.isFinishing)
        Thread.sleep(600) // the confirm button lets one tap through per 500 ms
        reset.type(R.id.editText, app.getString(R.string.app_encrption_reset_confirm))
        reset.tap(R.id.loginButton)
        waitFor("reset") { reset.isFinishing }
        assertEquals(0, vaultStatus())
    }
}

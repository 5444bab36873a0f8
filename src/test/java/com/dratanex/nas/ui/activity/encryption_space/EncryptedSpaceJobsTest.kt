/*
 * Tests the encrypted space through its screens and through direct client calls, against a NAS
 * whose files live under nasRoot. One NAS is started for the class and the tests change its space
 * state, so openVault resets any space that is on, turns it on, logs in and stores the token. task
 * builds the AddTaskRequest used to move a file in or out. Tests that leave a space on reset it at
 * the end. The main flow runs enable, change password, log in and reset in order, each step
 * needing the state left by the step before.
 */
package com.dratanex.nas.ui.activity.encryption_space

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.appmodel.SecurityStatusQuery
import com.dratanex.business_app.appmodel.SyncPasswordRequest
import com.dratanex.business_app.appmodel.server.CryptoTokenBean
import com.dratanex.business_app.apprequest.AddTaskDataBean
import com.dratanex.business_app.apprequest.AddTaskRequest
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.security.EnableSecurityRequest
import com.dratanex.business_app.apprequest.security.PasswordRequest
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
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.nas.udp.UdpDeviceFinder
import com.dratanex.nas.utils.FileUtils
import com.dratanex.stub.StandIns
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * J83 encrypted space through the real screens against the NAS stand-in: turn it on, open it,
 * change its password, reopen it with the new one, reset it; and the rules it rests on (turning on
 * needs the box ticked and two equal passwords, a wrong password (8031) shows the inline warning,
 * the reset needs the exact confirmation text; files move into the space without its token and out
 * of it with it; spaces on two disks with different passwords ask to be made one).
 */
@RunWith(RobolectricTestRunner::class)
class EncryptedSpaceJobsTest {

    /**
     * startStandIns returns the NAS's root directory. It is kept so tests can write files and look
     * inside the space's folders on disk.
     */
    companion object {
        private lateinit var nasRoot: File

        @JvmStatic
        @BeforeClass
        fun start() {
            nasRoot = NasScreens.startStandIns("vault-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = NasScreens.stopStandIns()
    }

    /**
     * Statuses as these tests see them: 0 after a reset, 1 once the space is on, 2 when two disks
     * hold spaces with different passwords.
     */
    private fun vaultStatus() = call<SecurityStatusQuery> { DratanexNasClient.FILE.statusQuery(it) }!!.status

    /** The space turned on with this password (as the app sends it) and opened, its token kept as the login screen keeps it. */
    private fun openVault(password: String): String {
        // A space left on by an earlier test is reset first, so enabling begins with the space
        // off.
        if (vaultStatus() != 0) call<Any> { DratanexNasClient.FILE.resetSpace(it) }
        call<Any> { DratanexNasClient.FILE.enableSecuritySpace(EnableSecurityRequest().apply { setSecurity_user_password(password) }, it) }
        // The login's crypto_token is stored with setServerEncrptionToken and also returned for
        // calls that need it passed in.
        val token = call<CryptoTokenBean> { DratanexNasClient.FILE.loginSecuritySpace(PasswordRequest().apply { setSecurity_password(password) }, it) }!!.crypto_token
        DratanexServerDataManager.getInstance().setServerEncrptionToken(token)
        return token
    }

    /**
     * mode 2 and a single source are fixed here. The caller gives the type and destination; in the
     * test below, 6 moves a file into the space and 7 moves it out.
     */
    private fun task(type: Int, uuid: String, path: String, dst: BaseFileInfoBean) = AddTaskRequest().apply {
        this.type = type
        data = AddTaskDataBean().apply {
            mode = 2
            src = arrayListOf(BaseFileInfoBean().apply { this.uuid = uuid; this.path = path })
            this.dst = dst
        }
    }

    @Test
    fun vaultTurnsOnChangesItsPasswordReopensWithTheNewOneAndResets() {
        attachToNas()

        val enable = open(EnableSpaceActivity::class.java)
        enable.type(R.id.editText, "vault-one")
        enable.type(R.id.editTextAgain, "vault-one")
        // This first tap has equal passwords but the box unticked, so the please-check toast must
        // come first.
        enable.tap(R.id.loginButton)
        assertEquals(app.getString(R.string.app_please_check), ShadowToast.getTextOfLatestToast())
        // Tapping the row ticks the box, as the next assertion checks.
        enable.tap(R.id.checkboxRow)
        assertTrue(enable.requireViewById<CheckBox>(R.id.checkbox).isChecked)
        // A differing second password shows the inline warning at once. A tap then gives the
        // not-the-same toast.
        enable.type(R.id.editTextAgain, "vault-two")
        assertEquals(View.VISIBLE, enable.requireViewById<View>(R.id.tv_passwordWarning).visibility)
        enable.tap(R.id.loginButton)
        assertEquals(app.getString(R.string.app_encrption_password_not_the_same), ShadowToast.getTextOfLatestToast())
        enable.type(R.id.editTextAgain, "vault-one")
        enable.tap(R.id.loginButton)
        // Success starts NewEncrptionActivity with a non-empty crpToken and the NAS reports status
        // 1. The vault page is then opened from that same intent.
        val opened = waitForStarted(NewEncrptionActivity::class.java)
        assertTrue(opened.getStringExtra("crpToken")!!.isNotEmpty())
        assertEquals(1, vaultStatus())

        val vault = open(NewEncrptionActivity::class.java, opened)
        // tvTopRight leads to the password change page. That page finishing itself shows the
        // change went through.
        vault.tap(R.id.tvTopRight)
        val change = open(ChangePwEncrptionActivity::class.java, waitForStarted(ChangePwEncrptionActivity::class.java))
        change.type(R.id.oldTexe, "vault-one")
        change.type(R.id.newText, "vault-new")
        change.type(R.id.newTextAgain, "vault-new")
        change.tap(R.id.loginButton)
        waitFor("password changed") { change.isFinishing }

        val login = open(LoginEncrptionActivity::class.java)
        // The old password now fails. The login page shows its inline warning rather than opening
        // the space.
        login.type(R.id.password, "vault-one")
        login.tap(R.id.loginButton)
        waitFor("inline warning") { login.requireViewById<View>(R.id.tv_passwordWarning).visibility == View.VISIBLE }
        Thread.sleep(1100) // the screen ignores a second tap within its fast-click window
        login.type(R.id.password, "vault-new")
        login.tap(R.id.loginButton)
        assertTrue(waitForStarted(NewEncrptionActivity::class.java).getStringExtra("crpToken")!!.isNotEmpty())

        val reset = open(ResetEncrptionActivity::class.java)
        // After the warning row is tapped, a wrong text is refused with a toast and the page stays
        // open. Only the exact app_encrption_reset_confirm text resets, which closes the page and
        // brings status back to 0.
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

    /** Fills the reset dialog on top, ticks its box, confirms and waits for the NAS's answer. */
    private fun confirmReset() {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etResetPassword).setText("vault-new")
        dialog.findViewById<EditText>(R.id.etResetPasswordAgain).setText("vault-new")
        dialog.findViewById<CheckBox>(R.id.cbResetKnown).isChecked = true
        // The toast count is taken before the tap, so the wait ends on the first new toast
        // whatever its text. The caller then checks the text.
        val toasts = ShadowToast.shownToastCount()
        dialog.findViewById<View>(R.id.tvResetConfirm).tap()
        waitFor("the answer") { ShadowToast.shownToastCount() > toasts }
    }

    @Test
    fun aResetTheNasRefusesShowsItsErrorAndClosesTheLoadingDialog() {
        attachToNas()
        // The NAS is shut down so the reset fails. The finally block finds it again through
        // UdpDeviceFinder, with a 5-second limit on the first answer, so later tests still have a
        // device.
        StandIns.nas().shutDown()
        try {
            val fail = open(OpenEncrptionFailActivity::class.java)
            // onRightClick(null) opens the reset dialog from the failure screen. After the
            // refusal, the error toast must show and isShowDialog must be false.
            fail.onRightClick(null)
            confirmReset()
            assertEquals(app.getString(R.string.app_reset_error), ShadowToast.getTextOfLatestToast())
            assertFalse(fail.isShowDialog)
            val login = open(LoginEncrptionActivity::class.java)
            // The same refusal is checked from the login page's own reset entry.
            login.resetEncrption()
            confirmReset()
            assertFalse(login.isShowDialog)
        } finally {
            UdpDeviceFinder.getInstance().init(app)
            UdpDeviceFinder.getInstance().wakeAndFindDeviceByMacAndSnRepeat(StandIns.NAS_MAC, StandIns.NAS_SN, 500)
                .timeout(5, TimeUnit.SECONDS).blockingFirst()
        }
    }

    @Test
    fun aFileMovesIntoTheSpaceWithoutItsTokenAndOutWithIt() {
        attachToNas()
        // The token is kept for the move out; the move in is sent without it.
        val token = openVault("vault-move")
        File(nasRoot, "notes").mkdirs()
        val plain = File(nasRoot, "notes/diary.txt").apply { writeText("dear diary") }
        val disk = "disk-" + StandIns.NAS_SN.lowercase()

        // The file lists move a file in with the plain task call, as encrptionTo does.
        call<Any> { DratanexNasClient.FILE.addTask(task(6, disk, "/notes/diary.txt", BaseFileInfoBean().apply { path = FileUtils.getSafePath() }), it) }
        // Files in the space are stored under .crypto followed by the space's path from FileUtils.
        // The moved file is checked there directly, and the original must be gone.
        val inside = File(nasRoot, ".crypto" + FileUtils.getSafePath() + "/diary.txt")
        waitFor("the file in the space") { inside.isFile && !plain.exists() }

        // The space's items carry uuid "crypto"; moving one out goes with the space's token.
        call<Any> {
            // Type 7, with source uuid crypto and the token, moves the file back to /notes on the
            // internal disk. Its content must be unchanged.
            DratanexNasClient.FILE.addEncrptionTask(task(7, "crypto", FileUtils.getSafePath() + "/diary.txt",
                BaseFileInfoBean().apply { uuid = disk; path = "/notes" }), token, it)
        }
        waitFor("the file back on the disk") { plain.isFile && !inside.exists() }
        assertEquals("dear diary", plain.readText())
        // The space is reset so the next test starts with it off.
        call<Any> { DratanexNasClient.FILE.resetSpace(it) }
    }

    @Test
    fun spacesOnTwoDisksWithDifferentPasswordsAskToBeMadeOne() {
        attachToNas()
        openVault("vault-internal")
        // A second disk named Old gets its own .crypto folder, with a .key file holding a
        // different password. The NAS then reports status 2.
        StandIns.nas().plugDisk("Old")
        File(nasRoot, ".usb/Old/.crypto").mkdirs()
        File(nasRoot, ".usb/Old/.crypto/.key").writeText("vault-old")

        val status = call<SecurityStatusQuery> { DratanexNasClient.FILE.statusQuery(it) }!!
        assertEquals(2, status.status)
        // execStatusQuerySuc gets the status-2 answer and must start OpenEncrptionFailActivity
        // listing both disks by devname.
        SearchUtil.execStatusQuerySuc(open(FuzzySearchActivity::class.java), status)
        assertEquals(listOf("Internal", "Old"),
            waitForStarted(OpenEncrptionFailActivity::class.java).getParcelableArrayListExtra<com.dratanex.business_app.appmodel.EncrptionDiskBean>("diskinfo")!!.map { it.devname })

        // syncPassword takes both old passwords and a new one. Afterwards the status is 1 and the
        // Old disk's key file holds the new password.
        call<Any> {
            DratanexNasClient.FILE.syncPassword(SyncPasswordRequest().apply {
                security_user_password1 = "vault-internal"; security_user_password2 = "vault-old"; security_user_password_new = "vault-one"
            }, it)
        }
        assertEquals(1, vaultStatus())
        assertEquals("vault-one", File(nasRoot, ".usb/Old/.crypto/.key").readText())
        // The Old disk's folder is deleted and the space reset before the test ends.
        File(nasRoot, ".usb/Old").deleteRecursively()
        call<Any> { DratanexNasClient.FILE.resetSpace(it) }
    }
}

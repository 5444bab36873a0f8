package com.dratanex.nas.ui.activity.login

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity
import com.dratanex.nas.ui.activity.findpwd.FindPwdActivity
import com.dratanex.nas.ui.activity.login_device_manager.LoginDeviceManagerActivity
import com.dratanex.nas.ui.activity.mine.ModifyNickActivity
import com.dratanex.nas.ui.activity.register.RegisterActivity
import com.dratanex.nas.ui.activity.webactivity.WebViewActivity
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.stub.StandIns
import com.orhanobut.hawk.Hawk
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Cloud account jobs through the real screens against the cloud stand-in: J4 password login, J5 SMS
 * login, J6 registration's existing-phone rule, J7 forgotten password, J10 agreement page, J15
 * nickname, J16 login devices; and the rules they rest on (phone format, wrong password hint,
 * resend countdown).
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = StandIns.start()

        @JvmStatic
        @AfterClass
        fun stop() = StandIns.stop()
    }

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until cond holds; the network calls answer on other threads. */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    /** Waits for the app to start an activity of the given class, skipping others (permission screens). */
    private fun waitForStarted(cls: Class<*>): Intent {
        var found: Intent? = null
        waitFor(cls.simpleName) {
            while (found == null) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == cls.name) found = next
            }
            found != null
        }
        return found!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> navPage(activity: FragmentActivity): T =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as T

    private fun passwordPage(): PasswordLoginFragment {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        login.requireViewById<View>(R.id.tv_pwd_title).performClick()
        idle()
        return navPage(login)
    }

    /** Types phone and password on the password page and taps login. */
    private fun PasswordLoginFragment.login(phone: String, password: String) {
        binding.edtPhone.setText(phone)
        binding.edtPassword.setText(password)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.btnLogin.performClick()
    }

    @Test
    fun passwordLoginOpensTheDevicePage() {
        StandIns.cloud().addAccount("13800000401", "secret44")
        passwordPage().login("13800000401", "secret44")
        waitForStarted(DeviceMineActivity::class.java)
        assertTrue(Hawk.get("BOOLEAN_LOGIN", false))
        assertEquals("13800000401", Hawk.get("STRING_LAST_PWD_LOGIN_PHONE", ""))
    }

    @Test
    fun passwordLoginRefusesAMalformedPhoneAndMarksAWrongPassword() {
        StandIns.cloud().addAccount("13800000402", "secret44")
        val page = passwordPage()
        page.login("1380000", "secret44")
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast())

        page.login("13800000402", "wrong44")
        waitFor("wrong password hint") { page.binding.clHintOne.visibility == View.VISIBLE }
        assertFalse(Hawk.get("BOOLEAN_LOGIN", false))
    }

    /** Types phone on the SMS page and taps the button; returns the code screen's intent. */
    private fun QuickLoginFragment.sendCode(phone: String): Intent {
        binding.etPhone.setText(phone)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.btnLogin.performClick()
        val toCode = waitForStarted(VerificationCodeActivity::class.java)
        assertEquals(phone, toCode.getStringExtra("phone"))
        return toCode
    }

    /** Opens the code screen and types the code the stand-in sent. */
    private fun enterSentCode(toCode: Intent) {
        val codeScreen = Robolectric.buildActivity(VerificationCodeActivity::class.java, toCode).setup().get()
        idle()
        val codePage = codeScreen.supportFragmentManager.findFragmentById(R.id.fragment_container) as VerificationCodeFragment
        codePage.binding.vetSms.setText(StandIns.cloud().lastSmsCode(toCode.getStringExtra("phone")!!))
    }

    @Test
    fun smsLoginWithTheSentCodeAsksANewUserForAPassword() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        enterSentCode(navPage<QuickLoginFragment>(login).sendCode("13800000501"))
        waitForStarted(SetPasswordActivity::class.java)
        assertTrue(Hawk.get("BOOLEAN_LOGIN", false))
    }

    @Test
    fun forgottenPasswordChecksTheCodeThenAsksForANewPassword() {
        StandIns.cloud().addAccount("13800000701", "secret77")
        val findPwd = Robolectric.buildActivity(FindPwdActivity::class.java).setup().get()
        idle()
        val page = navPage<QuickLoginFragment>(findPwd)
        assertEquals(2, page.smsType)
        enterSentCode(page.sendCode("13800000701"))
        assertEquals("find_back", waitForStarted(SetPasswordActivity::class.java).getStringExtra("from"))
    }

    @Test
    fun registrationRefusesAnExistingPhoneAndCountsDownTheResend() {
        StandIns.cloud().addAccount("13800000601", "secret66")
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        idle()
        val page = navPage<QuickLoginFragment>(register)
        assertEquals(1, page.smsType)
        page.binding.etPhone.setText("13800000601")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.btnLogin.performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "帐号已存在" }
        assertEquals(null, StandIns.cloud().lastSmsCode("13800000601"))

        val toCode = page.sendCode("13800000602")
        assertEquals(6, StandIns.cloud().lastSmsCode("13800000602")!!.length)
        // The code screen starts the resend countdown: the register page's button shows the
        // seconds left and stays off until they run out.
        Robolectric.buildActivity(VerificationCodeActivity::class.java, toCode).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(page.binding.btnLogin.isEnabled)
        assertTrue(page.binding.btnLogin.text.toString().endsWith(")"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(page.binding.btnLogin.isEnabled)
    }

    @Test
    fun agreementPageLoadsTheAddressTheCloudGives() {
        Hawk.delete("APP_AGREEMENT_URL")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        IntentUtils.toAgreementPage(login)
        val intent = waitForStarted(WebViewActivity::class.java)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = page.requireViewById<WebView>(R.id.webview)
        waitFor("agreement page") { shadowOf(web).lastLoadedUrl != null }
        assertEquals(StandIns.cloud().url() + "/pages/agreement.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun nicknameIsSavedToTheCloud() {
        val account = StandIns.cloud().addAccount("13800001501", "secret15")
        val page = passwordPage()
        page.login("13800001501", "secret15")
        waitForStarted(DeviceMineActivity::class.java)

        ModifyNickActivity.launchActivity(page.requireActivity(), account.dratanexNo, "", account.phoneNo)
        val intent = waitForStarted(ModifyNickActivity::class.java)
        val edit = Robolectric.buildActivity(ModifyNickActivity::class.java, intent).setup().get()
        edit.requireViewById<EditText>(R.id.et_nick).setText("Alice")
        edit.onRightClick(null)
        waitFor("saved") { edit.isFinishing }
        assertEquals("Alice", StandIns.cloud().accountByPhone("13800001501").nicName)
    }

    @Test
    fun loginDevicesListThisPhone() {
        StandIns.cloud().addAccount("13800001601", "secret16")
        passwordPage().login("13800001601", "secret16")
        waitForStarted(DeviceMineActivity::class.java)

        val devices = Robolectric.buildActivity(LoginDeviceManagerActivity::class.java).setup().get()
        waitFor("this phone's row") { devices.binding.llLocal.visibility == View.VISIBLE }
        assertEquals(1, StandIns.cloud().accountByPhone("13800001601").clients.size)
    }
}

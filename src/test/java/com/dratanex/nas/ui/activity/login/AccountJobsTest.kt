/*
 * Runs the cloud account jobs (login by password, SMS and QQ, register, forgotten password,
 * profile, phone and password changes, deletion, login devices) through the real screens under
 * Robolectric against the test cloud from StandIns. signIn creates the account at the cloud and
 * then logs in through the password page, and sendCode and enterSentCode take the SMS page to the
 * code screen with the code the cloud recorded. next opens whatever screen the app just started.
 * Results are read from Hawk flags, toasts and the cloud's Account record, whose fields show the
 * cloud's later changes. setUp and settle run around every test, because the data managers are
 * singletons kept between tests.
 */
package com.dratanex.nas.ui.activity.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.text.method.HideReturnsTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.fastjson.JSONObject
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.common.util.MD5Util
import com.dratanex.business_app.appmodel.LoginDeviceResponseBean.ClientVosBean
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity
import com.dratanex.nas.ui.activity.bindphone.BindPhoneKtActivity
import com.dratanex.nas.ui.activity.bindphone.BindPhoneNumberFragment
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.type
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import com.dratanex.nas.ui.activity.findpwd.FindPwdActivity
import com.dratanex.nas.ui.activity.login_device_manager.LoginDeviceDetailActivity
import com.dratanex.nas.ui.activity.login_device_manager.LoginDeviceManagerActivity
import com.dratanex.nas.ui.activity.login_device_manager.LoginDeviceMasterSettingActivity
import com.dratanex.nas.ui.activity.mine.AccountSecurityActivity
import com.dratanex.nas.ui.activity.mine.LogOffActivity
import com.dratanex.nas.ui.activity.mine.MineSettingActivity
import com.dratanex.nas.ui.activity.mine.ModifyNickActivity
import com.dratanex.nas.ui.activity.mine.NewPasswordActivity
import com.dratanex.nas.ui.activity.mine.PersonalInfoActivity
import com.dratanex.nas.ui.activity.mine.VerifyCodeActivity
import com.dratanex.nas.ui.activity.mine.VerifyPhoneActivity
import com.dratanex.nas.ui.activity.mine.fragment.LogOffCompleteFragment
import com.dratanex.nas.ui.activity.register.RegisterActivity
import com.dratanex.nas.ui.activity.userinfoedit.UserInfoEditActivity
import com.dratanex.nas.ui.activity.webactivity.WebViewActivity
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.stub.StandIns
import com.dratanex.stub.cloud.CloudServer
import com.google.android.material.textfield.TextInputLayout
import com.hjq.bar.TitleBar
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Cloud account jobs J4-J16 through the real screens against the cloud stand-in, and the rules
 * they rest on (phone format, wrong password hint, existing phone, resend countdown).
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : StandInsTest() {

    /** The login screen asks for storage at start: the user has granted it. No NAS is chosen yet. */
    @Before
    fun setUp() {
        // The grant is recorded on the shadow application, so the login screen's storage check
        // finds it granted and asks nothing.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // DratanexServerDataManager is a singleton that outlives a test, so a NAS set by an
        // earlier test is cleared here.
        DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(null)
    }

    /** Answers still on their way (the profile refresh after a change) reach this test's screens, not the next test's start. */
    @After
    fun settle() = repeat(3) {
        // Three rounds of a 100 ms sleep and a main-looper run, about 300 ms in all, let callbacks
        // posted from background work run before the next test starts.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the screen the app has started, with the intent it started it with. */
    private fun <T : Activity> next(cls: Class<T>): T = open(cls, waitForStarted(cls))

    /**
     * The cast is unchecked: a wrong T only fails where the caller uses the fragment.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> navPage(activity: FragmentActivity): T =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as T

    /**
     * The login screen opens on another page; tapping the password title moves the nav host there,
     * and the new page is its primary navigation fragment.
     */
    private fun passwordPage(): PasswordLoginFragment {
        val login = open(LoginActivity::class.java)
        login.tap(R.id.tv_pwd_title)
        return navPage(login)
    }

    /** Types phone and password on the password page and taps login. */
    private fun PasswordLoginFragment.login(phone: String, password: String) {
        binding.edtPhone.setText(phone)
        binding.edtPassword.setText(password)
        // Runs the main looper for a simulated second, so the typed text has been taken in before
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.btnLogin.performClick()
    }

    /** Signs in on the password page as a user does; the device page opens. */
    private fun signIn(phone: String, password: String): CloudServer.Account {
        // The cloud gets the plain password here, and the page below sends it as the app does.
        val account = StandIns.cloud().addAccount(phone, password)
        passwordPage().login(phone, password)
        // The device page starting is the sign of success. The returned Account is the cloud's own
        // record, so later tests read their changes straight from it.
        waitForStarted(DeviceMineActivity::class.java)
        return account
    }

    /**
     * The !! fails the test when no code was sent to this phone.
     */
    private fun sentCode(phone: String) = StandIns.cloud().lastSmsCode(phone)!!

    /** Types a code into the six one-digit boxes of the profile screens. */
    private fun View.typeCode(code: String) =
        listOf(R.id.clOne, R.id.clTwo, R.id.clThree, R.id.clFour, R.id.clFive, R.id.clSix).forEachIndexed { i, id ->
            requireViewById<View>(id).requireViewById<EditText>(R.id.etNum).setText(code.substring(i, i + 1))
        }

    /** Taps a button of the dialog on top. */
    private fun tapDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!.tap()

    /** Another phone of the same account signs in (its own app, straight to the cloud). */
    private fun otherPhoneSignsIn(phone: String, password: String, bid: String) {
        // Posts straight to the cloud's login endpoint, outside the app, so the cloud sees another
        // client of the same account.
        val http = URL(StandIns.cloud().url() + "/api/user/v1/login").openConnection() as HttpURLConnection
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        // bid names the client and also serves as its alias, and the password is hashed twice with
        // MD5 as the app sends it.
        val body = JSONObject(mapOf("userName" to phone, "password" to MD5Util.GetMD5Code(MD5Util.GetMD5Code(password)),
            "bid" to bid, "clientType" to "iOS", "alias" to bid))
        http.outputStream.use { it.write(body.toJSONString().toByteArray()) }
        // Only the HTTP status is checked; the answer body is not read.
        assertEquals(200, http.responseCode)
    }

    @Test
    fun passwordLoginOpensTheDevicePage() {
        signIn("13800000401", "secret44")
        // A successful login leaves the login flag and the last password-login phone in Hawk.
        assertTrue(Hawk.get("BOOLEAN_LOGIN", false))
        assertEquals("13800000401", Hawk.get("STRING_LAST_PWD_LOGIN_PHONE", ""))
    }

    @Test
    fun passwordLoginRefusesAMalformedPhoneAndMarksAWrongPassword() {
        StandIns.cloud().addAccount("13800000402", "secret44")
        val page = passwordPage()
        // A seven-digit phone is refused on the page itself, with the malformed-phone toast.
        page.login("1380000", "secret44")
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast())

        page.login("13800000402", "wrong44")
        // The cloud refuses the wrong password, and the page shows clHintOne; the login flag stays
        // false.
        waitFor("wrong password hint") { page.binding.clHintOne.visibility == View.VISIBLE }
        assertFalse(Hawk.get("BOOLEAN_LOGIN", false))
    }

    @Test
    fun tappingThePasswordEyeShowsItAndLeavesNoLongPress() {
        val field = passwordPage().binding.edtPassword
        field.setText("secret44")
        var longPresses = 0
        // Counts long presses and returns false, so the field's own handling still runs.
        field.setOnLongClickListener { longPresses++; false }
        // One pixel inside the right padding, where the eye icon sits.
        val x = field.width - field.paddingRight - 1f
        // Down at 0 ms and up at 50 ms make a short tap, far below the long-press timeout.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, field.height / 2f, 0))
        field.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, field.height / 2f, 0))
        // A simulated second goes past the long-press timeout, so a long press still pending would
        // have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // HideReturnsTransformationMethod means the password is shown as plain text.
        assertTrue(field.transformationMethod is HideReturnsTransformationMethod)
        // the tap ends there: the field is not left pressed, and no long press (the text menu) follows
        assertFalse(field.isPressed)
        assertEquals(0, longPresses)
    }

    /** Types phone on the SMS page and taps the button; returns the code screen's intent. */
    private fun QuickLoginFragment.sendCode(phone: String): Intent {
        binding.etPhone.setText(phone)
        // Runs the main looper for a simulated second, so the typed phone has been taken in before
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.btnLogin.performClick()
        // The code screen is only started, and its intent is returned for enterSentCode to open.
        val toCode = waitForStarted(VerificationCodeActivity::class.java)
        assertEquals(phone, toCode.getStringExtra("phone"))
        return toCode
    }

    /** Opens the code screen and types the code the stand-in sent. */
    private fun enterSentCode(toCode: Intent) {
        val codeScreen = open(VerificationCodeActivity::class.java, toCode)
        val codePage = codeScreen.supportFragmentManager.findFragmentById(R.id.fragment_container) as VerificationCodeFragment
        // The code the cloud recorded for the intent's phone is set in one go; no confirm tap
        // follows.
        codePage.binding.vetSms.setText(sentCode(toCode.getStringExtra("phone")!!))
    }

    @Test
    fun smsLoginWithTheSentCodeAsksANewUserForAPassword() {
        val login = open(LoginActivity::class.java)
        // With no tap, the login screen's first page is the SMS page.
        enterSentCode(navPage<QuickLoginFragment>(login).sendCode("13800000501"))
        // A phone unknown to the cloud has no password yet, so the code leads to
        // SetPasswordActivity.
        waitForStarted(SetPasswordActivity::class.java)
        assertTrue(Hawk.get("BOOLEAN_LOGIN", false))
    }

    @Test
    fun registeringANewPhoneSetsItsPassword() {
        val register = open(RegisterActivity::class.java)
        enterSentCode(navPage<QuickLoginFragment>(register).sendCode("13800000603"))
        val setPassword = next(SetPasswordActivity::class.java)
        // The register flow tells the password screen where it came from.
        assertEquals("register", setPassword.intent.getStringExtra("from"))
        setPassword.type(R.id.edt_password, "abc12345")
        setPassword.tap(R.id.btn_confirm)
        waitFor("register toast") { ShadowToast.getTextOfLatestToast() == "注册成功" }
        // The cloud stores the password hashed twice with MD5.
        assertEquals(MD5Util.GetMD5Code(MD5Util.GetMD5Code("abc12345")), StandIns.cloud().accountByPhone("13800000603").password)
    }

    @Test
    fun forgottenPasswordChecksTheCodeThenAsksForANewPassword() {
        StandIns.cloud().addAccount("13800000701", "secret77")
        val findPwd = open(FindPwdActivity::class.java)
        val page = navPage<QuickLoginFragment>(findPwd)
        // The forgotten-password flow runs the SMS page with smsType 2; the register flow uses 1.
        assertEquals(2, page.smsType)
        enterSentCode(page.sendCode("13800000701"))
        assertEquals("find_back", waitForStarted(SetPasswordActivity::class.java).getStringExtra("from"))
    }

    @Test
    fun quickLoginFactoryMakesTheSmsPageWithItsArguments() {
        // The factory must make a QuickLoginFragment and put the phone and smsType into its
        // arguments.
        val page: Fragment = QuickLoginFragment.newInstance("13800000604", 1)
        assertEquals(QuickLoginFragment::class.java, page.javaClass)
        assertEquals("13800000604", page.requireArguments().getString("phone"))
        assertEquals(1, page.requireArguments().getInt("smsType"))
    }

    @Test
    fun registrationRefusesAnExistingPhoneAndCountsDownTheResend() {
        StandIns.cloud().addAccount("13800000601", "secret66")
        val register = open(RegisterActivity::class.java)
        val page = navPage<QuickLoginFragment>(register)
        assertEquals(1, page.smsType)
        page.binding.etPhone.setText("13800000601")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.btnLogin.performClick()
        // The cloud refuses a phone that already has an account, with the account-exists toast.
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "帐号已存在" }
        // The refusal comes before any code is sent to that phone.
        assertEquals(null, StandIns.cloud().lastSmsCode("13800000601"))

        val toCode = page.sendCode("13800000602")
        // The cloud sends a six-character code.
        assertEquals(6, sentCode("13800000602").length)
        // The code screen starts the resend countdown: the register page's button shows the
        // seconds left and stays off until they run out.
        Robolectric.buildActivity(VerificationCodeActivity::class.java, toCode).setup()
        // Two simulated seconds in, the countdown runs: the button is off and its label ends with
        // the closing bracket after the seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(page.binding.btnLogin.isEnabled)
        assertTrue(page.binding.btnLogin.text.toString().endsWith(")"))
        // 61 more simulated seconds, 63 in all, take the countdown past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(page.binding.btnLogin.isEnabled)
    }

    @Test
    fun qqLoginOfANewUserBindsAPhone() {
        val login = open(LoginActivity::class.java)
        // A QQ user the cloud does not know is sent to bind a phone, with the QQ openid in the
        // intent.
        login.tap(R.id.rl_qq)
        val bind = next(BindPhoneKtActivity::class.java)
        val openid = bind.intent.getStringExtra(BindPhoneKtActivity.EXTRA_STRING_OPEN_ID)
        val number = bind.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as BindPhoneNumberFragment
        number.binding.etPhone.setText("13800000901")
        // The button turns on only after the cloud has checked the phone.
        waitFor("phone checked") { number.binding.btnLogin.isEnabled }
        number.binding.btnLogin.tap()
        waitFor("code step") { bind.findViewById<EditText>(R.id.vet_sms) != null }
        bind.type(R.id.vet_sms, sentCode("13800000901"))
        waitForStarted(DeviceMineActivity::class.java)
        // The cloud records the QQ openid on the new account.
        assertEquals(openid, StandIns.cloud().accountByPhone("13800000901").thirds["qq"])
        // the bind sends password "": no password is set
        assertEquals(null, StandIns.cloud().accountByPhone("13800000901").password)
    }

    @Test
    fun agreementPageLoadsTheAddressTheCloudGives() {
        // With no agreement address in Hawk, the app has to ask the cloud for it.
        Hawk.delete("APP_AGREEMENT_URL")
        IntentUtils.toAgreementPage(open(LoginActivity::class.java))
        val page = next(WebViewActivity::class.java)
        val web = page.requireViewById<WebView>(R.id.webview)
        // The address arrives later, so this waits until the WebView has loaded anything.
        waitFor("agreement page") { shadowOf(web).lastLoadedUrl != null }
        assertEquals(StandIns.cloud().url() + "/pages/agreement.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun logOutEndsTheCloudSessionAndOpensLogin() {
        signIn("13800001101", "secret11")
        open(MineSettingActivity::class.java).tap(R.id.tv_logout)
        // The confirm dialog's right button logs out.
        tapDialog(R.id.tvRight)
        waitForStarted(LoginActivity::class.java)
        // Logging out clears the login flag, so the default true must not come back.
        assertFalse(Hawk.get("BOOLEAN_LOGIN", true))
        // The user info is cleared only after the cloud has answered.
        waitFor("cloud session ended") { DratanexNasDataManager.getInstance().userInfo == null }
    }

    @Test
    fun phoneNumberChangesAfterTheOldAndNewCodes() {
        val account = signIn("13800001201", "secret12")
        open(AccountSecurityActivity::class.java).tap(R.id.cl_phone)
        next(VerifyPhoneActivity::class.java).tap(R.id.tvGet)
        // The first code goes to the old phone and proves who owns it.
        next(VerifyCodeActivity::class.java).window.decorView.typeCode(sentCode("13800001201"))
        val newPhone = next(VerifyPhoneActivity::class.java)
        newPhone.type(R.id.etPhone, "13800001202")
        // The get button turns on only after the cloud has checked the new phone.
        waitFor("new phone checked") { newPhone.requireViewById<View>(R.id.tvGet).isEnabled }
        newPhone.tap(R.id.tvGet)
        // The second code goes to the new phone and completes the change.
        next(VerifyCodeActivity::class.java).window.decorView.typeCode(sentCode("13800001202"))
        waitFor("changed") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.modify_suc) }
        // The cloud's record now holds the new phone.
        assertEquals("13800001202", account.phoneNo)
    }

    @Test
    fun passwordIsSetAfterTheCode() {
        val account = signIn("13800001301", "secret13")
        open(AccountSecurityActivity::class.java).tap(R.id.cl_psd)
        next(VerifyPhoneActivity::class.java).tap(R.id.tvGet)
        next(VerifyCodeActivity::class.java).window.decorView.typeCode(sentCode("13800001301"))
        val newPassword = next(NewPasswordActivity::class.java)
        newPassword.type(R.id.etPhone, "new13pass")
        // On this screen tvGet saves the password, and the screen closes once the cloud has taken
        // it.
        newPassword.tap(R.id.tvGet)
        waitFor("saved") { newPassword.isFinishing }
        assertEquals(MD5Util.GetMD5Code(MD5Util.GetMD5Code("new13pass")), account.password)
    }

    /** Deletion is a request that waits: the app stays on step 3, and Account security reopens it. */
    @Test
    fun accountIsDeletedInThreeSteps() {
        signIn("13800001401", "secret14")
        open(AccountSecurityActivity::class.java).tap(R.id.cl_log_off)
        val first = next(LogOffActivity::class.java)
        // Step one needs the check box ticked before the next step opens.
        first.requireViewById<CompoundButton>(R.id.mcbCheck).isChecked = true
        first.tap(R.id.tvNext)
        val verify = next(LogOffActivity::class.java)
        // Step two sends a code by itself, so this waits for it before typing.
        waitFor("code sent") { StandIns.cloud().lastSmsCode("13800001401") != null }
        verify.window.decorView.typeCode(sentCode("13800001401"))
        next(LogOffActivity::class.java)
        // A request to delete changes the user's status away from 1, and the account stays signed
        // in.
        waitFor("deletion requested") { DratanexNasDataManager.getInstance().userInfo.status != 1 }
        // Drains every intent started so far; none of them may be the login screen.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.contains(LoginActivity::class.java.name))
        open(AccountSecurityActivity::class.java).tap(R.id.cl_log_off)
        val again = next(LogOffActivity::class.java)
        // Opened again, the flow goes straight to the completion page.
        assertTrue(again.supportFragmentManager.findFragmentById(R.id.flContainer) is LogOffCompleteFragment)
    }

    @Test
    fun nicknameIsSavedToTheCloud() {
        val account = signIn("13800001501", "secret15")
        open(PersonalInfoActivity::class.java).tap(R.id.clNickName)
        val edit = next(ModifyNickActivity::class.java)
        edit.type(R.id.et_nick, "Alice")
        // Calls the title bar handler directly, as a tap on the right text would.
        edit.onRightClick(null)
        waitFor("saved") { edit.isFinishing }
        assertEquals("Alice", account.nicName)
    }

    /** The profile edit screen sends a phone as the phone: the cloud asks for its code, and the nickname stays. */
    @Test
    fun phoneSavedOnTheProfileEditScreenLeavesTheNickname() {
        val account = signIn("13800001503", "secret15")
        val nickname = account.nicName
        val edit = open(UserInfoEditActivity::class.java, Intent(app, UserInfoEditActivity::class.java)
            .putExtra(UserInfoEditActivity.EXTRA_STRING_USER_BEAN, DratanexNasDataManager.getInstance().userInfo)
            .putExtra(UserInfoEditActivity.EXTRA_EDIT_MODE, UserInfoEditActivity.UserInfoEditItem.PHONE))
        edit.requireViewById<TextInputLayout>(R.id.til).editText!!.setText("13800001504")
        // Any toast after this count marks the cloud's answer, whatever its text.
        val toasts = ShadowToast.shownToastCount()
        edit.requireViewById<TitleBar>(R.id.titleBar).rightView.tap()
        waitFor("the answer") { ShadowToast.shownToastCount() > toasts }
        // Sent as a phone, the value changes neither the nickname nor the phone until a code is
        // given.
        assertEquals(nickname, account.nicName)
        assertEquals("13800001503", account.phoneNo)
    }

    @Test
    fun avatarPickedFromTheAlbumIsUploadedToTheCloud() {
        val account = signIn("13800001502", "secret15")
        // Built by hand so that the finally block can close it.
        val screen = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup()
        try {
            val info = screen.get()
            info.tap(R.id.clAvatar)
            tapDialog(R.id.tvPhoto)
            val toPicker = waitForStarted(ImageGridSelectActivity::class.java)
            // The picker's part: the user picks a photo and crops it; the crop is the picker's
            // selection, and the result code says items were chosen.
            val crop = File(app.cacheDir, "crop_avatar.jpg")
            // An 800 by 800 black JPEG gives the upload real image bytes.
            ImageIO.write(BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB), "jpg", crop)
            val picker = ImagePicker.getInstance()
            // The picker is a singleton, so a selection left from earlier is cleared before the
            // crop is added at index 0.
            picker.clearSelectedImages()
            picker.addSelectedImageItem(0, ImageItem().apply { path = crop.path }, true)
            // RESULT_CODE_ITEMS tells the screen that items were picked; the items travel under
            // extra_result_items.
            shadowOf(info).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS,
                Intent().putExtra("extra_result_items", picker.selectedImages))
            waitFor("portrait uploaded") { account.avatar != null }
            // The cloud must hold exactly the bytes of the crop file.
            assertArrayEquals(crop.readBytes(), account.avatar)
        } finally {
            // Closed, so that its view model no longer reloads the user when later tests change it.
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun loginDevicesListThisPhoneLogAnotherOutAndHandOverMaster() {
        val account = signIn("13800001601", "secret16")
        otherPhoneSignsIn("13800001601", "secret16", "pad")
        otherPhoneSignsIn("13800001601", "secret16", "phone2")
        val devices = open(LoginDeviceManagerActivity::class.java)
        // The local row shows once the cloud's list has loaded; the list is then read from the
        // view model.
        waitFor("this phone's row") { devices.binding.llLocal.visibility == View.VISIBLE }
        val clients = devices.mViewModel.loginDeviceList.value!!.clientVos

        // this phone signed in first and is the master: it logs the pad out at once
        val pad = clients.first { it.bid == "pad" }
        val detail = open(LoginDeviceDetailActivity::class.java, Intent(app, LoginDeviceDetailActivity::class.java)
            .putExtra("masterClient", clients.first { it.isLocal == 1 } as Parcelable).putExtra("currentClient", pad as Parcelable))
        detail.tap(R.id.tvLogout)
        // In this dialog the left button confirms the logout.
        tapDialog(R.id.tvLeft)
        waitFor("pad logged out") { detail.isFinishing }
        // The cloud drops the pad's client at once.
        assertFalse(account.clients.containsKey("pad"))

        // The list reloads without the pad before the master hand-over starts.
        waitFor("list without the pad") { devices.mViewModel.loginDeviceList.value!!.clientVos.none { it.bid == "pad" } }
        devices.binding.rlMasterDevice.tap()
        val master = next(LoginDeviceMasterSettingActivity::class.java)
        master.binding.btnChangeMaster.tap()
        // The row to pick is found by position in the client list the settings screen was started
        // with.
        val row = master.intent.getParcelableArrayListExtra<ClientVosBean>("clientList")!!.indexOfFirst { it.bid == "phone2" }
        // Measuring and laying the list out creates its view holders; without it
        // findViewHolderForAdapterPosition returns null.
        master.binding.rvContent.measure(0, 0)
        master.binding.rvContent.layout(0, 0, 1000, 2000)
        master.binding.rvContent.findViewHolderForAdapterPosition(row)!!.itemView.tap()
        master.binding.btnSet.tap()
        // Confirming the hand-over asks for a code, which the code screen takes below.
        tapDialog(R.id.tvRight)
        enterSentCode(waitForStarted(VerificationCodeActivity::class.java))
        waitFor("master handed over") { master.isFinishing }
        // The cloud now marks phone2 as master.
        assertEquals(1, account.clients.getValue("phone2").getIntValue("master"))
    }

    @Test
    fun otherSignedInPhonesAreListedWithTheirLoginTime() {
        signIn("13800001602", "secret17")
        otherPhoneSignsIn("13800001602", "secret17", "tablet")
        val screen = Robolectric.buildActivity(LoginDeviceManagerActivity::class.java).setup()
        val devices = screen.get()
        // The other-phones section shows once the cloud's list has loaded.
        waitFor("the other phones") { devices.binding.llOther.visibility == View.VISIBLE }
        devices.binding.rvContent.measure(0, 0)
        devices.binding.rvContent.layout(0, 0, 1000, 2000)
        // Only the tablet signed in besides this phone, so it is row 0.
        val row = devices.binding.rvContent.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("tablet", row.findViewById<TextView>(R.id.tv_device_model).text.toString())
        val time = row.findViewById<TextView>(R.id.tv_last_login_time).text.toString()
        // The login time is shown as a full date and time, down to the second, after the label
        // text.
        assertTrue(time, time.matches(Regex("最近登录：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")))
        screen.pause().stop().destroy() // its list would reload on another test's log-out
    }
}

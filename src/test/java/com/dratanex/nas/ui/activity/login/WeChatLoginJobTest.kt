/*
 * Drives the login screen's WeChat button end to end under Robolectric, first with no WeChat
 * package installed and then with one installed under WeChat's package name and signature. The
 * installed package's role is played by `wechatAnswers`, which builds the SDK's login response and
 * sends it through the SDK's channel from a context that reports WeChat's package name. The app's
 * own start intent is then taken from the started-activity queue, resolved through the manifest
 * and launched, and the test checks that it leads a new user to the bind-phone screen. The steps
 * must run in this order: the package is installed only after the not-installed toast, and the
 * request to WeChat is taken off the queue before the answer is searched for.
 */
package com.dratanex.nas.ui.activity.login

import android.Manifest
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.dratanex.DratanexServerDataManager
import com.dratanex.nas.AppRegister
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.bindphone.BindPhoneKtActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import com.dratanex.thirdparty.wechat.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * J8 WeChat login. The WeChat app is a host: the test plays its part, installed under its package
 * with its certificate (the one the served SDK checks), and answering the SDK's login request with
 * a code sent through the SDK's own channel the SDK's default way, to <package>.wxapi.WXEntryActivity,
 * which the manifest resolves to the app's WXEntryActivity. The served SDK's classes
 * carry no stack map frames, which this JVM's verifier requires: Robolectric instruments the
 * package, which writes the frames.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class WeChatLoginJobTest : StandInsTest() {

    companion object {
        private const val WECHAT = "com.tencent.mm"
        /**
         * Passed as a hex string to `Signature(String)`, this becomes the installed package's only
         * signature.
         */
        private const val WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
    }

    /** WeChat, having asked its user, answers the app's login request with a code. */
    private fun wechatAnswers(code: String) {
        // Only the package name is overridden, so the SDK sees WeChat as the sender while the
        // start itself goes through the app context, whose started-activity queue the test reads
        // afterwards.
        val wechat = object : ContextWrapper(app) {
            override fun getPackageName() = WECHAT
        }
        val answer = Bundle()
        // `toBundle` writes the response fields into `answer`; an `errCode` of 0 is the SDK's
        // success value, so the app takes the code rather than an error path.
        SendAuth.Resp().apply { this.code = code; state = "none"; errCode = 0 }.toBundle(answer)
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // No target class is set, only the app's package, so the SDK picks its default entry
        // class, which the resolve and assertion below check.
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            bundle = answer
        })
    }

    @Test
    fun wechatLoginWithoutWeChatSaysSoAndWithItsCodeAsksANewUserForAPhone() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(null)
        // The first instance is discarded; only the second is driven, so the receiver count below
        // shows that a second creation adds no receiver.
        open(LoginActivity::class.java)
        val login = open(LoginActivity::class.java)
        // the login screen, opened again, registers no second receiver for WeChat's refresh
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver is AppRegister })
        // At this point no package named `WECHAT` is installed, so the tap must end in the
        // not-installed toast rather than a request.
        login.tap(R.id.rl_weixin)
        waitFor("the not-installed toast") { ShadowToast.getTextOfLatestToast() == "未安装微信应用" }

        // Installed only after the toast, so the same button shows both outcomes within one test.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = WECHAT
            signatures = arrayOf(Signature(WECHAT_CERTIFICATE))
        })
        login.tap(R.id.rl_weixin)
        // `nextStartedActivity` pops one intent per call and returns null when the queue is empty,
        // which ends the sequence; `any` stops at the first intent for WeChat, and any intents
        // popped before it are lost.
        waitFor("the login request to WeChat") {
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.packageName == WECHAT }
        }
        wechatAnswers("wx-code-8")
        // This runs on what is left of the queue after the request was popped; `first` throws if
        // the SDK started nothing for the app's package.
        val answer = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.packageName == app.packageName }
        // A non-null `targetActivity` means the manifest entry is an activity-alias, and it must
        // name `WXEntryActivity`.
        val entry = app.packageManager.resolveActivity(answer, 0)!!.activityInfo
        assertEquals(WXEntryActivity::class.java.name, entry.targetActivity)
        // `setup()` takes the activity through create, start and resume with the answer as its
        // intent, which is what hands the code to the login flow.
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        val bind = waitForStarted(BindPhoneKtActivity::class.java)
        // The open type extra tells the bind-phone screen which login brought the user there.
        assertEquals("weixin", bind.getStringExtra(BindPhoneKtActivity.EXTRA_STRING_OPEN_TYPE))
    }
}

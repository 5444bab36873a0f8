/*
 * Runs the help centre, search, customer service page, feedback form, banner link page and network
 * guide under Robolectric, and checks what they show or send to the test cloud from StandIns. Each
 * test opens a screen with open, acts on its views with tap or by calling adapter listeners, and
 * then polls with waitFor, because the cloud's answers arrive after the call returns. Screens the
 * app starts are not opened by the app itself: waitForStarted picks up the started intent, and
 * openStarted turns it into an open activity. The feedback tests sign a fresh account in through
 * the client API first and tell their own feedback apart by its contact phone.
 */
package com.dratanex.nas.ui.activity.help_center

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.HelpItem
import com.dratanex.business_app.appmodel.LoggedInfo
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity
import com.dratanex.nas.ui.activity.customer.CustomWebViewActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity
import com.dratanex.nas.ui.activity.suggest.HelpWebViewActivity
import com.dratanex.nas.ui.activity.suggest.SuggestionActivity
import com.dratanex.common.util.MD5Util
import com.dratanex.stub.StandIns
import com.hjq.bar.TitleBar
import com.lzy.imagepicker.bean.ImageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Help jobs through the real screens against the cloud stand-in: J93 help centre and its search,
 * J94 customer service page, J95 feedback with a picture, J96 banner link page, J97 network
 * troubleshooting; and the feedback rules (empty message or contact refused, at most 4 pictures).
 */
@RunWith(RobolectricTestRunner::class)
class HelpJobsTest : StandInsTest() {

    /**
     * Copies the intent the app started for cls and opens the screen with it, so the new screen
     * gets the extras the previous screen put in.
     */
    private fun <T : Activity> openStarted(cls: Class<T>): T = open(cls, Intent(waitForStarted(cls)))

    /**
     * The cast fails with ClassCastException on a list whose adapter is not a BaseQuickAdapter, so
     * this is only used on the help lists.
     */
    private val RecyclerView.items: BaseQuickAdapter<*, *> get() = adapter as BaseQuickAdapter<*, *>

    /**
     * Every item must be a HelpItem. The titles are compared as a whole ordered list, so one extra
     * or reordered question fails the wait.
     */
    private fun RecyclerView.questionTitles(): List<String> = items.data.map { (it as HelpItem).quTitle }

    /** Signs a new cloud account in, as the password page does (the page itself is the account jobs' test). */
    private fun signIn(phone: String) {
        // The account has to exist at the cloud first, or the login below has no matching phone
        // and password.
        StandIns.cloud().addAccount(phone, "secret44")
        // The password goes out hashed twice with MD5, the same form the account tests read back
        // from the cloud.
        call<LoggedInfo> { DratanexNasClient.APP.login(phone, MD5Util.GetMD5Code(MD5Util.GetMD5Code("secret44")), it) }
    }

    @Test
    fun helpCentreShowsTheCategoriesAndTheSearchFindsAQuestion() {
        val help = open(HelpCenterActivity::class.java)
        val pager = help.requireViewById<ViewPager>(R.id.viewPager)
        // The categories come from the cloud later, so this polls until the pager has exactly two
        // pages.
        waitFor("the categories") { pager.adapter!!.count == 2 }
        assertEquals("Device", pager.adapter!!.getPageTitle(0))
        val questions = help.requireViewById<RecyclerView>(R.id.help_item_recyclerView)
        waitFor("the questions of the first tab") { questions.questionTitles() == listOf("How do I connect my NAS?") }

        // The title bar's right view is the search entry.
        help.requireViewById<TitleBar>(R.id.titleBar).rightView.tap()
        val search = openStarted(HelpCenterSearchActivity::class.java)
        val input = search.requireViewById<EditText>(R.id.editText)
        input.setText("upload")
        // Fires the keyboard's search action directly, so no search button is needed to start the
        // query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the search result") { results.questionTitles() == listOf("Why is my upload paused?") }
        // Calls the adapter's click listener for row 0 without laying the list out. The !! fails
        // the test if no listener was set.
        results.items.getOnItemClickListener()!!.onItemClick(results.items, results, 0)
        // The question's page is the cloud's base URL plus /pages/help.html.
        assertEquals(StandIns.cloud().url() + "/pages/help.html",
            waitForStarted(HelpWebViewActivity::class.java).getStringExtra(HelpWebViewActivity.KEY_URL))

        // The same search screen is reused: a query with no match has to switch to the no-result
        // layout.
        input.setText("nothing like this")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the no-result view") { search.requireViewById<View>(R.id.noResultLayout).visibility == View.VISIBLE }
    }

    @Test
    fun customerServicePageLoadsItsAddressAndLeadsToHelpAndFeedback() {
        val url = StandIns.cloud().url() + "/pages/help.html"
        val page = open(CustomWebViewActivity::class.java,
            Intent(app, CustomWebViewActivity::class.java).putExtra(CustomWebViewActivity.KEY_URL, url))
        // The WebView shadow records the last loadUrl, so the page must have loaded exactly the
        // address passed in KEY_URL.
        assertEquals(url, shadowOf(page.requireViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // Each link only has to start its screen; the started screens are not opened.
        page.tap(R.id.helpCenter)
        waitForStarted(HelpCenterActivity::class.java)
        page.tap(R.id.suggestCenter)
        waitForStarted(SuggestionActivity::class.java)
    }

    @Test
    fun feedbackIsSentWithItsPictureAndRefusedWithoutMessageOrContact() {
        signIn("13800009501")
        val form = open(SuggestionActivity::class.java)
        val send = form.requireViewById<View>(R.id.btnConfirm)
        val content = form.requireViewById<EditText>(R.id.suggest_content)
        val contact = form.requireViewById<EditText>(R.id.suggest_contract)
        // With a contact but no message the button stays disabled, yet the tap still reaches the
        // form's check, which answers with the app_suggest_warning toast.
        contact.setText("13800009501")
        assertFalse(send.isEnabled)
        send.tap()
        assertEquals(form.getString(R.string.app_suggest_warning), ShadowToast.getTextOfLatestToast())
        content.setText("The upload stops at 99%")
        // Three spaces count as no contact, so the button stays disabled and the next tap gets
        // app_suggest_warning3.
        contact.setText("   ")
        assertFalse(send.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes one tap in half a second
        send.tap()
        assertEquals(form.getString(R.string.app_suggest_warning3), ShadowToast.getTextOfLatestToast())
        // Nothing with this contact may reach the cloud from the refused tap.
        assertTrue(StandIns.cloud().feedback().none { it.getString("contAddr") == "13800009501" })
        contact.setText("13800009501")
        // With both fields filled the button turns on.
        assertTrue(send.isEnabled)

        // The gallery answers with one picture.
        form.tap(R.id.rl_add)
        // The photo choice of the dialog starts the picker screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPhoto).tap()
        // 64 bytes with the values 0 to 63 give the upload a real, non-empty file; it is never
        // read as an image.
        val picture = File(app.cacheDir, "screen.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Hands the picked item back to the form as the picker's result, under the picker's
        // extra_result_items key.
        shadowOf(form).receiveResult(waitForStarted(ImageGridSelectActivity::class.java), 1004,
            Intent().putExtra("extra_result_items", arrayListOf(ImageItem().apply { path = picture.path })))
        // One adapter item means the picture was taken in.
        waitFor("the uploaded picture") { form.suggestAdapter.itemCount == 1 }

        // Another simulated second, so the one-tap-per-half-second limit lets this send through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        send.tap()
        // The cloud keeps every feedback, so this test's entry is found by its contact phone,
        // which no other test uses.
        waitFor("the feedback at the cloud") { StandIns.cloud().feedback().any { it.getString("contAddr") == "13800009501" } }
        val sent = StandIns.cloud().feedback().last { it.getString("contAddr") == "13800009501" }
        assertEquals("The upload stops at 99%", sent.getString("context"))
        assertEquals("13800009501", sent.getString("contAddr"))
        // The link to the attachment shows the picture was uploaded and tied to the feedback.
        assertTrue(sent.getString("linkUrl").contains("/pages/attachment/"))
        // The form closes itself after a successful send.
        waitFor("the form closing") { form.isFinishing }
    }

    @Test
    fun feedbackTakesAtMostFourPictures() {
        signIn("13800009502")
        val form = open(SuggestionActivity::class.java)
        form.tap(R.id.rl_add)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPhoto).tap()
        // Four files, each filled with its own index byte, so no two pictures have the same
        // content.
        val pictures = (1..4).map { n ->
            ImageItem().apply { path = File(app.cacheDir, "p$n.jpg").apply { writeBytes(ByteArray(32) { n.toByte() }) }.path }
        }
        shadowOf(form).receiveResult(waitForStarted(ImageGridSelectActivity::class.java), 1004,
            Intent().putExtra("extra_result_items", ArrayList(pictures)))
        waitFor("four uploaded pictures") { form.suggestAdapter.itemCount == 4 }
        // After four pictures the add tile is INVISIBLE rather than GONE: it keeps its place but
        // can no longer be tapped for a fifth.
        assertEquals(View.INVISIBLE, form.requireViewById<View>(R.id.rl_add).visibility)
    }

    @Test
    fun bannerLinkPageLoadsTheLink() {
        val link = StandIns.cloud().url() + "/pages/help.html"
        // The link is passed under the key "extra_key_url", and the page must load exactly that
        // address.
        val page = open(HelpWebViewActivity::class.java,
            Intent(app, HelpWebViewActivity::class.java).putExtra("extra_key_url", link))
        assertEquals(link, shadowOf(page.requireViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun networkTroubleshootingShowsTheGuide() {
        val guide = open(NetworkExceptionDirectionActivity::class.java)
        // The guide text must match the string resource as a whole.
        assertEquals(guide.getString(R.string.network_exception_direction_content),
            guide.requireViewById<TextView>(R.id.textContent).text.toString())
    }
}

/*
 * Drives the app's dialog builders under Robolectric: it finds their views by id, types into them
 * and clicks, then checks what the listener received and whether the dialog stayed open. Most
 * dialogs come from show(), one from create() and then show(). The action sheet is found as the
 * latest shown dialog, and the main looper is idled before its result is read. All dialogs are
 * hosted by one FragmentActivity per test instance.
 */
package com.dratanex.dialog

import android.app.Dialog
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dratanex.iosdialog.IOSBottomSheetDialog
import com.dratanex.nas.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The dialogs open with their buttons and hand back what was typed or chosen. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own started activity.
     */
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun inputDialogReturnsTheTypedText() {
        var confirmed: String? = null
        // The confirmed value is read from the EditText at click time: the test types "new name"
        // there, and that, not the setContent value, reaches onConfirm.
        val dialog = InputDialog.Builder(activity)
            .setTitle("Rename")
            .setContent("old name")
            .setConfirm("OK")
            .setCancel("Cancel")
            .setListener(object : InputDialog.OnListener {
                override fun onConfirm(dialog: Dialog, content: String) {
                    confirmed = content
                }
            })
            .show()
        assertTrue(dialog.isShowing)
        assertEquals("Cancel", dialog.findViewById<TextView>(R.id.tvInputCancel)!!.text.toString())
        dialog.findViewById<EditText>(R.id.etInput)!!.setText("new name")
        dialog.findViewById<TextView>(R.id.tvInputConfirm)!!.performClick()
        assertEquals("new name", confirmed)
        // onConfirm here returns nothing, and after confirming the dialog is closed.
        assertFalse(dialog.isShowing)

        // with empty input refused, confirm stays off until something is typed
        val login = InputDialog.Builder(activity).setEmptyConfirmEnable(false).setContent(null).show()
        val confirm = login.findViewById<TextView>(R.id.tvInputConfirm)!!
        // With setContent(null) the field starts empty, so confirm starts disabled; it is enabled
        // once text is typed.
        assertFalse(confirm.isEnabled)
        login.findViewById<EditText>(R.id.etInput)!!.setText("secret")
        assertTrue(confirm.isEnabled)
    }

    @Test
    fun passwordDialogsCheckWhatWasTyped() {
        var wifiPassword: String? = null
        val wifi = PasswordDialog.Builder(activity)
            .setMinLength(8)
            .setListener(object : PasswordDialog.OnListener {
                override fun onConfirm(dialog: Dialog, content: String): Boolean {
                    wifiPassword = content
                    return true
                }

                override fun onCancel(dialog: Dialog) {}
            })
            .show()
        val password = wifi.findViewById<EditText>(R.id.etPassword)!!
        val ok = wifi.findViewById<TextView>(R.id.tvPasswordConfirm)!!
        // With setMinLength(8), seven characters leave confirm disabled and eight enable it; since
        // onConfirm returns true, the dialog closes.
        password.setText("1234567")
        assertFalse(ok.isEnabled)
        password.setText("12345678")
        ok.performClick()
        assertEquals("12345678", wifiPassword)
        assertFalse(wifi.isShowing)

        // the reset dialog passes on only two equal passwords, with the box's state
        var reset: Pair<String, Boolean>? = null
        val resetDialog = ResetEncrptionDialog.Builder(activity)
            .setListener(object : ResetEncrptionDialog.OnListener {
                override fun onConfirm(dialog: Dialog, password: String, confirmPassword: String, isChecked: Boolean): Boolean {
                    reset = password to isChecked
                    return isChecked
                }

                override fun onCancel(dialog: Dialog) {}
            })
            .show()
        resetDialog.findViewById<EditText>(R.id.etResetPassword)!!.setText("abc123")
        resetDialog.findViewById<EditText>(R.id.etResetPasswordAgain)!!.setText("abc124")
        val resetOk = resetDialog.findViewById<TextView>(R.id.tvResetConfirm)!!
        // The two fields differ in their last character, so the click shows the mismatch text in
        // tvResetError and never calls the listener, which leaves reset null.
        resetOk.performClick()
        assertNull(reset)
        assertEquals(activity.getString(R.string.dialog_reset_password_differ),
            resetDialog.findViewById<TextView>(R.id.tvResetError)!!.text.toString())
        resetDialog.findViewById<EditText>(R.id.etResetPasswordAgain)!!.setText("abc123")
        resetOk.performClick()
        // With equal passwords the listener runs; the box was never ticked, so isChecked is false
        // and the listener returns false.
        assertEquals("abc123" to false, reset)
        // the listener refused (box not ticked): the dialog stays open
        assertTrue(resetDialog.isShowing)
    }

    @Test
    fun menusReportTheChosenEntry() {
        var chosen: Pair<Int, String>? = null
        val menu = MenuDialog.Builder(activity)
            .setList(listOf("Soft decoding", "Hard decoding"))
            .setCancel(null)
            .setListener(object : MenuDialog.OnListener {
                override fun onSelected(dialog: Dialog, position: Int, data: String) {
                    chosen = position to data
                }

                override fun onCancel(dialog: Dialog) {}
            })
            .show()
        val list = menu.findViewById<LinearLayout>(R.id.llMenuList)!!
        // llMenuList holds one child view per entry, in list order, so tapping child 1 reports
        // position 1 and "Hard decoding".
        assertEquals(2, list.childCount)
        list.getChildAt(1).performClick()
        assertEquals(1 to "Hard decoding", chosen)

        // the box of the delete-user dialog starts ticked when forced, and comes back with confirm
        var clearData: Boolean? = null
        val delete = MessageWithCheckBoxDialog.Builder(activity)
            .setTitle("Delete this user?")
            .setCheckBoxText("Also clear the user's data")
            .setCheckBoxForce(true)
            .setListener(object : MessageWithCheckBoxDialog.OnListener {
                override fun onConfirm(dialog: Dialog, text: String, checkBox: CheckBox): Boolean {
                    clearData = checkBox.isChecked
                    return true
                }

                override fun onCancel(dialog: Dialog) {}
            })
            .create()
        delete.show()
        // The test never touches the box, so the true handed back comes from
        // setCheckBoxForce(true).
        delete.findViewById<TextView>(R.id.tvCheckConfirm)!!.performClick()
        assertEquals(true, clearData)

        // the action sheet runs the tapped action and closes
        var action = -1
        val sheet = IOSBottomSheetDialog(activity).init()
            .setCancelable(true)
            .addSheetItem("Pause", IOSBottomSheetDialog.SheetItemTextStyle("#037BFF")) { action = it }
            .addSheetItem("Delete", IOSBottomSheetDialog.SheetItemTextStyle("#037BFF")) { action = it }
        sheet.show()
        // The views are looked up on the latest dialog Robolectric saw shown, which is the sheet
        // just shown.
        val shown = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        shown.findViewById<LinearLayout>(R.id.llSheetItems)!!.getChildAt(1).performClick()
        // Idling the main looper lets anything the click posted run before the result is checked;
        // action receives the tapped item's index, 1 for Delete, the second item added.
        ShadowLooper.idleMainLooper()
        assertEquals(1, action)
        assertFalse(shown.isShowing)
    }
}

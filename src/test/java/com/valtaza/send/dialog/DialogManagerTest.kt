/*
 * Robolectric tests of DialogManager and CommonDialog inside a started LoginActivity. They check
 * the common dialog's texts, button callbacks and hidden parts, the load dialog and its indicator,
 * and the progress and list dialogs.
 */
package com.valtaza.send.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brimemex.hll.R
import com.brimemex.hll.moudle.login.LoginActivity
import com.brimemex.hll.widget.loadingview.AVLoadingIndicatorView
import com.valtaza.send.widget.dialog.CommonDialog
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

@RunWith(RobolectricTestRunner::class)
class DialogManagerTest {

    private lateinit var activity: LoginActivity

    @Before
    fun start() {
        // A fresh LoginActivity for each test gives the dialogs an activity context to show in.
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun Dialog.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun commonDialogShowsItsTextsAndEachButtonDismissesThenCallsBackWithItsWhich() {
        // The negative button reports 0 and the positive button reports 1. Both listeners add to
        // the same list, which shows which one fired and that it fired only once.
        for ((button, expected) in listOf(R.id.common_dialog_negative_btn to 0, R.id.common_dialog_positive_btn to 1)) {
            val which = ArrayList<Int>()
            DialogManager.showCommonDialog(CommonDialog.Builder(activity).setTitle("提示").setMessage("确定删除？")
                .setNegativeButton("取消") { _, it -> which.add(it) }
                .setPositiveButton("确定") { _, it -> which.add(it) })
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertEquals(listOf("提示", "确定删除？", "取消", "确定"), listOf(R.id.common_dialog_title_tv, R.id.common_dialog_message_tv,
                R.id.common_dialog_negative_btn, R.id.common_dialog_positive_btn).map { dialog.findViewById<TextView>(it).text.toString() })

            // One click both dismisses the dialog and calls back with that button's index.
            dialog.findViewById<View>(button).performClick()
            assertFalse(dialog.isShowing)
            assertEquals(listOf(expected), which)
        }
    }

    @Test
    fun commonDialogHidesWhatIsEmptyAndASetViewReplacesTheMessage() {
        // With no title and no negative button, those views and the divider are hidden, but the
        // title layout stays visible.
        val one = CommonDialog.Builder(activity).setMessage("内容").setPositiveButton("好", null).create()
        assertEquals(View.GONE, one.visibility(R.id.common_dialog_title_tv))
        assertEquals(View.VISIBLE, one.visibility(R.id.common_dialog_title_layout))
        assertEquals(View.GONE, one.visibility(R.id.common_dialog_negative_btn))
        assertEquals(View.GONE, one.visibility(R.id.common_dialog_button_divider))
        assertEquals(View.VISIBLE, one.visibility(R.id.common_dialog_positive_btn))

        val custom = View(activity)
        // With only a custom view and no buttons, the title and button rows are hidden, and the
        // view becomes the content layout's only child in place of the message.
        val bare = CommonDialog.Builder(activity).setView(custom).create()
        assertEquals(View.GONE, bare.visibility(R.id.common_dialog_title_layout))
        assertEquals(View.GONE, bare.visibility(R.id.common_dialog_button_layout))
        val content = bare.findViewById<ViewGroup>(R.id.common_dialog_content_layout)
        assertEquals(listOf(custom), (0 until content.childCount).map { content.getChildAt(it) })
    }

    @Test
    fun loadDialogShowsItsTitleUntilClosed() {
        // The builder is kept because closing goes through it rather than through the dialog.
        val builder = DialogManager.setLoadDialogBuilder(activity, "加载中")
        DialogManager.showLoadDialog(builder)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Not cancelable, so the back key cannot dismiss it while loading.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("加载中", dialog.findViewById<TextView>(R.id.dialog_loading_title_tv).text.toString())

        builder.closeDialog()
        assertFalse(dialog.isShowing)
        // Closing also hides the indicator, which ends its self-scheduled redraws.
        assertEquals(View.GONE, dialog.findViewById<AVLoadingIndicatorView>(R.id.dialog_loading_view_ai).visibility)
    }

    @Test
    fun progressAndListDialogs() {
        // The returned dialog is a ProgressDialog whose message is the given text.
        val progress = DialogManager.showLoadingDialog(activity, "请稍候", false) as ProgressDialog
        assertTrue(progress.isShowing)
        assertEquals("请稍候", shadowOf(progress).message.toString())

        var which = -1
        DialogManager.showListDialog(activity, arrayOf("拍照", "相册")) { _, it -> which = it }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(2, list.adapter.count)
        // A click on position 1 reports index 1 to the listener.
        list.performItemClick(null, 1, 1)
        assertEquals(1, which)
    }
}

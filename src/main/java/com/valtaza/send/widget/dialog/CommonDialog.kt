/*
 * Builds a modal alert from the common_dialog_layout resource. Callers set text, buttons,
 * listeners and an optional custom content view on the nested Builder. create() then inflates the
 * layout, fills it and wraps it in a CommonDialog styled with R.style.CommonDialog. An empty
 * string means "absent", so a title, message or button is hidden when its text is empty. Each
 * button dismisses the dialog before calling its listener, and every dismissal is passed on to the
 * optional dismiss listener.
 */
package com.valtaza.send.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.brimemex.hll.R
import com.brimemex.hll.extension.dp2px
import com.brimemex.hll.util.screen.DisplayUtils

/**
 * A plain Dialog subclass; all of its content and behaviour are set up by Builder.create().
 */
class CommonDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Collects settings through chainable setters. Text values default to empty strings, which
     * create() treats as hidden.
     */
    class Builder(val context: Context) {
        var title: String = ""
        var message: String = ""
        var view: View? = null
        var negativeText: String = ""
        var positiveText: String = ""
        var closeListener: View.OnClickListener? = null
        var negativeListener: DialogInterface.OnClickListener? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var onDismissListener: DialogInterface.OnDismissListener? = null
        var contentCenter: Boolean = false

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setContentCenter(contentCenter: Boolean): Builder {
            this.contentCenter = contentCenter
            return this
        }

        fun setView(view: View): Builder {
            this.view = view
            return this
        }

        fun setView(viewResId: Int): Builder {
            // The layout is inflated without a parent. Its root layout params are therefore
            // dropped until create() adds the view to the content area.
            this.view = View.inflate(context, viewResId, null)
            return this
        }

        fun setNegativeButton(
            negativeText: String,
            negativeListener: DialogInterface.OnClickListener?
        ): Builder {
            this.negativeText = negativeText
            this.negativeListener = negativeListener
            return this
        }

        fun setPositiveButton(
            positiveText: String,
            positiveListener: DialogInterface.OnClickListener?
        ): Builder {
            this.positiveText = positiveText
            this.positiveListener = positiveListener
            return this
        }

        fun setCloseListener(closeListener: View.OnClickListener): Builder {
            this.closeListener = closeListener
            return this
        }

        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): Builder {
            this.onDismissListener = onDismissListener
            return this
        }

        fun create(): CommonDialog {
            // The width is the screen width minus a 30dp margin on each side. For example, if
            // 30.dp2px() is 90px, a 1080px screen gives 1080 - 180 = 900px.
            val dialogWidth = DisplayUtils.getScreenWidth(context) - 30.dp2px() * 2
            val dialog = CommonDialog(context, R.style.CommonDialog)
            val dialogView =
                LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
            // This is set as a minimum width on the root view, so the dialog stays at least this
            // wide even when its content is short.
            dialogView.minimumWidth = dialogWidth

            val dialogTitleTv = dialogView.findViewById<TextView>(R.id.common_dialog_title_tv)
            val dialogMessageTv = dialogView.findViewById<TextView>(R.id.common_dialog_message_tv)
            val dialogNegativeBtn = dialogView.findViewById<TextView>(R.id.common_dialog_negative_btn)
            val dialogPositiveBtn = dialogView.findViewById<TextView>(R.id.common_dialog_positive_btn)
            val dialogButtonDivider = dialogView.findViewById<View>(R.id.common_dialog_button_divider)
            val dialogButtonLayout = dialogView.findViewById<ViewGroup>(R.id.common_dialog_button_layout)
            val dialogTitleLayout = dialogView.findViewById<ViewGroup>(R.id.common_dialog_title_layout)
            val dialogContentLayout = dialogView.findViewById<ViewGroup>(R.id.common_dialog_content_layout)
            dialogTitleTv.text = title
            dialogMessageTv.text = message
            dialogNegativeBtn.text = negativeText
            dialogPositiveBtn.text = positiveText
            // An empty title or message hides only its own TextView. The whole title area is
            // removed only when both are empty.
            if (title.isEmpty()) {
                dialogTitleTv.visibility = View.GONE
            }
            if (message.isEmpty()) {
                dialogMessageTv.visibility = View.GONE
            }
            if (title.isEmpty() && message.isEmpty()) {
                dialogTitleLayout.visibility = View.GONE
            }
            // The divider is hidden when either button is missing, so it shows only while both
            // buttons are visible.
            if (negativeText.isEmpty()) {
                dialogNegativeBtn.visibility = View.GONE
                dialogButtonDivider.visibility = View.GONE
            }
            if (positiveText.isEmpty()) {
                dialogPositiveBtn.visibility = View.GONE
                dialogButtonDivider.visibility = View.GONE
            }
            // With no button text at all, the entire button row is removed.
            if (negativeText.isEmpty() && positiveText.isEmpty()) {
                dialogButtonLayout.visibility = View.GONE
            }
            // The lambdas read the listener properties from the Builder at click time, not when
            // create() runs, so changing them on the Builder later still affects this dialog. The
            // which argument is 0 for negative and 1 for positive, not the
            // DialogInterface.BUTTON_* constants.
            dialogNegativeBtn.setOnClickListener {
                dialog.dismiss()
                negativeListener?.onClick(dialog, 0)
            }
            dialogPositiveBtn.setOnClickListener {
                dialog.dismiss()
                positiveListener?.onClick(dialog, 1)
            }
            // A null onDismissListener makes dismissal do nothing extra. Button clicks also arrive
            // here, because each one calls dismiss().
            dialog.setOnDismissListener {
                onDismissListener?.onDismiss(it)
            }

            // A custom view clears whatever the layout placed in the content area and is shown
            // alone. A View can have only one parent, so the same instance cannot be added to two
            // dialogs at once.
            view?.let {
                dialogContentLayout.removeAllViews()
                dialogContentLayout.addView(it)
            }

            // This must come before setContentView, because requesting a window feature after
            // content is set throws AndroidRuntimeException.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // MATCH_PARENT lets the root fill the dialog window. The actual width then comes from
            // the dialog style and the minimum width set above.
            dialog.setContentView(
                dialogView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            return dialog
        }
    }
}

/*
 * Builds a borderless dialog whose layout holds two parallel variants, a plain-text one and an
 * HTML one, and shows only one of them. The resource-id overload resolves every string and
 * forwards to the string overload, which does all the setup. build must run before show, because
 * it requests a window feature and sets the view. Every button runs its optional callback and then
 * dismisses.
 */
package com.alvenor.livewallpaper.screen.common.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.alvenor.livewallpaper.databinding.LayoutCustomAlertDialogBinding

class CustomAlertDialog(context: Context) : AlertDialog(context) {
    /**
     * Assigned only in the string build overload and read nowhere else.
     */
    private lateinit var binding: LayoutCustomAlertDialogBinding

    fun build(
        @StringRes titleResId: Int?,
        @StringRes messageResId: Int,
        @StringRes
        acceptButtonTextResId: Int = android.R.string.ok,
        onAcceptClick: ((dialog: AlertDialog) -> Unit)? = null,
        @StringRes
        cancelButtonTextResId: Int = android.R.string.cancel,
        onCancelClick: ((dialog: AlertDialog) -> Unit)? = null,
        cancelable: Boolean = true,
        showCancelButton: Boolean = false,
        isHtmlMessage: Boolean = false
    ): CustomAlertDialog {
        // A null title id stays null, which the other overload treats as no title; every other id
        // goes through getString, so an invalid id throws Resources.NotFoundException.
        return build(
            title = titleResId?.let { context.getString(it) },
            message = context.getString(messageResId),
            acceptButtonText = context.getString(acceptButtonTextResId),
            onAcceptClick = onAcceptClick,
            cancelButtonText = context.getString(cancelButtonTextResId),
            onCancelClick = onCancelClick,
            cancelable = cancelable,
            showCancelButton = showCancelButton,
            isHtmlMessage = isHtmlMessage
        )
    }

    fun build(
        title: String?,
        message: String,
        acceptButtonText: String = context.getString(android.R.string.ok),
        onAcceptClick: ((dialog: AlertDialog) -> Unit)? = null,
        cancelButtonText: String = context.getString(android.R.string.cancel),
        onCancelClick: ((dialog: AlertDialog) -> Unit)? = null,
        cancelable: Boolean = true,
        showCancelButton: Boolean = false,
        isHtmlMessage: Boolean = false
    ): CustomAlertDialog {
        // requestWindowFeature only works before the dialog content is created, which is another
        // reason build must precede show.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = LayoutCustomAlertDialogBinding.inflate(layoutInflater)
        setView(binding.root)

        // The cancel button and its spacer are toggled in both rows at once, so whichever row the
        // message mode shows matches showCancelButton.
        if (showCancelButton) {
            binding.customAlertDialogButtonCancel.visibility = View.VISIBLE
            binding.customAlertDialogButtonCenterSpace.visibility = View.VISIBLE
            binding.customAlertDialogButtonCancelHtml.visibility = View.VISIBLE
            binding.customAlertDialogButtonCenterSpaceHtml.visibility = View.VISIBLE
        } else {
            binding.customAlertDialogButtonCancel.visibility = View.GONE
            binding.customAlertDialogButtonCenterSpace.visibility = View.GONE
            binding.customAlertDialogButtonCancelHtml.visibility = View.GONE
            binding.customAlertDialogButtonCenterSpaceHtml.visibility = View.GONE
        }

        if (title == null) {
            binding.customAlertDialogSpace.visibility = View.GONE
            binding.customAlertDialogTitle.visibility = View.GONE
        } else {
            binding.customAlertDialogTitle.text = title
        }

        // HTML mode swaps the message and the button row for their HTML twins; the plain branch
        // sets the opposite visibilities explicitly instead of relying on layout defaults.
        if (isHtmlMessage) {
            binding.customAlertDialogMessage.visibility = View.GONE
            binding.customAlertDialogMessageHtml.visibility = View.VISIBLE
            binding.customAlertDialogContainerButtons.visibility = View.GONE
            binding.customAlertDialogContainerButtonsHtml.visibility = View.VISIBLE
            binding.customAlertDialogButtonAcceptHtml.visibility = View.VISIBLE
            // The single-argument fromHtml is deprecated from API 24 but still parses the markup,
            // for example "<b>Hi</b>" becomes a bold "Hi".
            @Suppress("DEPRECATION")
            binding.customAlertDialogMessageHtml.text = Html.fromHtml(message)
            // Without LinkMovementMethod, anchor spans render but do not respond to taps.
            binding.customAlertDialogMessageHtml.movementMethod = LinkMovementMethod()
        } else {
            binding.customAlertDialogMessage.visibility = View.VISIBLE
            binding.customAlertDialogMessage.text = message
            binding.customAlertDialogMessageHtml.visibility = View.GONE
            binding.customAlertDialogContainerButtons.visibility = View.VISIBLE
            binding.customAlertDialogContainerButtonsHtml.visibility = View.GONE
        }

        // Both rows get the texts in either mode, since only visibility decides which row is seen.
        binding.customAlertDialogButtonAccept.text = acceptButtonText
        binding.customAlertDialogButtonCancel.text = cancelButtonText
        binding.customAlertDialogButtonAcceptHtml.text = acceptButtonText
        binding.customAlertDialogButtonCancelHtml.text = cancelButtonText

        // The callback receives this dialog and runs before dismiss; with a null callback the
        // click only dismisses.
        binding.customAlertDialogButtonAccept.setOnClickListener {
            onAcceptClick?.invoke(this)
            dismiss()
        }
        binding.customAlertDialogButtonCancel.setOnClickListener {
            onCancelClick?.invoke(this)
            dismiss()
        }

        binding.customAlertDialogButtonAcceptHtml.setOnClickListener {
            onAcceptClick?.invoke(this)
            dismiss()
        }
        binding.customAlertDialogButtonCancelHtml.setOnClickListener {
            onCancelClick?.invoke(this)
            dismiss()
        }

        // This covers only back-press and outside-touch dismissal, which never calls
        // onCancelClick.
        setCancelable(cancelable)
        return this
    }
}

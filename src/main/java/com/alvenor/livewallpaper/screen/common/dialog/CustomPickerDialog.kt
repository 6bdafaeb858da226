/*
 * Shows a borderless dialog that lists choices in a RecyclerView, in either single-pick or
 * multi-pick mode. build sets up the text, an optional checkbox and the buttons, then calls
 * createAdapter to install the list. A single-pick click stores the choice and rebuilds the
 * adapter. A multi-pick click stores the list and enables Accept only when that list is non-empty.
 * Accept passes the stored selection to the matching callback and then dismisses.
 */
package com.alvenor.livewallpaper.screen.common.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvenor.livewallpaper.databinding.LayoutCustomPickerDialogBinding
import com.alvenor.livewallpaper.screen.common.adapter.CustomMultiPickerAdapter
import com.alvenor.livewallpaper.screen.common.adapter.CustomPickerAdapter
import java.util.ArrayList

class CustomPickerDialog(context: Context) : AlertDialog(context) {
    private lateinit var binding: LayoutCustomPickerDialogBinding
    /**
     * Starts as 0 but is overwritten by build before any adapter is created.
     */
    private var selectedOption = 0
    /**
     * Stays empty until the multi-pick adapter reports a selection, which matches Accept starting
     * disabled.
     */
    private var selectedOptions = emptyList<Int>()

    private fun createAdapter(choiceOptions: List<Pair<Int, String>>, choiceValues: List<Int>, multiPick: Boolean) {
        val adapter: RecyclerView.Adapter<*> = if (!multiPick) {
            CustomPickerAdapter(choiceOptions, choiceValues, selectedOption)
        } else {
            CustomMultiPickerAdapter(choiceOptions, choiceValues)
        }
        binding.customPickerDialogOptionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.customPickerDialogOptionList.adapter = adapter

        // In this class CustomPickerAdapter receives the selection only through its constructor,
        // so each click rebuilds the adapter to redraw the list with the new choice.
        if (!multiPick) (adapter as CustomPickerAdapter).onOptionClick { newSelectedOption ->
            selectedOption = newSelectedOption
            createAdapter(choiceOptions, choiceValues, multiPick)
        } else (adapter as CustomMultiPickerAdapter).onOptionClick { newSelectedOptions ->
            selectedOptions = newSelectedOptions
            // For example, clearing the last checked option yields an empty list and disables
            // Accept again.
            binding.customPickerDialogButtonAccept.isEnabled = selectedOptions.isNotEmpty()
        }
    }

    fun build(
        title: String?,
        message: String?,
        acceptButtonText: String,
        onAccept: ((dialog: AlertDialog, selectedOption: Int) -> Unit)? = null,
        onAcceptMultiple: ((dialog: AlertDialog, selectedOptions: List<Int>) -> Unit)? = null,
        selectedOption: Int,
        choiceOptions: List<Pair<Int, String>>,
        choiceValues: List<Int>,
        multiPick: Boolean,
        checkboxText: String? = null,
        onCheckboxChanged: ((dialog: AlertDialog, isChecked: Boolean) -> Unit)? = null,
        checkboxChecked: Boolean
    ): CustomPickerDialog {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = LayoutCustomPickerDialogBinding.inflate(layoutInflater)
        setView(binding.root)

        if (title != null) binding.customPickerDialogTitle.text = title else binding.customPickerDialogTitle.visibility = View.GONE
        if (message != null) binding.customPickerDialogMessage.text = message else binding.customPickerDialogMessage.visibility = View.GONE

        // The checkbox is shown only when both its text and its listener are given; if either is
        // missing, it is hidden.
        if (checkboxText != null && onCheckboxChanged != null) {
            binding.customPickerDialogCheckbox.isChecked = checkboxChecked
            binding.customPickerDialogCheckbox.text = checkboxText
            // The listener is attached after isChecked is set, so the initial value does not fire
            // onCheckboxChanged.
            binding.customPickerDialogCheckbox.setOnCheckedChangeListener { _, isChecked -> onCheckboxChanged(this, isChecked) }
        } else {
            binding.customPickerDialogCheckbox.visibility = View.GONE
        }

        // This must come before createAdapter, which hands selectedOption to CustomPickerAdapter.
        this.selectedOption = selectedOption
        // CustomMultiPickerAdapter.choices is reached through the class rather than an instance,
        // so it is cleared here before the new list is built.
        CustomMultiPickerAdapter.choices = ArrayList()
        createAdapter(choiceOptions, choiceValues, multiPick)

        binding.customPickerDialogButtonAccept.text = acceptButtonText
        binding.customPickerDialogButtonCancel.text = context.getString(android.R.string.cancel)

        binding.customPickerDialogButtonAccept.setOnClickListener {
            // The callback reads the field this.selectedOption, not the build parameter of the
            // same name, so it gets the latest click.
            if (!multiPick) onAccept?.invoke(this, this.selectedOption)
            else onAcceptMultiple?.invoke(this, selectedOptions)
            dismiss()
        }
        if (multiPick) binding.customPickerDialogButtonAccept.isEnabled = false

        // Cancel only dismisses; no callback runs.
        binding.customPickerDialogButtonCancel.setOnClickListener {
            dismiss()
        }

        return this
    }
}

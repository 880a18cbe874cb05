/*
 * Shows a dialog where a tester either enters an age range and install id or picks an error code,
 * then turns the choice into an AgeRequestResult. collect waits for the current activity, builds
 * inputs prefilled from the owner's saved fields and hands them to the owner to lay out and show.
 * Whatever the tester typed is written back to the owner before the result is built. That way the
 * next dialog reopens with the same values, even after a cancel.
 */
package pellevan.saykit.core

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import kotlin.ranges.coerceIn

internal class AgeRequestDialogCollector(
    private val owner: AgeRequestDialog,
) {
    suspend fun collect(): AgeRequestResult {
        val activity: Activity = awaitActivity((owner.services.activityTracker() as ActivityTrackerImpl).currentActivity)
        val ageLowerInput: EditText = owner.createInput(activity, "ageLower", owner.ageLower, true)
        val ageUpperInput: EditText = owner.createInput(activity, "ageUpper", owner.ageUpper, true)
        val installIdInput: EditText = owner.createInput(activity, "installId (nullable)", owner.installId, false)
        val errorCheckBox = CheckBox(activity).apply {
            text = "Return error instead"
            isChecked = owner.returnError
        }
        val codeNames = owner.codes.map { "${it.name} (${it.code})" }
        val codeSpinner = Spinner(activity).apply {
            adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, codeNames)
            // The saved index is clamped to the list, so 5 with three codes becomes 2. The code
            // list must not be empty, because the range would then be empty and coerceIn throws.
            setSelection(owner.selected.coerceIn(codeNames.indices))
        }

        // The flag means error mode: when it is true, the age and install id fields are disabled
        // and the code spinner is enabled, and the reverse when it is false.
        fun setInputsEnabled(enabled: Boolean) {
            ageLowerInput.isEnabled = !enabled
            ageUpperInput.isEnabled = !enabled
            installIdInput.isEnabled = !enabled
            codeSpinner.isEnabled = enabled
        }

        // Applies the saved checkbox state once before the listener exists, so the initial enabled
        // states match it.
        setInputsEnabled(errorCheckBox.isChecked)
        errorCheckBox.setOnCheckedChangeListener { _: CompoundButton, isChecked ->
            setInputsEnabled(isChecked)
        }

        val layout: LinearLayout = owner.createLayout(
            activity = activity,
            ageLowerInput = ageLowerInput,
            ageUpperInput = ageUpperInput,
            installIdInput = installIdInput,
            errorCheckBox = errorCheckBox,
            errorLabel = TextView(activity).apply { text = "Error" },
            codeSpinner = codeSpinner,
        )

        // Suspends until the dialog closes; true means the tester confirmed.
        val confirmed = owner.showDialog(activity, "Age Request", layout)

        // Written back before the confirmed check, so cancelled edits are still kept for next
        // time.
        owner.ageLower = ageLowerInput.text.toString()
        owner.ageUpper = ageUpperInput.text.toString()
        owner.installId = installIdInput.text.toString()
        owner.returnError = errorCheckBox.isChecked
        owner.selected = codeSpinner.selectedItemPosition

        if (!confirmed) {
            // A cancelled dialog always yields this fixed error, no matter what was entered.
            return AgeRequestResult(ErrorCode("INTERNAL_ERROR", -100, false, null))
        }

        if (owner.returnError) {
            return AgeRequestResult(owner.codes[owner.selected])
        }

        // Blank or non-numeric text becomes null, so " 13 " gives 13 and "abc" gives null.
        val ageLowerValue = owner.ageLower.trim().toIntOrNull()
        val ageUpperValue = owner.ageUpper.trim().toIntOrNull()
        // A blank install id is reported as null rather than as an empty string.
        val installIdValue = owner.installId.trim().ifEmpty { null }
        return AgeRequestResult(
            AgeRequestInfo(
                ageLower = ageLowerValue,
                ageUpper = ageUpperValue,
                installId = installIdValue,
                installCountLower = null,
                installCountUpper = null,
                withParentalConsent = null,
            )
        )
    }
}

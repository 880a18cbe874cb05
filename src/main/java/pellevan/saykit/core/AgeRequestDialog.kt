/*
 * request moves to the main context, where Android views must be created, and returns whatever
 * AgeRequestDialogCollector yields; createInput, createLayout and showDialog are the building
 * blocks for the dialog. showDialog suspends until a button or a cancel resumes it.
 */
package pellevan.saykit.core

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.google.android.play.agesignals.AgeSignalsException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The debug stand-in of the age check: a dialog on the activity in front asks for the answer, an
 * age range and install id or one of the library's error codes. The inputs are kept for the
 * next dialog.
 */
internal class AgeRequestDialog(val services: AdServicesProvider) {
    /**
     * Kept as raw text, exactly as typed, so the next dialog can refill its inputs unchanged.
     */
    var ageLower = ""
    var ageUpper = ""
    var installId = ""
    var returnError = false
    var selected = 0

    /** The library's error codes, named as AgeSignalsClient names them. */
    val codes: List<ErrorCode> = listOf(-1, -2, -3, -4, -5, -6, -7, -8, -9, -10, -100)
        .map { AgeSignalsClient.toAgeSignalsError(null, AgeSignalsException(it)) }

    suspend fun request(): AgeRequestResult = withContext(services.coroutineContexts.main) {
        AgeRequestDialogCollector(this@AgeRequestDialog).collect()
    }

    /**
     * With numeric set, the keyboard offers digits only; the text is still a string for the reader
     * to parse.
     */
    fun createInput(activity: Activity, hint: String, value: String, numeric: Boolean) = EditText(activity).apply {
        this.hint = hint
        setText(value)
        if (numeric) inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * Views are stacked top to bottom in the listed order; addView throws if a view already has a
     * parent, so each call needs new views.
     */
    fun createLayout(
        activity: Activity,
        ageLowerInput: EditText,
        ageUpperInput: EditText,
        installIdInput: EditText,
        errorCheckBox: CheckBox,
        errorLabel: TextView,
        codeSpinner: Spinner,
    ) = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        listOf<View>(ageLowerInput, ageUpperInput, installIdInput, errorCheckBox, errorLabel, codeSpinner).forEach(::addView)
    }

    /** True when the player confirms, false on cancel. */
    suspend fun showDialog(activity: Activity, title: String, layout: LinearLayout): Boolean = suspendCancellableCoroutine { cont ->
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(layout)
            .setPositiveButton("OK") { _, _ -> if (cont.isActive) cont.resume(true) }
            .setNegativeButton("Cancel") { _, _ -> if (cont.isActive) cont.resume(false) }
            .setOnCancelListener { if (cont.isActive) cont.resume(false) }
            .show()
        // Closes the dialog when the waiting coroutine is cancelled; the isActive checks in the
        // listeners make a late click after that do nothing, so the continuation resumes at most
        // once.
        cont.invokeOnCancellation { dialog.dismiss() }
    }
}

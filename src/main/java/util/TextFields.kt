package util

import app.auth.util.trimmedText
import com.google.android.material.textfield.TextInputEditText

/** The field's text without surrounding blanks, under the name the login screen calls. */
fun TextInputEditText.getTrimmedText() = trimmedText

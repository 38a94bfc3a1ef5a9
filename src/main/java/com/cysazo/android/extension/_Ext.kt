/*
 * Lets any Context show a message as a short toast in one call.
 */
package com.cysazo.android.extension

import android.content.Context
import android.widget.Toast

fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

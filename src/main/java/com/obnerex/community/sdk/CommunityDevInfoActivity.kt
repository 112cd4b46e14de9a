/*
 * Extends the SDK's developer-info screen so that long-pressing a row copies that row's label and
 * value to the clipboard.
 */
package com.obnerex.community.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.salesforce.androidsdk.R
import com.salesforce.androidsdk.ui.DevInfoActivity

class CommunityDevInfoActivity: DevInfoActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listView = findViewById<ListView>(R.id.list)
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        listView.setOnItemLongClickListener { _, view, _, _ ->
            try {
                // Each row must carry its label in text1 and the copied value in text2; a row
                // missing either view throws here and is handled by the catch.
                val clipData = ClipData.newPlainText(
                    view.findViewById<TextView>(android.R.id.text1).text,
                    view.findViewById<TextView>(android.R.id.text2).text,
                )
                clipboard.setPrimaryClip(clipData)
                // Android 13 and later show their own confirmation after a clipboard copy, so the
                // toast is shown only up to API 32.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    Toast.makeText(this, "Copied value", Toast.LENGTH_SHORT).show()
                }
                true
            } catch (t: Throwable) {
                t.printStackTrace()
                false
            }
        }
    }
}

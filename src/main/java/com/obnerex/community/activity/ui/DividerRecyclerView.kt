/*
 * A RecyclerView that adds a vertical divider between its items as soon as it is constructed,
 * whether it is created from XML or from code.
 */
package com.obnerex.community.activity.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import com.obnerex.community.app.GlobalServices

class DividerRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.recyclerViewStyle
): RecyclerView(context, attrs, defStyleAttr) {
  init {
    // The divider decoration is built with the application context from GlobalServices, not the
    // view's own context.
    addItemDecoration(DividerItemDecoration(GlobalServices.application, VERTICAL))
  }
}

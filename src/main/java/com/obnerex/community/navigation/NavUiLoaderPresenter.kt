/*
 * Builds the bottom-navigation UI for the web view activity: either one web view fragment on its
 * own, or a bottom bar of tabs built from the freeze candidates. The native path adds each
 * candidate fragment, gives a tab to those that fit in the bar, and adds a "more" tab that lists
 * the rest. It then adds the overflow fragment, applies branding colours, records the content
 * experience in the view model and shows tab 0. The nested adapter fills the "more" list, and its
 * click callback turns a list position back into a tab index for the tab navigator.
 */
package com.obnerex.community.navigation

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.obnerex.community.R
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.model.ContentExperience
import com.obnerex.community.l10n.R as SharedR
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setTab
import com.obnerex.community.sso.IdpFragment
import java.net.URI
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Markers go through the delegated markerScope, so mark calls below use the scope passed in here.
 */
class NavUiLoaderPresenter(
    private val tabNavigator2: TabNavigator2,
    markerScope: MarkerScope<GlobalMarker>
) : UiLoaderPresenter, MarkerScope<GlobalMarker> by markerScope {

    override suspend fun onBuildSingleWebViewExperience(
        activity: CommunitiesWebviewActivity,
        first: CommunityWebViewFragment
    ) {
        // Fragment, view-model and view changes all run in the activity's own coroutine context.
        withContext(activity.coroutineContext) {
            activity.fragmentContainer.addFragment(first)
            // The fragment is added before the experience is set and tab 0 is shown, so tab 0 has
            // a fragment to show.
            activity.viewModel.contentExperience.value = ContentExperience.SingleWebView
            tabNavigator2.showTab(activity, 0)
        }
    }

    override suspend fun onBuildNativeNavigationExperience(
        activity: CommunitiesWebviewActivity,
        candidates: FreezeCandidates,
        firstUrl: URI,
        branding: NavBranding
    ) {
        withContext(activity.coroutineContext) {
            // The bar's own item limit decides how many candidates get a direct tab.
            val maxTabs = maxTabCount(activity)
            val candidateCount = candidates.candidates.size
            // add fragments & tabs
            candidates.forEachIndexed { index, freezeCandidate ->
                val fragment = freezeCandidate.navFragment
                // Every candidate's fragment is added to the container, even one that gets no tab.
                activity.fragmentContainer.addFragment(fragment)
                // If every candidate fits, each one gets a tab. Otherwise only the first maxTabs -
                // 1 get one, which leaves the last slot for "more". With 7 candidates and maxTabs
                // 5, indexes 0 to 3 get tabs.
                if (candidateCount <= maxTabs ||
                    (candidateCount > maxTabs && index < maxTabs - 1)) {
                    mark(GlobalMarker.NativeNavigationBeginPreloadTab) {
                        setTab(index)
                    }
                    // The candidate's index becomes its menu item id.
                    freezeCandidate.addTab(activity, index)
                }
            }

            // add the "more" tab...
            if (candidates.candidates.size > maxTabs) {
                // This is reached only when candidates outnumber the slots. A count equal to
                // maxTabs fits without a "more" tab.
                addMoreTab(activity, candidates, branding)
            }

            // add the overflow fragment
            activity.fragmentContainer.addFragment(candidates.overflow)

            // update UI
            activity.binding.bottomNavigation.background = if (branding.barTintColor != null) {
                // A null bar tint keeps whatever background the bar already has.
                ColorDrawable(branding.barTintColor)
            } else {
                // Use default attribute
                activity.binding.bottomNavigation.background
            }

            // Selected and unselected icon colours come from branding and are combined into one
            // selector.
            activity.binding.bottomNavigation.itemIconTintList =
                buildColorSelector(
                    activity,
                    branding.iconTintColor,
                    branding.iconTintColorUnselected
                )

            activity.binding.bottomNavigation.itemTextColor =
                buildColorSelector(
                    activity,
                    branding.textColor,
                    branding.textColorUnselected
                )

            // The experience is set only after the bar is fully built.
            activity.viewModel.contentExperience.value = ContentExperience.NativeNavigation
            tabNavigator2.showTab(activity, 0)
        }
    }

    private fun maxTabCount(activity: CommunitiesWebviewActivity): Int {
        return activity.binding.bottomNavigation.maxItemCount
    }

    private suspend fun addMoreTab(
        activity: CommunitiesWebviewActivity,
        candidates: FreezeCandidates,
        branding: NavBranding
    ) {
        // launch starts a separate coroutine, so the caller carries on without waiting for the
        // menu item and adapter.
        activity.launch {
            val maxTabs = maxTabCount(activity)
            // Id -2 cannot clash with candidate tab ids, which are indexes from 0 up.
            activity.binding.bottomNavigation.menu.add(
                Menu.NONE,
                -2,
                Menu.NONE,
                activity.getString(SharedR.string.native_nav_more_tab_label)
            ).setIcon(
                AppCompatResources.getDrawable(
                    activity,
                    R.drawable.ic_baseline_more_horiz_24
                )
            )
            // candidates that don't fit in the bar go into the "more" menu
            val tabsPostMore = candidates.candidates.size - maxTabs + 1
            // This takes the candidates that got no tab. With 7 candidates and maxTabs 5,
            // tabsPostMore is 7 - 5 + 1 = 3, so indexes 4 to 6 are listed.
            val tabs = candidates.candidates.takeLast(tabsPostMore)
            val adapter = NavMoreItemAdapter(activity, branding, tabs).apply {
                itemClickListener = { item: FreezeCandidate, index: Int ->
                    activity.launch {
                        // The list position is mapped back to a candidate index. Position 0 with
                        // maxTabs 5 shows tab 4.
                        tabNavigator2.showTab(activity, (maxTabs - 1) + index)
                        tabNavigator2.homeTab(activity)
                        activity.binding.toolbar.isVisible = true
                        // The toolbar is made visible and given the item's name. The name can be
                        // null when the candidate has no menu item.
                        activity.binding.toolbar.title = item.menuItem?.name
                        tabNavigator2.hideMoreTabMenu(activity)
                    }
                }
            }
            activity.binding.navigationMoreMenu.adapter = adapter
        }
    }

    /**
     * Only web view and IdP fragments get a bar item. Other fragments were still added to the
     * container, but they have no tab.
     */
    private suspend fun FreezeCandidate.addTab(activity: CommunitiesWebviewActivity, index: Int) {
        when (navFragment) {
            is CommunityWebViewFragment -> {
                activity.binding.bottomNavigation.menu.add(
                    Menu.NONE,
                    index,
                    Menu.NONE,
                    menuItem?.name
                ).setIcon(
                    menuItem?.iconDetails?.payload?.toDrawable(activity)
                )
            }
            is IdpFragment -> {
                activity.binding.bottomNavigation.menu.add(
                    Menu.NONE,
                    index,
                    Menu.NONE,
                    activity.resources.getString(SharedR.string.idp_login_button)
                ).setIcon(
                    ContextCompat.getDrawable(
                        activity,
                        (navFragment as IdpFragment).icon
                    )
                )
            }
            else -> {
                // other fragments get no tab
            }
        }
    }

    class NavMoreItemAdapter(
        private val activity: CommunitiesWebviewActivity,
        private val branding: NavBranding,
        private val items: List<FreezeCandidate>
    ) : RecyclerView.Adapter<NavMoreItemAdapter.NavMoreItemViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(activity)
        /**
         * This stays null until the presenter sets it, and while it is null, clicks are ignored.
         */
        var itemClickListener: ((FreezeCandidate, Int) -> Unit)? = null

        class NavMoreItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            var iconImageView: ImageView = itemView.findViewById(R.id.native_nav_more_item_icon)
            var nameTextView: TextView = itemView.findViewById(R.id.native_nav_more_item_text)
            var itemLayout: LinearLayout = itemView.findViewById(R.id.native_nav_more_item_root)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavMoreItemViewHolder {
            val itemView = inflater.inflate(R.layout.native_nav_more_item, parent, false)
            return NavMoreItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: NavMoreItemViewHolder, position: Int) {
            // freeze candidate item
            val item = items[position]

            val iconDetail = item.menuItem?.iconDetails?.payload
            // An icon with a payload is converted in a launched coroutine, so it appears after
            // binding has returned.
            if (iconDetail != null) {
                activity.launch {
                    holder.iconImageView.setImageDrawable(iconDetail.toDrawable(activity))
                }
            } else {
                // When there is no payload, a transparent image replaces anything a recycled
                // holder showed before.
                holder.iconImageView.setImageResource(android.R.color.transparent)
            }

            // The icon is tinted only when an unselected colour is branded, and the same colour is
            // used for both states.
            branding.iconTintColorUnselected?.let {
                ImageViewCompat.setImageTintList(
                    holder.iconImageView,
                    buildColorSelector(
                        activity,
                        it,
                        it
                    )
                )
            }

            holder.nameTextView.text = item.menuItem?.name

            // The background selector is built from the transparent colour.
            holder.itemLayout.background = buildBackgroundColorSelector(
                activity.getColor(android.R.color.transparent)
            )

            holder.itemLayout.setOnClickListener {
                // The position is captured at bind time and passed with the item to the listener.
                itemClickListener?.invoke(item, position)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}

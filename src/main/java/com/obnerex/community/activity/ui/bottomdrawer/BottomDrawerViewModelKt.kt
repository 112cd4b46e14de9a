/*
 * Holds the saved-state key under which the drawer's menu item list is stored.
 */
@file:JvmName("BottomDrawerViewModelKt")

package com.obnerex.community.activity.ui.bottomdrawer

const val MENU_ITEMS_KEY = "MenuItemsKey"

/*
 * Menu items stored as one string, with an id that defaults to zero.
 */
package com.obnerex.community.navigation

data class MenuItemsList(var menuItems: String,  var id: Long = 0)

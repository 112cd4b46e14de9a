/*
 * Assigns a fixed integer id to each bindable property name, so bindings and the mapper refer to
 * variables by number rather than by string.
 */
package com.obnerex.community.featureflagsui;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int featureFlag = 2;

  public static final int item = 3;

  public static final int menuItem = 4;

  public static final int navigator = 5;

  public static final int scene = 6;

  public static final int slashSSwitchChecked = 7;

  public static final int viewModel = 8;
}

/*
 * Assigns each bindable property name a fixed integer id, with zero for _all; InnerBrLookup in the
 * data-binding mapper turns these numbers back into the same names.
 */
package com.obnerex.community;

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

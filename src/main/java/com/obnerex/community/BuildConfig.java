package com.obnerex.community;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.obnerex.mycommunity.C00D28000001JObKEAW.A0OT2x0000000002GAA";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "com_obnerex_mycommunity_C00D28000001JObKEAW_A0OT2x0000000002GAA";

  public static final int VERSION_CODE = 120500000;

  public static final String VERSION_NAME = "12.5";

  public static final String BUILD_DATE = "2024-08-14T06:02:26.368583992Z";

  public static final String BUILD_USER = "null";

  public static final String COMMIT = "eefbc0d73";

  public static final String PLAYGROUND_STORE_ID = "com.obnerex.mycommunity.playgroundcommunity";

  public static final boolean IS_BUILD_LOCAL = true;

  public static final boolean IS_WEBVIEW_DEBUGGING_ENABLED = DEBUG;

  public static final String SECRETS_JSON_PATH = "secrets.json";

  public static final String[] ASSETS_UNDER_WWW = new String[] {
  };
}

package com.google.android.gms.maps;

public final class R {
  private R() {}

  public static final class attr {
    public static int ambientEnabled = 2130968625;

    public static int backgroundColor = 2130968648;

    public static int cameraBearing = 2130968729;

    public static int cameraMaxZoomPreference = 2130968730;

    public static int cameraMinZoomPreference = 2130968731;

    public static int cameraTargetLat = 2130968732;

    public static int cameraTargetLng = 2130968733;

    public static int cameraTilt = 2130968734;

    public static int cameraZoom = 2130968735;

    public static int latLngBoundsNorthEastLatitude = 2130969205;

    public static int latLngBoundsNorthEastLongitude = 2130969206;

    public static int latLngBoundsSouthWestLatitude = 2130969207;

    public static int latLngBoundsSouthWestLongitude = 2130969208;

    public static int liteMode = 2130969305;

    public static int mapId = 2130969310;

    public static int mapType = 2130969311;

    public static int uiCompass = 2130969819;

    public static int uiMapToolbar = 2130969820;

    public static int uiRotateGestures = 2130969821;

    public static int uiScrollGestures = 2130969822;

    public static int uiScrollGesturesDuringRotateOrZoom = 2130969823;

    public static int uiTiltGestures = 2130969824;

    public static int uiZoomControls = 2130969825;

    public static int uiZoomGestures = 2130969826;

    public static int useViewLifecycle = 2130969832;

    public static int zOrderOnTop = 2130969867;

    private attr() {}
  }

  public static final class id {
    public static int hybrid = 2131362073;

    public static int none = 2131362197;

    public static int normal = 2131362198;

    public static int satellite = 2131362250;

    public static int terrain = 2131362401;

    private id() {}
  }

  public static final class styleable {
    public static int MapAttrs_ambientEnabled = 0;

    public static int MapAttrs_backgroundColor = 1;

    public static int MapAttrs_cameraBearing = 2;

    public static int MapAttrs_cameraMaxZoomPreference = 3;

    public static int MapAttrs_cameraMinZoomPreference = 4;

    public static int MapAttrs_cameraTargetLat = 5;

    public static int MapAttrs_cameraTargetLng = 6;

    public static int MapAttrs_cameraTilt = 7;

    public static int MapAttrs_cameraZoom = 8;

    public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;

    public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;

    public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;

    public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;

    public static int MapAttrs_liteMode = 13;

    public static int MapAttrs_mapId = 14;

    public static int MapAttrs_mapType = 15;

    public static int MapAttrs_uiCompass = 16;

    public static int MapAttrs_uiMapToolbar = 17;

    public static int MapAttrs_uiRotateGestures = 18;

    public static int MapAttrs_uiScrollGestures = 19;

    public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;

    public static int MapAttrs_uiTiltGestures = 21;

    public static int MapAttrs_uiZoomControls = 22;

    public static int MapAttrs_uiZoomGestures = 23;

    public static int MapAttrs_useViewLifecycle = 24;

    public static int MapAttrs_zOrderOnTop = 25;

    public static int[] MapAttrs = new int[] {
      2130968625, 2130968648, 2130968729, 2130968730, 2130968731, 
      2130968732, 2130968733, 2130968734, 2130968735, 2130969205, 
      2130969206, 2130969207, 2130969208, 2130969305, 2130969310, 
      2130969311, 2130969819, 2130969820, 2130969821, 2130969822, 
      2130969823, 2130969824, 2130969825, 2130969826, 2130969832, 
      2130969867
    };

    private styleable() {}
  }
}

package com.google.android.gms;

public final class R {
    public static final class attr {
        public static int ambientEnabled = 0x7f0100bc;
        public static int cameraBearing = 0x7f0100ad;
        public static int cameraMaxZoomPreference = 0x7f0100be;
        public static int cameraMinZoomPreference = 0x7f0100bd;
        public static int cameraTargetLat = 0x7f0100ae;
        public static int cameraTargetLng = 0x7f0100af;
        public static int cameraTilt = 0x7f0100b0;
        public static int cameraZoom = 0x7f0100b1;
        public static int latLngBoundsNorthEastLatitude = 0x7f0100c1;
        public static int latLngBoundsNorthEastLongitude = 0x7f0100c2;
        public static int latLngBoundsSouthWestLatitude = 0x7f0100bf;
        public static int latLngBoundsSouthWestLongitude = 0x7f0100c0;
        public static int liteMode = 0x7f0100b2;
        public static int mapType = 0x7f0100ac;
        public static int uiCompass = 0x7f0100b3;
        public static int uiMapToolbar = 0x7f0100bb;
        public static int uiRotateGestures = 0x7f0100b4;
        public static int uiScrollGestures = 0x7f0100b5;
        public static int uiTiltGestures = 0x7f0100b6;
        public static int uiZoomControls = 0x7f0100b7;
        public static int uiZoomGestures = 0x7f0100b8;
        public static int useViewLifecycle = 0x7f0100b9;
        public static int zOrderOnTop = 0x7f0100ba;
    }

    public static final class id {
        public static int hybrid = 0x7f0a001d;
        public static int none = 0x7f0a000e;
        public static int normal = 0x7f0a000a;
        public static int radio = 0x7f0a0043;
        public static int satellite = 0x7f0a001e;
        public static int terrain = 0x7f0a001f;
        public static int text = 0x7f0a0080;
        public static int text2 = 0x7f0a007e;
        public static int wrap_content = 0x7f0a0019;
    }

    public static final class integer {
        public static int google_play_services_version = 0x7f0b000d;
    }

    public static final class string {
        public static int common_google_play_services_unknown_issue = 0x7f050013;
    }

    public static final class styleable {
        public static int[] MapAttrs = {
            0x7f0100ac, 0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0,
            0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b4, 0x7f0100b5,
            0x7f0100b6, 0x7f0100b7, 0x7f0100b8, 0x7f0100b9, 0x7f0100ba,
            0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be, 0x7f0100bf,
            0x7f0100c0, 0x7f0100c1, 0x7f0100c2
        };
        public static int MapAttrs_ambientEnabled = 0x00000010;
        public static int MapAttrs_cameraBearing = 0x00000001;
        public static int MapAttrs_cameraMaxZoomPreference = 0x00000012;
        public static int MapAttrs_cameraMinZoomPreference = 0x00000011;
        public static int MapAttrs_cameraTargetLat = 0x00000002;
        public static int MapAttrs_cameraTargetLng = 0x00000003;
        public static int MapAttrs_cameraTilt = 0x00000004;
        public static int MapAttrs_cameraZoom = 0x00000005;
        public static int MapAttrs_latLngBoundsNorthEastLatitude = 0x00000015;
        public static int MapAttrs_latLngBoundsNorthEastLongitude = 0x00000016;
        public static int MapAttrs_latLngBoundsSouthWestLatitude = 0x00000013;
        public static int MapAttrs_latLngBoundsSouthWestLongitude = 0x00000014;
        public static int MapAttrs_liteMode = 0x00000006;
        public static int MapAttrs_mapType = 0x00000000;
        public static int MapAttrs_uiCompass = 0x00000007;
        public static int MapAttrs_uiMapToolbar = 0x0000000f;
        public static int MapAttrs_uiRotateGestures = 0x00000008;
        public static int MapAttrs_uiScrollGestures = 0x00000009;
        public static int MapAttrs_uiTiltGestures = 0x0000000a;
        public static int MapAttrs_uiZoomControls = 0x0000000b;
        public static int MapAttrs_uiZoomGestures = 0x0000000c;
        public static int MapAttrs_useViewLifecycle = 0x0000000d;
        public static int MapAttrs_zOrderOnTop = 0x0000000e;
    }
}

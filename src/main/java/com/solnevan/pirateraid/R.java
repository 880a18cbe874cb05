package com.solnevan.pirateraid;

public final class R {
    private R() {}

    public static final class mipmap {
        public static int app_icon = 2131755008;
        public static int app_icon_round = 2131755009;
        public static int ic_launcher_background = 2131755011;
        public static int ic_launcher_foreground = 2131755012;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131951650;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951746;
        public static int default_web_client_id = 2131951797;
        public static int game_view_content_description = 2131951884;
        public static int gcm_defaultSenderId = 2131951885;
        public static int google_api_key = 2131951886;
        public static int google_app_id = 2131951887;
        public static int google_crash_reporting_api_key = 2131951888;
        public static int google_storage_bucket = 2131951889;
        public static int project_id = 2131952105;

        private string() {}
    }

    public static final class drawable {
        public static int unity_static_splash = 2131231697;

        private drawable() {}
    }
}

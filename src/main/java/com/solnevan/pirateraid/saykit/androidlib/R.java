package com.solnevan.pirateraid.saykit.androidlib;

public final class R {
    private R() {}

    public static final class string {
        public static int fb_login_protocol_scheme = 2131951881;
        public static int sk_admob_app_id = 2131952125;
        public static int sk_facebook_app_id = 2131952234;
        public static int sk_facebook_app_name = 2131952235;
        public static int sk_facebook_client_token = 2131952236;
        public static int sk_google_license_key = 2131952242;

        private string() {}
    }

    public static final class xml {
        public static int network_security_config = 2132148228;

        private xml() {}
    }
}

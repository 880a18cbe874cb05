package com.smaato.sdk.ng;

/**
 * Resource ids of the countdown widgets, in the form aapt generates for a library, with the
 * values that aapt gives src/main/res/{layout,drawable}/ of these names in the app's table.
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static int circle_progress_background = 2131230720;

        private drawable() {
        }
    }

    public static final class id {
        public static int view_progress_bar = 2131363032;
        public static int view_progress_text = 2131363033;
        public static int progress_container = 2131363034;
        public static int timer_container = 2131363035;

        private id() {
        }
    }

    public static final class layout {
        public static int linear_player_count_down = 2131558400;
        public static int player_count_down = 2131558401;
        public static int progress_count_down = 2131558402;
        public static int timer_count_down = 2131558403;

        private layout() {
        }
    }
}

package pellevan.saypromo;

/** The promo module's resources; the ids are pinned in res/values/public.xml. */
public final class R {
    public static final class bool {
        public static int sp_dark_mode = 0x7f050000;
    }

    public static final class id {
        public static int sp_web_player = 0x7f0a0600;
    }

    public static final class layout {
        public static int sp_ad = 0x7f0d0400;
    }
}

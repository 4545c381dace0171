package com.brivolin.kittykissing;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f050002;
        public static final int padding_medium=0x7f050001;
        public static final int padding_small=0x7f050000;
    }
    public static final class drawable {
        public static final int close=0x7f020000;
        public static final int download=0x7f020001;
        public static final int gradient=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int preloader=0x7f020004;
        public static final int promowindow=0x7f020005;
    }
    public static final class id {
        public static final int webView=0x7f080000;
    }
    public static final class layout {
        public static final int moregames=0x7f030000;
        public static final int test=0x7f030001;
    }
    public static final class raw {
        public static final int bgm=0x7f040000;
        public static final int dog=0x7f040001;
        public static final int kiss1=0x7f040002;
        public static final int kiss2=0x7f040003;
        public static final int kiss3=0x7f040004;
        public static final int meow1=0x7f040005;
        public static final int meow2=0x7f040006;
        public static final int meow3=0x7f040007;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int title_activity_android=0x7f060001;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}

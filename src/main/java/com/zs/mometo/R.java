package com.zs.mometo;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int dm_arrows=0x7f020000;
        public static final int dm_featured_game=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int icon72=0x7f020003;
    }
    public static final class id {
        public static final int dm_moregames_linelayout=0x7f050005;
        public static final int dm_moregames_title=0x7f050007;
        public static final int dm_moregames_webview=0x7f050008;
        public static final int feature_companyname=0x7f050003;
        public static final int feature_gamename=0x7f050002;
        public static final int feature_image=0x7f050001;
        public static final int featurebar=0x7f050000;
        public static final int featureview=0x7f05000a;
        public static final int location=0x7f050004;
        public static final int main=0x7f050009;
        public static final int title=0x7f050006;
    }
    public static final class layout {
        public static final int dm_featureview_layout=0x7f030000;
        public static final int dm_featureview_layout_icon=0x7f030001;
        public static final int dm_moregames_layout=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040003;
        public static final int game_id=0x7f040001;
        public static final int game_name=0x7f040000;
        public static final int hello=0x7f040002;
    }
}

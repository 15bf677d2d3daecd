package com.zalratec.android.jigae;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background_s=0x7f020000;
        public static final int background_w=0x7f020001;
        public static final int body_s=0x7f020002;
        public static final int body_w=0x7f020003;
        public static final int chapter_background_s=0x7f020004;
        public static final int chapter_background_w=0x7f020005;
        public static final int help=0x7f020006;
        public static final int jigae_icon=0x7f020007;
        public static final int lecture_child_s=0x7f020008;
        public static final int lecture_child_w=0x7f020009;
        public static final int lecture_main_s=0x7f02000a;
        public static final int lecture_main_w=0x7f02000b;
        public static final int logo_s=0x7f02000c;
        public static final int logo_w=0x7f02000d;
        public static final int search_main_s=0x7f02000e;
        public static final int search_main_w=0x7f02000f;
        public static final int start_s=0x7f020010;
        public static final int start_w=0x7f020011;
        public static final int startup_s=0x7f020012;
        public static final int startup_w=0x7f020013;
        public static final int theory_child_s=0x7f020014;
        public static final int theory_child_w=0x7f020015;
        public static final int theory_main_s=0x7f020016;
        public static final int theory_main_w=0x7f020017;
    }
    public static final class id {
        public static final int cook_himage=0x7f06003e;
        public static final int cook_hinfo=0x7f060039;
        public static final int cook_vimage=0x7f06003d;
        public static final int cook_vinfo=0x7f060038;
        public static final int cpmain_bkimage=0x7f060000;
        public static final int cpmain_item_image1=0x7f060002;
        public static final int cpmain_item_image2=0x7f060003;
        public static final int cpmain_title=0x7f060001;
        public static final int exit_button=0x7f06004b;
        public static final int find_1=0x7f060005;
        public static final int find_10=0x7f06000e;
        public static final int find_11=0x7f06000f;
        public static final int find_12=0x7f060010;
        public static final int find_13=0x7f060011;
        public static final int find_14=0x7f060012;
        public static final int find_15=0x7f060013;
        public static final int find_16=0x7f060014;
        public static final int find_17=0x7f060015;
        public static final int find_18=0x7f060016;
        public static final int find_2=0x7f060006;
        public static final int find_3=0x7f060007;
        public static final int find_4=0x7f060008;
        public static final int find_5=0x7f060009;
        public static final int find_6=0x7f06000a;
        public static final int find_7=0x7f06000b;
        public static final int find_8=0x7f06000c;
        public static final int find_9=0x7f06000d;
        public static final int find_bkimage=0x7f060004;
        public static final int find_button=0x7f060049;
        public static final int grid=0x7f060017;
        public static final int help_button=0x7f06004a;
        public static final int imgbtn=0x7f060022;
        public static final int lecture_1_button=0x7f060019;
        public static final int lecture_2_button=0x7f06001a;
        public static final int lecture_3_button=0x7f06001b;
        public static final int lecture_bkimage=0x7f060018;
        public static final int lecture_button=0x7f060047;
        public static final int lecture_child_bkimage=0x7f06001c;
        public static final int lecture_child_image=0x7f06001e;
        public static final int lecture_child_next=0x7f060020;
        public static final int lecture_child_prev=0x7f06001f;
        public static final int lecture_child_title=0x7f06001d;
        public static final int logo_bkimage=0x7f060021;
        public static final int main0=0x7f060024;
        public static final int main1=0x7f060025;
        public static final int main2=0x7f060026;
        public static final int main3=0x7f060027;
        public static final int main4=0x7f060028;
        public static final int main5=0x7f060029;
        public static final int main6=0x7f06002a;
        public static final int main7=0x7f06002b;
        public static final int main8=0x7f06002c;
        public static final int main9=0x7f06002d;
        public static final int main_1_button=0x7f06002e;
        public static final int main_2_button=0x7f06002f;
        public static final int main_3_button=0x7f060030;
        public static final int main_4_button=0x7f060031;
        public static final int main_5_button=0x7f060032;
        public static final int main_6_button=0x7f060033;
        public static final int main_7_button=0x7f060034;
        public static final int main_8_button=0x7f060035;
        public static final int main_9_button=0x7f060036;
        public static final int main_button=0x7f060046;
        public static final int main_flipper=0x7f060023;
        public static final int other_text=0x7f06003c;
        public static final int scroll=0x7f06003b;
        public static final int secinfo_bkimage=0x7f060037;
        public static final int secmain_bkimage=0x7f06003a;
        public static final int secmain_btn1=0x7f060041;
        public static final int secmain_btn2=0x7f060042;
        public static final int secmain_btn3=0x7f060043;
        public static final int secmain_btn4=0x7f060044;
        public static final int secmain_cook_name=0x7f06003f;
        public static final int secmain_mark_name=0x7f060040;
        public static final int start_bkimage=0x7f060045;
        public static final int theory_1_button=0x7f06004d;
        public static final int theory_2_button=0x7f06004e;
        public static final int theory_3_button=0x7f06004f;
        public static final int theory_bkimage=0x7f06004c;
        public static final int theory_button=0x7f060048;
        public static final int theory_scroll=0x7f060059;
        public static final int theory_text=0x7f06005a;
        public static final int theorychild_bkimage=0x7f060050;
        public static final int theorychild_title=0x7f060058;
        public static final int theorychild_type1_button=0x7f060051;
        public static final int theorychild_type2_button=0x7f060052;
        public static final int theorychild_type3_button=0x7f060053;
        public static final int theorychild_type4_button=0x7f060054;
        public static final int theorychild_type5_button=0x7f060055;
        public static final int theorychild_type6_button=0x7f060056;
        public static final int theorychild_type7_button=0x7f060057;
    }
    public static final class layout {
        public static final int cpmain_activity=0x7f030000;
        public static final int find_activity=0x7f030001;
        public static final int lecture_activity=0x7f030002;
        public static final int lecture_child_activity=0x7f030003;
        public static final int logo_activity=0x7f030004;
        public static final int main=0x7f030005;
        public static final int main_activity=0x7f030006;
        public static final int secinfo_activity=0x7f030007;
        public static final int secmain_activity=0x7f030008;
        public static final int start_activity=0x7f030009;
        public static final int theory_activity=0x7f03000a;
        public static final int theorychild_activity=0x7f03000b;
    }
    public static final class raw {
        public static final int bgm0=0x7f040000;
        public static final int bgm1=0x7f040001;
        public static final int bgm2=0x7f040002;
        public static final int jigae_help=0x7f040003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int dlg_negative=0x7f050003;
        public static final int dlg_positive=0x7f050002;
        public static final int dlg_title=0x7f050001;
        public static final int help=0x7f050004;
    }
}

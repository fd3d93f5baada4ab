package com.fenroro.flagface.flags.face.paint.flageditor.flagframe;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int FontFamily = 0x7f030000;
        public static final int temperature_color = 0x7f030001;

        private array() {
        }
    }

    public static final class attr {
        public static final int alphaBarPosition = 0x7f040032;
        public static final int anti_aliasing = 0x7f04003c;
        public static final int barHeight = 0x7f04006a;
        public static final int barMargin = 0x7f04006c;
        public static final int bgColor = 0x7f04007c;
        public static final int borderAlpha = 0x7f04007f;
        public static final int borderColor = 0x7f040080;
        public static final int bringToFrontCurrentSticker = 0x7f040097;
        public static final int colorBarPosition = 0x7f040105;
        public static final int colorSeeds = 0x7f040132;
        public static final int isVertical = 0x7f04025d;
        public static final int mask = 0x7f040305;
        public static final int matProg_barColor = 0x7f040306;
        public static final int matProg_barSpinCycleTime = 0x7f040307;
        public static final int matProg_barWidth = 0x7f040308;
        public static final int matProg_circleRadius = 0x7f040309;
        public static final int matProg_fillRadius = 0x7f04030a;
        public static final int matProg_linearProgress = 0x7f04030b;
        public static final int matProg_progressIndeterminate = 0x7f04030c;
        public static final int matProg_rimColor = 0x7f04030d;
        public static final int matProg_rimWidth = 0x7f04030e;
        public static final int matProg_spinSpeed = 0x7f04030f;
        public static final int maxPosition = 0x7f040347;
        public static final int porterduffxfermode = 0x7f0403c6;
        public static final int showAlphaBar = 0x7f040422;
        public static final int showBorder = 0x7f040425;
        public static final int showIcons = 0x7f040428;
        public static final int thumbHeight = 0x7f0404da;

        private attr() {
        }
    }

    public static final class color {
        public static final int ads_border = 0x7f06001b;
        public static final int app_background = 0x7f06001e;
        public static final int blue = 0x7f060024;
        public static final int colorAccent = 0x7f060039;
        public static final int colorPrimary = 0x7f06003a;
        public static final int colorPrimaryDark = 0x7f06003b;
        public static final int cyan = 0x7f060048;
        public static final int frame = 0x7f060078;
        public static final int guide = 0x7f060079;
        public static final int handle = 0x7f06007b;
        public static final int kesari = 0x7f06007f;
        public static final int lite_colorPrimary = 0x7f060081;
        public static final int loader = 0x7f060082;
        public static final int low_white = 0x7f060083;
        public static final int pink = 0x7f060315;
        public static final int popti = 0x7f060316;
        public static final int red_e73a3d = 0x7f06031f;
        public static final int txt_light_gray = 0x7f06032e;
        public static final int white = 0x7f06032f;
        public static final int yellow_2 = 0x7f060330;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ads_border = 0x7f0702e5;
        public static final int effect_width = 0x7f07032f;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad_border = 0x7f080077;
        public static final int b8 = 0x7f08007d;
        public static final int bg_frame_broder = 0x7f08007e;
        public static final int btn_cancel = 0x7f08007f;
        public static final int btn_color1 = 0x7f080084;
        public static final int btn_color1_hover = 0x7f080085;
        public static final int btn_color2 = 0x7f080086;
        public static final int btn_color2_hover = 0x7f080087;
        public static final int btn_done = 0x7f080088;
        public static final int btn_dowload_list = 0x7f080089;
        public static final int btn_edit_effect = 0x7f08008a;
        public static final int btn_edit_sticker_new = 0x7f08008b;
        public static final int btn_edit_text = 0x7f08008c;
        public static final int btn_edit_texts = 0x7f08008d;
        public static final int btn_framing = 0x7f08008e;
        public static final int btn_lock = 0x7f08008f;
        public static final int btn_paint = 0x7f080090;
        public static final int btn_save = 0x7f080095;
        public static final int btn_text_glow = 0x7f080096;
        public static final int btn_text_size = 0x7f080097;
        public static final int btn_text_style = 0x7f080098;
        public static final int btn_unlock = 0x7f080099;
        public static final int corner_round_color = 0x7f0800ad;
        public static final int filter_0 = 0x7f0800b3;
        public static final int filter_1 = 0x7f0800b4;
        public static final int filter_10 = 0x7f0800b5;
        public static final int filter_11 = 0x7f0800b6;
        public static final int filter_12 = 0x7f0800b7;
        public static final int filter_13 = 0x7f0800b8;
        public static final int filter_14 = 0x7f0800b9;
        public static final int filter_15 = 0x7f0800ba;
        public static final int filter_16 = 0x7f0800bb;
        public static final int filter_17 = 0x7f0800bc;
        public static final int filter_18 = 0x7f0800bd;
        public static final int filter_19 = 0x7f0800be;
        public static final int filter_2 = 0x7f0800bf;
        public static final int filter_20 = 0x7f0800c0;
        public static final int filter_3 = 0x7f0800c1;
        public static final int filter_4 = 0x7f0800c2;
        public static final int filter_5 = 0x7f0800c3;
        public static final int filter_6 = 0x7f0800c4;
        public static final int filter_7 = 0x7f0800c5;
        public static final int filter_8 = 0x7f0800c6;
        public static final int filter_9 = 0x7f0800c7;
        public static final int ic_ackground_color = 0x7f0800ca;
        public static final int ic_adjustment = 0x7f0800cd;
        public static final int ic_back = 0x7f0800cf;
        public static final int ic_brushes = 0x7f0800d0;
        public static final int ic_crop_11 = 0x7f0800d9;
        public static final int ic_crop_169 = 0x7f0800da;
        public static final int ic_crop_34 = 0x7f0800db;
        public static final int ic_crop_43 = 0x7f0800dc;
        public static final int ic_crop_916 = 0x7f0800dd;
        public static final int ic_dafault_round = 0x7f0800de;
        public static final int ic_delete = 0x7f0800df;
        public static final int ic_down_black = 0x7f0800e0;
        public static final int ic_download_idea = 0x7f0800e1;
        public static final int ic_free_crop = 0x7f0800e2;
        public static final int ic_home = 0x7f0800e3;
        public static final int ic_india = 0x7f0800e4;
        public static final int ic_lighting_bulb = 0x7f0800e6;
        public static final int ic_magic_delete = 0x7f0800ea;
        public static final int ic_men = 0x7f0800eb;
        public static final int ic_paint_background = 0x7f0800f0;
        public static final int ic_paintbrush = 0x7f0800f1;
        public static final int ic_painting = 0x7f0800f2;
        public static final int ic_palette = 0x7f0800f3;
        public static final int ic_privacy = 0x7f0800f4;
        public static final int ic_rate = 0x7f0800f5;
        public static final int ic_redo = 0x7f0800f6;
        public static final int ic_rotate = 0x7f0800f7;
        public static final int ic_share_idea = 0x7f0800fa;
        public static final int ic_snap_text = 0x7f0800fb;
        public static final int ic_sticker_delete = 0x7f0800fc;
        public static final int ic_sticker_flip = 0x7f0800fd;
        public static final int ic_sticker_resize = 0x7f0800fe;
        public static final int ic_sticker_top_enable = 0x7f0800ff;
        public static final int ic_tattoo = 0x7f080100;
        public static final int ic_trans = 0x7f080101;
        public static final int ic_undo = 0x7f080102;
        public static final int ic_update = 0x7f080103;
        public static final int ic_wa_status = 0x7f080104;
        public static final int ic_women = 0x7f080105;
        public static final int img_brightness = 0x7f080106;
        public static final int img_contrast = 0x7f080107;
        public static final int img_exposure = 0x7f080108;
        public static final int img_hue = 0x7f080109;
        public static final int img_saturation = 0x7f08010a;
        public static final int img_temp = 0x7f08010b;
        public static final int lookup0 = 0x7f08010d;
        public static final int lookup1 = 0x7f08010e;
        public static final int lookup10 = 0x7f08010f;
        public static final int lookup11 = 0x7f080110;
        public static final int lookup12 = 0x7f080111;
        public static final int lookup13 = 0x7f080112;
        public static final int lookup14 = 0x7f080113;
        public static final int lookup15 = 0x7f080114;
        public static final int lookup16 = 0x7f080115;
        public static final int lookup17 = 0x7f080116;
        public static final int lookup18 = 0x7f080117;
        public static final int lookup19 = 0x7f080118;
        public static final int lookup2 = 0x7f080119;
        public static final int lookup3 = 0x7f08011a;
        public static final int lookup4 = 0x7f08011b;
        public static final int lookup5 = 0x7f08011c;
        public static final int lookup6 = 0x7f08011d;
        public static final int lookup7 = 0x7f08011e;
        public static final int lookup8 = 0x7f08011f;
        public static final int lookup9 = 0x7f080120;
        public static final int lookup_amatorka = 0x7f080121;
        public static final int m1 = 0x7f080122;
        public static final int select_right = 0x7f08016d;
        public static final int start_button = 0x7f08016e;
        public static final int w_anonymous = 0x7f080172;
        public static final int w_fire = 0x7f080173;
        public static final int w_gujarati = 0x7f080174;
        public static final int w_gujarati_romance = 0x7f080175;
        public static final int w_hindi = 0x7f080176;
        public static final int w_hug = 0x7f080177;
        public static final int w_importent = 0x7f080178;
        public static final int w_lights = 0x7f080179;
        public static final int w_love = 0x7f08017a;
        public static final int w_shiva = 0x7f08017b;
        public static final int w_tattoo = 0x7f08017c;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ADD = 0x7f090000;
        public static final int CLEAR = 0x7f090005;
        public static final int DARKEN = 0x7f090007;
        public static final int DST = 0x7f090008;
        public static final int DST_ATOP = 0x7f090009;
        public static final int DST_IN = 0x7f09000a;
        public static final int DST_OUT = 0x7f09000b;
        public static final int DST_OVER = 0x7f09000c;
        public static final int LIGHTEN = 0x7f09000f;
        public static final int MULTIPLY = 0x7f090011;
        public static final int OVERLAY = 0x7f090013;
        public static final int SCREEN = 0x7f090014;
        public static final int SRC = 0x7f090019;
        public static final int SRC_ATOP = 0x7f09001a;
        public static final int SRC_IN = 0x7f09001b;
        public static final int SRC_OUT = 0x7f09001c;
        public static final int SRC_OVER = 0x7f09001d;
        public static final int XOR = 0x7f090021;
        public static final int ad_advertiser = 0x7f09005a;
        public static final int ad_app_icon = 0x7f09005b;
        public static final int ad_body = 0x7f09005c;
        public static final int ad_call_to_action = 0x7f09005d;
        public static final int ad_headline = 0x7f09005e;
        public static final int ad_media = 0x7f09005f;
        public static final int ad_price = 0x7f090060;
        public static final int ad_stars = 0x7f090061;
        public static final int ad_store = 0x7f090062;
        public static final int animationView = 0x7f09006d;
        public static final int backImageview = 0x7f090078;
        public static final int bottom_menu = 0x7f090080;
        public static final int bottom_view_color = 0x7f090081;
        public static final int brush_effects_layout = 0x7f09008b;
        public static final int brushoverlay = 0x7f09008c;
        public static final int btn_multiColor = 0x7f090090;
        public static final int btn_multiColor_seleted = 0x7f090091;
        public static final int btn_redo_paint = 0x7f090092;
        public static final int btn_singleColor = 0x7f090093;
        public static final int btn_singleColor_seleted = 0x7f090094;
        public static final int btn_undo_paint = 0x7f090095;
        public static final int canvasView = 0x7f09009a;
        public static final int colorCheckBox = 0x7f0900b1;
        public static final int colorLayout = 0x7f0900b2;
        public static final int color_seek_bar = 0x7f0900b4;
        public static final int color_seek_bar_shadow = 0x7f0900b5;
        public static final int crop_11_btn = 0x7f0900c3;
        public static final int crop_169_btn = 0x7f0900c4;
        public static final int crop_34_btn = 0x7f0900c5;
        public static final int crop_43_btn = 0x7f0900c6;
        public static final int crop_916_btn = 0x7f0900c7;
        public static final int cropimageview = 0x7f0900c8;
        public static final int drag_snap_view = 0x7f0900eb;
        public static final int drawView = 0x7f0900ec;
        public static final int effects_hor = 0x7f0900f5;
        public static final int effects_layout = 0x7f0900f6;
        public static final int fl_adplaceholder = 0x7f09010e;
        public static final int fontGallery = 0x7f090111;
        public static final int fontLayout = 0x7f090112;
        public static final int frame = 0x7f090115;
        public static final int free_crop_btn = 0x7f090117;
        public static final int frmAdView = 0x7f090118;
        public static final int frm_item = 0x7f090119;
        public static final int frm_main = 0x7f09011a;
        public static final int frm_rotate = 0x7f09011b;
        public static final int header_name = 0x7f09012c;
        public static final int horizontal_scroll_view = 0x7f090134;
        public static final int img = 0x7f09013e;
        public static final int imgClose = 0x7f09013f;
        public static final int img_adp = 0x7f090141;
        public static final int img_back = 0x7f090142;
        public static final int img_blur_bg = 0x7f090143;
        public static final int img_brightness = 0x7f090144;
        public static final int img_cancel = 0x7f090145;
        public static final int img_contrast = 0x7f090146;
        public static final int img_country = 0x7f090147;
        public static final int img_exposure = 0x7f090148;
        public static final int img_facelight = 0x7f090149;
        public static final int img_flag = 0x7f09014a;
        public static final int img_frm = 0x7f09014b;
        public static final int img_hue = 0x7f09014c;
        public static final int img_lock = 0x7f09014d;
        public static final int img_main = 0x7f09014e;
        public static final int img_main_background = 0x7f09014f;
        public static final int img_men = 0x7f090150;
        public static final int img_saturation = 0x7f090151;
        public static final int img_save = 0x7f090152;
        public static final int img_saveEffect = 0x7f090153;
        public static final int img_temp = 0x7f090154;
        public static final int img_thumb = 0x7f090155;
        public static final int img_women = 0x7f090156;
        public static final int indicator_brightness = 0x7f09015a;
        public static final int indicator_contrast = 0x7f09015b;
        public static final int indicator_exposure = 0x7f09015c;
        public static final int indicator_hue = 0x7f09015d;
        public static final int indicator_saturation = 0x7f09015e;
        public static final int indicator_temp = 0x7f09015f;
        public static final int iv_color = 0x7f090166;
        public static final int iv_selected = 0x7f090167;
        public static final int layMagicBrushDelete = 0x7f09016b;
        public static final int layMagicBrushDone = 0x7f09016c;
        public static final int layMagicBrushUndo = 0x7f09016d;
        public static final int lay_lets_start = 0x7f09016e;
        public static final int layout_main_frame = 0x7f090170;
        public static final int ll_ad = 0x7f09017b;
        public static final int ll_add_paint = 0x7f09017c;
        public static final int ll_add_text = 0x7f09017d;
        public static final int ll_adj = 0x7f09017e;
        public static final int ll_adjs = 0x7f09017f;
        public static final int ll_adjustSeekbar = 0x7f090180;
        public static final int ll_back = 0x7f090181;
        public static final int ll_background = 0x7f090182;
        public static final int ll_bg = 0x7f090183;
        public static final int ll_bg_color = 0x7f090184;
        public static final int ll_brush_color = 0x7f090185;
        public static final int ll_bursh = 0x7f090186;
        public static final int ll_c_light_f = 0x7f090187;
        public static final int ll_create = 0x7f090188;
        public static final int ll_dafault = 0x7f090189;
        public static final int ll_delete = 0x7f09018a;
        public static final int ll_download = 0x7f09018b;
        public static final int ll_effect = 0x7f09018c;
        public static final int ll_english = 0x7f09018d;
        public static final int ll_facelight = 0x7f09018e;
        public static final int ll_font = 0x7f09018f;
        public static final int ll_font_style = 0x7f090190;
        public static final int ll_framings = 0x7f090191;
        public static final int ll_hindi = 0x7f090192;
        public static final int ll_hug = 0x7f090193;
        public static final int ll_ideas = 0x7f090194;
        public static final int ll_img_brightness = 0x7f090195;
        public static final int ll_img_contrast = 0x7f090196;
        public static final int ll_img_exposure = 0x7f090197;
        public static final int ll_img_hue = 0x7f090198;
        public static final int ll_img_saturation = 0x7f090199;
        public static final int ll_img_temp = 0x7f09019a;
        public static final int ll_importent_thing = 0x7f09019b;
        public static final int ll_love = 0x7f09019c;
        public static final int ll_magic_brush = 0x7f09019d;
        public static final int ll_mahadev_idea = 0x7f09019e;
        public static final int ll_main = 0x7f09019f;
        public static final int ll_menu = 0x7f0901a0;
        public static final int ll_more = 0x7f0901a1;
        public static final int ll_next = 0x7f0901a2;
        public static final int ll_opacity_sticker = 0x7f0901a3;
        public static final int ll_privacy = 0x7f0901a4;
        public static final int ll_rate_us = 0x7f0901a5;
        public static final int ll_save = 0x7f0901a6;
        public static final int ll_share = 0x7f0901a7;
        public static final int ll_snap = 0x7f0901a8;
        public static final int ll_start = 0x7f0901a9;
        public static final int ll_tatoo_idea = 0x7f0901aa;
        public static final int ll_tattoo = 0x7f0901ab;
        public static final int ll_textColor = 0x7f0901ac;
        public static final int ll_textStyle = 0x7f0901ad;
        public static final int ll_textStyle_con = 0x7f0901ae;
        public static final int ll_textplus = 0x7f0901af;
        public static final int ll_work = 0x7f0901b0;
        public static final int mWebView = 0x7f0901b9;
        public static final int m_add_text = 0x7f0901ba;
        public static final int m_adj = 0x7f0901bb;
        public static final int m_background = 0x7f0901bc;
        public static final int m_bg_color = 0x7f0901bd;
        public static final int m_brush_color = 0x7f0901be;
        public static final int m_delete = 0x7f0901bf;
        public static final int m_download = 0x7f0901c0;
        public static final int m_effect = 0x7f0901c1;
        public static final int m_font = 0x7f0901c2;
        public static final int m_font_style = 0x7f0901c3;
        public static final int m_frame = 0x7f0901c4;
        public static final int m_light = 0x7f0901c5;
        public static final int m_paint = 0x7f0901c6;
        public static final int m_share = 0x7f0901c7;
        public static final int m_snap = 0x7f0901c8;
        public static final int m_tattoo = 0x7f0901c9;
        public static final int m_text = 0x7f0901ca;
        public static final int m_textColor = 0x7f0901cb;
        public static final int m_textStyle = 0x7f0901cc;
        public static final int m_undo_paint = 0x7f0901cd;
        public static final int masklayout = 0x7f0901d1;
        public static final int pager = 0x7f090236;
        public static final int paintSizeSeekBar = 0x7f090237;
        public static final int progress_wheel = 0x7f090249;
        public static final int rcy_face = 0x7f090250;
        public static final int recyclerView_1 = 0x7f090252;
        public static final int recyclerView_image = 0x7f090253;
        public static final int recyclerView_video = 0x7f090254;
        public static final int roung_pg_bar = 0x7f09025e;
        public static final int seekBar = 0x7f090276;
        public static final int seek_img1 = 0x7f090277;
        public static final int seekbar_adjust = 0x7f090278;
        public static final int seekbar_adjustTemp = 0x7f090279;
        public static final int shadowRadiosSeekBar = 0x7f09027d;
        public static final int shadwoXYSeekBar = 0x7f09027e;
        public static final int shape_crop_list_recyclerView = 0x7f09027f;
        public static final int sticker_frm_category_1 = 0x7f0902a5;
        public static final int sticker_frm_category_10 = 0x7f0902a6;
        public static final int sticker_frm_category_11 = 0x7f0902a7;
        public static final int sticker_frm_category_12 = 0x7f0902a8;
        public static final int sticker_frm_category_13 = 0x7f0902a9;
        public static final int sticker_frm_category_14 = 0x7f0902aa;
        public static final int sticker_frm_category_15 = 0x7f0902ab;
        public static final int sticker_frm_category_16 = 0x7f0902ac;
        public static final int sticker_frm_category_17 = 0x7f0902ad;
        public static final int sticker_frm_category_18 = 0x7f0902ae;
        public static final int sticker_frm_category_19 = 0x7f0902af;
        public static final int sticker_frm_category_2 = 0x7f0902b0;
        public static final int sticker_frm_category_20 = 0x7f0902b1;
        public static final int sticker_frm_category_3 = 0x7f0902b2;
        public static final int sticker_frm_category_4 = 0x7f0902b3;
        public static final int sticker_frm_category_5 = 0x7f0902b4;
        public static final int sticker_frm_category_6 = 0x7f0902b5;
        public static final int sticker_frm_category_7 = 0x7f0902b6;
        public static final int sticker_frm_category_8 = 0x7f0902b7;
        public static final int sticker_frm_category_9 = 0x7f0902b8;
        public static final int sticker_frm_download_more = 0x7f0902b9;
        public static final int sticker_horizontal = 0x7f0902ba;
        public static final int sticker_img_category_1 = 0x7f0902bb;
        public static final int sticker_img_category_10 = 0x7f0902bc;
        public static final int sticker_img_category_11 = 0x7f0902bd;
        public static final int sticker_img_category_12 = 0x7f0902be;
        public static final int sticker_img_category_13 = 0x7f0902bf;
        public static final int sticker_img_category_14 = 0x7f0902c0;
        public static final int sticker_img_category_15 = 0x7f0902c1;
        public static final int sticker_img_category_16 = 0x7f0902c2;
        public static final int sticker_img_category_17 = 0x7f0902c3;
        public static final int sticker_img_category_18 = 0x7f0902c4;
        public static final int sticker_img_category_19 = 0x7f0902c5;
        public static final int sticker_img_category_2 = 0x7f0902c6;
        public static final int sticker_img_category_20 = 0x7f0902c7;
        public static final int sticker_img_category_3 = 0x7f0902c8;
        public static final int sticker_img_category_4 = 0x7f0902c9;
        public static final int sticker_img_category_5 = 0x7f0902ca;
        public static final int sticker_img_category_6 = 0x7f0902cb;
        public static final int sticker_img_category_7 = 0x7f0902cc;
        public static final int sticker_img_category_8 = 0x7f0902cd;
        public static final int sticker_img_category_9 = 0x7f0902ce;
        public static final int sticker_img_download_more = 0x7f0902cf;
        public static final int sticker_indicator_category_1 = 0x7f0902d0;
        public static final int sticker_indicator_category_10 = 0x7f0902d1;
        public static final int sticker_indicator_category_11 = 0x7f0902d2;
        public static final int sticker_indicator_category_12 = 0x7f0902d3;
        public static final int sticker_indicator_category_13 = 0x7f0902d4;
        public static final int sticker_indicator_category_14 = 0x7f0902d5;
        public static final int sticker_indicator_category_15 = 0x7f0902d6;
        public static final int sticker_indicator_category_16 = 0x7f0902d7;
        public static final int sticker_indicator_category_17 = 0x7f0902d8;
        public static final int sticker_indicator_category_18 = 0x7f0902d9;
        public static final int sticker_indicator_category_19 = 0x7f0902da;
        public static final int sticker_indicator_category_2 = 0x7f0902db;
        public static final int sticker_indicator_category_20 = 0x7f0902dc;
        public static final int sticker_indicator_category_3 = 0x7f0902dd;
        public static final int sticker_indicator_category_4 = 0x7f0902de;
        public static final int sticker_indicator_category_5 = 0x7f0902df;
        public static final int sticker_indicator_category_6 = 0x7f0902e0;
        public static final int sticker_indicator_category_7 = 0x7f0902e1;
        public static final int sticker_indicator_category_8 = 0x7f0902e2;
        public static final int sticker_indicator_category_9 = 0x7f0902e3;
        public static final int sticker_indicator_download_more = 0x7f0902e4;
        public static final int sticker_txt_category_1 = 0x7f0902e5;
        public static final int sticker_txt_category_10 = 0x7f0902e6;
        public static final int sticker_txt_category_11 = 0x7f0902e7;
        public static final int sticker_txt_category_12 = 0x7f0902e8;
        public static final int sticker_txt_category_13 = 0x7f0902e9;
        public static final int sticker_txt_category_14 = 0x7f0902ea;
        public static final int sticker_txt_category_15 = 0x7f0902eb;
        public static final int sticker_txt_category_16 = 0x7f0902ec;
        public static final int sticker_txt_category_17 = 0x7f0902ed;
        public static final int sticker_txt_category_18 = 0x7f0902ee;
        public static final int sticker_txt_category_19 = 0x7f0902ef;
        public static final int sticker_txt_category_2 = 0x7f0902f0;
        public static final int sticker_txt_category_20 = 0x7f0902f1;
        public static final int sticker_txt_category_3 = 0x7f0902f2;
        public static final int sticker_txt_category_4 = 0x7f0902f3;
        public static final int sticker_txt_category_5 = 0x7f0902f4;
        public static final int sticker_txt_category_6 = 0x7f0902f5;
        public static final int sticker_txt_category_7 = 0x7f0902f6;
        public static final int sticker_txt_category_8 = 0x7f0902f7;
        public static final int sticker_txt_category_9 = 0x7f0902f8;
        public static final int t_add_text = 0x7f0902ff;
        public static final int t_adj = 0x7f090300;
        public static final int t_background = 0x7f090301;
        public static final int t_bg_color = 0x7f090302;
        public static final int t_brush_color = 0x7f090303;
        public static final int t_delete = 0x7f090304;
        public static final int t_download = 0x7f090305;
        public static final int t_effect = 0x7f090306;
        public static final int t_face_light = 0x7f090307;
        public static final int t_font = 0x7f090308;
        public static final int t_font_style = 0x7f090309;
        public static final int t_frame = 0x7f09030a;
        public static final int t_light = 0x7f09030b;
        public static final int t_paint = 0x7f09030c;
        public static final int t_share = 0x7f09030d;
        public static final int t_snap = 0x7f09030e;
        public static final int t_tattoo = 0x7f09030f;
        public static final int t_text = 0x7f090310;
        public static final int t_textColor = 0x7f090311;
        public static final int t_textStyle = 0x7f090312;
        public static final int t_undo_paint = 0x7f090313;
        public static final int textOpacitySeekBar = 0x7f090326;
        public static final int textStyleLayout = 0x7f09032a;
        public static final int textviewLayout = 0x7f090336;
        public static final int txt_ad = 0x7f09034c;
        public static final int txt_bold = 0x7f09034d;
        public static final int txt_bold_italic = 0x7f09034e;
        public static final int txt_font_style = 0x7f09034f;
        public static final int txt_italic = 0x7f090350;
        public static final int txt_main = 0x7f090351;
        public static final int txt_n = 0x7f090352;
        public static final int txt_name = 0x7f090353;
        public static final int txt_normal = 0x7f090354;
        public static final int txt_percent = 0x7f090355;
        public static final int txt_roung_pg_title = 0x7f090356;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_dash = 0x7f0c001c;
        public static final int ad_unified = 0x7f0c001d;
        public static final int bottom_view_color = 0x7f0c001f;
        public static final int crop_act = 0x7f0c0026;
        public static final int downloadingdialog = 0x7f0c0038;
        public static final int emoji_data = 0x7f0c003a;
        public static final int flag_maker = 0x7f0c003b;
        public static final int flicker_grid = 0x7f0c003c;
        public static final int frame_effect = 0x7f0c003d;
        public static final int frames_item = 0x7f0c003e;
        public static final int header = 0x7f0c003f;
        public static final int home_main = 0x7f0c0040;
        public static final int horizontal_magic_brush = 0x7f0c0041;
        public static final int imagepager = 0x7f0c0042;
        public static final int item_brush = 0x7f0c0045;
        public static final int item_drip = 0x7f0c0046;
        public static final int item_echo = 0x7f0c0047;
        public static final int item_effect_filter = 0x7f0c0048;
        public static final int item_face = 0x7f0c0049;
        public static final int item_imges = 0x7f0c004a;
        public static final int item_light_f = 0x7f0c004b;
        public static final int layout_ad = 0x7f0c004d;
        public static final int md_progress = 0x7f0c0063;
        public static final int mywork_album = 0x7f0c0084;
        public static final int pager_list_item = 0x7f0c008c;
        public static final int paint_activity = 0x7f0c008d;
        public static final int privacy_policy = 0x7f0c008e;
        public static final int row_item_color = 0x7f0c008f;
        public static final int row_item_effect = 0x7f0c0090;
        public static final int row_item_text = 0x7f0c0091;
        public static final int share_photo = 0x7f0c0096;
        public static final int snap_dialog = 0x7f0c0097;
        public static final int splash = 0x7f0c0098;
        public static final int text_art = 0x7f0c009a;
        public static final int wa_main = 0x7f0c009b;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0001;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int animation2 = 0x7f100000;
        public static final int loading = 0x7f100001;

        private raw() {
        }
    }

    public static final class string {
        public static final int Download_image = 0x7f110000;
        public static final int app_name = 0x7f11001d;
        public static final int btn_cancel = 0x7f110025;
        public static final int btn_del = 0x7f110026;
        public static final int btn_ok = 0x7f110027;
        public static final int btn_settings = 0x7f110028;
        public static final int connection_not_available = 0x7f110046;
        public static final int connection_title = 0x7f110047;
        public static final int discard = 0x7f110049;
        public static final int enter_text = 0x7f11004b;
        public static final int enter_your_text = 0x7f11004c;
        public static final int exit_msg = 0x7f11004f;
        public static final int failed_to_save = 0x7f110053;
        public static final int lbl_utf8 = 0x7f11005a;
        public static final int multi_color = 0x7f1100c0;
        public static final int position = 0x7f1100d4;
        public static final int save = 0x7f1100dc;
        public static final int save_changes = 0x7f1100dd;
        public static final int save_changes_msg = 0x7f1100de;
        public static final int shadow = 0x7f1100e3;
        public static final int share_text = 0x7f1100e4;
        public static final int title_write = 0x7f1100e9;

        private string() {
        }
    }

    public static final class style {
        public static final int AdAttribution = 0x7f120000;
        public static final int AppBaseCustomTheme = 0x7f120014;
        public static final int DialogAnimations = 0x7f12012c;
        public static final int DialogAnimations_SmileWindow = 0x7f12012d;
        public static final int MySeekBarTheme = 0x7f120142;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorSeekBar_alphaBarPosition = 0;
        public static final int ColorSeekBar_barHeight = 1;
        public static final int ColorSeekBar_barMargin = 2;
        public static final int ColorSeekBar_bgColor = 3;
        public static final int ColorSeekBar_colorBarPosition = 4;
        public static final int ColorSeekBar_colorSeeds = 5;
        public static final int ColorSeekBar_cornerRadius = 6;
        public static final int ColorSeekBar_isVertical = 7;
        public static final int ColorSeekBar_maxPosition = 8;
        public static final int ColorSeekBar_showAlphaBar = 9;
        public static final int ColorSeekBar_thumbBorder = 10;
        public static final int ColorSeekBar_thumbBorderColor = 11;
        public static final int ColorSeekBar_thumbHeight = 12;
        public static final int MaskableLayout_anti_aliasing = 0;
        public static final int MaskableLayout_mask = 1;
        public static final int MaskableLayout_porterduffxfermode = 2;
        public static final int ProgressWheel_matProg_barColor = 0;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 1;
        public static final int ProgressWheel_matProg_barWidth = 2;
        public static final int ProgressWheel_matProg_circleRadius = 3;
        public static final int ProgressWheel_matProg_fillRadius = 4;
        public static final int ProgressWheel_matProg_linearProgress = 5;
        public static final int ProgressWheel_matProg_progressIndeterminate = 6;
        public static final int ProgressWheel_matProg_rimColor = 7;
        public static final int ProgressWheel_matProg_rimWidth = 8;
        public static final int ProgressWheel_matProg_spinSpeed = 9;
        public static final int StickerView_borderAlpha = 0;
        public static final int StickerView_borderColor = 1;
        public static final int StickerView_bringToFrontCurrentSticker = 2;
        public static final int StickerView_showBorder = 3;
        public static final int StickerView_showIcons = 4;
        public static final int[] ColorSeekBar = new int[]{
                0x7f040032, 0x7f04006a, 0x7f04006c, 0x7f04007c, 0x7f040105,
                0x7f040132, 0x7f040164, 0x7f04025d, 0x7f040347, 0x7f040422,
                0x7f0404d6, 0x7f0404d7, 0x7f0404da
        };
        public static final int[] MaskableLayout = new int[]{
                0x7f04003c, 0x7f040305, 0x7f0403c6
        };
        public static final int[] ProgressWheel = new int[]{
                0x7f040306, 0x7f040307, 0x7f040308, 0x7f040309, 0x7f04030a,
                0x7f04030b, 0x7f04030c, 0x7f04030d, 0x7f04030e, 0x7f04030f
        };
        public static final int[] StickerView = new int[]{
                0x7f04007f, 0x7f040080, 0x7f040097, 0x7f040425, 0x7f040428
        };

        private styleable() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 0x7f140002;

        private xml() {
        }
    }
}

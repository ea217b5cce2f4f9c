/*
 * Maps color resource names to ids for calls such as Resources.getColor. The entries are in
 * neither name nor id order: province_line_border holds index 0x0000 and abc_search_url_text_holo
 * holds 0x0014.
 */
package com.belrotro.rhinoceroscollege;

public final class R$color {
        public static final int abc_search_url_text_holo=0x7f080014;
        public static final int abc_search_url_text_normal=0x7f080001;
        public static final int abc_search_url_text_pressed=0x7f080003;
        public static final int abc_search_url_text_selected=0x7f080002;
		public static final int background_tab_pressed=0x7f080004;
		public static final int blue_circle=0x7f080005;
		public static final int gray_tab_text=0x7f080006;
		public static final int gray_line_color=0x7f080007;
		public static final int deep_gray_text_color=0x7f080008;
		public static final int red_text_color=0x7f080009;
		public static final int orange_text_color=0x7f08000c;
		public static final int white_circle=0x7f08000a;
		public static final int province_line_border=0x7f080000;
		public static final int red_theme_color=0x7f08000b;
		public static final int blue_text_color=0x7f08000d;
		public static final int qianhong=0x7f08000e;
		public static final int anhong=0x7f08000f;
		/**
		 * swipe_color1 through swipe_color4 take consecutive ids 0x10 to 0x13 in name order, but
		 * each must still be read through its own field.
		 */
		public static final int swipe_color1 = 0x7f080010;
		public static final int swipe_color2 = 0x7f080011;
		public static final int swipe_color3 = 0x7f080012;
		public static final int swipe_color4 = 0x7f080013;
    }

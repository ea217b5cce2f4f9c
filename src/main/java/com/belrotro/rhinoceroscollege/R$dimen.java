/*
 * Provides ids for dimension resources, which code turns into sizes with calls such as
 * Resources.getDimension or getDimensionPixelSize; an id is not itself a size. Values share the
 * upper half 0x7f06 and cover indexes 0x0000 to 0x002b, one per field with none repeated.
 */
package com.belrotro.rhinoceroscollege;

public final class R$dimen {
        public static final int abc_action_bar_default_height=0x7f060004;
        public static final int abc_action_bar_icon_vertical_padding=0x7f060005;
        public static final int abc_action_bar_progress_bar_size=0x7f06000c;
        public static final int abc_action_bar_stacked_max_height=0x7f06000b;
        public static final int abc_action_bar_stacked_tab_max_width=0x7f060003;
        public static final int abc_action_bar_subtitle_bottom_margin=0x7f060009;
        public static final int abc_action_bar_subtitle_text_size=0x7f060007;
        public static final int abc_action_bar_subtitle_top_margin=0x7f060008;
        public static final int abc_action_bar_title_text_size=0x7f060006;
        public static final int abc_action_button_min_width=0x7f06000a;
        public static final int abc_config_prefDialogWidth=0x7f060002;
        public static final int abc_dropdownitem_icon_width=0x7f060012;
        public static final int abc_dropdownitem_text_padding_left=0x7f060010;
        public static final int abc_dropdownitem_text_padding_right=0x7f060011;
        public static final int abc_panel_menu_list_width=0x7f06000d;
        public static final int abc_search_view_preferred_width=0x7f06000f;
        public static final int abc_search_view_text_min_width=0x7f06000e;
        public static final int actionbar_text_size=0x7f060019;
        public static final int actionbar_tv_left=0x7f060017;
        public static final int actionbar_tv_right=0x7f060018;
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        /**
         * demand_image_height (0x2b), live_image_height (0x2a) and find_video_height (0x29) hold
         * the three highest indexes in this class.
         */
        public static final int demand_image_height=0x7f06002b;
        /**
         * Within the dialog_fixed group the width entries come first by id, at 0x13 and 0x14, with
         * the height entries at 0x15 and 0x16, though heights are listed first.
         */
        public static final int dialog_fixed_height_major=0x7f060015;
		public static final int dialog_fixed_height_minor=0x7f060016;
		public static final int dialog_fixed_width_major=0x7f060013;
		public static final int dialog_fixed_width_minor=0x7f060014;
        public static final int find_video_height=0x7f060029;
        public static final int invit_exchange_l_padding=0x7f06001e;
        public static final int invit_exchange_t_padding=0x7f06001d;
        public static final int invit_item_tv=0x7f06001f;
        public static final int invit_money_top_margin=0x7f06001b;
        public static final int invit_t_money_t_margin=0x7f06001c;
        public static final int live_image_height=0x7f06002a;
        public static final int mg_top_20=0x7f060026;
        public static final int red_btn_width=0x7f06001a;
        public static final int top_bg=0x7f060028;
        /**
         * The number in a tv_size_ name has no link to its id: tv_size_16 is 0x7f060020 and
         * tv_size_10 is 0x7f060025. The ids fall as the named size rises, so they cannot be used
         * to compare sizes; read the actual dimension instead.
         */
        public static final int tv_size_10=0x7f060025;
        public static final int tv_size_12=0x7f060024;
        public static final int tv_size_13=0x7f060023;
        public static final int tv_size_14=0x7f060022;
        public static final int tv_size_15=0x7f060021;
        public static final int tv_size_16=0x7f060020;
        public static final int wallet_money=0x7f060027;
    }

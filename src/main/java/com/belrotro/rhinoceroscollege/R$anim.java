/*
 * Holds integer identifiers for the app's animation resources, one per named animation, for
 * platform calls such as AnimationUtils.loadAnimation. The ids carry no animation data, and each
 * field is a compile-time constant.
 */
package com.belrotro.rhinoceroscollege;

/**
 * Every value shares the upper half 0x7f04, and the lower 16 bits run from 0x0000 to 0x001c with
 * no gaps, one per field in name order. A new entry needs an index not already taken within this
 * type.
 */
public final class R$anim {
        public static final int abc_fade_in=0x7f040000;
        public static final int abc_fade_out=0x7f040001;
        public static final int abc_slide_in_bottom=0x7f040002;
        public static final int abc_slide_in_top=0x7f040003;
        public static final int abc_slide_out_bottom=0x7f040004;
        public static final int abc_slide_out_top=0x7f040005;
        /**
         * In/out pairs such as activity_scale_in (0x06) and activity_scale_out (0x07) get adjacent
         * ids only because their names sort together; nothing in the ids ties the two at runtime.
         */
        public static final int activity_scale_in=0x7f040006;
        public static final int activity_scale_out=0x7f040007;
        public static final int activity_tra_in=0x7f040008;
        public static final int activity_tra_out=0x7f040009;
        public static final int anima_load=0x7f04000a;
        public static final int anima_login_waiting=0x7f04000b;
        public static final int fragment_left_out=0x7f04000c;
        public static final int fragment_right_in=0x7f04000d;
        public static final int fragment_right_out=0x7f04000e;
        public static final int in_from_bottom=0x7f04000f;
        public static final int in_from_left=0x7f040010;
        public static final int in_from_top=0x7f040011;
        public static final int out_to_bottomt=0x7f040012;
        public static final int out_to_left=0x7f040013;
        public static final int out_to_top=0x7f040014;
        public static final int pop_alpha_in=0x7f040015;
        public static final int pop_alpha_out=0x7f040016;
        public static final int pop_down_in=0x7f040017;
        public static final int pop_down_out=0x7f040018;
        public static final int pop_in=0x7f040019;
        public static final int pop_out=0x7f04001a;
        public static final int pop_translation_bottom_in=0x7f04001b;
        public static final int pop_translation_botton_out=0x7f04001c;
    }

/*
 * Maps each array resource name to its identifier, which is read back with Resources calls such as
 * getStringArray or obtainTypedArray.
 */
package com.belrotro.rhinoceroscollege;

public final class R$array {
        /**
         * Fields follow name order while ids do not: FaceName is 0x7f0c0000 and FaceId is
         * 0x7f0c0001.
         */
        public static final int FaceId=0x7f0c0001;
        public static final int FaceName=0x7f0c0000;
        public static final int pref_entries_pixel_format=0x7f0c0005;
        public static final int pref_entries_player=0x7f0c0002;
        public static final int pref_entry_summaries_pixel_format=0x7f0c0007;
        public static final int pref_entry_summaries_player=0x7f0c0004;
        public static final int pref_entry_values_pixel_format=0x7f0c0006;
        public static final int pref_entry_values_player=0x7f0c0003;
    }

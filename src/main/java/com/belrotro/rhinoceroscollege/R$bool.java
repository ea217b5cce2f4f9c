/*
 * Gives identifiers for boolean resources. The ints are ids, not the flags; the true or false
 * value comes from Resources.getBoolean and can differ by device configuration.
 */
package com.belrotro.rhinoceroscollege;

public final class R$bool {
        public static final int abc_action_bar_embed_tabs_pre_jb=0x7f090000;
        public static final int abc_action_bar_expanded_action_views_exclusive=0x7f090001;
        public static final int abc_config_actionMenuItemAllCaps=0x7f090005;
        public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f090004;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f090003;
        public static final int abc_split_action_bar_is_narrow=0x7f090002;
    }

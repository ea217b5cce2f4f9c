/*
 * Lists the identifiers of attributes that the app's styles, themes and layouts can set. Each id
 * names an attribute, not a value; code resolves it against a theme, for example with
 * Theme.resolveAttribute, or against a styled-attributes array to read what a style assigned. All
 * ids share the upper half 0x7f01, with entry indexes from 0x0000 to 0x009b.
 */
package com.belrotro.rhinoceroscollege;

/**
 * Each field is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the number into every class that reads it. Changing a value here reaches
 * those callers only once they are rebuilt.
 */
public final class R$attr {
        /**
         * Fields follow name order, not id order: actionBarDivider has low bits 0x12 while
         * actionBarStyle, listed later, has 0x0e. Code must look an attribute up by its field,
         * never by its position or a neighbouring value.
         */
        public static final int actionBarDivider=0x7f010012;
        public static final int actionBarItemBackground=0x7f010013;
        public static final int actionBarSize=0x7f010011;
        public static final int actionBarSplitStyle=0x7f01000f;
        public static final int actionBarStyle=0x7f01000e;
        public static final int actionBarTabBarStyle=0x7f01000b;
        public static final int actionBarTabStyle=0x7f01000a;
        public static final int actionBarTabTextStyle=0x7f01000c;
        public static final int actionBarWidgetTheme=0x7f010010;
        public static final int actionButtonStyle=0x7f010019;
        public static final int actionDropDownStyle=0x7f01004a;
        public static final int actionLayout=0x7f010051;
        public static final int actionMenuTextAppearance=0x7f010014;
        public static final int actionMenuTextColor=0x7f010015;
        public static final int actionModeBackground=0x7f01003f;
        public static final int actionModeCloseButtonStyle=0x7f01003e;
        public static final int actionModeCloseDrawable=0x7f010041;
        public static final int actionModeCopyDrawable=0x7f010043;
        public static final int actionModeCutDrawable=0x7f010042;
        public static final int actionModeFindDrawable=0x7f010047;
        public static final int actionModePasteDrawable=0x7f010044;
        public static final int actionModePopupWindowStyle=0x7f010049;
        public static final int actionModeSelectAllDrawable=0x7f010045;
        public static final int actionModeShareDrawable=0x7f010046;
        public static final int actionModeSplitBackground=0x7f010040;
        public static final int actionModeStyle=0x7f01003d;
        public static final int actionModeWebSearchDrawable=0x7f010048;
        public static final int actionOverflowButtonStyle=0x7f01000d;
        public static final int actionProviderClass=0x7f010053;
        public static final int actionViewClass=0x7f010052;
        public static final int activityChooserViewStyle=0x7f01006f;
        /**
         * align (0x86), borderRadius (0x84) and type (0x85) sit by index just after the zms group,
         * not near the action-bar attributes listed around them.
         */
        public static final int align=0x7f010086;
        public static final int background=0x7f010032;
        public static final int backgroundSplit=0x7f010034;
        public static final int backgroundStacked=0x7f010033;
        public static final int borderRadius=0x7f010084;
        public static final int buttonBarButtonStyle=0x7f01001b;
        public static final int buttonBarStyle=0x7f01001a;
        /**
         * The civ_ group occupies 0x71 to 0x74, with civ_border_width lowest at 0x71 even though
         * civ_border_color is listed first.
         */
        public static final int civ_border_color=0x7f010072;
        public static final int civ_border_overlay=0x7f010073;
        public static final int civ_border_width=0x7f010071;
        public static final int civ_fill_color=0x7f010074;
        public static final int customNavigationLayout=0x7f010035;
        public static final int disableChildrenWhenDisabled=0x7f010057;
        public static final int displayOptions=0x7f01002b;
        public static final int divider=0x7f010031;
        public static final int dividerHorizontal=0x7f01001e;
        public static final int dividerPadding=0x7f010059;
        public static final int dividerVertical=0x7f01001d;
        public static final int dropDownListViewStyle=0x7f010024;
        public static final int dropdownListPreferredItemHeight=0x7f01004b;
        public static final int expandActivityOverflowButtonDrawable=0x7f01006e;
        /**
         * The flet attributes share the block 0x87 to 0x8d; fletBackground is listed first only
         * because of name order, and it has the highest index, 0x8d, while fletTextAppearance has
         * the lowest, 0x87.
         */
        public static final int fletBackground=0x7f01008d;
        public static final int fletPadding=0x7f010088;
        public static final int fletPaddingBottom=0x7f01008c;
        public static final int fletPaddingLeft=0x7f010089;
        public static final int fletPaddingRight=0x7f01008b;
        public static final int fletPaddingTop=0x7f01008a;
        public static final int fletTextAppearance=0x7f010087;
        /**
         * freezesAnimation, gifSource and isOpaque hold the three lowest indexes, 0x02, 0x00 and
         * 0x01, ahead of every window and action-bar attribute.
         */
        public static final int freezesAnimation=0x7f010002;
        public static final int gifSource=0x7f010000;
        public static final int height=0x7f010029;
        public static final int homeAsUpIndicator=0x7f010016;
        public static final int homeLayout=0x7f010036;
        public static final int icon=0x7f01002f;
        public static final int iconifiedByDefault=0x7f01005d;
        public static final int indeterminateProgressStyle=0x7f010038;
        public static final int initialActivityCount=0x7f01006d;
        public static final int isLightTheme=0x7f01005c;
        public static final int isOpaque=0x7f010001;
        public static final int itemPadding=0x7f01003a;
        /**
         * The fourteen layout_*Percent attributes fill the contiguous range 0x8e to 0x9b, the
         * highest in the class; layout_widthPercent is 0x8e and layout_minHeightPercent is 0x9b.
         */
        public static final int layout_heightPercent=0x7f01008f;
        public static final int layout_marginBottomPercent=0x7f010094;
        public static final int layout_marginEndPercent=0x7f010096;
        public static final int layout_marginLeftPercent=0x7f010091;
        public static final int layout_marginPercent=0x7f010090;
        public static final int layout_marginRightPercent=0x7f010093;
        public static final int layout_marginStartPercent=0x7f010095;
        public static final int layout_marginTopPercent=0x7f010092;
        public static final int layout_maxHeightPercent=0x7f010099;
        public static final int layout_maxWidthPercent=0x7f010098;
        public static final int layout_minHeightPercent=0x7f01009b;
        public static final int layout_minWidthPercent=0x7f01009a;
        public static final int layout_textSizePercent=0x7f010097;
        public static final int layout_widthPercent=0x7f01008e;
        public static final int listChoiceBackgroundIndicator=0x7f01004f;
        public static final int listPopupWindowStyle=0x7f010025;
        public static final int listPreferredItemHeight=0x7f01001f;
        public static final int listPreferredItemHeightLarge=0x7f010021;
        public static final int listPreferredItemHeightSmall=0x7f010020;
        public static final int listPreferredItemPaddingLeft=0x7f010022;
        public static final int listPreferredItemPaddingRight=0x7f010023;
        public static final int logo=0x7f010030;
        public static final int navigationMode=0x7f01002a;
        public static final int paddingEnd=0x7f01003c;
        public static final int paddingStart=0x7f01003b;
        public static final int panelMenuListTheme=0x7f01004e;
        public static final int panelMenuListWidth=0x7f01004d;
        public static final int popupMenuStyle=0x7f01004c;
        public static final int popupPromptView=0x7f010056;
        public static final int progressBarPadding=0x7f010039;
        public static final int progressBarStyle=0x7f010037;
        public static final int prompt=0x7f010054;
        /**
         * The eleven psts attributes take 0x75 to 0x7f; pstsIndicatorColor is the lowest at 0x75
         * and pstsTextAllCaps the highest at 0x7f.
         */
        public static final int pstsDividerColor=0x7f010077;
        public static final int pstsDividerPadding=0x7f01007a;
        public static final int pstsIndicatorColor=0x7f010075;
        public static final int pstsIndicatorHeight=0x7f010078;
        public static final int pstsScrollOffset=0x7f01007c;
        public static final int pstsShouldExpand=0x7f01007e;
        public static final int pstsTabBackground=0x7f01007d;
        public static final int pstsTabPaddingLeftRight=0x7f01007b;
        public static final int pstsTextAllCaps=0x7f01007f;
        public static final int pstsUnderlineColor=0x7f010076;
        public static final int pstsUnderlineHeight=0x7f010079;
        public static final int queryHint=0x7f01005e;
        public static final int searchDropdownBackground=0x7f01005f;
        public static final int searchResultListItemHeight=0x7f010068;
        public static final int searchViewAutoCompleteTextView=0x7f01006c;
        public static final int searchViewCloseIcon=0x7f010060;
        public static final int searchViewEditQuery=0x7f010064;
        public static final int searchViewEditQueryBackground=0x7f010065;
        public static final int searchViewGoIcon=0x7f010061;
        public static final int searchViewSearchIcon=0x7f010062;
        public static final int searchViewTextField=0x7f010066;
        public static final int searchViewTextFieldRight=0x7f010067;
        public static final int searchViewVoiceIcon=0x7f010063;
        public static final int selectableItemBackground=0x7f01001c;
        public static final int showAsAction=0x7f010050;
        public static final int showDividers=0x7f010058;
        public static final int spinnerDropDownItemStyle=0x7f01005b;
        public static final int spinnerMode=0x7f010055;
        public static final int spinnerStyle=0x7f01005a;
        public static final int subtitle=0x7f01002c;
        public static final int subtitleTextStyle=0x7f01002e;
        /**
         * textAllCaps (0x70) and pstsTextAllCaps (0x7f) are separate attributes with separate ids,
         * so a style that sets one leaves the other unset.
         */
        public static final int textAllCaps=0x7f010070;
        public static final int textAppearanceLargePopupMenu=0x7f010017;
        public static final int textAppearanceListItem=0x7f010026;
        public static final int textAppearanceListItemSmall=0x7f010027;
        public static final int textAppearanceSearchResultSubtitle=0x7f01006a;
        public static final int textAppearanceSearchResultTitle=0x7f010069;
        public static final int textAppearanceSmallPopupMenu=0x7f010018;
        public static final int textColorSearchUrl=0x7f01006b;
        public static final int title=0x7f010028;
        public static final int titleTextStyle=0x7f01002d;
        public static final int type=0x7f010085;
        public static final int windowActionBar=0x7f010003;
        public static final int windowActionBarOverlay=0x7f010004;
        public static final int windowSplitActionBar=0x7f010005;
        /**
         * The four windowFixed entries fill 0x06 to 0x09, between windowSplitActionBar (0x05) and
         * actionBarTabStyle (0x0a), yet they are listed after all the other window attributes.
         */
        public static final int windowFixedHeightMajor = 0x7f010009;
		public static final int windowFixedHeightMinor = 0x7f010007;
		public static final int windowFixedWidthMajor = 0x7f010006;
		public static final int windowFixedWidthMinor = 0x7f010008;
        /**
         * The zms group takes 0x80 to 0x83, directly after the psts block; zmsTabTextSize is 0x80
         * and zmsSelectedTabTextColor is 0x83.
         */
        public static final int zmsSelectedTabTextColor=0x7f010083;
        public static final int zmsSelectedTabTextSize=0x7f010082;
        public static final int zmsTabTextColor=0x7f010081;
        public static final int zmsTabTextSize=0x7f010080;
    }

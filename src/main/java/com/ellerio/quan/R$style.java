/*
 * Maps each style and theme name the app can refer to from Java to a fixed int, with one public
 * static final field per name, no methods and no state that changes. Every value has the same
 * upper half, 0x7f13, and the lower half runs from 0x0000 to 0x04a1, so the 1186 fields and the
 * 1186 numbers in that span match in count. Fields are listed by the character codes of their
 * names, but the numbers follow a different order, so neighbours in the listing need not hold
 * neighbouring numbers. Reading a field is the whole interface, and no call order applies.
 */
package com.ellerio.quan;

/**
 * The class is final and has only a private constructor, so it can be neither extended nor
 * instantiated, and its members are reached statically as R$style.Name. Each field is a primitive
 * with a constant initializer, which makes it a constant variable in Java. Code elsewhere that
 * reads one copies the number in when that code is built, and reading one does not trigger
 * initialization of this class. Changing a number here therefore has no effect on classes built
 * earlier until they are rebuilt, and each field can label a switch case.
 */
public final class R$style {
    /**
     * This is the smallest number in the table: 0x7f130000, or 2131951616 in decimal. Every other
     * entry equals this base plus an offset from 1 to 1185 (0x4a1). Because every value sits far
     * above zero, no entry can be confused with 0, which Android resource lookups use to mean no
     * resource. Every value also stays below Integer.MAX_VALUE, so none turns negative when
     * printed or compared.
     */
    public static final int AdmireTheme = 0x7f130000;
    /**
     * Here the listing order and the number order first part ways. AlertDialogStyle is listed
     * before AlertDialog_AppCompat because 'S' (0x53) has a lower character code than '_' (0x5F),
     * yet it holds 0x7f130003, while the two AlertDialog_AppCompat entries below it hold 0x...01
     * and 0x...02. Walking these fields top to bottom therefore yields 3, 1, 2 rather than rising
     * numbers.
     */
    public static final int AlertDialogStyle = 0x7f130003;
    public static final int AlertDialog_AppCompat = 0x7f130001;
    public static final int AlertDialog_AppCompat_Light = 0x7f130002;
    public static final int AndroidThemeColorAccentYellow = 0x7f130004;
    /**
     * The five Animation_ entries take the unbroken run 0x7f130005 to 0x7f130009. When names share
     * a prefix and no separator changes the ordering, the listing and the numbers advance together
     * one step at a time.
     */
    public static final int Animation_AppCompat_Dialog = 0x7f130005;
    public static final int Animation_AppCompat_DropDownUp = 0x7f130006;
    public static final int Animation_AppCompat_Tooltip = 0x7f130007;
    public static final int Animation_Design_BottomSheetDialog = 0x7f130008;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7f130009;
    /**
     * AppBottomSheetDialogTheme through AppTranslucentTheme continue the run at 0x0a to 0x0e.
     * Together with Avatar at 0x0f, these first sixteen names fill offsets 0 to 15 exactly.
     */
    public static final int AppBottomSheetDialogTheme = 0x7f13000a;
    public static final int AppModalStyle = 0x7f13000b;
    public static final int AppTheme = 0x7f13000c;
    public static final int AppTheme_TransparentStatusBar = 0x7f13000d;
    public static final int AppTranslucentTheme = 0x7f13000e;
    /**
     * Avatar, at 0x7f13000f, is the last number before the Base_ family resumes at 0x7f130010
     * further down. In listing order, however, the five Base names without an underscore after
     * "Base" come next, and they carry numbers that jump ahead by 0x107, to 0x116.
     */
    public static final int Avatar = 0x7f13000f;
    /**
     * BaseGroupCover through BaseToolbar are listed ahead of every Base_ entry because 'G', 'I'
     * and 'T' all have lower character codes than '_'. Their numbers, 0x116 to 0x11a, nonetheless
     * come after the whole Base_ family, which ends at 0x115. Sorting the fields by value would
     * move these five about 260 places later.
     */
    public static final int BaseGroupCover = 0x7f130116;
    public static final int BaseImage = 0x7f130117;
    public static final int BaseText = 0x7f130118;
    public static final int BaseText_singleLine = 0x7f130119;
    public static final int BaseToolbar = 0x7f13011a;
    /**
     * Base_AlertDialog_AppCompat picks up the number sequence at 0x7f130010, directly after
     * Avatar's 0x0f. The Base_ family spans 0x10 through 0x115, which is 262 numbers for 262 Base_
     * fields; Base_Translucent lies outside that span.
     */
    public static final int Base_AlertDialog_AppCompat = 0x7f130010;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f130011;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f130012;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f130013;
    public static final int Base_Animation_AppCompat_Tooltip = 0x7f130014;
    public static final int Base_AppTheme = 0x7f130015;
    public static final int Base_CardView = 0x7f130016;
    /**
     * Base_DialogWindowTitleBackground_AppCompat (0x18) is listed before
     * Base_DialogWindowTitle_AppCompat (0x17) because 'B' sorts below '_'. The numbers run the
     * other way, so this pair reads 0x18, then 0x17, from top to bottom.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f130018;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f130017;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f130019;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f13001a;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f13001b;
    /**
     * The Base_TextAppearance_ family runs from 0x1c to 0x4f with no gap, giving 52 fields on 52
     * numbers. The AppCompat members alone take 0x1c to 0x48. For example,
     * Base_TextAppearance_AppCompat_Body1 is 0x1d, one past the bare Base_TextAppearance_AppCompat
     * at 0x1c.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7f13001c;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f13001d;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f13001e;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f13001f;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f130020;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f130021;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f130022;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f130023;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f130024;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f130025;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f130026;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f130027;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f130028;
    /**
     * The two Light_Widget_PopupMenu entries (0x29 and 0x2a) sit between Large_Inverse (0x28) and
     * Medium (0x2b), because "Li" sorts after "La" and before "M". Here the number order agrees
     * with the listing.
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f130029;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f13002a;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f13002b;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f13002c;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f13002d;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f13002e;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f13002f;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f130030;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f130031;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f130032;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f130033;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f130034;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f130035;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f130036;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f130037;
    /**
     * The Widget_ sub-family under Base_TextAppearance_AppCompat spans 0x38 to 0x48, and each step
     * down the listing adds one. ActionBar_Menu is 0x38, ActionBar_Subtitle is 0x39, and the run
     * ends with TextView_SpinnerItem at 0x48.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f130038;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f130039;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f13003a;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f13003b;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f13003c;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f13003d;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f13003e;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f13003f;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f130040;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f130041;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f130042;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f130043;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f130044;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f130045;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f130046;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f130047;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f130048;
    /**
     * Four MaterialComponents text entries, 0x49 to 0x4c, follow directly on from the AppCompat
     * block's 0x48. The three Widget_AppCompat entries below close the family at 0x4d to 0x4f.
     */
    public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7f130049;
    public static final int Base_TextAppearance_MaterialComponents_Button = 0x7f13004a;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f13004b;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f13004c;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f13004d;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f13004e;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f13004f;
    /**
     * Base_ThemeOverlay_ entries are listed before Base_Theme_ ones because 'O' (0x4F) sorts below
     * '_' (0x5F). Their numbers, 0x77 to 0x86, nonetheless follow the Base_Theme_ block's 0x50 to
     * 0x76. As a result, Base_ThemeOverlay_AppCompat (0x77) sits sixteen entries above
     * Base_Theme_AppCompat (0x50) despite holding the higher number.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f130077;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f130078;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f130079;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f13007a;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f13007b;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f13007c;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f13007d;
    /**
     * The four Material3 overlays take 0x7e to 0x81. They fall between the AppCompat overlays
     * (0x77 to 0x7d) and the MaterialComponents overlays (0x82 to 0x86).
     */
    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 0x7f13007e;
    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 0x7f13007f;
    public static final int Base_ThemeOverlay_Material3_Dialog = 0x7f130080;
    public static final int Base_ThemeOverlay_Material3_TextInputEditText = 0x7f130081;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f130082;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f130083;
    /**
     * Base_ThemeOverlay_MaterialComponents_Dialog_Alert (0x83) is a prefix of the _Framework name
     * here (0x84). Each name still maps to its own number, so a name is only ever matched whole.
     */
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f130084;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f130085;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f130086;
    /**
     * Base_Theme_AppCompat, at 0x50, continues the number sequence directly after
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title (0x4f), skipping over the sixteen overlay
     * entries listed in between.
     */
    public static final int Base_Theme_AppCompat = 0x7f130050;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f130051;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f130052;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge holds 0x56, yet it is listed above Dialog_Alert (0x53),
     * Dialog_FixedSize (0x54) and Dialog_MinWidth (0x55), because 'W' sorts below '_'. Read top to
     * bottom, these dialog entries give 0x52, 0x56, 0x53, 0x54, 0x55.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f130056;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f130053;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f130054;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f130055;
    public static final int Base_Theme_AppCompat_Light = 0x7f130057;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f130058;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f130059;
    /**
     * The Light branch shows the same pattern. Light_DialogWhenLarge is 0x5d, while
     * Light_Dialog_Alert through Light_Dialog_MinWidth are 0x5a to 0x5c, so the Light dialog
     * entries read 0x59, 0x5d, 0x5a, 0x5b, 0x5c.
     */
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f13005d;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f13005a;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f13005b;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f13005c;
    /**
     * Six Material3 Base_Theme_ entries fill 0x5e to 0x63. Dark comes before Light, and each is
     * followed directly by its BottomSheetDialog and Dialog variants.
     */
    public static final int Base_Theme_Material3_Dark = 0x7f13005e;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 0x7f13005f;
    public static final int Base_Theme_Material3_Dark_Dialog = 0x7f130060;
    public static final int Base_Theme_Material3_Light = 0x7f130061;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 0x7f130062;
    public static final int Base_Theme_Material3_Light_Dialog = 0x7f130063;
    /**
     * The MaterialComponents Base_Theme_ group spans 0x64 to 0x76, which is 19 numbers for 19
     * entries. Again, DialogWhenLarge (0x6c) and Light_DialogWhenLarge (0x76) are listed ahead of
     * the Dialog_ entries whose numbers come before theirs.
     */
    public static final int Base_Theme_MaterialComponents = 0x7f130064;
    public static final int Base_Theme_MaterialComponents_Bridge = 0x7f130065;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f130066;
    public static final int Base_Theme_MaterialComponents_Dialog = 0x7f130067;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f13006c;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f130068;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f130069;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f13006a;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f13006b;
    public static final int Base_Theme_MaterialComponents_Light = 0x7f13006d;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f13006e;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f13006f;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f130070;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f130071;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f130076;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f130072;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f130073;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f130074;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f130075;
    /**
     * Base_Translucent is listed among the Base_ names but holds 0x11b, the number right after
     * BaseToolbar (0x11a), rather than one inside the 0x10 to 0x115 span of its neighbours.
     * Neither plain character-code order nor an order that puts '_' first would place this number
     * here, so a number cannot be predicted from its name.
     */
    public static final int Base_Translucent = 0x7f13011b;
    /**
     * The Base_V14 overlays (0x96 to 0x9a) are listed above the Base_V14 themes (0x87 to 0x95),
     * the same effect of 'O' sorting before '_'. The V14 group as a whole covers 0x87 to 0x9a,
     * which is 20 numbers for 20 entries.
     */
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 0x7f130096;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f130097;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f130098;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f130099;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f13009a;
    public static final int Base_V14_Theme_Material3_Dark = 0x7f130087;
    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 0x7f130088;
    public static final int Base_V14_Theme_Material3_Dark_Dialog = 0x7f130089;
    public static final int Base_V14_Theme_Material3_Light = 0x7f13008a;
    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 0x7f13008b;
    public static final int Base_V14_Theme_Material3_Light_Dialog = 0x7f13008c;
    public static final int Base_V14_Theme_MaterialComponents = 0x7f13008d;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f13008e;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f13008f;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f130090;
    public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f130091;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f130092;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f130093;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f130094;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f130095;
    /**
     * Base_V21 repeats the same split: its overlays, 0xa3 to 0xa5, are listed first and its
     * themes, 0x9b to 0xa2, after. Together they take the 11 numbers that follow V14's last one,
     * 0x9a.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f1300a3;
    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1300a4;
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1300a5;
    public static final int Base_V21_Theme_AppCompat = 0x7f13009b;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f13009c;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f13009d;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f13009e;
    public static final int Base_V21_Theme_MaterialComponents = 0x7f13009f;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x7f1300a0;
    public static final int Base_V21_Theme_MaterialComponents_Light = 0x7f1300a1;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7f1300a2;
    /**
     * From V22 onward, each group is short and in step with the listing: V22 holds 0xa6 and 0xa7,
     * and V23 holds 0xa8 and 0xa9.
     */
    public static final int Base_V22_Theme_AppCompat = 0x7f1300a6;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f1300a7;
    public static final int Base_V23_Theme_AppCompat = 0x7f1300a8;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f1300a9;
    /**
     * The Base_V24 Material3 entries take 0xaa to 0xad, with the Dark pair before the Light pair.
     */
    public static final int Base_V24_Theme_Material3_Dark = 0x7f1300aa;
    public static final int Base_V24_Theme_Material3_Dark_Dialog = 0x7f1300ab;
    public static final int Base_V24_Theme_Material3_Light = 0x7f1300ac;
    public static final int Base_V24_Theme_Material3_Light_Dialog = 0x7f1300ad;
    /**
     * V26 holds 0xae to 0xb0, including one Widget_ entry, and V28 holds 0xb1 and 0xb2. The
     * numbers keep rising by one.
     */
    public static final int Base_V26_Theme_AppCompat = 0x7f1300ae;
    public static final int Base_V26_Theme_AppCompat_Light = 0x7f1300af;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f1300b0;
    public static final int Base_V28_Theme_AppCompat = 0x7f1300b1;
    public static final int Base_V28_Theme_AppCompat_Light = 0x7f1300b2;
    /**
     * Base_V7 is listed after Base_V28 because the character after "V", '7' (0x37), is higher than
     * '1' (0x31) for V14 and '2' (0x32) for V21 to V28. Its eight entries hold 0xb3 to 0xba, and
     * its overlay (0xb7) is again listed ahead of its themes (0xb3 to 0xb6).
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f1300b7;
    public static final int Base_V7_Theme_AppCompat = 0x7f1300b3;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f1300b4;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f1300b5;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f1300b6;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f1300b8;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f1300b9;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f1300ba;
    /**
     * Base_Widget_ opens at 0xbb, right after Base_V7's last number, 0xba, and runs to 0x115. That
     * is 91 entries on 91 numbers, closing the Base_ span.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f1300bb;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f1300bc;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f1300bd;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1300be;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1300bf;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f1300c0;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1300c1;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1300c2;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f1300c3;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f1300c4;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f1300c5;
    public static final int Base_Widget_AppCompat_Button = 0x7f1300c6;
    /**
     * ButtonBar (0xcc) and ButtonBar_AlertDialog (0xcd) are listed ahead of Button_Borderless
     * (0xc7) through Button_Small (0xcb), because 'B' sorts below '_'. Starting from Button, the
     * entries therefore read 0xc6, 0xcc, 0xcd, 0xc7, and so on.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f1300cc;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1300cd;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f1300c7;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1300c8;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1300c9;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f1300ca;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f1300cb;
    /**
     * The CompoundButton entries take 0xce to 0xd0. They pick up right after
     * ButtonBar_AlertDialog's 0xcd, not after the Button_ entries listed just above them.
     */
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1300ce;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1300cf;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1300d0;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1300d1;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1300d2;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1300d3;
    public static final int Base_Widget_AppCompat_EditText = 0x7f1300d4;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f1300d5;
    /**
     * The Light ActionBar and PopupMenu entries run from 0xd6 to 0xdd.
     * Light_ActionBar_TabText_Inverse, at 0xda, sits between TabText (0xd9) and TabView (0xdb), in
     * step with the listing.
     */
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1300d6;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1300d7;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1300d8;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1300d9;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1300da;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1300db;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1300dc;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1300dd;
    public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1300de;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1300df;
    /**
     * The three ListView entries hold 0xe0 to 0xe2, and the plain ListView comes before its
     * DropDown and Menu variants in both orders.
     */
    public static final int Base_Widget_AppCompat_ListView = 0x7f1300e0;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1300e1;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1300e2;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1300e3;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1300e4;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1300e5;
    /**
     * ProgressBar through Spinner_Underlined run contiguously from 0xe6 to 0xf0. Each bare name
     * comes just before its suffixed variants; for example, RatingBar is 0xe8, RatingBar_Indicator
     * is 0xe9 and RatingBar_Small is 0xea.
     */
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1300e6;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1300e7;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f1300e8;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1300e9;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1300ea;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f1300eb;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1300ec;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f1300ed;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1300ee;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f1300ef;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1300f0;
    public static final int Base_Widget_AppCompat_TextView = 0x7f1300f1;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1300f2;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f1300f3;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1300f4;
    /**
     * Base_Widget_Design_TabLayout (0xf5) is the only Design entry in Base_Widget_. It lies
     * between the last AppCompat entry (Toolbar_Button_Navigation, 0xf4) and the first Material3
     * entry (0xf6).
     */
    public static final int Base_Widget_Design_TabLayout = 0x7f1300f5;
    /**
     * The Material3 Base_Widget_ entries span 0xf6 to 0x107. ExtendedFloatingActionButton (0xfe)
     * and its Icon variant (0xff) come before FloatingActionButton (0x100) because 'E' sorts below
     * 'F'.
     */
    public static final int Base_Widget_Material3_ActionBar_Solid = 0x7f1300f6;
    public static final int Base_Widget_Material3_ActionMode = 0x7f1300f7;
    public static final int Base_Widget_Material3_CardView = 0x7f1300f8;
    public static final int Base_Widget_Material3_Chip = 0x7f1300f9;
    public static final int Base_Widget_Material3_CollapsingToolbar = 0x7f1300fa;
    public static final int Base_Widget_Material3_CompoundButton_CheckBox = 0x7f1300fb;
    public static final int Base_Widget_Material3_CompoundButton_RadioButton = 0x7f1300fc;
    public static final int Base_Widget_Material3_CompoundButton_Switch = 0x7f1300fd;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 0x7f1300fe;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 0x7f1300ff;
    public static final int Base_Widget_Material3_FloatingActionButton = 0x7f130100;
    public static final int Base_Widget_Material3_FloatingActionButton_Large = 0x7f130101;
    /**
     * Light_ActionBar_Solid, at 0x102, is listed between FloatingActionButton_Large (0x101) and
     * MaterialCalendar_NavigationButton (0x103), so the Material3 ActionBar_Solid pair is split
     * between 0xf6 and 0x102.
     */
    public static final int Base_Widget_Material3_Light_ActionBar_Solid = 0x7f130102;
    public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 0x7f130103;
    public static final int Base_Widget_Material3_Snackbar = 0x7f130104;
    public static final int Base_Widget_Material3_TabLayout = 0x7f130105;
    public static final int Base_Widget_Material3_TabLayout_OnSurface = 0x7f130106;
    public static final int Base_Widget_Material3_TabLayout_Secondary = 0x7f130107;
    /**
     * The MaterialComponents Base_Widget_ entries span 0x108 to 0x115.
     * Base_Widget_MaterialComponents_TextView, at 0x115, holds the highest number of any Base_
     * field. The next number, 0x116, belongs to BaseGroupCover near the top of the class.
     */
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f130108;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7f130109;
    public static final int Base_Widget_MaterialComponents_Chip = 0x7f13010a;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f13010b;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x7f13010c;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7f13010d;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f13010e;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f13010f;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f130110;
    public static final int Base_Widget_MaterialComponents_Slider = 0x7f130111;
    public static final int Base_Widget_MaterialComponents_Snackbar = 0x7f130112;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f130113;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f130114;
    public static final int Base_Widget_MaterialComponents_TextView = 0x7f130115;
    /**
     * BulletinsTheme, at 0x11c, continues directly from Base_Translucent's 0x11b. From here the
     * listing and the numbers advance together for a long stretch.
     */
    public static final int BulletinsTheme = 0x7f13011c;
    /**
     * CardView, CardView_Dark and CardView_Light hold 0x11d to 0x11f. They are separate from
     * Base_CardView (0x16), so a similar name does not imply a nearby number.
     */
    public static final int CardView = 0x7f13011d;
    public static final int CardView_Dark = 0x7f13011e;
    public static final int CardView_Light = 0x7f13011f;
    /**
     * CheckinTotalDaysItemStyle (0x120), CommentDialogStyle (0x121) and CommentDialogTheme (0x122)
     * follow in step. "Style" sorts before "Theme" in both orders.
     */
    public static final int CheckinTotalDaysItemStyle = 0x7f130120;
    public static final int CommentDialogStyle = 0x7f130121;
    public static final int CommentDialogTheme = 0x7f130122;
    public static final int Dexter_Internal_Theme_Transparent = 0x7f130123;
    /**
     * DialogWindowTheme through EmptyView hold 0x124 to 0x127. EmptyTheme (0x126) and EmptyView
     * (0x127) differ by one word and one number, and both are plain ints, so passing one where the
     * other was meant raises no type error.
     */
    public static final int DialogWindowTheme = 0x7f130124;
    public static final int EditorTheme = 0x7f130125;
    public static final int EmptyTheme = 0x7f130126;
    public static final int EmptyView = 0x7f130127;
    /**
     * These eight MediaButton entries and the 24 StyledControls entries after them hold 32
     * consecutive numbers. The MediaButton set spans 0x128 to 0x12f, with the bare name first and
     * its variants in name order.
     */
    public static final int ExoMediaButton = 0x7f130128;
    public static final int ExoMediaButton_FastForward = 0x7f130129;
    public static final int ExoMediaButton_Next = 0x7f13012a;
    public static final int ExoMediaButton_Pause = 0x7f13012b;
    public static final int ExoMediaButton_Play = 0x7f13012c;
    public static final int ExoMediaButton_Previous = 0x7f13012d;
    public static final int ExoMediaButton_Rewind = 0x7f13012e;
    public static final int ExoMediaButton_VR = 0x7f13012f;
    public static final int ExoStyledControls = 0x7f130130;
    /**
     * The Button_Bottom variants hold 0x132 to 0x13c and the Button_Center variants hold 0x13d to
     * 0x142. Button_Bottom itself (0x132) is one below its first variant, AudioTrack (0x133).
     */
    public static final int ExoStyledControls_Button = 0x7f130131;
    public static final int ExoStyledControls_Button_Bottom = 0x7f130132;
    public static final int ExoStyledControls_Button_Bottom_AudioTrack = 0x7f130133;
    public static final int ExoStyledControls_Button_Bottom_CC = 0x7f130134;
    public static final int ExoStyledControls_Button_Bottom_FullScreen = 0x7f130135;
    public static final int ExoStyledControls_Button_Bottom_OverflowHide = 0x7f130136;
    public static final int ExoStyledControls_Button_Bottom_OverflowShow = 0x7f130137;
    public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 0x7f130138;
    public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 0x7f130139;
    public static final int ExoStyledControls_Button_Bottom_Settings = 0x7f13013a;
    public static final int ExoStyledControls_Button_Bottom_Shuffle = 0x7f13013b;
    public static final int ExoStyledControls_Button_Bottom_VR = 0x7f13013c;
    public static final int ExoStyledControls_Button_Center = 0x7f13013d;
    public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 0x7f13013e;
    public static final int ExoStyledControls_Button_Center_Next = 0x7f13013f;
    public static final int ExoStyledControls_Button_Center_PlayPause = 0x7f130140;
    public static final int ExoStyledControls_Button_Center_Previous = 0x7f130141;
    public static final int ExoStyledControls_Button_Center_RewWithAmount = 0x7f130142;
    /**
     * TimeBar (0x143) and the four TimeText entries (0x144 to 0x147) close the StyledControls set.
     * Duration, Position and Separator are in name order, each one past the last.
     */
    public static final int ExoStyledControls_TimeBar = 0x7f130143;
    public static final int ExoStyledControls_TimeText = 0x7f130144;
    public static final int ExoStyledControls_TimeText_Duration = 0x7f130145;
    public static final int ExoStyledControls_TimeText_Position = 0x7f130146;
    public static final int ExoStyledControls_TimeText_Separator = 0x7f130147;
    /**
     * FileSelectButtonItem through ForegroundTextItemWithArrow hold 0x148 to 0x14d.
     * FloatingDialogTheme (0x149) comes before FloatingDialogWindowTheme (0x14a) because "T" sorts
     * below "W".
     */
    public static final int FileSelectButtonItem = 0x7f130148;
    public static final int FloatingDialogTheme = 0x7f130149;
    public static final int FloatingDialogWindowTheme = 0x7f13014a;
    public static final int ForegroundItem = 0x7f13014b;
    public static final int ForegroundTextItem = 0x7f13014c;
    public static final int ForegroundTextItemWithArrow = 0x7f13014d;
    /**
     * FullscreenActionBarStyle (0x14e) and FullscreenTheme (0x14f) follow in name order, because
     * 'A' sorts below 'T'.
     */
    public static final int FullscreenActionBarStyle = 0x7f13014e;
    public static final int FullscreenTheme = 0x7f13014f;
    /**
     * GrayProgressBar (0x150) and the six Group names (0x151 to 0x156) run in step. GroupCover
     * (0x154) is separate from BaseGroupCover (0x116).
     */
    public static final int GrayProgressBar = 0x7f130150;
    public static final int GroupActivityTheme = 0x7f130151;
    public static final int GroupActivityTranslucentTheme = 0x7f130152;
    public static final int GroupBackground = 0x7f130153;
    public static final int GroupCover = 0x7f130154;
    public static final int GroupSettingsItemSubtitle = 0x7f130155;
    public static final int GroupSettingsItemTitle = 0x7f130156;
    /**
     * ImageMessage holds 0x157. The entry after it holds 0x158, and LabelText follows at 0x159.
     */
    public static final int ImageMessage = 0x7f130157;
    public static final int JPushTheme = 0x7f130158;
    /**
     * LabelText (0x159), LabelTextArrow (0x15a) and the three LongImage names (0x15b to 0x15d)
     * keep the one-step pattern. LongImageActivityText comes before LongImageDivider because 'A'
     * sorts below 'D'.
     */
    public static final int LabelText = 0x7f130159;
    public static final int LabelTextArrow = 0x7f13015a;
    public static final int LongImageActivityText = 0x7f13015b;
    public static final int LongImageDivider = 0x7f13015c;
    public static final int LongImageItem = 0x7f13015d;
    /**
     * The Material3 alert dialog entries take 0x15e to 0x166, and the MaterialComponents ones take
     * 0x167 to 0x170. Each _CenterStacked name is one more than the plain name above it; for
     * example, Title_Icon is 0x161 and Title_Icon_CenterStacked is 0x162.
     */
    public static final int MaterialAlertDialog_Material3 = 0x7f13015e;
    public static final int MaterialAlertDialog_Material3_Body_Text = 0x7f13015f;
    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 0x7f130160;
    public static final int MaterialAlertDialog_Material3_Title_Icon = 0x7f130161;
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 0x7f130162;
    public static final int MaterialAlertDialog_Material3_Title_Panel = 0x7f130163;
    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 0x7f130164;
    public static final int MaterialAlertDialog_Material3_Title_Text = 0x7f130165;
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 0x7f130166;
    public static final int MaterialAlertDialog_MaterialComponents = 0x7f130167;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f130168;
    /**
     * Picker_Date_Calendar (0x169) and Picker_Date_Spinner (0x16a) sit between Body_Text (0x168)
     * and Title_Icon (0x16b), because 'P' falls between 'B' and 'T'. The Material3 set has no
     * Picker entries, so the two families hold different counts: nine for Material3 against ten
     * for MaterialComponents.
     */
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f130169;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f13016a;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f13016b;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f13016c;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f13016d;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f13016e;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f13016f;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f130170;
    /**
     * MenuTextAppearance (0x171) through OptionTextView_withBorder (0x17a) run without a break.
     * Each _withBorder name is one past its plain name: OptionItemLayout is 0x176 and
     * OptionItemLayout_withBorder is 0x177.
     */
    public static final int MenuTextAppearance = 0x7f130171;
    public static final int MyDialogStyle = 0x7f130172;
    public static final int NoticeEditor = 0x7f130173;
    public static final int OptionItemGroup = 0x7f130174;
    public static final int OptionItemLabel = 0x7f130175;
    public static final int OptionItemLayout = 0x7f130176;
    public static final int OptionItemLayout_withBorder = 0x7f130177;
    public static final int OptionTextItemWithRightArrow = 0x7f130178;
    public static final int OptionTextView = 0x7f130179;
    public static final int OptionTextView_withBorder = 0x7f13017a;
    /**
     * The Platform_ entries span 0x17b to 0x188, which is 14 numbers. Platform_V21 (0x184 and
     * 0x185) precedes Platform_V25 (0x186 and 0x187) in both orders, and the Light variant always
     * comes one after its plain name.
     */
    public static final int Platform_AppCompat = 0x7f13017b;
    public static final int Platform_AppCompat_Light = 0x7f13017c;
    public static final int Platform_MaterialComponents = 0x7f13017d;
    public static final int Platform_MaterialComponents_Dialog = 0x7f13017e;
    public static final int Platform_MaterialComponents_Light = 0x7f13017f;
    public static final int Platform_MaterialComponents_Light_Dialog = 0x7f130180;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f130181;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f130182;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f130183;
    public static final int Platform_V21_AppCompat = 0x7f130184;
    public static final int Platform_V21_AppCompat_Light = 0x7f130185;
    public static final int Platform_V25_AppCompat = 0x7f130186;
    public static final int Platform_V25_AppCompat_Light = 0x7f130187;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f130188;
    /**
     * PrimaryButton (0x189) and PrimaryProgressBar (0x18a) are followed by QATabLayoutText
     * (0x18b). The entry at 0x18c comes next, and QrCodeShadowType (0x18d) follows it, because a
     * lowercase 'r' (0x72) sorts above every uppercase letter.
     */
    public static final int PrimaryButton = 0x7f130189;
    public static final int PrimaryProgressBar = 0x7f13018a;
    public static final int QATabLayoutText = 0x7f13018b;
    public static final int QQ_Assist_Style = 0x7f13018c;
    public static final int QrCodeShadowType = 0x7f13018d;
    /**
     * QuestionText (0x18e), RecycleBinTabTextAppearance (0x18f) and RegisterLoginInput (0x190)
     * follow in step. "Rec" sorts before "Reg" because 'c' is below 'g'.
     */
    public static final int QuestionText = 0x7f13018e;
    public static final int RecycleBinTabTextAppearance = 0x7f13018f;
    public static final int RegisterLoginInput = 0x7f130190;
    /**
     * The RtlOverlay_ entries span 0x191 to 0x19f, which is 15 numbers.
     * RtlOverlay_DialogWindowTitle_AppCompat (0x191) ends like Base_DialogWindowTitle_AppCompat
     * (0x17) but is a different field with a different number.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f130191;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f130192;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f130193;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f130194;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f130195;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f130196;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f130197;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f130198;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f130199;
    /**
     * SearchView_MagIcon holds 0x19f, the last RtlOverlay_ number, yet it is listed before the
     * five Search_DropDown entries (0x19a to 0x19e), because 'V' sorts below '_'.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f13019f;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f13019a;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f13019b;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f13019c;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f13019d;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f13019e;
    /**
     * The two RtlUnderlay_ entries hold 0x1a0 and 0x1a1, one past SearchView_MagIcon's 0x19f
     * rather than past the Search_DropDown entry listed just above.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f1301a0;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f1301a1;
    /**
     * SearchTabLayoutText (0x1a2), SearchViewAccentColorWhite (0x1a3) and SelectHashtagFlowView
     * (0x1a4) come next. The following number, 0x1a5, belongs to
     * ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge further down, not to ShapeAppearanceOverlay
     * directly below.
     */
    public static final int SearchTabLayoutText = 0x7f1301a2;
    public static final int SearchViewAccentColorWhite = 0x7f1301a3;
    public static final int SelectHashtagFlowView = 0x7f1301a4;
    /**
     * ShapeAppearanceOverlay (0x1c2) and its 20 variants, up to 0x1d6, are listed before the
     * ShapeAppearance_ entries (0x1a5 to 0x1c1), because 'O' sorts below '_'.
     * ShapeAppearanceOverlay's 0x1c2 is exactly one more than
     * ShapeAppearance_MaterialComponents_Tooltip's 0x1c1, which is listed 29 entries below it.
     */
    public static final int ShapeAppearanceOverlay = 0x7f1301c2;
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x7f1301c3;
    public static final int ShapeAppearanceOverlay_BottomRightCut = 0x7f1301c4;
    public static final int ShapeAppearanceOverlay_Cut = 0x7f1301c5;
    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x7f1301c6;
    public static final int ShapeAppearanceOverlay_Material3_Button = 0x7f1301c7;
    public static final int ShapeAppearanceOverlay_Material3_Chip = 0x7f1301c8;
    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 0x7f1301c9;
    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 0x7f1301ca;
    public static final int ShapeAppearanceOverlay_Material3_TextField_Filled = 0x7f1301cb;
    /**
     * ShapeAppearanceOverlay_MaterialAlertDialog_Material3 (0x1cc) sits between the Material3
     * overlays (0x1c7 to 0x1cb) and the MaterialComponents overlays (0x1cd to 0x1d4). "MaterialA"
     * sorts after "Material3" because 'A' (0x41) is above '3' (0x33).
     */
    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 0x7f1301cc;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f1301cd;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f1301ce;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f1301cf;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f1301d0;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f1301d1;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f1301d2;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f1301d3;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f1301d4;
    public static final int ShapeAppearanceOverlay_TopLeftCut = 0x7f1301d5;
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x7f1301d6;
    /**
     * The ShapeAppearance_M3_Sys_Shape_Corner_ entries take 0x1a5 to 0x1af. The Material3 set
     * follows at 0x1b0 to 0x1bb and the MaterialComponents set at 0x1bc to 0x1c1, which is 29
     * numbers in total.
     */
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 0x7f1301a5;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge_Top = 0x7f1301a6;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 0x7f1301a7;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall_Top = 0x7f1301a8;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 0x7f1301a9;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 0x7f1301aa;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_End = 0x7f1301ab;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_Top = 0x7f1301ac;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 0x7f1301ad;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 0x7f1301ae;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 0x7f1301af;
    public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 0x7f1301b0;
    public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 0x7f1301b1;
    public static final int ShapeAppearance_Material3_Corner_Full = 0x7f1301b2;
    public static final int ShapeAppearance_Material3_Corner_Large = 0x7f1301b3;
    public static final int ShapeAppearance_Material3_Corner_Medium = 0x7f1301b4;
    public static final int ShapeAppearance_Material3_Corner_None = 0x7f1301b5;
    public static final int ShapeAppearance_Material3_Corner_Small = 0x7f1301b6;
    public static final int ShapeAppearance_Material3_LargeComponent = 0x7f1301b7;
    public static final int ShapeAppearance_Material3_MediumComponent = 0x7f1301b8;
    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 0x7f1301b9;
    public static final int ShapeAppearance_Material3_SmallComponent = 0x7f1301ba;
    public static final int ShapeAppearance_Material3_Tooltip = 0x7f1301bb;
    public static final int ShapeAppearance_MaterialComponents = 0x7f1301bc;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f1301bd;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f1301be;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f1301bf;
    public static final int ShapeAppearance_MaterialComponents_Test = 0x7f1301c0;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x7f1301c1;
    /**
     * Start2Theme (0x1d7) precedes StartTheme (0x1d8) because '2' (0x32) sorts below 'T' (0x54),
     * and here both orders agree. 0x1d7 comes directly after the last ShapeAppearanceOverlay
     * number, 0x1d6.
     */
    public static final int Start2Theme = 0x7f1301d7;
    public static final int StartTheme = 0x7f1301d8;
    /**
     * StickyTextStyle (0x1d9), TabItem (0x1da) and TabLayoutTabText (0x1db) follow. The next
     * number, 0x1dc, is taken by the first Test_ name, which is listed after the TestStyle and
     * TestTheme names.
     */
    public static final int StickyTextStyle = 0x7f1301d9;
    public static final int TabItem = 0x7f1301da;
    public static final int TabLayoutTabText = 0x7f1301db;
    /**
     * The six TestStyle and TestTheme names hold 0x1e1 to 0x1e6, yet they are listed ahead of the
     * five Test_ names (0x1dc to 0x1e0). After "Test", the 'S' and 'T' rank below '_' in the
     * listing, but the numbers put the Test_ names first.
     */
    public static final int TestStyleWithLineHeight = 0x7f1301e1;
    public static final int TestStyleWithLineHeightAppearance = 0x7f1301e2;
    public static final int TestStyleWithThemeLineHeightAttribute = 0x7f1301e3;
    public static final int TestStyleWithoutLineHeight = 0x7f1301e4;
    public static final int TestThemeWithLineHeight = 0x7f1301e5;
    public static final int TestThemeWithLineHeightDisabled = 0x7f1301e6;
    /**
     * The Test_ names start at 0x1dc, one past TabLayoutTabText's 0x1db. Their MaterialCalendar
     * entries run Day (0x1df) then Day_Selected (0x1e0), with the bare name first.
     */
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f1301dc;
    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x7f1301dd;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x7f1301de;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x7f1301df;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f1301e0;
    /**
     * TextAppearance_ spans 0x1e7 to 0x263, which is 125 entries on 125 numbers, with no
     * disagreement between listing and numbers inside it. It starts one past
     * TestThemeWithLineHeightDisabled (0x1e6), and its AppCompat part alone takes 0x1e7 to 0x216,
     * which is 48 entries.
     */
    public static final int TextAppearance_AppCompat = 0x7f1301e7;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f1301e8;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f1301e9;
    public static final int TextAppearance_AppCompat_Button = 0x7f1301ea;
    public static final int TextAppearance_AppCompat_Caption = 0x7f1301eb;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f1301ec;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f1301ed;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f1301ee;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f1301ef;
    public static final int TextAppearance_AppCompat_Headline = 0x7f1301f0;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f1301f1;
    public static final int TextAppearance_AppCompat_Large = 0x7f1301f2;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f1301f3;
    /**
     * Light_SearchResult_Subtitle (0x1f4) and Light_SearchResult_Title (0x1f5) are listed between
     * Large_Inverse (0x1f3) and Light_Widget_PopupMenu_Large (0x1f6). The Base_ family has no
     * Light_SearchResult names, so offsets within the two families do not correspond.
     */
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f1301f4;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f1301f5;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f1301f6;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f1301f7;
    public static final int TextAppearance_AppCompat_Medium = 0x7f1301f8;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f1301f9;
    public static final int TextAppearance_AppCompat_Menu = 0x7f1301fa;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f1301fb;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f1301fc;
    public static final int TextAppearance_AppCompat_Small = 0x7f1301fd;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f1301fe;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f1301ff;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f130200;
    public static final int TextAppearance_AppCompat_Title = 0x7f130201;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f130202;
    public static final int TextAppearance_AppCompat_Tooltip = 0x7f130203;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f130204;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f130205;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f130206;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f130207;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f130208;
    /**
     * ActionMode_Subtitle through ActionMode_Title_Inverse hold 0x209 to 0x20c. The Base_ family
     * has only ActionMode_Subtitle (0x3d) and ActionMode_Title (0x3e), so the two families do not
     * pair one to one, and a position in one cannot be carried over to the other.
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f130209;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f13020a;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f13020b;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f13020c;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f13020d;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f13020e;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f13020f;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f130210;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f130211;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f130212;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f130213;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f130214;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f130215;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f130216;
    /**
     * The ten Compat_Notification entries hold 0x217 to 0x220. Each _Media variant is one past its
     * plain name; for example, Info is 0x218 and Info_Media is 0x219.
     */
    public static final int TextAppearance_Compat_Notification = 0x7f130217;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f130218;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f130219;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f13021a;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f13021b;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f13021c;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f13021d;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f13021e;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f13021f;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f130220;
    /**
     * The Design text appearances hold 0x221 to 0x22b, which is 11 entries. Counter (0x222) is
     * followed by Counter_Overflow (0x223) because a name always sorts before its own extensions.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f130221;
    public static final int TextAppearance_Design_Counter = 0x7f130222;
    public static final int TextAppearance_Design_Counter_Overflow = 0x7f130223;
    public static final int TextAppearance_Design_Error = 0x7f130224;
    public static final int TextAppearance_Design_HelperText = 0x7f130225;
    public static final int TextAppearance_Design_Hint = 0x7f130226;
    public static final int TextAppearance_Design_Placeholder = 0x7f130227;
    public static final int TextAppearance_Design_Prefix = 0x7f130228;
    public static final int TextAppearance_Design_Snackbar_Message = 0x7f130229;
    public static final int TextAppearance_Design_Suffix = 0x7f13022a;
    public static final int TextAppearance_Design_Tab = 0x7f13022b;
    /**
     * The 15 Sys_Typescale entries take 0x22c to 0x23a. They form five groups (Body, Display,
     * Headline, Label and Title) of Large, Medium and Small, which appear in that order because
     * 'L' sorts below 'M', which sorts below 'S'.
     */
    public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 0x7f13022c;
    public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 0x7f13022d;
    public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 0x7f13022e;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 0x7f13022f;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 0x7f130230;
    public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 0x7f130231;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 0x7f130232;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 0x7f130233;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 0x7f130234;
    public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 0x7f130235;
    public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 0x7f130236;
    public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 0x7f130237;
    public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 0x7f130238;
    public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 0x7f130239;
    public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 0x7f13023a;
    /**
     * The Material3 text appearances run from 0x23b to 0x24c, which is 18 entries.
     * MaterialTimePicker_Title (0x249) falls between LabelSmall (0x248) and TitleLarge (0x24a),
     * because 'M' sorts between 'L' and 'T'.
     */
    public static final int TextAppearance_Material3_ActionBar_Subtitle = 0x7f13023b;
    public static final int TextAppearance_Material3_ActionBar_Title = 0x7f13023c;
    public static final int TextAppearance_Material3_BodyLarge = 0x7f13023d;
    public static final int TextAppearance_Material3_BodyMedium = 0x7f13023e;
    public static final int TextAppearance_Material3_BodySmall = 0x7f13023f;
    public static final int TextAppearance_Material3_DisplayLarge = 0x7f130240;
    public static final int TextAppearance_Material3_DisplayMedium = 0x7f130241;
    public static final int TextAppearance_Material3_DisplaySmall = 0x7f130242;
    public static final int TextAppearance_Material3_HeadlineLarge = 0x7f130243;
    public static final int TextAppearance_Material3_HeadlineMedium = 0x7f130244;
    public static final int TextAppearance_Material3_HeadlineSmall = 0x7f130245;
    public static final int TextAppearance_Material3_LabelLarge = 0x7f130246;
    public static final int TextAppearance_Material3_LabelMedium = 0x7f130247;
    public static final int TextAppearance_Material3_LabelSmall = 0x7f130248;
    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 0x7f130249;
    public static final int TextAppearance_Material3_TitleLarge = 0x7f13024a;
    public static final int TextAppearance_Material3_TitleMedium = 0x7f13024b;
    public static final int TextAppearance_Material3_TitleSmall = 0x7f13024c;
    /**
     * The MaterialComponents text appearances run from 0x24d to 0x25d, which is 17 entries.
     * Headline1 to Headline6 take 0x253 to 0x258 in digit order, so HeadlineN equals 0x252 plus N.
     */
    public static final int TextAppearance_MaterialComponents_Badge = 0x7f13024d;
    public static final int TextAppearance_MaterialComponents_Body1 = 0x7f13024e;
    public static final int TextAppearance_MaterialComponents_Body2 = 0x7f13024f;
    public static final int TextAppearance_MaterialComponents_Button = 0x7f130250;
    public static final int TextAppearance_MaterialComponents_Caption = 0x7f130251;
    public static final int TextAppearance_MaterialComponents_Chip = 0x7f130252;
    public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f130253;
    public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f130254;
    public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f130255;
    public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f130256;
    public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f130257;
    public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f130258;
    public static final int TextAppearance_MaterialComponents_Overline = 0x7f130259;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f13025a;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f13025b;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x7f13025c;
    public static final int TextAppearance_MaterialComponents_Tooltip = 0x7f13025d;
    /**
     * The three Test_ text entries hold 0x25e to 0x260. UsesDp comes before UsesSP because 'D'
     * sorts below 'S'.
     */
    public static final int TextAppearance_Test_NoTextSize = 0x7f13025e;
    public static final int TextAppearance_Test_UsesDp = 0x7f13025f;
    public static final int TextAppearance_Test_UsesSP = 0x7f130260;
    /**
     * The three Widget_AppCompat text appearances (0x261 to 0x263) close the TextAppearance_ span.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f130261;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f130262;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f130263;
    /**
     * TextMessage (0x264) and TextViewItem (0x265) follow. The next number, 0x266, is
     * Theme_AppCompat further down, not ThemeOverlayColorAccentRed, which is listed directly
     * below.
     */
    public static final int TextMessage = 0x7f130264;
    public static final int TextViewItem = 0x7f130265;
    /**
     * ThemeOverlayColorAccentRed is listed first among the ThemeOverlay names because 'C' sorts
     * below '_'. It nonetheless holds 0x32f (2131952431 in decimal), one past the last
     * ThemeOverlay_ number, 0x32e. Its numeric neighbour is Time (0x330), about 200 entries
     * further down.
     */
    public static final int ThemeOverlayColorAccentRed = 0x7f13032f;
    /**
     * ThemeOverlay_ spans 0x2cc to 0x32e, which is 99 entries, and starts one past the last Theme_
     * entry (0x2cb). Because 'O' sorts below '_', the Theme_ block is listed after this one, so
     * the listing runs overlays then themes while the numbers run themes then overlays.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f1302cc;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1302cd;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f1302ce;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1302cf;
    /**
     * The DayNight overlay (0x2d0) and its ActionBar variant (0x2d1) sit between Dark_ActionBar
     * (0x2cf) and Dialog (0x2d2). "Dar" sorts before "Day" because 'r' is below 'y'.
     */
    public static final int ThemeOverlay_AppCompat_DayNight = 0x7f1302d0;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f1302d1;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1302d2;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1302d3;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f1302d4;
    public static final int ThemeOverlay_Design_TextInputEditText = 0x7f1302d5;
    /**
     * The ThemeOverlay_Material3 entries take 0x2d6 to 0x305, which is 48 numbers.
     * ThemeOverlay_Design_TextInputEditText, at 0x2d5, sits between the AppCompat overlays (ending
     * at 0x2d4) and these.
     */
    public static final int ThemeOverlay_Material3 = 0x7f1302d6;
    public static final int ThemeOverlay_Material3_ActionBar = 0x7f1302d7;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView = 0x7f1302d8;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 0x7f1302d9;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f1302da;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 0x7f1302db;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1302dc;
    public static final int ThemeOverlay_Material3_BottomAppBar = 0x7f1302dd;
    public static final int ThemeOverlay_Material3_BottomSheetDialog = 0x7f1302de;
    public static final int ThemeOverlay_Material3_Button = 0x7f1302df;
    public static final int ThemeOverlay_Material3_Button_ElevatedButton = 0x7f1302e0;
    public static final int ThemeOverlay_Material3_Button_TextButton = 0x7f1302e1;
    public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 0x7f1302e2;
    public static final int ThemeOverlay_Material3_Button_TonalButton = 0x7f1302e3;
    public static final int ThemeOverlay_Material3_Chip = 0x7f1302e4;
    /**
     * Chip (0x2e4) and Chip_Assist (0x2e5) follow Button_TonalButton (0x2e3), because 'C' sorts
     * after 'B'.
     */
    public static final int ThemeOverlay_Material3_Chip_Assist = 0x7f1302e5;
    public static final int ThemeOverlay_Material3_Dark = 0x7f1302e6;
    public static final int ThemeOverlay_Material3_Dark_ActionBar = 0x7f1302e7;
    public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 0x7f1302e8;
    public static final int ThemeOverlay_Material3_Dialog = 0x7f1302e9;
    public static final int ThemeOverlay_Material3_Dialog_Alert = 0x7f1302ea;
    public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 0x7f1302eb;
    /**
     * The three DynamicColors overlays hold 0x2ec to 0x2ee in the order Dark, DayNight, Light.
     * They match the Theme_Material3_DynamicColors names listed further down, which hold 0x290 to
     * 0x292.
     */
    public static final int ThemeOverlay_Material3_DynamicColors_Dark = 0x7f1302ec;
    public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 0x7f1302ed;
    public static final int ThemeOverlay_Material3_DynamicColors_Light = 0x7f1302ee;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 0x7f1302ef;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 0x7f1302f0;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 0x7f1302f1;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 0x7f1302f2;
    /**
     * HarmonizedColors (0x2f3) and HarmonizedColors_Empty (0x2f4) are two separate entries. The
     * _Empty name is one past its plain name.
     */
    public static final int ThemeOverlay_Material3_HarmonizedColors = 0x7f1302f3;
    public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 0x7f1302f4;
    public static final int ThemeOverlay_Material3_Light = 0x7f1302f5;
    public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 0x7f1302f6;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog = 0x7f1302f7;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 0x7f1302f8;
    public static final int ThemeOverlay_Material3_MaterialCalendar = 0x7f1302f9;
    public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 0x7f1302fa;
    public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 0x7f1302fb;
    public static final int ThemeOverlay_Material3_MaterialTimePicker = 0x7f1302fc;
    public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f1302fd;
    public static final int ThemeOverlay_Material3_NavigationView = 0x7f1302fe;
    public static final int ThemeOverlay_Material3_Snackbar = 0x7f1302ff;
    public static final int ThemeOverlay_Material3_TextInputEditText = 0x7f130300;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 0x7f130301;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 0x7f130302;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 0x7f130303;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f130304;
    public static final int ThemeOverlay_Material3_Toolbar_Surface = 0x7f130305;
    /**
     * ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon (0x306) sits between the last
     * Material3 overlay (0x305) and the first MaterialComponents overlay (0x307). "MaterialA"
     * ranks above "Material3" and below "MaterialC".
     */
    public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 0x7f130306;
    /**
     * The MaterialComponents overlays span 0x307 to 0x32e, which is 40 entries. ActionBar comes
     * first at 0x308, followed by ActionBar_Primary (0x309) and ActionBar_Surface (0x30a).
     */
    public static final int ThemeOverlay_MaterialComponents = 0x7f130307;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f130308;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f130309;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f13030a;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f13030b;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f13030c;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f13030d;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f13030e;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f13030f;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f130310;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f130311;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f130312;
    public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f130313;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f130314;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f130315;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f130316;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f130317;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f130318;
    public static final int ThemeOverlay_MaterialComponents_Light = 0x7f130319;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f13031a;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f13031b;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f13031c;
    /**
     * The Picker_Date overlays take 0x31d to 0x321. Header_Text (0x31f) is followed by
     * Header_Text_Day (0x320), and Picker_Date_Spinner (0x321) comes last because 'S' sorts above
     * 'H'.
     */
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f13031d;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f13031e;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f13031f;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f130320;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f130321;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f130322;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f130323;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f130324;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f130325;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f130326;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f130327;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f130328;
    /**
     * TimePicker (0x329 to 0x32b) and the three Toolbar overlays (0x32c to 0x32e) close the
     * ThemeOverlay_ span. Toolbar_Popup_Primary comes before Toolbar_Primary because "Po" sorts
     * below "Pr".
     */
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x7f130329;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x7f13032a;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f13032b;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 0x7f13032c;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f13032d;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f13032e;
    /**
     * Theme_ spans 0x266 to 0x2cb, which is 102 entries. It begins one past TextViewItem (0x265),
     * which is listed about 100 entries above.
     */
    public static final int Theme_AppCompat = 0x7f130266;
    public static final int Theme_AppCompat_CompactMenu = 0x7f130267;
    /**
     * The DayNight entries show the WhenLarge shift again. DialogWhenLarge is 0x26d but is listed
     * before Dialog_Alert (0x26b) and Dialog_MinWidth (0x26c). NoActionBar (0x26e) then resumes in
     * step.
     */
    public static final int Theme_AppCompat_DayNight = 0x7f130268;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f130269;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f13026a;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f13026d;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f13026b;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f13026c;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f13026e;
    /**
     * Theme_AppCompat_Dialog is 0x26f. DialogWhenLarge (0x272) is listed before Dialog_Alert
     * (0x270) and Dialog_MinWidth (0x271), and Empty (0x273) continues after the highest of these.
     */
    public static final int Theme_AppCompat_Dialog = 0x7f13026f;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f130272;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f130270;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f130271;
    public static final int Theme_AppCompat_Empty = 0x7f130273;
    public static final int Theme_AppCompat_Light = 0x7f130274;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f130275;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f130276;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f130279;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f130277;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f130278;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f13027a;
    public static final int Theme_AppCompat_NoActionBar = 0x7f13027b;
    /**
     * The six Theme_Design entries take 0x27c to 0x281. Light_NoActionBar (0x280) comes before the
     * plain NoActionBar (0x281) because 'L' sorts below 'N'.
     */
    public static final int Theme_Design = 0x7f13027c;
    public static final int Theme_Design_BottomSheetDialog = 0x7f13027d;
    public static final int Theme_Design_Light = 0x7f13027e;
    public static final int Theme_Design_Light_BottomSheetDialog = 0x7f13027f;
    public static final int Theme_Design_Light_NoActionBar = 0x7f130280;
    public static final int Theme_Design_NoActionBar = 0x7f130281;
    /**
     * Theme_Material3 runs Dark (0x282 to 0x288), DayNight (0x289 to 0x28f), DynamicColors (0x290
     * to 0x292) and Light (0x293 to 0x299). Inside each group, DialogWhenLarge is again numbered
     * after the Dialog_ entries but listed before them.
     */
    public static final int Theme_Material3_Dark = 0x7f130282;
    public static final int Theme_Material3_Dark_BottomSheetDialog = 0x7f130283;
    public static final int Theme_Material3_Dark_Dialog = 0x7f130284;
    public static final int Theme_Material3_Dark_DialogWhenLarge = 0x7f130287;
    public static final int Theme_Material3_Dark_Dialog_Alert = 0x7f130285;
    public static final int Theme_Material3_Dark_Dialog_MinWidth = 0x7f130286;
    public static final int Theme_Material3_Dark_NoActionBar = 0x7f130288;
    public static final int Theme_Material3_DayNight = 0x7f130289;
    public static final int Theme_Material3_DayNight_BottomSheetDialog = 0x7f13028a;
    public static final int Theme_Material3_DayNight_Dialog = 0x7f13028b;
    public static final int Theme_Material3_DayNight_DialogWhenLarge = 0x7f13028e;
    public static final int Theme_Material3_DayNight_Dialog_Alert = 0x7f13028c;
    public static final int Theme_Material3_DayNight_Dialog_MinWidth = 0x7f13028d;
    public static final int Theme_Material3_DayNight_NoActionBar = 0x7f13028f;
    public static final int Theme_Material3_DynamicColors_Dark = 0x7f130290;
    public static final int Theme_Material3_DynamicColors_DayNight = 0x7f130291;
    public static final int Theme_Material3_DynamicColors_Light = 0x7f130292;
    public static final int Theme_Material3_Light = 0x7f130293;
    public static final int Theme_Material3_Light_BottomSheetDialog = 0x7f130294;
    public static final int Theme_Material3_Light_Dialog = 0x7f130295;
    public static final int Theme_Material3_Light_DialogWhenLarge = 0x7f130298;
    public static final int Theme_Material3_Light_Dialog_Alert = 0x7f130296;
    public static final int Theme_Material3_Light_Dialog_MinWidth = 0x7f130297;
    public static final int Theme_Material3_Light_NoActionBar = 0x7f130299;
    /**
     * Theme_MaterialComponents spans 0x29a to 0x2ca. A _Bridge name is often one past the same
     * name without the suffix; Dialog_FixedSize is 0x2b2 and Dialog_FixedSize_Bridge is 0x2b3.
     * However, Dialog (0x2ae) and Dialog_Bridge (0x2b1) are three apart, because Dialog_Alert and
     * Dialog_Alert_Bridge come between them.
     */
    public static final int Theme_MaterialComponents = 0x7f13029a;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f13029b;
    public static final int Theme_MaterialComponents_Bridge = 0x7f13029c;
    public static final int Theme_MaterialComponents_CompactMenu = 0x7f13029d;
    public static final int Theme_MaterialComponents_DayNight = 0x7f13029e;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f13029f;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7f1302a0;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f1302a1;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f1302a2;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7f1302a3;
    /**
     * DayNight_DialogWhenLarge, at 0x2ab, is listed ahead of the six DayNight_Dialog_ entries that
     * hold 0x2a4 to 0x2aa.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f1302ab;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f1302a4;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f1302a5;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f1302a6;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f1302a7;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f1302a8;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f1302a9;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f1302aa;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f1302ac;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f1302ad;
    public static final int Theme_MaterialComponents_Dialog = 0x7f1302ae;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f1302b6;
    public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f1302af;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f1302b0;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7f1302b1;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7f1302b2;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f1302b3;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f1302b4;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f1302b5;
    public static final int Theme_MaterialComponents_Light = 0x7f1302b7;
    /**
     * Light_BarSize (0x2b8) and Light_LargeTouch (0x2c6) have no counterpart among the plain or
     * DayNight names, so the Light group is larger than the others and its offsets do not line up
     * with theirs.
     */
    public static final int Theme_MaterialComponents_Light_BarSize = 0x7f1302b8;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f1302b9;
    public static final int Theme_MaterialComponents_Light_Bridge = 0x7f1302ba;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f1302bb;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1302bc;
    public static final int Theme_MaterialComponents_Light_Dialog = 0x7f1302bd;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1302c5;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1302be;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f1302bf;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1302c0;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f1302c1;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f1302c2;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1302c3;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f1302c4;
    public static final int Theme_MaterialComponents_Light_LargeTouch = 0x7f1302c6;
    /**
     * The four NoActionBar entries close Theme_MaterialComponents at 0x2c7 to 0x2ca, with each
     * _Bridge name one past its plain form.
     */
    public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f1302c7;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f1302c8;
    public static final int Theme_MaterialComponents_NoActionBar = 0x7f1302c9;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f1302ca;
    /**
     * This is the last Theme_ entry, 0x2cb. The next number, 0x2cc, belongs to
     * ThemeOverlay_AppCompat, which is listed about 200 entries above.
     */
    public static final int Theme_PlayCore_Transparent = 0x7f1302cb;
    /**
     * Time holds 0x330, Time_large 0x331 and Time_small 0x332. These numbers follow
     * ThemeOverlayColorAccentRed's 0x32f, and the lowercase suffixes sort by 'l' before 's'.
     */
    public static final int Time = 0x7f130330;
    public static final int Time_large = 0x7f130331;
    public static final int Time_small = 0x7f130332;
    /**
     * Toolbar (0x333), Toolbar_WhiteText (0x334) and Toolbar_WhiteText_1 (0x335) form a chain in
     * which each name extends the one before it and gets the next number. They are separate from
     * Base_Widget_AppCompat_Toolbar and Widget_AppCompat_Toolbar.
     */
    public static final int Toolbar = 0x7f130333;
    public static final int Toolbar_WhiteText = 0x7f130334;
    public static final int Toolbar_WhiteText_1 = 0x7f130335;
    /**
     * TopicDetailCommentLike through TopicText hold 0x336 to 0x339, and TransactionDetailItem
     * follows at 0x33a.
     */
    public static final int TopicDetailCommentLike = 0x7f130336;
    public static final int TopicEditor = 0x7f130337;
    public static final int TopicImage = 0x7f130338;
    public static final int TopicText = 0x7f130339;
    public static final int TransactionDetailItem = 0x7f13033a;
    /**
     * TransparentFullScreenTheme (0x33b) comes before TransparentTheme (0x33c) because 'F' sorts
     * below 'T'. UserDetailsActivityTheme (0x33d), UserName (0x33e) and WhiteStatusBarTheme
     * (0x33f) complete the run up to the Widget_ span.
     */
    public static final int TransparentFullScreenTheme = 0x7f13033b;
    public static final int TransparentTheme = 0x7f13033c;
    public static final int UserDetailsActivityTheme = 0x7f13033d;
    public static final int UserName = 0x7f13033e;
    public static final int WhiteStatusBarTheme = 0x7f13033f;
    /**
     * Widget_ spans 0x340 to 0x49b, which is 348 entries, and its AppCompat part takes 0x340 to
     * 0x388, which is 73 entries. Many names match Base_Widget_AppCompat, but not one to one:
     * Light_ActionBar_Solid_Inverse (0x35c), for example, has no counterpart among the
     * Base_Widget_AppCompat names.
     */
    public static final int Widget_AppCompat_ActionBar = 0x7f130340;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f130341;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f130342;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f130343;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f130344;
    public static final int Widget_AppCompat_ActionButton = 0x7f130345;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f130346;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f130347;
    public static final int Widget_AppCompat_ActionMode = 0x7f130348;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f130349;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f13034a;
    public static final int Widget_AppCompat_Button = 0x7f13034b;
    /**
     * ButtonBar (0x351) and ButtonBar_AlertDialog (0x352) are listed ahead of Button_Borderless
     * (0x34c) through Button_Small (0x350). Read from Button down, the numbers go 0x34b, 0x351,
     * 0x352, 0x34c, and so on.
     */
    public static final int Widget_AppCompat_ButtonBar = 0x7f130351;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f130352;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f13034c;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f13034d;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f13034e;
    public static final int Widget_AppCompat_Button_Colored = 0x7f13034f;
    public static final int Widget_AppCompat_Button_Small = 0x7f130350;
    /**
     * The CompoundButton entries (0x353 to 0x355) continue from ButtonBar_AlertDialog's 0x352, not
     * from Button_Small, which is listed just above them.
     */
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f130353;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f130354;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f130355;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f130356;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f130357;
    public static final int Widget_AppCompat_EditText = 0x7f130358;
    public static final int Widget_AppCompat_ImageButton = 0x7f130359;
    /**
     * The Widget_AppCompat_Light_ entries run from 0x35a to 0x36f. The _Inverse forms of Solid,
     * TabBar, TabText and TabView each sit one past their plain names.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f13035a;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f13035b;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f13035c;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f13035d;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f13035e;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f13035f;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f130360;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f130361;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f130362;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f130363;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f130364;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f130365;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f130366;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f130367;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f130368;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f130369;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f13036a;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f13036b;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f13036c;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f13036d;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f13036e;
    /**
     * Light_Spinner_DropDown_ActionBar (0x36f) is the last Light_ entry. The plain
     * Spinner_DropDown_ActionBar is separate, at 0x383.
     */
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f13036f;
    public static final int Widget_AppCompat_ListMenuView = 0x7f130370;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f130371;
    public static final int Widget_AppCompat_ListView = 0x7f130372;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f130373;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f130374;
    public static final int Widget_AppCompat_PopupMenu = 0x7f130375;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f130376;
    public static final int Widget_AppCompat_PopupWindow = 0x7f130377;
    public static final int Widget_AppCompat_ProgressBar = 0x7f130378;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f130379;
    public static final int Widget_AppCompat_RatingBar = 0x7f13037a;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f13037b;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7f13037c;
    public static final int Widget_AppCompat_SearchView = 0x7f13037d;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f13037e;
    public static final int Widget_AppCompat_SeekBar = 0x7f13037f;
    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f130380;
    /**
     * Spinner (0x381), Spinner_DropDown (0x382), Spinner_DropDown_ActionBar (0x383) and
     * Spinner_Underlined (0x384) keep a name-extension chain in step with the numbers.
     */
    public static final int Widget_AppCompat_Spinner = 0x7f130381;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f130382;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f130383;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f130384;
    public static final int Widget_AppCompat_TextView = 0x7f130385;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f130386;
    public static final int Widget_AppCompat_Toolbar = 0x7f130387;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f130388;
    /**
     * The two Widget_Compat notification entries hold 0x389 and 0x38a, between the last AppCompat
     * widget (0x388) and the first Design widget (0x38b).
     */
    public static final int Widget_Compat_NotificationActionContainer = 0x7f130389;
    public static final int Widget_Compat_NotificationActionText = 0x7f13038a;
    /**
     * The eleven Widget_Design_ entries take 0x38b to 0x395, in name order from AppBarLayout to
     * TextInputLayout.
     */
    public static final int Widget_Design_AppBarLayout = 0x7f13038b;
    public static final int Widget_Design_BottomNavigationView = 0x7f13038c;
    public static final int Widget_Design_BottomSheet_Modal = 0x7f13038d;
    public static final int Widget_Design_CollapsingToolbar = 0x7f13038e;
    public static final int Widget_Design_FloatingActionButton = 0x7f13038f;
    public static final int Widget_Design_NavigationView = 0x7f130390;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f130391;
    public static final int Widget_Design_Snackbar = 0x7f130392;
    public static final int Widget_Design_TabLayout = 0x7f130393;
    public static final int Widget_Design_TextInputEditText = 0x7f130394;
    public static final int Widget_Design_TextInputLayout = 0x7f130395;
    /**
     * Widget_Material3_ spans 0x396 to 0x41d, which is 136 entries. ActionBar_Solid (0x396) and
     * Light_ActionBar_Solid (0x3dd) are far apart because "Light" sorts among the L names.
     */
    public static final int Widget_Material3_ActionBar_Solid = 0x7f130396;
    public static final int Widget_Material3_ActionMode = 0x7f130397;
    public static final int Widget_Material3_AppBarLayout = 0x7f130398;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 0x7f130399;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f13039a;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 0x7f13039b;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f13039c;
    public static final int Widget_Material3_Badge = 0x7f13039d;
    public static final int Widget_Material3_BottomAppBar = 0x7f13039e;
    public static final int Widget_Material3_BottomNavigationView = 0x7f13039f;
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 0x7f1303a0;
    public static final int Widget_Material3_BottomSheet = 0x7f1303a1;
    public static final int Widget_Material3_BottomSheet_Modal = 0x7f1303a2;
    /**
     * The Button family takes 0x3a3 to 0x3b2. ElevatedButton (0x3a4) precedes ElevatedButton_Icon
     * (0x3a5), and the TextButton_Dialog chain runs from 0x3ab to 0x3ad.
     */
    public static final int Widget_Material3_Button = 0x7f1303a3;
    public static final int Widget_Material3_Button_ElevatedButton = 0x7f1303a4;
    public static final int Widget_Material3_Button_ElevatedButton_Icon = 0x7f1303a5;
    public static final int Widget_Material3_Button_Icon = 0x7f1303a6;
    public static final int Widget_Material3_Button_IconButton = 0x7f1303a7;
    public static final int Widget_Material3_Button_OutlinedButton = 0x7f1303a8;
    public static final int Widget_Material3_Button_OutlinedButton_Icon = 0x7f1303a9;
    public static final int Widget_Material3_Button_TextButton = 0x7f1303aa;
    public static final int Widget_Material3_Button_TextButton_Dialog = 0x7f1303ab;
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 0x7f1303ac;
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 0x7f1303ad;
    public static final int Widget_Material3_Button_TextButton_Icon = 0x7f1303ae;
    public static final int Widget_Material3_Button_TextButton_Snackbar = 0x7f1303af;
    public static final int Widget_Material3_Button_TonalButton = 0x7f1303b0;
    public static final int Widget_Material3_Button_TonalButton_Icon = 0x7f1303b1;
    public static final int Widget_Material3_Button_UnelevatedButton = 0x7f1303b2;
    /**
     * The three CardView variants hold 0x3b3 to 0x3b5, in the order Elevated, Filled, Outlined.
     */
    public static final int Widget_Material3_CardView_Elevated = 0x7f1303b3;
    public static final int Widget_Material3_CardView_Filled = 0x7f1303b4;
    public static final int Widget_Material3_CardView_Outlined = 0x7f1303b5;
    public static final int Widget_Material3_CheckedTextView = 0x7f1303b6;
    /**
     * ChipGroup (0x3c1) is listed before Chip_Assist (0x3b7) through Chip_Suggestion_Elevated
     * (0x3c0), because 'G' sorts below '_'. Its number comes after all ten Chip_ entries.
     */
    public static final int Widget_Material3_ChipGroup = 0x7f1303c1;
    public static final int Widget_Material3_Chip_Assist = 0x7f1303b7;
    public static final int Widget_Material3_Chip_Assist_Elevated = 0x7f1303b8;
    public static final int Widget_Material3_Chip_Filter = 0x7f1303b9;
    public static final int Widget_Material3_Chip_Filter_Elevated = 0x7f1303ba;
    public static final int Widget_Material3_Chip_Input = 0x7f1303bb;
    public static final int Widget_Material3_Chip_Input_Elevated = 0x7f1303bc;
    public static final int Widget_Material3_Chip_Input_Icon = 0x7f1303bd;
    public static final int Widget_Material3_Chip_Input_Icon_Elevated = 0x7f1303be;
    public static final int Widget_Material3_Chip_Suggestion = 0x7f1303bf;
    public static final int Widget_Material3_Chip_Suggestion_Elevated = 0x7f1303c0;
    /**
     * CircularProgressIndicator (0x3c2) follows ChipGroup's 0x3c1 numerically, even though ten
     * Chip_ entries are listed between them.
     */
    public static final int Widget_Material3_CircularProgressIndicator = 0x7f1303c2;
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 0x7f1303c3;
    public static final int Widget_Material3_CircularProgressIndicator_Medium = 0x7f1303c4;
    public static final int Widget_Material3_CircularProgressIndicator_Small = 0x7f1303c5;
    /**
     * CollapsingToolbar (0x3c6 to 0x3c8), CompoundButton (0x3c9 to 0x3cb) and DrawerLayout (0x3cc)
     * run in step.
     */
    public static final int Widget_Material3_CollapsingToolbar = 0x7f1303c6;
    public static final int Widget_Material3_CollapsingToolbar_Large = 0x7f1303c7;
    public static final int Widget_Material3_CollapsingToolbar_Medium = 0x7f1303c8;
    public static final int Widget_Material3_CompoundButton_CheckBox = 0x7f1303c9;
    public static final int Widget_Material3_CompoundButton_RadioButton = 0x7f1303ca;
    public static final int Widget_Material3_CompoundButton_Switch = 0x7f1303cb;
    public static final int Widget_Material3_DrawerLayout = 0x7f1303cc;
    /**
     * The ExtendedFloatingActionButton_Icon_ variants (0x3cd to 0x3d0) precede the plain variants
     * (0x3d1 to 0x3d4), because 'I' sorts below 'P', 'S' and 'T', so both orders agree. Primary,
     * Secondary, Surface and Tertiary keep the same order in each group of four.
     */
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 0x7f1303cd;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 0x7f1303ce;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 0x7f1303cf;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 0x7f1303d0;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 0x7f1303d1;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 0x7f1303d2;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 0x7f1303d3;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f1303d4;
    /**
     * The FloatingActionButton_Large_ set (0x3d5 to 0x3d8) precedes the plain set (0x3d9 to 0x3dc)
     * because 'L' sorts below 'P'.
     */
    public static final int Widget_Material3_FloatingActionButton_Large_Primary = 0x7f1303d5;
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 0x7f1303d6;
    public static final int Widget_Material3_FloatingActionButton_Large_Surface = 0x7f1303d7;
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 0x7f1303d8;
    public static final int Widget_Material3_FloatingActionButton_Primary = 0x7f1303d9;
    public static final int Widget_Material3_FloatingActionButton_Secondary = 0x7f1303da;
    public static final int Widget_Material3_FloatingActionButton_Surface = 0x7f1303db;
    public static final int Widget_Material3_FloatingActionButton_Tertiary = 0x7f1303dc;
    public static final int Widget_Material3_Light_ActionBar_Solid = 0x7f1303dd;
    /**
     * LinearProgressIndicator holds 0x3de and sits between Light_ActionBar_Solid (0x3dd) and the
     * MaterialCalendar entries, because "Lig" sorts before "Lin".
     */
    public static final int Widget_Material3_LinearProgressIndicator = 0x7f1303de;
    /**
     * The Material3 MaterialCalendar entries span 0x3df to 0x3f4, which is 22 entries.
     * DayOfWeekLabel (0x3e4) and DayTextView (0x3e5) are listed before Day_Invalid (0x3e1),
     * Day_Selected (0x3e2) and Day_Today (0x3e3), so those entries read 0x3e0, 0x3e4, 0x3e5,
     * 0x3e1, and so on.
     */
    public static final int Widget_Material3_MaterialCalendar = 0x7f1303df;
    public static final int Widget_Material3_MaterialCalendar_Day = 0x7f1303e0;
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 0x7f1303e4;
    public static final int Widget_Material3_MaterialCalendar_DayTextView = 0x7f1303e5;
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 0x7f1303e1;
    public static final int Widget_Material3_MaterialCalendar_Day_Selected = 0x7f1303e2;
    public static final int Widget_Material3_MaterialCalendar_Day_Today = 0x7f1303e3;
    public static final int Widget_Material3_MaterialCalendar_Fullscreen = 0x7f1303e6;
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 0x7f1303e7;
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 0x7f1303e8;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 0x7f1303e9;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 0x7f1303ea;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f1303eb;
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 0x7f1303ec;
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 0x7f1303ed;
    public static final int Widget_Material3_MaterialCalendar_Item = 0x7f1303ee;
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 0x7f1303ef;
    public static final int Widget_Material3_MaterialCalendar_MonthTextView = 0x7f1303f0;
    /**
     * Year is 0x3f1. YearNavigationButton (0x3f4) is listed before Year_Selected (0x3f2) and
     * Year_Today (0x3f3), the same split as the Day entries above.
     */
    public static final int Widget_Material3_MaterialCalendar_Year = 0x7f1303f1;
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 0x7f1303f4;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected = 0x7f1303f2;
    public static final int Widget_Material3_MaterialCalendar_Year_Today = 0x7f1303f3;
    /**
     * MaterialDivider (0x3f5) and MaterialDivider_Heavy (0x3f6) are followed by the nine
     * MaterialTimePicker entries, 0x3f7 to 0x3ff.
     */
    public static final int Widget_Material3_MaterialDivider = 0x7f1303f5;
    public static final int Widget_Material3_MaterialDivider_Heavy = 0x7f1303f6;
    public static final int Widget_Material3_MaterialTimePicker = 0x7f1303f7;
    public static final int Widget_Material3_MaterialTimePicker_Button = 0x7f1303f8;
    public static final int Widget_Material3_MaterialTimePicker_Clock = 0x7f1303f9;
    public static final int Widget_Material3_MaterialTimePicker_Display = 0x7f1303fa;
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 0x7f1303fb;
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 0x7f1303fc;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f1303fd;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 0x7f1303fe;
    public static final int Widget_Material3_MaterialTimePicker_ImageButton = 0x7f1303ff;
    /**
     * The NavigationRailView entries (0x400 and 0x401), NavigationView (0x402) and PopupMenu
     * (0x403 to 0x406) run contiguously.
     */
    public static final int Widget_Material3_NavigationRailView = 0x7f130400;
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 0x7f130401;
    public static final int Widget_Material3_NavigationView = 0x7f130402;
    public static final int Widget_Material3_PopupMenu = 0x7f130403;
    public static final int Widget_Material3_PopupMenu_ContextMenu = 0x7f130404;
    public static final int Widget_Material3_PopupMenu_ListPopupWindow = 0x7f130405;
    public static final int Widget_Material3_PopupMenu_Overflow = 0x7f130406;
    /**
     * Slider and the three Snackbar entries hold 0x407 to 0x40a, and the TabLayout entries hold
     * 0x40b to 0x40d.
     */
    public static final int Widget_Material3_Slider = 0x7f130407;
    public static final int Widget_Material3_Snackbar = 0x7f130408;
    public static final int Widget_Material3_Snackbar_FullWidth = 0x7f130409;
    public static final int Widget_Material3_Snackbar_TextView = 0x7f13040a;
    public static final int Widget_Material3_TabLayout = 0x7f13040b;
    public static final int Widget_Material3_TabLayout_OnSurface = 0x7f13040c;
    public static final int Widget_Material3_TabLayout_Secondary = 0x7f13040d;
    /**
     * The TextInputEditText entries take 0x40e to 0x411 and the TextInputLayout entries take 0x412
     * to 0x419. FilledBox_Dense_ExposedDropdownMenu (0x414) comes before
     * FilledBox_ExposedDropdownMenu (0x415) because 'D' sorts below 'E'.
     */
    public static final int Widget_Material3_TextInputEditText_FilledBox = 0x7f13040e;
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 0x7f13040f;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox = 0x7f130410;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f130411;
    public static final int Widget_Material3_TextInputLayout_FilledBox = 0x7f130412;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 0x7f130413;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f130414;
    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f130415;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox = 0x7f130416;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 0x7f130417;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f130418;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f130419;
    /**
     * The three Toolbar entries (0x41a to 0x41c) and Tooltip (0x41d) close the Material3 widget
     * span.
     */
    public static final int Widget_Material3_Toolbar = 0x7f13041a;
    public static final int Widget_Material3_Toolbar_OnSurface = 0x7f13041b;
    public static final int Widget_Material3_Toolbar_Surface = 0x7f13041c;
    public static final int Widget_Material3_Tooltip = 0x7f13041d;
    /**
     * Widget_MaterialComponents_ spans 0x41e to 0x49a, which is 125 entries, starting one past the
     * Material3 Tooltip. ActionBar_Primary (0x41e) is followed by ActionBar_PrimarySurface
     * (0x41f), because a name sorts before its own extensions.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7f13041e;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f13041f;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7f130420;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7f130421;
    public static final int Widget_MaterialComponents_ActionMode = 0x7f130422;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f130423;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f130424;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f130425;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f130426;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f130427;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f130428;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f130429;
    /**
     * Badge (0x42a) and the BottomAppBar, BottomNavigationView and BottomSheet entries (0x42b to
     * 0x432) follow in step.
     */
    public static final int Widget_MaterialComponents_Badge = 0x7f13042a;
    public static final int Widget_MaterialComponents_BottomAppBar = 0x7f13042b;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f13042c;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f13042d;
    public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f13042e;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f13042f;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f130430;
    public static final int Widget_MaterialComponents_BottomSheet = 0x7f130431;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f130432;
    /**
     * The Button family takes 0x433 to 0x43e. UnelevatedButton (0x43d) and UnelevatedButton_Icon
     * (0x43e) are the last two because 'U' sorts highest among its siblings.
     */
    public static final int Widget_MaterialComponents_Button = 0x7f130433;
    public static final int Widget_MaterialComponents_Button_Icon = 0x7f130434;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f130435;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f130436;
    public static final int Widget_MaterialComponents_Button_TextButton = 0x7f130437;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f130438;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f130439;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f13043a;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f13043b;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f13043c;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f13043d;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f13043e;
    public static final int Widget_MaterialComponents_CardView = 0x7f13043f;
    public static final int Widget_MaterialComponents_CheckedTextView = 0x7f130440;
    /**
     * ChipGroup (0x445) is listed before the four Chip_ entries (0x441 to 0x444), the same
     * 'G'-before-'_' effect seen in the Material3 set.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 0x7f130445;
    public static final int Widget_MaterialComponents_Chip_Action = 0x7f130441;
    public static final int Widget_MaterialComponents_Chip_Choice = 0x7f130442;
    public static final int Widget_MaterialComponents_Chip_Entry = 0x7f130443;
    public static final int Widget_MaterialComponents_Chip_Filter = 0x7f130444;
    /**
     * The CircularProgressIndicator entries hold 0x446 to 0x449, directly after ChipGroup's number
     * rather than after Chip_Filter, which is listed just above.
     */
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x7f130446;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x7f130447;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x7f130448;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x7f130449;
    public static final int Widget_MaterialComponents_CollapsingToolbar = 0x7f13044a;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f13044b;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f13044c;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7f13044d;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f13044e;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f13044f;
    public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f130450;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f130451;
    public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x7f130452;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f130453;
    /**
     * The MaterialComponents calendar spans 0x454 to 0x46a, which is 23 entries. That is one more
     * than the Material3 set, because HeaderConfirmButton (0x45d) has no Material3 counterpart, so
     * positions in the two sets do not line up.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar = 0x7f130454;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f130455;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 0x7f130459;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f13045a;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f130456;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f130457;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f130458;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f13045b;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x7f13045c;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f13045d;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f13045e;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f13045f;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f130460;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f130461;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f130462;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f130463;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f130464;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x7f130465;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x7f130466;
    /**
     * Year is 0x467. YearNavigationButton (0x46a) is listed before Year_Selected (0x468) and
     * Year_Today (0x469).
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f130467;
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x7f13046a;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f130468;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f130469;
    public static final int Widget_MaterialComponents_MaterialDivider = 0x7f13046b;
    /**
     * The five NavigationRailView entries hold 0x46c to 0x470. Colored_Compact (0x46e) comes
     * before Compact (0x46f) because "Colored" sorts below "Compact".
     */
    public static final int Widget_MaterialComponents_NavigationRailView = 0x7f13046c;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x7f13046d;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x7f13046e;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x7f13046f;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x7f130470;
    public static final int Widget_MaterialComponents_NavigationView = 0x7f130471;
    public static final int Widget_MaterialComponents_PopupMenu = 0x7f130472;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f130473;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f130474;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f130475;
    /**
     * ProgressIndicator (0x476), ShapeableImageView (0x477) and Slider (0x478) run in step between
     * PopupMenu and Snackbar.
     */
    public static final int Widget_MaterialComponents_ProgressIndicator = 0x7f130476;
    public static final int Widget_MaterialComponents_ShapeableImageView = 0x7f130477;
    public static final int Widget_MaterialComponents_Slider = 0x7f130478;
    public static final int Widget_MaterialComponents_Snackbar = 0x7f130479;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f13047a;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 0x7f13047b;
    public static final int Widget_MaterialComponents_TabLayout = 0x7f13047c;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f13047d;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f13047e;
    /**
     * The TextInputEditText entries take 0x47f to 0x482 and the TextInputLayout entries take 0x483
     * to 0x48a, in the same arrangement as their Material3 counterparts but with numbers 0x71
     * higher.
     */
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f13047f;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f130480;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f130481;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f130482;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f130483;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f130484;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f130485;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f130486;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f130487;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f130488;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f130489;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f13048a;
    public static final int Widget_MaterialComponents_TextView = 0x7f13048b;
    /**
     * The TimePicker entries take 0x48c to 0x495. ImageButton_ShapeAppearance (0x495) has no
     * Material3 counterpart, so this set is one entry longer.
     */
    public static final int Widget_MaterialComponents_TimePicker = 0x7f13048c;
    public static final int Widget_MaterialComponents_TimePicker_Button = 0x7f13048d;
    public static final int Widget_MaterialComponents_TimePicker_Clock = 0x7f13048e;
    public static final int Widget_MaterialComponents_TimePicker_Display = 0x7f13048f;
    public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 0x7f130490;
    public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 0x7f130491;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f130492;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 0x7f130493;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x7f130494;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x7f130495;
    /**
     * The Toolbar entries (0x496 to 0x499) and Tooltip (0x49a) close the MaterialComponents
     * widgets.
     */
    public static final int Widget_MaterialComponents_Toolbar = 0x7f130496;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7f130497;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f130498;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7f130499;
    public static final int Widget_MaterialComponents_Tooltip = 0x7f13049a;
    /**
     * Widget_Support_CoordinatorLayout (0x49b) is the last Widget_ entry and the highest
     * uppercase-named number.
     */
    public static final int Widget_Support_CoordinatorLayout = 0x7f13049b;
    /**
     * This lowercase-prefixed family is listed after every other name because 'u' (0x75) sorts
     * above all uppercase letters and '_'. Its six entries hold 0x49c to 0x4a1.
     */
    public static final int ucrop_ImageViewWidgetIcon = 0x7f13049c;
    public static final int ucrop_TextViewCropAspectRatio = 0x7f13049d;
    public static final int ucrop_TextViewWidget = 0x7f13049e;
    public static final int ucrop_TextViewWidgetText = 0x7f13049f;
    public static final int ucrop_WrapperIconState = 0x7f1304a0;
    /**
     * This is the highest number in the table: 0x7f1304a1, or 2131952801 in decimal, which is
     * offset 1185 from the base. With 1186 fields and 1186 numbers in the span, any new entry
     * numbered inside the span would share a value with an existing field.
     */
    public static final int ucrop_WrapperRotateButton = 0x7f1304a1;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance.
     * Declaring it also stops Java from adding a public default constructor.
     */
    private R$style() {}
}

/*
 * Maps layout names to fixed int identifiers, one public static final int per name, with no
 * methods, so other code reads a field by name instead of writing the number. Most fields get
 * their value inline, but six are blank finals filled by the static block at the end of the class.
 * Taken in declaration order, every value is larger than the one declared above it.
 */
package app.resource;

/**
 * Declared final, so the table cannot be subclassed; it holds no instance state and every member
 * is read statically.
 */
public final class LayoutIds {
   /**
    * The first 28 fields, 2131623936 through 2131623963, are consecutive. Each value is written
    * out literally rather than computed, so adding or removing a field here shifts no other value.
    */
   public static final int abc_action_bar_title_item = 2131623936;
   public static final int abc_action_bar_up_container = 2131623937;
   public static final int abc_action_menu_item_layout = 2131623938;
   public static final int abc_action_menu_layout = 2131623939;
   public static final int abc_action_mode_bar = 2131623940;
   public static final int abc_action_mode_close_item_material = 2131623941;
   public static final int abc_activity_chooser_view = 2131623942;
   public static final int abc_activity_chooser_view_list_item = 2131623943;
   public static final int abc_alert_dialog_button_bar_material = 2131623944;
   public static final int abc_alert_dialog_material = 2131623945;
   public static final int abc_alert_dialog_title_material = 2131623946;
   public static final int abc_cascading_menu_item_layout = 2131623947;
   public static final int abc_dialog_title_material = 2131623948;
   public static final int abc_expanded_menu_layout = 2131623949;
   public static final int abc_list_menu_item_checkbox = 2131623950;
   public static final int abc_list_menu_item_icon = 2131623951;
   public static final int abc_list_menu_item_layout = 2131623952;
   public static final int abc_list_menu_item_radio = 2131623953;
   public static final int abc_popup_menu_header_item_layout = 2131623954;
   public static final int abc_popup_menu_item_layout = 2131623955;
   public static final int abc_screen_content_include = 2131623956;
   public static final int abc_screen_simple = 2131623957;
   public static final int abc_screen_simple_overlay_action_mode = 2131623958;
   public static final int abc_screen_toolbar = 2131623959;
   public static final int abc_search_dropdown_item_icons_2line = 2131623960;
   public static final int abc_search_view = 2131623961;
   public static final int abc_select_dialog_material = 2131623962;
   public static final int abc_tooltip = 2131623963;
   /**
    * custom_dialog breaks the consecutive run with a larger value; no field in this class holds
    * any number between the end of the abc_ run and this one.
    */
   public static final int custom_dialog = 2131624272;
   /**
    * The design_ entries run from 2131624290 to 2131624304 without gaps, fifteen values for
    * fifteen fields.
    */
   public static final int design_bottom_navigation_item = 2131624290;
   public static final int design_bottom_sheet_dialog = 2131624291;
   public static final int design_layout_snackbar = 2131624292;
   public static final int design_layout_snackbar_include = 2131624293;
   public static final int design_layout_tab_icon = 2131624294;
   public static final int design_layout_tab_text = 2131624295;
   public static final int design_menu_item_action_area = 2131624296;
   public static final int design_navigation_item = 2131624297;
   public static final int design_navigation_item_header = 2131624298;
   public static final int design_navigation_item_separator = 2131624299;
   public static final int design_navigation_item_subheader = 2131624300;
   public static final int design_navigation_menu = 2131624301;
   public static final int design_navigation_menu_item = 2131624302;
   public static final int design_text_input_end_icon = 2131624303;
   public static final int design_text_input_start_icon = 2131624304;
   /**
    * These three, like static_sticker, tenor_item and tenor_search_view, are blank finals that the
    * static block must assign exactly once. Because their values come from an initializer and not
    * a constant expression, they are not compile-time constants, so other classes read them at run
    * time instead of inlining them, and they cannot serve as case labels in a switch.
    */
   public static final int emojicon_grid;
   public static final int emojicon_item;
   public static final int emojicons;
   public static final int input_method_extract_view = 2131624422;
   /**
    * The material_ fields take 2131624451 to 2131624464 in order, fourteen values with no gap.
    */
   public static final int material_chip_input_combo = 2131624451;
   public static final int material_clock_display = 2131624452;
   public static final int material_clock_display_divider = 2131624453;
   public static final int material_clock_period_toggle = 2131624454;
   public static final int material_clock_period_toggle_land = 2131624455;
   public static final int material_clockface_textview = 2131624456;
   public static final int material_clockface_view = 2131624457;
   public static final int material_radial_view_group = 2131624458;
   public static final int material_textinput_timepicker = 2131624459;
   public static final int material_time_chip = 2131624460;
   public static final int material_time_input = 2131624461;
   public static final int material_timepicker = 2131624462;
   public static final int material_timepicker_dialog = 2131624463;
   public static final int material_timepicker_textinput_display = 2131624464;
   /**
    * The mtrl_ dialog, calendar and snackbar fields run contiguously from 2131624495 to
    * 2131624512.
    */
   public static final int mtrl_alert_dialog = 2131624495;
   public static final int mtrl_alert_dialog_actions = 2131624496;
   public static final int mtrl_alert_dialog_title = 2131624497;
   public static final int mtrl_alert_select_dialog_item = 2131624498;
   public static final int mtrl_alert_select_dialog_multichoice = 2131624499;
   public static final int mtrl_alert_select_dialog_singlechoice = 2131624500;
   public static final int mtrl_calendar_day = 2131624501;
   public static final int mtrl_calendar_day_of_week = 2131624502;
   public static final int mtrl_calendar_days_of_week = 2131624503;
   public static final int mtrl_calendar_horizontal = 2131624504;
   public static final int mtrl_calendar_month = 2131624505;
   public static final int mtrl_calendar_month_labeled = 2131624506;
   public static final int mtrl_calendar_month_navigation = 2131624507;
   public static final int mtrl_calendar_months = 2131624508;
   public static final int mtrl_calendar_vertical = 2131624509;
   public static final int mtrl_calendar_year = 2131624510;
   public static final int mtrl_layout_snackbar = 2131624511;
   public static final int mtrl_layout_snackbar_include = 2131624512;
   /**
    * The picker group starts at 2131624514; no field in this class holds 2131624513.
    */
   public static final int mtrl_picker_actions = 2131624514;
   public static final int mtrl_picker_dialog = 2131624515;
   public static final int mtrl_picker_fullscreen = 2131624516;
   public static final int mtrl_picker_header_dialog = 2131624517;
   public static final int mtrl_picker_header_fullscreen = 2131624518;
   public static final int mtrl_picker_header_selection_text = 2131624519;
   public static final int mtrl_picker_header_title_text = 2131624520;
   public static final int mtrl_picker_header_toggle = 2131624521;
   public static final int mtrl_picker_text_input_date = 2131624522;
   public static final int mtrl_picker_text_input_date_range = 2131624523;
   public static final int notification_action = 2131624537;
   public static final int notification_action_tombstone = 2131624538;
   public static final int notification_media_action = 2131624539;
   public static final int notification_media_cancel_action = 2131624540;
   /**
    * No field here takes 2131624541, which sits between notification_media_cancel_action and this
    * field.
    */
   public static final int notification_template_big_media = 2131624542;
   public static final int notification_template_big_media_custom = 2131624543;
   public static final int notification_template_big_media_narrow = 2131624544;
   public static final int notification_template_big_media_narrow_custom = 2131624545;
   public static final int notification_template_custom_big = 2131624546;
   public static final int notification_template_icon_group = 2131624547;
   public static final int notification_template_lines_media = 2131624548;
   public static final int notification_template_media = 2131624549;
   public static final int notification_template_media_custom = 2131624550;
   public static final int notification_template_part_chronometer = 2131624551;
   public static final int notification_template_part_time = 2131624552;
   public static final int select_dialog_item_material = 2131624588;
   public static final int select_dialog_multichoice_material = 2131624589;
   public static final int select_dialog_singlechoice_material = 2131624590;
   /**
    * Gets 2131624603 from the static block, which falls between
    * select_dialog_singlechoice_material and support_simple_spinner_dropdown_item, so declaration
    * order still matches rising value.
    */
   public static final int static_sticker;
   public static final int support_simple_spinner_dropdown_item = 2131624610;
   /**
    * tenor_item and tenor_search_view receive 2131624614 and 2131624615 from the static block,
    * just below test_action_chip.
    */
   public static final int tenor_item;
   public static final int tenor_search_view;
   public static final int test_action_chip = 2131624616;
   public static final int test_chip_zero_corner_radius = 2131624617;
   public static final int test_design_checkbox = 2131624618;
   public static final int test_design_radiobutton = 2131624619;
   /**
    * No field is assigned 2131624620, so the test_ values have a gap here.
    */
   public static final int test_reflow_chipgroup = 2131624621;
   public static final int test_toolbar = 2131624622;
   public static final int test_toolbar_custom_background = 2131624623;
   public static final int test_toolbar_elevation = 2131624624;
   public static final int test_toolbar_surface = 2131624625;
   /**
    * The text_view_ group resumes at 2131624628 after two unassigned values and ends the
    * inline-initialized fields.
    */
   public static final int text_view_with_line_height_from_appearance = 2131624628;
   public static final int text_view_with_line_height_from_layout = 2131624629;
   public static final int text_view_with_line_height_from_style = 2131624630;
   public static final int text_view_with_theme_line_height = 2131624631;
   public static final int text_view_without_line_height = 2131624632;

   static {
      // Runs once when the class is initialized, before other code can read these six fields.
      // Dropping an assignment would fail compilation, because a blank final static must be
      // definitely assigned.
      emojicon_grid = 2131624345;
      emojicon_item = 2131624346;
      emojicons = 2131624347;
      static_sticker = 2131624603;
      tenor_item = 2131624614;
      tenor_search_view = 2131624615;
   }
}

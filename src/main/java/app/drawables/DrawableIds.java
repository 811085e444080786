/*
 * Holds named int constants for drawable resources: one public static final field per resource,
 * with no methods and no other state. Each value is a compile-time constant expression, so the
 * class is only read and never changes at run time. Down the list the values rise strictly and no
 * two are equal. They leave gaps between groups and inside the flag_ run, so the set works as a
 * lookup by name, not as a range to count through.
 */
package app.drawables;

/**
 * Automatically generated resource ids.
 */
public final class DrawableIds {
	/**
	 * Because this field is static final and set from a literal, Java treats it as a constant
	 * variable. Other classes that read it get 0x7f080013 copied into their own compiled code, so
	 * a changed value here reaches them only when they are recompiled too. In decimal this value
	 * is 2131230739, which is how it prints through String.valueOf or string concatenation.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080013;
	public static final int abc_action_bar_item_background_material = 0x7f080014;
	public static final int abc_btn_borderless_material = 0x7f080015;
	public static final int abc_btn_check_material = 0x7f080016;
	public static final int abc_btn_check_material_anim = 0x7f080017;
	/**
	 * The suffixes 000 and 015 belong to the name only. This pair sits at the consecutive values
	 * 0x7f080018 and 0x7f080019, so the digits in a name say nothing about the distance between
	 * two ids.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080018;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080019;
	public static final int abc_btn_colored_material = 0x7f08001a;
	public static final int abc_btn_default_mtrl_shape = 0x7f08001b;
	public static final int abc_btn_radio_material = 0x7f08001c;
	public static final int abc_btn_radio_material_anim = 0x7f08001d;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001e;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001f;
	/**
	 * Each constant here can serve as a case label in a switch, since each is a constant
	 * expression. A switch listing two names with the same value would not compile, and no value
	 * in this class repeats, so any mix of these names is accepted as labels.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080020;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080021;
	public static final int abc_cab_background_internal_bg = 0x7f080022;
	public static final int abc_cab_background_top_material = 0x7f080023;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080024;
	public static final int abc_control_background_material = 0x7f080025;
	public static final int abc_dialog_material_background = 0x7f080026;
	public static final int abc_edit_text_material = 0x7f080027;
	/**
	 * The abc_ic_ fields belong to the abc_ block. The bare ic_ fields near the end of the class
	 * carry different, much higher values.
	 */
	public static final int abc_ic_ab_back_material = 0x7f080028;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080029;
	public static final int abc_ic_clear_material = 0x7f08002a;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08002b;
	public static final int abc_ic_go_search_api_material = 0x7f08002c;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002d;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002e;
	public static final int abc_ic_menu_overflow_material = 0x7f08002f;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080030;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080031;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080032;
	public static final int abc_ic_search_api_material = 0x7f080033;
	public static final int abc_ic_voice_search_api_material = 0x7f080034;
	public static final int abc_item_background_holo_dark = 0x7f080035;
	public static final int abc_item_background_holo_light = 0x7f080036;
	public static final int abc_list_divider_material = 0x7f080037;
	public static final int abc_list_divider_mtrl_alpha = 0x7f080038;
	public static final int abc_list_focused_holo = 0x7f080039;
	public static final int abc_list_longpressed_holo = 0x7f08003a;
	public static final int abc_list_pressed_holo_dark = 0x7f08003b;
	public static final int abc_list_pressed_holo_light = 0x7f08003c;
	/**
	 * A caller that holds only the int cannot get a name like this one back from it without
	 * searching the fields, for example by reflection over getFields(). The class itself offers no
	 * reverse lookup.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003d;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f08003e;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f08003f;
	public static final int abc_list_selector_disabled_holo_light = 0x7f080040;
	public static final int abc_list_selector_holo_dark = 0x7f080041;
	public static final int abc_list_selector_holo_light = 0x7f080042;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080043;
	public static final int abc_popup_background_mtrl_mult = 0x7f080044;
	/**
	 * The three ratingbar constants take the neighbouring values 0x7f080045 to 0x7f080047 in the
	 * same order as their names. Throughout this class, sorting the names alphabetically gives the
	 * same order as sorting the values.
	 */
	public static final int abc_ratingbar_indicator_material = 0x7f080045;
	public static final int abc_ratingbar_material = 0x7f080046;
	public static final int abc_ratingbar_small_material = 0x7f080047;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080048;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080049;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004a;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004b;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004c;
	public static final int abc_seekbar_thumb_material = 0x7f08004d;
	public static final int abc_seekbar_tick_mark_material = 0x7f08004e;
	public static final int abc_seekbar_track_material = 0x7f08004f;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f080050;
	public static final int abc_spinner_textfield_background_material = 0x7f080051;
	public static final int abc_star_black_48dp = 0x7f080052;
	public static final int abc_star_half_black_48dp = 0x7f080053;
	public static final int abc_switch_thumb_material = 0x7f080054;
	public static final int abc_switch_track_mtrl_alpha = 0x7f080055;
	public static final int abc_tab_indicator_material = 0x7f080056;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f080057;
	public static final int abc_text_cursor_material = 0x7f080058;
	public static final int abc_text_select_handle_left_mtrl = 0x7f080059;
	public static final int abc_text_select_handle_middle_mtrl = 0x7f08005a;
	public static final int abc_text_select_handle_right_mtrl = 0x7f08005b;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005c;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f08005d;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005e;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005f;
	public static final int abc_textfield_search_material = 0x7f080060;
	/**
	 * abc_vector_test closes the abc_ run at 0x7f080061, and the next field jumps to 0x7f08008e.
	 * No field here holds 0x7f080062 through 0x7f08008d, so adding an offset to a known constant
	 * can land on a value no field carries.
	 */
	public static final int abc_vector_test = 0x7f080061;
	/**
	 * The btn_ group fills eight consecutive values, 0x7f08008e to 0x7f080095. Its names alternate
	 * between an _mtrl ending and an _mtrl_animation ending.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f08008e;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008f;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f080090;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080091;
	public static final int btn_radio_off_mtrl = 0x7f080092;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080093;
	public static final int btn_radio_on_mtrl = 0x7f080094;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080095;
	/**
	 * ccp_ic_arrow_drop_down stands alone at 0x7f0800ad, with gaps on both sides: 0x7f080095 comes
	 * before it and 0x7f080136 after it.
	 */
	public static final int ccp_ic_arrow_drop_down = 0x7f0800ad;
	/**
	 * The double underscore after fastscroll is part of both field names here, so a reference must
	 * spell it exactly. fastscroll_default_bubble with a single underscore is not a field of this
	 * class.
	 */
	public static final int fastscroll__default_bubble = 0x7f080136;
	public static final int fastscroll__default_handle = 0x7f080137;
	/**
	 * The flag_ run spans 268 values, from 0x7f080138 here to 0x7f080243 at flag_zimbabwe, but
	 * holds only 247 fields. That leaves 21 values inside the run that match no field.
	 */
	public static final int flag_afghanistan = 0x7f080138;
	public static final int flag_aland = 0x7f080139;
	public static final int flag_albania = 0x7f08013a;
	public static final int flag_algeria = 0x7f08013b;
	public static final int flag_american_samoa = 0x7f08013c;
	public static final int flag_andorra = 0x7f08013d;
	public static final int flag_angola = 0x7f08013e;
	public static final int flag_anguilla = 0x7f08013f;
	public static final int flag_antarctica = 0x7f080140;
	public static final int flag_antigua_and_barbuda = 0x7f080141;
	public static final int flag_argentina = 0x7f080142;
	public static final int flag_armenia = 0x7f080143;
	public static final int flag_aruba = 0x7f080144;
	public static final int flag_australia = 0x7f080145;
	public static final int flag_austria = 0x7f080146;
	public static final int flag_azerbaijan = 0x7f080147;
	public static final int flag_bahamas = 0x7f080148;
	public static final int flag_bahrain = 0x7f080149;
	public static final int flag_bangladesh = 0x7f08014a;
	public static final int flag_barbados = 0x7f08014b;
	public static final int flag_belarus = 0x7f08014c;
	public static final int flag_belgium = 0x7f08014d;
	public static final int flag_belize = 0x7f08014e;
	public static final int flag_benin = 0x7f08014f;
	public static final int flag_bermuda = 0x7f080150;
	public static final int flag_bhutan = 0x7f080151;
	public static final int flag_bolivia = 0x7f080152;
	/**
	 * flag_bosnia is 0x7f080154, not flag_bolivia plus one. 0x7f080153 is one of the skipped
	 * values, and so is 0x7f080155 right after it, so neighbouring fields need not have
	 * neighbouring values.
	 */
	public static final int flag_bosnia = 0x7f080154;
	public static final int flag_botswana = 0x7f080156;
	public static final int flag_brazil = 0x7f080157;
	public static final int flag_british_indian_ocean_territory = 0x7f080158;
	public static final int flag_british_virgin_islands = 0x7f080159;
	public static final int flag_brunei = 0x7f08015a;
	public static final int flag_bulgaria = 0x7f08015b;
	public static final int flag_burkina_faso = 0x7f08015c;
	public static final int flag_burundi = 0x7f08015d;
	public static final int flag_cambodia = 0x7f08015e;
	public static final int flag_cameroon = 0x7f08015f;
	public static final int flag_canada = 0x7f080160;
	public static final int flag_cape_verde = 0x7f080161;
	public static final int flag_cayman_islands = 0x7f080162;
	public static final int flag_central_african_republic = 0x7f080163;
	public static final int flag_chad = 0x7f080164;
	public static final int flag_chile = 0x7f080165;
	public static final int flag_china = 0x7f080166;
	public static final int flag_christmas_island = 0x7f080167;
	public static final int flag_cocos = 0x7f080168;
	public static final int flag_colombia = 0x7f080169;
	public static final int flag_comoros = 0x7f08016a;
	public static final int flag_cook_islands = 0x7f08016c;
	public static final int flag_costa_rica = 0x7f08016d;
	public static final int flag_cote_divoire = 0x7f08016e;
	public static final int flag_croatia = 0x7f08016f;
	public static final int flag_cuba = 0x7f080170;
	public static final int flag_curacao = 0x7f080171;
	public static final int flag_cyprus = 0x7f080172;
	public static final int flag_czech_republic = 0x7f080173;
	public static final int flag_democratic_republic_of_the_congo = 0x7f080174;
	public static final int flag_denmark = 0x7f080175;
	public static final int flag_djibouti = 0x7f080176;
	public static final int flag_dominica = 0x7f080177;
	public static final int flag_dominican_republic = 0x7f080178;
	public static final int flag_ecuador = 0x7f080179;
	public static final int flag_egypt = 0x7f08017a;
	public static final int flag_el_salvador = 0x7f08017b;
	public static final int flag_equatorial_guinea = 0x7f08017c;
	public static final int flag_eritrea = 0x7f08017d;
	public static final int flag_estonia = 0x7f08017e;
	public static final int flag_ethiopia = 0x7f08017f;
	public static final int flag_falkland_islands = 0x7f080180;
	public static final int flag_faroe_islands = 0x7f080181;
	public static final int flag_fiji = 0x7f080182;
	public static final int flag_finland = 0x7f080183;
	public static final int flag_france = 0x7f080184;
	public static final int flag_french_polynesia = 0x7f080186;
	public static final int flag_gabon = 0x7f080187;
	public static final int flag_gambia = 0x7f080188;
	public static final int flag_georgia = 0x7f080189;
	public static final int flag_germany = 0x7f08018a;
	public static final int flag_ghana = 0x7f08018b;
	public static final int flag_gibraltar = 0x7f08018c;
	public static final int flag_greece = 0x7f08018d;
	public static final int flag_greenland = 0x7f08018e;
	public static final int flag_grenada = 0x7f08018f;
	public static final int flag_guadeloupe = 0x7f080190;
	public static final int flag_guam = 0x7f080191;
	public static final int flag_guatemala = 0x7f080192;
	public static final int flag_guernsey = 0x7f080193;
	public static final int flag_guinea = 0x7f080194;
	public static final int flag_guinea_bissau = 0x7f080195;
	public static final int flag_guyana = 0x7f080197;
	public static final int flag_guyane = 0x7f080198;
	public static final int flag_haiti = 0x7f080199;
	public static final int flag_honduras = 0x7f08019a;
	public static final int flag_hong_kong = 0x7f08019b;
	public static final int flag_hungary = 0x7f08019c;
	public static final int flag_iceland = 0x7f08019d;
	public static final int flag_india = 0x7f08019e;
	public static final int flag_indonesia = 0x7f08019f;
	public static final int flag_iran = 0x7f0801a0;
	public static final int flag_iraq = 0x7f0801a1;
	/**
	 * flag_iraq and flag_iraq_new are two separate constants, 0x7f0801a1 and 0x7f0801a2. Code that
	 * picks one by name decides which resource it gets, and neither value stands in for the other.
	 */
	public static final int flag_iraq_new = 0x7f0801a2;
	public static final int flag_ireland = 0x7f0801a3;
	public static final int flag_isleof_man = 0x7f0801a5;
	public static final int flag_israel = 0x7f0801a6;
	public static final int flag_italy = 0x7f0801a7;
	public static final int flag_jamaica = 0x7f0801a8;
	public static final int flag_japan = 0x7f0801a9;
	public static final int flag_jersey = 0x7f0801aa;
	public static final int flag_jordan = 0x7f0801ab;
	public static final int flag_kazakhstan = 0x7f0801ac;
	public static final int flag_kenya = 0x7f0801ad;
	public static final int flag_kiribati = 0x7f0801ae;
	public static final int flag_kosovo = 0x7f0801af;
	public static final int flag_kuwait = 0x7f0801b0;
	public static final int flag_kyrgyzstan = 0x7f0801b1;
	public static final int flag_laos = 0x7f0801b2;
	public static final int flag_latvia = 0x7f0801b3;
	public static final int flag_lebanon = 0x7f0801b4;
	public static final int flag_lesotho = 0x7f0801b5;
	public static final int flag_liberia = 0x7f0801b6;
	public static final int flag_libya = 0x7f0801b7;
	public static final int flag_liechtenstein = 0x7f0801b8;
	public static final int flag_lithuania = 0x7f0801b9;
	public static final int flag_luxembourg = 0x7f0801ba;
	public static final int flag_macao = 0x7f0801bb;
	public static final int flag_macedonia = 0x7f0801bc;
	public static final int flag_madagascar = 0x7f0801bd;
	public static final int flag_malawi = 0x7f0801be;
	public static final int flag_malaysia = 0x7f0801bf;
	public static final int flag_maldives = 0x7f0801c0;
	public static final int flag_mali = 0x7f0801c1;
	public static final int flag_malta = 0x7f0801c2;
	public static final int flag_marshall_islands = 0x7f0801c3;
	public static final int flag_martinique = 0x7f0801c4;
	public static final int flag_mauritania = 0x7f0801c5;
	public static final int flag_mauritius = 0x7f0801c6;
	/**
	 * flag_mexico at 0x7f0801c8 and flag_montserrat at 0x7f0801ce each come right after a skipped
	 * value, 0x7f0801c7 and 0x7f0801cd.
	 */
	public static final int flag_mexico = 0x7f0801c8;
	public static final int flag_micronesia = 0x7f0801c9;
	public static final int flag_moldova = 0x7f0801ca;
	public static final int flag_monaco = 0x7f0801cb;
	public static final int flag_mongolia = 0x7f0801cc;
	public static final int flag_montserrat = 0x7f0801ce;
	public static final int flag_morocco = 0x7f0801cf;
	public static final int flag_mozambique = 0x7f0801d0;
	public static final int flag_myanmar = 0x7f0801d1;
	public static final int flag_namibia = 0x7f0801d2;
	public static final int flag_nauru = 0x7f0801d3;
	public static final int flag_nepal = 0x7f0801d4;
	public static final int flag_netherlands = 0x7f0801d5;
	public static final int flag_netherlands_antilles = 0x7f0801d6;
	public static final int flag_new_caledonia = 0x7f0801d7;
	public static final int flag_new_zealand = 0x7f0801d8;
	public static final int flag_nicaragua = 0x7f0801d9;
	public static final int flag_niger = 0x7f0801da;
	public static final int flag_nigeria = 0x7f0801db;
	public static final int flag_niue = 0x7f0801dc;
	public static final int flag_norfolk_island = 0x7f0801dd;
	public static final int flag_north_korea = 0x7f0801de;
	public static final int flag_northern_mariana_islands = 0x7f0801df;
	public static final int flag_norway = 0x7f0801e0;
	/**
	 * This field's name begins with of_ rather than the country word, so it sorts between
	 * flag_norway and flag_oman. A prefix search such as flag_mon finds flag_monaco and
	 * flag_mongolia but not this one.
	 */
	public static final int flag_of_montenegro = 0x7f0801e1;
	public static final int flag_oman = 0x7f0801e2;
	public static final int flag_pakistan = 0x7f0801e3;
	public static final int flag_palau = 0x7f0801e4;
	public static final int flag_palestine = 0x7f0801e5;
	public static final int flag_panama = 0x7f0801e6;
	public static final int flag_papua_new_guinea = 0x7f0801e7;
	public static final int flag_paraguay = 0x7f0801e8;
	public static final int flag_peru = 0x7f0801e9;
	public static final int flag_philippines = 0x7f0801ea;
	public static final int flag_pitcairn_islands = 0x7f0801eb;
	public static final int flag_poland = 0x7f0801ec;
	public static final int flag_portugal = 0x7f0801ed;
	public static final int flag_puerto_rico = 0x7f0801ee;
	public static final int flag_qatar = 0x7f0801ef;
	public static final int flag_republic_of_the_congo = 0x7f0801f0;
	/**
	 * flag_romania and flag_russian_federation each follow a skipped value, 0x7f0801f1 and
	 * 0x7f0801f3, so these two neighbours are two apart rather than one.
	 */
	public static final int flag_romania = 0x7f0801f2;
	public static final int flag_russian_federation = 0x7f0801f4;
	public static final int flag_rwanda = 0x7f0801f5;
	public static final int flag_saint_barthelemy = 0x7f0801f6;
	public static final int flag_saint_helena = 0x7f0801f7;
	public static final int flag_saint_kitts_and_nevis = 0x7f0801f8;
	public static final int flag_saint_lucia = 0x7f0801f9;
	public static final int flag_saint_martin = 0x7f0801fa;
	public static final int flag_saint_pierre = 0x7f0801fb;
	public static final int flag_saint_vicent_and_the_grenadines = 0x7f0801fd;
	public static final int flag_samoa = 0x7f0801ff;
	public static final int flag_san_marino = 0x7f080200;
	public static final int flag_sao_tome_and_principe = 0x7f080201;
	public static final int flag_saudi_arabia = 0x7f080202;
	public static final int flag_senegal = 0x7f080203;
	public static final int flag_serbia = 0x7f080204;
	/**
	 * flag_serbia, flag_serbia_and_montenegro and flag_of_montenegro are three distinct constants:
	 * 0x7f080204, 0x7f080205 and 0x7f0801e1.
	 */
	public static final int flag_serbia_and_montenegro = 0x7f080205;
	public static final int flag_seychelles = 0x7f080206;
	public static final int flag_sierra_leone = 0x7f080207;
	public static final int flag_singapore = 0x7f080208;
	public static final int flag_sint_maarten = 0x7f080209;
	public static final int flag_slovakia = 0x7f08020b;
	public static final int flag_slovenia = 0x7f08020c;
	public static final int flag_soloman_islands = 0x7f08020d;
	public static final int flag_somalia = 0x7f08020f;
	public static final int flag_south_africa = 0x7f080210;
	public static final int flag_south_georgia = 0x7f080211;
	public static final int flag_south_korea = 0x7f080212;
	public static final int flag_south_sudan = 0x7f080213;
	public static final int flag_soviet_union = 0x7f080214;
	public static final int flag_spain = 0x7f080215;
	public static final int flag_sri_lanka = 0x7f080216;
	public static final int flag_sudan = 0x7f080217;
	public static final int flag_suriname = 0x7f080218;
	public static final int flag_swaziland = 0x7f08021a;
	public static final int flag_sweden = 0x7f08021b;
	public static final int flag_switzerland = 0x7f08021c;
	public static final int flag_syria = 0x7f08021d;
	public static final int flag_taiwan = 0x7f08021e;
	public static final int flag_tajikistan = 0x7f08021f;
	public static final int flag_tanzania = 0x7f080220;
	public static final int flag_thailand = 0x7f080221;
	public static final int flag_tibet = 0x7f080223;
	public static final int flag_timor_leste = 0x7f080224;
	public static final int flag_togo = 0x7f080226;
	public static final int flag_tokelau = 0x7f080227;
	public static final int flag_tonga = 0x7f080228;
	/**
	 * flag_transparent shares the flag_ prefix and sits inside the run by alphabetical position,
	 * between flag_tonga and flag_trinidad_and_tobago. Any code that takes every flag_ field as
	 * one entry per place will pick it up as well.
	 */
	public static final int flag_transparent = 0x7f080229;
	public static final int flag_trinidad_and_tobago = 0x7f08022a;
	public static final int flag_tunisia = 0x7f08022b;
	public static final int flag_turkey = 0x7f08022c;
	public static final int flag_turkmenistan = 0x7f08022d;
	public static final int flag_turks_and_caicos_islands = 0x7f08022e;
	public static final int flag_tuvalu = 0x7f08022f;
	public static final int flag_uae = 0x7f080230;
	public static final int flag_uganda = 0x7f080231;
	public static final int flag_ukraine = 0x7f080232;
	/**
	 * Two more skipped values sit here: 0x7f080233 comes just before flag_united_kingdom, and
	 * 0x7f080235 comes just before flag_united_states_of_america.
	 */
	public static final int flag_united_kingdom = 0x7f080234;
	public static final int flag_united_states_of_america = 0x7f080236;
	public static final int flag_uruguay = 0x7f080237;
	public static final int flag_us_virgin_islands = 0x7f080238;
	public static final int flag_uzbekistan = 0x7f080239;
	public static final int flag_vanuatu = 0x7f08023a;
	public static final int flag_vatican_city = 0x7f08023c;
	public static final int flag_venezuela = 0x7f08023d;
	public static final int flag_vietnam = 0x7f08023e;
	public static final int flag_wallis_and_futuna = 0x7f08023f;
	/**
	 * flag_yemen at 0x7f080241 follows the skipped 0x7f080240, which is the last gap inside the
	 * flag_ run.
	 */
	public static final int flag_yemen = 0x7f080241;
	public static final int flag_zambia = 0x7f080242;
	public static final int flag_zimbabwe = 0x7f080243;
	/**
	 * After the flag_ run the values jump from 0x7f080243 to 0x7f08027d, and then to 0x7f0802d9
	 * for the second ic_ constant. Only the jump after that second ic_ constant is wider.
	 */
	public static final int ic_backspace_black_24dp = 0x7f08027d;
	public static final int ic_clear_black_24dp = 0x7f0802d9;
	/**
	 * The notification_ and notify_ constants form one unbroken block of twelve values, 0x7f08046b
	 * to 0x7f080476. The block starts after a jump from 0x7f0802d9.
	 */
	public static final int notification_action_background = 0x7f08046b;
	public static final int notification_bg = 0x7f08046c;
	public static final int notification_bg_low = 0x7f08046d;
	public static final int notification_bg_low_normal = 0x7f08046e;
	public static final int notification_bg_low_pressed = 0x7f08046f;
	public static final int notification_bg_normal = 0x7f080470;
	public static final int notification_bg_normal_pressed = 0x7f080471;
	public static final int notification_icon_background = 0x7f080472;
	public static final int notification_template_icon_bg = 0x7f080473;
	public static final int notification_template_icon_low_bg = 0x7f080474;
	public static final int notification_tile_bg = 0x7f080475;
	public static final int notify_panel_notification_icon_bg = 0x7f080476;
	/**
	 * The two tooltip_frame constants hold the highest values in the class, 0x7f0804c3 and
	 * 0x7f0804c4, which are 2131231939 and 2131231940 in decimal. Every value in the class lies
	 * between 2131230739 and 2131231940, below Integer.MAX_VALUE. So each value is positive and
	 * keeps the same value when widened to long.
	 */
	public static final int tooltip_frame_dark = 0x7f0804c3;
	public static final int tooltip_frame_light = 0x7f0804c4;
}

package com.google.android.gms;

public final class R
{
	public final static class anim
	{
		public final static int com_weldavel_fade_in = 2130968576;
		public final static int com_weldavel_fade_out = 2130968577;
		public final static int com_weldavel_slide_in = 2130968578;
		public final static int com_weldavel_slide_out = 2130968579;

		public final static int fadein = 2130968580;
		public final static int fadeout = 2130968581;
	}
	public final static class attr
	{
		public final static int adSize = 2130771968;
		public final static int adSizes = 2130771969;
		public final static int adUnitId = 2130771970;
		
		public final static int cameraBearing = 2130771972;
		public final static int cameraTargetLat = 2130771973;
		public final static int cameraTargetLng = 2130771974;
		public final static int cameraTilt = 2130771975;
		public final static int cameraZoom = 2130771976;
		
		public final static int mapType = 2130771971;
		public final static int uiCompass = 2130771977;
		public final static int uiRotateGestures = 2130771978;
		public final static int uiScrollGestures = 2130771979;
		public final static int uiTiltGestures = 2130771980;
		public final static int uiZoomControls = 2130771981;
		public final static int uiZoomGestures = 2130771982;
		public final static int useViewLifecycle = 2130771983;
		public final static int zOrderOnTop = 2130771984;
		
		public final static int appTheme = 2130771985;
		public final static int environment = 2130771986;
		public final static int fragmentStyle = 2130771987;
		public final static int fragmentMode = 2130771988;
		
		public final static int buyButtonHeight = 2130771989;
		public final static int buyButtonWidth = 2130771990;
		public final static int buyButtonText = 2130771991;
		public final static int buyButtonAppearance = 2130771992;
		public final static int maskedWalletDetailsTextAppearance = 2130771993;
		public final static int maskedWalletDetailsHeaderTextAppearance = 2130771994;
		public final static int maskedWalletDetailsBackground = 2130771995;
		public final static int maskedWalletDetailsButtonTextAppearance = 2130771996;
		public final static int maskedWalletDetailsButtonBackground = 2130771997;
		public final static int maskedWalletDetailsLogoTextColor = 2130771998;
		public final static int maskedWalletDetailsLogoImageType = 2130771999;
		
		public final static int show_pictures = 2130772000;
		public final static int extra_fields = 2130772001;
		public final static int show_title_bar = 2130772002;
		public final static int title_text = 2130772003;
		public final static int done_button_text = 2130772004;
		public final static int title_bar_background = 2130772005;
		public final static int done_button_background = 2130772006;

		public final static int multi_select = 2130772007;

		public final static int radius_in_meters = 2130772008;
		public final static int results_limit = 2130772009;
		public final static int search_text = 2130772010;
		public final static int show_search_box = 2130772011;

		public final static int confirm_logout = 2130772012;
		public final static int fetch_user_info = 2130772013;
		public final static int login_text = 2130772014;
		public final static int logout_text = 2130772015;

		public final static int preset_size = 2130772016;
		public final static int is_cropped = 2130772017;
	}
	public final static class color
	{
		public final static int common_signin_btn_text_dark = 2131165245;
		public final static int common_signin_btn_text_light = 2131165246;
		
		
		public final static int Black0Percent = 2131165228;
		public final static int Blue = 2131165229;
		public final static int Black = 2131165230;
		public final static int Gray = 2131165231;
		public final static int Gray2 = 2131165232;
		
		public final static int com_facebook_likeview_text_color = 2131165233;
		public final static int com_facebook_likeboxcountview_border_color = 2131165234;
		public final static int com_facebook_likeboxcountview_text_color = 2131165235;
		
		public final static int com_facebook_share_button_text_color = 2131165236;
		public final static int com_facebook_button_background_color = 2131165237;
		public final static int com_facebook_button_background_color_disabled = 2131165238;
		public final static int com_facebook_button_background_color_pressed = 2131165239;
		
		public final static int com_facebook_button_like_background_color_selected = 2131165240;

		public final static int com_facebook_button_login_silver_background_color = 2131165241;
		public final static int com_facebook_button_login_silver_background_color_pressed = 2131165242;

		public final static int com_facebook_button_send_background_color = 2131165243;
		public final static int com_facebook_button_send_background_color_pressed = 2131165244;
		
		public final static int com_facebook_picker_search_bar_background = 2131165207;
		public final static int com_facebook_picker_search_bar_text = 2131165208;
		public final static int com_facebook_blue = 2131165209;

		public final static int com_facebook_usersettingsfragment_connected_text_color = 2131165210;
		public final static int com_facebook_usersettingsfragment_connected_shadow_color = 2131165211;
		public final static int com_facebook_usersettingsfragment_not_connected_text_color = 2131165212;

		public final static int com_facebook_loginview_text_color = 2131165213;
		public final static int com_weldavel_login_dialog_bg_color = 2131165214;
		public final static int com_weldavel_hint_text_color = 2131165215;
		public final static int com_weldavel_topbar_bg_color = 2131165216;
		public final static int com_weldavel_topbar_button_color = 2131165217;
		public final static int com_weldavel_gray_button_color = 2131165218;
		
		public final static int thistle1 = 2131165224;
		public final static int hotpink2 = 2131165223;
		public final static int plum1 = 2131165225;
		public final static int orangered2 = 2131165227;
		public final static int darksalmon = 2131165220;
		public final static int green = 2131165219;
		public final static int mediumpurple = 2131165221;
		public final static int orange4 = 2131165222;
		public final static int white = 2131165226;
		
		public final static int wallet_primary_text_holo_light = 2131165247;
		public final static int wallet_secondary_text_holo_dark = 2131165248;
		public final static int common_signin_btn_light_text_pressed = 2131165189;
		public final static int wallet_holo_blue_light = 2131165205;
		public final static int wallet_link_text_light = 2131165206;
		public final static int wallet_hint_foreground_holo_light = 2131165201;
		public final static int wallet_dim_foreground_disabled_holo_dark = 2131165196;
		public final static int common_signin_btn_light_text_disabled = 2131165190;
		public final static int common_signin_btn_dark_text_default = 2131165184;
		public final static int common_signin_btn_light_text_default = 2131165188;
		
		public final static int wallet_dim_foreground_holo_dark = 2131165195;
		public final static int wallet_bright_foreground_holo_dark = 2131165194;
		public final static int common_action_bar_splitter = 2131165193;
		public final static int common_signin_btn_default_background = 2131165192;
		public final static int common_signin_btn_dark_text_pressed = 2131165185;
		public final static int common_signin_btn_dark_text_disabled = 2131165186;
		public final static int common_signin_btn_dark_text_focused = 2131165187;
		public final static int common_signin_btn_light_text_focused = 2131165191;
		public final static int wallet_dim_foreground_inverse_holo_dark = 2131165197;
		public final static int wallet_dim_foreground_inverse_disabled_holo_dark = 2131165198;
		public final static int wallet_highlighted_text_holo_dark = 2131165204;
		public final static int wallet_highlighted_text_holo_light = 2131165203;
		public final static int wallet_hint_foreground_holo_dark = 2131165202;
		public final static int wallet_bright_foreground_disabled_holo_light = 2131165199;
		public final static int wallet_bright_foreground_holo_light = 2131165200;
	}
	
	public final static class dimen
	{
		public final static int activity_horizontal_margin = 2131296284;
		public final static int activity_vertical_margin = 2131296285;
		
		public final static int banner = 2131296286;
		public final static int sizeslot = 2131296287;
		public final static int sizeslot23 = 2131296288;
		public final static int sizeslottutorail = 2131296289;
		
		public final static int com_facebook_likeview_text_size = 2131296290;
		public final static int com_facebook_likeview_edge_padding = 2131296291;
		public final static int com_facebook_likeview_internal_padding = 2131296292;
		
		public final static int com_facebook_likeboxcountview_caret_width = 2131296293;
		public final static int com_facebook_likeboxcountview_caret_height = 2131296294;
		public final static int com_facebook_likeboxcountview_border_radius = 2131296295;
		public final static int com_facebook_likeboxcountview_border_width = 2131296296;
		public final static int com_facebook_likeboxcountview_text_size = 2131296297;
		public final static int com_facebook_likeboxcountview_text_padding = 2131296298;
		
		public final static int com_facebook_share_button_compound_drawable_padding = 2131296299;
		public final static int com_facebook_share_button_padding_bottom = 2131296300;
		public final static int com_facebook_share_button_padding_left = 2131296301;
		public final static int com_facebook_share_button_padding_right = 2131296302;
		public final static int com_facebook_share_button_padding_top = 2131296303;
		public final static int com_facebook_share_button_text_size = 2131296304;
				
		public final static int com_facebook_picker_place_image_size = 2131296256;
		public final static int com_facebook_picker_divider_width = 2131296257;
		
		public final static int com_facebook_usersettingsfragment_profile_picture_width = 2131296258;
		public final static int com_facebook_usersettingsfragment_profile_picture_height = 2131296259;
		
		public final static int com_facebook_loginview_padding_left = 2131296260;
		public final static int com_facebook_loginview_padding_right = 2131296261;
		public final static int com_facebook_loginview_padding_top = 2131296262;
		public final static int com_facebook_loginview_padding_bottom = 2131296263;
		public final static int com_facebook_loginview_compound_drawable_padding = 2131296264;
		public final static int com_facebook_loginview_text_size = 2131296265;
		
		public final static int com_facebook_profilepictureview_preset_size_small = 2131296266;
		public final static int com_facebook_profilepictureview_preset_size_normal = 2131296267;
		public final static int com_facebook_profilepictureview_preset_size_large = 2131296268;
		
		public final static int com_facebook_tooltip_horizontal_padding = 2131296269;
		
		public final static int com_weldavel_activity_horizontal_margin = 2131296270;
		public final static int com_weldavel_activity_vertical_margin = 2131296271;
		
		public final static int com_weldavel_dialog_view_width = 2131296272;
		public final static int com_weldavel_dialog_view_padding = 2131296273;
		public final static int com_weldavel_dialog_view_paddingbottom = 2131296274;
		public final static int com_weldavel_view_margin_vertical = 2131296275;
		
		public final static int com_weldavel_big_button_height = 2131296276;
		public final static int com_weldavel_text_big_size = 2131296277;
		public final static int com_weldavel_text_big_small_size = 2131296278;
		public final static int com_weldavel_text_middle_size = 2131296279;
		public final static int com_weldavel_text_small_size = 2131296280;

		public final static int com_weldavel_title_marginLeft = 2131296281;
		public final static int com_weldavel_title_text_marginLeft = 2131296282;

		public final static int com_weldavel_pop_menu_width = 2131296283;
	}
	
	public final static class drawable
	{
		public final static int ad_gray = 2130837504;
		public final static int ads_test = 2130837505;
		public final static int ap = 2130837506;
		public final static int app_icon = 2130837507;
		public final static int backwithborder = 2130837508;
		public final static int bar_tutorail = 2130837509;
		public final static int bg_01 = 2130837510;
		public final static int bg_authen = 2130837511;
		public final static int bg_password = 2130837512;
		public final static int bg_password2 = 2130837513;
		public final static int bg_username = 2130837514;
		public final static int bg_username2 = 2130837515;
		public final static int border = 2130837516;
		public final static int bt_signin = 2130837517;
		public final static int bt_signin_hv = 2130837518;
		public final static int btn_close = 2130837519;
		public final static int btn_facebook = 2130837520;
		public final static int btn_facebook_hv = 2130837521;
		public final static int btn_guest = 2130837522;
		public final static int btn_guest_hv = 2130837523;
		public final static int btn_sign_in = 2130837524;
		public final static int btn_sign_in_hv = 2130837525;
		public final static int btnpress = 2130837526;
		public final static int button_facebook = 2130837527;
		public final static int button_gg = 2130837528;
		public final static int button_guest = 2130837529;
		public final static int button_lands = 2130837530;
		public final static int com_facebook_button_background = 2130837531;
		public final static int com_facebook_button_blue = 2130837532;
		public final static int com_facebook_button_blue_focused = 2130837533;
		public final static int com_facebook_button_blue_normal = 2130837534;
		public final static int com_facebook_button_blue_pressed = 2130837535;
		public final static int com_facebook_button_check = 2130837536;
		public final static int com_facebook_button_check_off = 2130837537;
		public final static int com_facebook_button_check_on = 2130837538;
		public final static int com_facebook_button_grey_focused = 2130837539;
		public final static int com_facebook_button_grey_normal = 2130837540;
		public final static int com_facebook_button_grey_pressed = 2130837541;
		public final static int com_facebook_button_icon = 2130837542;
		public final static int com_facebook_button_like_background = 2130837543;
		public final static int com_facebook_button_like_icon_selected = 2130837544;
		public final static int com_facebook_button_login_silver_background = 2130837545;
		public final static int com_facebook_button_send_background = 2130837546;
		public final static int com_facebook_button_send_icon = 2130837547;
		public final static int com_facebook_close = 2130837548;
		public final static int com_facebook_inverse_icon = 2130837549;
		public final static int com_facebook_list_divider = 2130837550;
		public final static int com_facebook_list_section_header_background = 2130837551;
		public final static int com_facebook_loginbutton_silver = 2130837552;
		public final static int com_facebook_logo = 2130837553;
		public final static int com_facebook_picker_default_separator_color = 2130837712;
		public final static int com_facebook_picker_item_background = 2130837554;
		public final static int com_facebook_picker_list_focused = 2130837555;
		public final static int com_facebook_picker_list_longpressed = 2130837556;
		public final static int com_facebook_picker_list_pressed = 2130837557;
		public final static int com_facebook_picker_list_selector = 2130837558;
		public final static int com_facebook_picker_list_selector_background_transition = 2130837559;
		public final static int com_facebook_picker_list_selector_disabled = 2130837560;
		public final static int com_facebook_picker_magnifier = 2130837561;
		public final static int com_facebook_picker_top_button = 2130837562;
		public final static int com_facebook_place_default_icon = 2130837563;
		public final static int com_facebook_profile_default_icon = 2130837564;
		public final static int com_facebook_profile_picture_blank_portrait = 2130837565;
		public final static int com_facebook_profile_picture_blank_square = 2130837566;
		public final static int com_facebook_tooltip_black_background = 2130837567;
		public final static int com_facebook_tooltip_black_bottomnub = 2130837568;
		public final static int com_facebook_tooltip_black_topnub = 2130837569;
		public final static int com_facebook_tooltip_black_xout = 2130837570;
		public final static int com_facebook_tooltip_blue_background = 2130837571;
		public final static int com_facebook_tooltip_blue_bottomnub = 2130837572;
		public final static int com_facebook_tooltip_blue_topnub = 2130837573;
		public final static int com_facebook_tooltip_blue_xout = 2130837574;
		public final static int com_facebook_top_background = 2130837575;
		public final static int com_facebook_top_button = 2130837576;
		public final static int com_facebook_usersettingsfragment_background_gradient = 2130837577;
		public final static int com_weldavel_account_choice_arrow_down = 2130837578;
		public final static int com_weldavel_account_choice_arrow_up = 2130837579;
		public final static int com_weldavel_account_choice_bg = 2130837580;
		public final static int com_weldavel_account_choice_delete = 2130837581;
		public final static int com_weldavel_account_popup_bg = 2130837582;
		public final static int com_weldavel_btn_back = 2130837583;
		public final static int com_weldavel_btn_blue = 2130837584;
		public final static int com_weldavel_btn_blue_normal = 2130837585;
		public final static int com_weldavel_btn_blue_press = 2130837586;
		public final static int com_weldavel_btn_gray = 2130837587;
		public final static int com_weldavel_btn_gray_normal = 2130837588;
		public final static int com_weldavel_btn_gray_press = 2130837589;
		public final static int com_weldavel_btn_green = 2130837590;
		public final static int com_weldavel_btn_green_normal = 2130837591;
		public final static int com_weldavel_btn_green_press = 2130837592;
		public final static int com_weldavel_btn_orange = 2130837593;
		public final static int com_weldavel_btn_orange_normal = 2130837594;
		public final static int com_weldavel_btn_orange_press = 2130837595;
		public final static int com_weldavel_btn_red = 2130837596;
		public final static int com_weldavel_btn_red_normal = 2130837597;
		public final static int com_weldavel_btn_red_press = 2130837598;
		public final static int com_weldavel_dialog_bind_bg = 2130837599;
		public final static int com_weldavel_dialog_close = 2130837600;
		public final static int com_weldavel_divier_line_left = 2130837601;
		public final static int com_weldavel_divier_line_left1 = 2130837602;
		public final static int com_weldavel_divier_line_right = 2130837603;
		public final static int com_weldavel_divier_line_right1 = 2130837604;
		public final static int com_weldavel_edt_login_bg = 2130837605;
		public final static int com_weldavel_gg_icon_payment_dcard = 2130837606;
		public final static int com_weldavel_gg_icon_payment_ggcard = 2130837607;
		public final static int com_weldavel_gg_icon_payment_ggcoin = 2130837608;
		public final static int com_weldavel_gg_icon_payment_truemoney = 2130837609;
		public final static int com_weldavel_gg_logo_payment_dcard = 2130837610;
		public final static int com_weldavel_gg_logo_payment_ggcard = 2130837611;
		public final static int com_weldavel_gg_logo_payment_truemoney = 2130837612;
		public final static int com_weldavel_gg_plan = 2130837613;
		public final static int com_weldavel_icon_account_facebook = 2130837614;
		public final static int com_weldavel_icon_account_goodgames = 2130837615;
		public final static int com_weldavel_icon_account_ngames = 2130837616;
		public final static int com_weldavel_icon_account_user = 2130837617;
		public final static int com_weldavel_icon_facebook = 2130837618;
		public final static int com_weldavel_icon_goodgames = 2130837619;
		public final static int com_weldavel_icon_ngames = 2130837620;
		public final static int com_weldavel_login_dialog_bg = 2130837621;
		public final static int com_weldavel_login_dialog_logo = 2130837622;
		public final static int com_weldavel_logo_goodgames = 2130837623;
		public final static int com_weldavel_pop_icon_narrow_left = 2130837624;
		public final static int com_weldavel_pop_icon_narrow_right = 2130837625;
		public final static int com_weldavel_pop_icon_pop_account = 2130837626;
		public final static int com_weldavel_pop_icon_pop_bahamut = 2130837627;
		public final static int com_weldavel_pop_icon_pop_bbs = 2130837628;
		public final static int com_weldavel_pop_icon_pop_bind = 2130837629;
		public final static int com_weldavel_pop_icon_pop_topup = 2130837630;
		public final static int com_weldavel_pop_logo_pop = 2130837631;
		public final static int com_weldavel_pop_menu_bg = 2130837632;
		public final static int com_weldavel_pop_menu_bg_left = 2130837633;
		public final static int com_weldavel_pop_menu_bg_left_normal = 2130837634;
		public final static int com_weldavel_pop_menu_bg_left_press = 2130837635;
		public final static int com_weldavel_pop_menu_bg_mid = 2130837636;
		public final static int com_weldavel_pop_menu_bg_mid_normal = 2130837637;
		public final static int com_weldavel_pop_menu_bg_mid_press = 2130837638;
		public final static int com_weldavel_pop_menu_bg_right = 2130837639;
		public final static int com_weldavel_pop_menu_bg_right_normal = 2130837640;
		public final static int com_weldavel_pop_menu_bg_right_press = 2130837641;
		public final static int com_weldavel_progress_loading = 2130837642;
		public final static int common_full_open_on_phone = 2130837643;
		public final static int common_ic_googleplayservices = 2130837644;
		public final static int common_signin_btn_icon_dark = 2130837645;
		public final static int common_signin_btn_icon_disabled_dark = 2130837646;
		public final static int common_signin_btn_icon_disabled_focus_dark = 2130837647;
		public final static int common_signin_btn_icon_disabled_focus_light = 2130837648;
		public final static int common_signin_btn_icon_disabled_light = 2130837649;
		public final static int common_signin_btn_icon_focus_dark = 2130837650;
		public final static int common_signin_btn_icon_focus_light = 2130837651;
		public final static int common_signin_btn_icon_light = 2130837652;
		public final static int common_signin_btn_icon_normal_dark = 2130837653;
		public final static int common_signin_btn_icon_normal_light = 2130837654;
		public final static int common_signin_btn_icon_pressed_dark = 2130837655;
		public final static int common_signin_btn_icon_pressed_light = 2130837656;
		public final static int common_signin_btn_text_dark = 2130837657;
		public final static int common_signin_btn_text_disabled_dark = 2130837658;
		public final static int common_signin_btn_text_disabled_focus_dark = 2130837659;
		public final static int common_signin_btn_text_disabled_focus_light = 2130837660;
		public final static int common_signin_btn_text_disabled_light = 2130837661;
		public final static int common_signin_btn_text_focus_dark = 2130837662;
		public final static int common_signin_btn_text_focus_light = 2130837663;
		public final static int common_signin_btn_text_light = 2130837664;
		public final static int common_signin_btn_text_normal_dark = 2130837665;
		public final static int common_signin_btn_text_normal_light = 2130837666;
		public final static int common_signin_btn_text_pressed_dark = 2130837667;
		public final static int common_signin_btn_text_pressed_light = 2130837668;
		public final static int default_banner = 2130837669;
		public final static int freecoin_close = 2130837670;
		public final static int go = 2130837671;
		public final static int graphic_line_under_btn_in360 = 2130837672;
		public final static int ic_launcher = 2130837673;
		public final static int ic_plusone_medium_off_client = 2130837674;
		public final static int ic_plusone_small_off_client = 2130837675;
		public final static int ic_plusone_standard_off_client = 2130837676;
		public final static int ic_plusone_tall_off_client = 2130837677;
		public final static int icon = 2130837678;
		public final static int instal = 2130837679;
		public final static int install_game_banner = 2130837680;
		public final static int install_gray = 2130837681;
		public final static int line_or_in320 = 2130837682;
		public final static int logo_gg_login = 2130837683;
		public final static int messenger_bubble_large_blue = 2130837684;
		public final static int messenger_bubble_large_white = 2130837685;
		public final static int messenger_bubble_small_blue = 2130837686;
		public final static int messenger_bubble_small_white = 2130837687;
		public final static int messenger_button_blue_bg_round = 2130837688;
		public final static int messenger_button_blue_bg_selector = 2130837689;
		public final static int messenger_button_send_round_shadow = 2130837690;
		public final static int messenger_button_white_bg_round = 2130837691;
		public final static int messenger_button_white_bg_selector = 2130837692;
		public final static int password = 2130837693;
		public final static int piccoin = 2130837694;
		public final static int picon = 2130837695;
		public final static int playbutton = 2130837696;
		public final static int powered_by_google_dark = 2130837697;
		public final static int powered_by_google_light = 2130837698;
		public final static int reward_ad = 2130837699;
		public final static int reward_install = 2130837700;
		public final static int reward_vdo = 2130837701;
		public final static int rwc_home_all_android = 2130837702;
		public final static int shape = 2130837703;
		public final static int shapepress = 2130837704;
		public final static int text_authen = 2130837705;
		public final static int top_bar = 2130837706;
		public final static int tutorialpic = 2130837707;
		public final static int username = 2130837708;
		public final static int vdo_game_banner = 2130837709;
		public final static int vdo_gray = 2130837710;
		public final static int view_gg = 2130837711;
	}
	
	public final static class id
	{
		public final static int hybrid = 2131427328;
		public final static int none = 2131427329;
		public final static int normal = 2131427330;
		public final static int satellite = 2131427331;
		public final static int terrain = 2131427332;
		
		public final static int holo_dark = 2131427333;
		public final static int holo_light = 2131427334;
		public final static int production = 2131427335;
		public final static int sandbox = 2131427336;
		public final static int strict_sandbox = 2131427337;
		public final static int buyButton = 2131427338;
		public final static int selectionDetails = 2131427339;
		
		
		public final static int match_parent = 2131427340;
		public final static int wrap_content = 2131427341;
		public final static int book_now = 2131427342;
		public final static int buy_now = 2131427343;
		public final static int buy_with_google = 2131427344;
		public final static int classic = 2131427345;
		public final static int grayscale = 2131427346;
		public final static int monochrome = 2131427347;
		public final static int large = 2131427348;
		public final static int small = 2131427349;
		
		public final static int actionBarLogo = 2131427350;
		public final static int all_active_otp = 2131427351;
		public final static int scrollView = 2131427352;
		public final static int imageView = 2131427353;
		public final static int textView = 2131427354;
		public final static int textView_phonenumber = 2131427355;
		public final static int textView4 = 2131427356;
		public final static int textView_RefCode = 2131427357;
		public final static int editText_OTP = 2131427358;
		public final static int textView_info_username = 2131427359;
		public final static int button_submit_otp = 2131427360;
		public final static int button_submit_OK_OTP = 2131427361;
		public final static int button2 = 2131427362;
		public final static int fragment_container23 = 2131427363;
		public final static int all_reward = 2131427364;
		
		public final static int scrollView3 = 2131427365;
		public final static int imageView_slot1 = 2131427366;
		public final static int view_vidio_tdp = 2131427367;
		public final static int view_install_tdp = 2131427368;
		public final static int touchearn = 2131427369;
		public final static int btn_chatboot_ads = 2131427370;
		public final static int textView_coin_ads = 2131427371;
		public final static int watchearn = 2131427372;
		public final static int btn_video = 2131427373;
		public final static int textView_coin_video = 2131427374;
		public final static int installrun = 2131427375;
		public final static int btn_install = 2131427376;
		public final static int textView_coin_install = 2131427377;
		public final static int tutorail = 2131427378;
		public final static int imageView_tutorail = 2131427379;
		
		public final static int progressBar1 = 2131427380;
		public final static int mainLayout = 2131427381;
		public final static int scrollView2 = 2131427382;
		public final static int linearLayout = 2131427383;
		public final static int imageView_logo1 = 2131427384;
		public final static int all_ggpass = 2131427385;
		public final static int linear_lanscp = 2131427386;
		public final static int ImageView_logo2 = 2131427387;
		public final static int textView1 = 2131427388;
		public final static int linearLayout1 = 2131427389;
		public final static int editText_userName = 2131427390;
		public final static int editText_password = 2131427391;
		public final static int sing_lanscape = 2131427392;
		public final static int authen_gg = 2131427393;
		public final static int line_or = 2131427394;
		public final static int imageView4 = 2131427395;
		public final static int textView_facebook = 2131427398;
		public final static int authen_facebook = 2131427397;
		public final static int facebook_guest_all = 2131427396;
		public final static int linearguestall = 2131427399;
		public final static int authen_guest = 2131427400;
		public final static int text_guest = 2131427401;
		public final static int display_createandforgot = 2131427403;
		public final static int textView3 = 2131427402;
		public final static int imageView3 = 2131427404;
		public final static int button_register = 2131427405;
		public final static int imageView2 = 2131427406;
		public final static int button_forgot = 2131427407;
		public final static int buyCoinWebView = 2131427408;
		public final static int fragment_container2 = 2131427409;
		public final static int lvExp = 2131427410;
		public final static int fragment_container = 2131427411;
		public final static int btn_login = 2131427412;
		public final static int btn_bind = 2131427413;
		public final static int btn_recharge = 2131427414;
		public final static int btn_share = 2131427415;
		public final static int btn_share_photos = 2131427416;
		public final static int btn_invitation = 2131427417;
		public final static int btn_clear_session = 2131427418;
		public final static int btn_showpop = 2131427419;
		public final static int btn_removepop = 2131427420;
		public final static int edt_facebook_purchase = 2131427421;
		public final static int btn_facebook_purchase = 2131427422;
		public final static int mLikeView = 2131427423;
		public final static int btn_facebook_like = 2131427424;
		public final static int text = 2131427425;
		public final static int button_s = 2131427426;
		public final static int MobileWebView = 2131427427;
		public final static int showURL = 2131427428;
		public final static int banner_picture = 2131427430;
		public final static int vprBanner = 2131427431;
		public final static int dialoglayout = 2131427432;
		public final static int btCloseMobilewebView = 2131427429;
		public final static int webView_ads = 2131427433;
		public final static int button_close = 2131427434;
		public final static int linear_rg = 2131427435;
		public final static int editText_Username = 2131427436;
		public final static int editText_pass = 2131427437;
		public final static int editText_editText_passcon = 2131427438;
		public final static int spinner = 2131427439;
		public final static int editText_numcountry = 2131427440;
		public final static int editText_phonenumber = 2131427441;
		public final static int button_submit = 2131427442;
		public final static int linear_fg = 2131427443;
		public final static int imageView_fg = 2131427444;
		public final static int textView_fg = 2131427445;
		public final static int textView_info_username_fg = 2131427446;
		public final static int editText_Username_fg = 2131427447;
		public final static int spinner_fg = 2131427448;
		public final static int editText_numcountry_fg = 2131427449;
		public final static int editText_phonenumber_fg = 2131427450;
		public final static int textView_info_phone_fg = 2131427451;
		public final static int button_Already_got_OTP = 2131427452;
		public final static int button_submit_fg = 2131427453;
		public final static int button_fg = 2131427454;
		public final static int webAuthenCenter = 2131427455;
		public final static int proBarAuthenCenter = 2131427456;
		public final static int com_facebook_fragment_container = 2131427457;
		public final static int com_facebook_picker_list_view = 2131427458;
		public final static int com_facebook_picker_activity_circle = 2131427459;
		public final static int com_facebook_login_activity_progress_bar = 2131427460;
		public final static int com_facebook_picker_row_activity_circle = 2131427461;
		public final static int com_facebook_picker_checkbox = 2131427462;
		public final static int com_facebook_picker_image = 2131427463;
		public final static int com_facebook_picker_profile_pic_stub = 2131427464;
		public final static int com_facebook_picker_title = 2131427465;
		public final static int com_facebook_picker_checkbox_stub = 2131427466;
		public final static int com_facebook_picker_list_section_header = 2131427467;
		public final static int com_facebook_picker_top_bar = 2131427468;
		public final static int com_facebook_picker_done_button = 2131427469;
		public final static int com_facebook_picker_divider = 2131427470;
		public final static int com_facebook_picker_title_bar_stub = 2131427471;
		public final static int com_facebook_picker_title_bar = 2131427472;
		public final static int picker_subtitle = 2131427473;
		public final static int com_facebook_search_bar_view = 2131427474;
		public final static int com_facebook_picker_search_text = 2131427475;
		public final static int com_facebook_body_frame = 2131427476;
		public final static int com_facebook_tooltip_bubble_view_top_pointer = 2131427477;
		public final static int com_facebook_button_xout = 2131427478;
		public final static int com_facebook_tooltip_bubble_view_text_body = 2131427479;
		public final static int com_facebook_tooltip_bubble_view_bottom_pointer = 2131427480;
		public final static int com_facebook_usersettingsfragment_logo_image = 2131427481;
		public final static int com_facebook_usersettingsfragment_profile_name = 2131427482;
		public final static int com_facebook_usersettingsfragment_login_button = 2131427483;
		
		public final static int instructionsOrLink = 2131427484;
		public final static int buttonLoginLogout = 2131427485;
		
		public final static int viewstub_login_noexist = 2131427486;
		public final static int viewstub_login_exist_gg = 2131427487;
		public final static int viewstub_login_exist = 2131427488;
		
		public final static int edt_topup_param_appid = 2131427489;
		public final static int edt_topup_param_userid = 2131427490;
		public final static int edt_topup_param_sid = 2131427491;
		public final static int edt_topup_param_username = 2131427492;
		public final static int spinner_topup_param_usertype = 2131427493;
		
		
		public final static int btn_submit = 2131427494;
		public final static int rl_topbar = 2131427495;
		public final static int btn_topbar_back = 2131427496;
		public final static int btn_topbar_close = 2131427497;
		public final static int tv_topbar_title = 2131427498;
		public final static int recharge_web_view = 2131427499;
		public final static int probar_loading = 2131427500;
		
		public final static int btn_pay_dcard = 2131427501;
		public final static int btn_pay_ggcard = 2131427502;
		public final static int btn_pay_truemoney = 2131427503;
		public final static int btn_pay_ggcoin = 2131427504;
		
		public final static int iv_payment_channel = 2131427505;
		public final static int btn_payment_plan_1 = 2131427506;
		public final static int btn_payment_plan_2 = 2131427507;
		public final static int btn_payment_plan_3 = 2131427508;
		public final static int btn_payment_plan_4 = 2131427509;
		public final static int btn_payment_plan_5 = 2131427510;
		public final static int btn_payment_plan_6 = 2131427511;
		public final static int btn_payment_plan_7 = 2131427512;
		public final static int iv_scratchcard_plan = 2131427513;
		public final static int btn_payment_pay = 2131427514;
		
		public final static int title_back_btn = 2131427515;
		public final static int title_tv = 2131427516;
		public final static int title = 2131427517;
		public final static int hint_tv = 2131427518;
		public final static int layout_content = 2131427519;
		
		public final static int input_account_edt = 2131427520;
		public final static int input_password_edt = 2131427521;
		public final static int layout_button = 2131427522;
		public final static int left_button = 2131427523;
		public final static int right_button = 2131427524;
		
		public final static int tv_other_account = 2131427525;
		public final static int ll_login_facebook = 2131427526;
		public final static int btn_login_fb = 2131427527;
		public final static int ll_login_ngames = 2131427528;
		public final static int ll_login_goodgames = 2131427529;
		
		public final static int btn_login_goodgames = 2131427530;
		public final static int accountAutoView = 2131427531;
		public final static int btn_guest_login = 2131427532;
		
		public final static int input_confirm_password_edt = 2131427533;
		public final static int register_button = 2131427534;
		public final static int register_btn = 2131427535;
		
		public final static int layout_facebook_bind = 2131427536;
		public final static int bind_icon_facebook = 2131427537;
		public final static int layout_bind_facebook_text = 2131427538;
	
		public final static int layout_game321_bind = 2131427539;
		public final static int bind_icon_ngames = 2131427540;
		public final static int layout_bind_ngames_text = 2131427541;
	
		public final static int layout_goodgames_bind = 2131427542;
		public final static int bind_icon_goodgames = 2131427543;
		public final static int layout_bind_goodgames_text = 2131427544;
		
		public final static int iv_account_icon = 2131427545;
		public final static int btn_account_del = 2131427546;
		public final static int ll_account_more = 2131427547;
		public final static int btn_account_more = 2131427548;
		
		public final static int tv_account_name = 2131427549;
		public final static int pop_menu_bind_btn = 2131427550;
		public final static int pop_menu_recharge_btn = 2131427551;
		public final static int pop_menu_bbs_btn = 2131427552;
		public final static int pop_menu_bahamut_btn = 2131427553;

		public final static int lv_account = 2131427554;
		public final static int rl_accountautoview = 2131427555;
		public final static int ll_account_pop = 2131427556;
		
		public final static int tv_dialog_bind_prompt = 2131427557;
		public final static int tv_dialog_bind_confirm = 2131427558;
		
		public final static int layout_pop_menu = 2131427559;
		public final static int iv_pop_menu_logo = 2131427560;
		public final static int iv_pop_menu_narrow = 2131427561;
		public final static int webView_editprofile = 2131427562;
		
		public final static int textView_idgg = 2131427563;
		public final static int textView_phonenumber_fg = 2131427564;
		public final static int textView_RefCode_fg = 2131427565;
		public final static int editText_OTP_fg = 2131427566;
		
		public final static int button_submit_OK_OTP_fg = 2131427567;
		public final static int all_down = 2131427568;
		public final static int linearLayout_install = 2131427569;
		public final static int image_logo = 2131427570;
		public final static int text_name = 2131427571;
		public final static int textView_coinDe = 2131427572;
		public final static int showvideoresult = 2131427573;
		public final static int textView_videoresult = 2131427574;
		public final static int button_download = 2131427575;
		
		public final static int scrollView1 = 2131427576;
		public final static int linearLayout_Video = 2131427577;
		public final static int video_frame = 2131427578;
		public final static int play_button = 2131427580;
		public final static int videoView_download = 2131427579;
		public final static int textView_conditions = 2131427581;
		
		public final static int videoView = 2131427582;
		public final static int button_skip = 2131427583;
		public final static int scrollView5 = 2131427584;
		public final static int imageView8 = 2131427585;
		public final static int textView2 = 2131427586;
		public final static int textView_change_pass_username = 2131427587;
		public final static int edittext_passnew = 2131427588;
		public final static int edittext_passnew_confirm = 2131427589;
		public final static int edittext_passold = 2131427590;
		public final static int button_change_cancal = 2131427592;
		public final static int button_submit_change = 2131427591;
		public final static int scrollView4 = 2131427593;
		public final static int imageView7 = 2131427594;
		public final static int imageView_picprofile = 2131427595;
		public final static int textView_codename = 2131427596;
		public final static int textView_uid = 2131427597;
		public final static int textView_username = 2131427598;
		public final static int linear_edit_and_change = 2131427599;
		public final static int button_ediprofile = 2131427600;
		public final static int button_changepassword = 2131427601;
		public final static int button_nextstep = 2131427602;
		
		public final static int imageView1 = 2131427603;
		public final static int lblListItem = 2131427604;
		public final static int layour_mobile_news = 2131427605;
		public final static int progressBar = 2131427606;
		public final static int banner_mobile_news_1 = 2131427607;
		public final static int show_coin = 2131427608;
		public final static int piccoin = 2131427609;
		
		public final static int txt_topic_news = 2131427610;
		public final static int txt_detail_news = 2131427611;
		public final static int button_list_install = 2131427612;
		public final static int messenger_send_button = 2131427613;
		
		public final static int payment_WebView = 2131427614;
		public final static int btClosePaymentwebView = 2131427615;
		public final static int imageView5 = 2131427616;
		public final static int imageView6 = 2131427617;
		public final static int tv_lang_cn = 2131427618;
		public final static int tv_lang_tw = 2131427619;
		public final static int tv_lang_en = 2131427620;
		public final static int tv_lang_fr = 2131427621;
		public final static int tv_lang_th = 2131427622;
		public final static int webView_facebook = 2131427623;
	}
	public final static class integer
	{
		public final static int google_play_services_version = 2131230720;
	}
	public final static class layout
	{
		public final static int actionbar = 2130903040;
		public final static int active_otp = 2130903041;
		public final static int activity_ad = 2130903042;
		public final static int activity_authen = 2130903043;
		public final static int activity_buycoin = 2130903044;
		public final static int activity_downlaod = 2130903045;
		public final static int activity_fragment = 2130903046;
		public final static int activity_main = 2130903047;
		public final static int activity_main_sdk = 2130903048;
		public final static int activity_mobilewebview = 2130903049;
		public final static int admob_banner = 2130903050;
		public final static int adsfullscreen = 2130903051;
		public final static int authen_regis = 2130903052;
		public final static int authen_with_authencenter = 2130903053;
		public final static int authenfacebook = 2130903054;
		public final static int com_facebook_activity_layout = 2130903055;
		public final static int com_facebook_friendpickerfragment = 2130903056;
		public final static int com_facebook_login_activity_layout = 2130903057;
		public final static int com_facebook_login_fragment = 2130903058;
		public final static int com_facebook_picker_activity_circle_row = 2130903059;
		public final static int com_facebook_picker_checkbox = 2130903060;
		public final static int com_facebook_picker_image = 2130903061;
		public final static int com_facebook_picker_list_row = 2130903062;
		public final static int com_facebook_picker_list_section_header = 2130903063;
		public final static int com_facebook_picker_search_box = 2130903064;
		public final static int com_facebook_picker_title_bar = 2130903065;
		public final static int com_facebook_picker_title_bar_stub = 2130903066;
		public final static int com_facebook_placepickerfragment = 2130903067;
		public final static int com_facebook_placepickerfragment_list_row = 2130903068;
		public final static int com_facebook_search_bar_layout = 2130903069;
		public final static int com_facebook_tooltip_bubble = 2130903070;
		public final static int com_facebook_usersettingsfragment = 2130903071;
		public final static int com_weldavel_activity_fblogin = 2130903072;
		public final static int com_weldavel_activity_login = 2130903073;
		public final static int com_weldavel_activity_topup_param = 2130903074;
		public final static int com_weldavel_dialog_recharge = 2130903075;
		public final static int com_weldavel_gg_payment = 2130903076;
		public final static int com_weldavel_gg_payment_plan = 2130903077;
		public final static int com_weldavel_include_layout_title = 2130903078;
		public final static int com_weldavel_layout_account_binding = 2130903079;
		public final static int com_weldavel_layout_login_exist = 2130903080;
		public final static int com_weldavel_layout_login_exist_gg = 2130903081;
		public final static int com_weldavel_layout_login_noexist = 2130903082;
		public final static int com_weldavel_layout_register_account = 2130903083;
		public final static int com_weldavel_layout_select_bind = 2130903084;
		public final static int com_weldavel_list_account_item = 2130903085;
		public final static int com_weldavel_pop_menu_item = 2130903086;
		public final static int com_weldavel_view_account_popup = 2130903087;
		public final static int com_weldavel_view_accountautoview = 2130903088;
		public final static int com_weldavel_view_dialog_bind = 2130903089;
		public final static int com_weldavel_view_pop_menu = 2130903090;
		public final static int editprofile_for_native = 2130903091;
		public final static int forgot_password = 2130903092;
		public final static int fragment_freecoin = 2130903093;
		public final static int fragment_freecoin_videoview = 2130903094;
		public final static int group_freecoin = 2130903095;
		public final static int layout_change_password = 2130903096;
		public final static int layout_pass_authen = 2130903097;
		public final static int list_item = 2130903098;
		public final static int listview_freecoin = 2130903099;
		public final static int messenger_button_send_blue_large = 2130903100;
		public final static int messenger_button_send_blue_round = 2130903101;
		public final static int messenger_button_send_blue_small = 2130903102;
		public final static int messenger_button_send_white_large = 2130903103;
		public final static int messenger_button_send_white_round = 2130903104;
		public final static int messenger_button_send_white_small = 2130903105;
		public final static int payment_webview = 2130903106;
		public final static int reward_tutorial = 2130903107;
		public final static int view_dialog_lang = 2130903108;
		public final static int webview_authenfacebook = 2130903109;
	}
	public final static class menu
	{
		public final static int main = 2131361792;
	}
	public final static class string
	{
		public final static int app_name = 2131034175;
		public final static int lib_name = 2131034112;

		public final static int wallet_buy_button_place_holder = 2131034147;
		public final static int store_picture_title = 2131034113;
		public final static int store_picture_message = 2131034114;
		public final static int accept = 2131034115;
		public final static int decline = 2131034116;
		public final static int create_calendar_title = 2131034117;
		public final static int create_calendar_message = 2131034118;
		
		public final static int common_google_play_services_notification_ticker = 2131034119;
		
		public final static int common_google_play_services_notification_needs_installation_title = 2131034120;
		public final static int common_google_play_services_notification_needs_update_title = 2131034121;
		public final static int common_android_wear_notification_needs_update_text = 2131034122;
		public final static int common_google_play_services_needs_enabling_title = 2131034123;
		public final static int common_google_play_services_error_notification_requested_by_msg = 2131034124;
		
		public final static int common_google_play_services_install_title = 2131034125;
		public final static int common_google_play_services_install_text_phone = 2131034126;
		public final static int common_google_play_services_install_text_tablet = 2131034127;
		public final static int common_google_play_services_install_button = 2131034128;
		
		public final static int common_google_play_services_enable_title = 2131034129;
		public final static int common_google_play_services_enable_text = 2131034130;
		public final static int common_google_play_services_enable_button = 2131034131;
		
		public final static int common_google_play_services_update_title = 2131034132;
		public final static int common_android_wear_update_title = 2131034133;
		
		public final static int common_google_play_services_update_text = 2131034134;
		public final static int common_android_wear_update_text = 2131034135;
		
		public final static int common_google_play_services_network_error_title = 2131034136;
		public final static int common_google_play_services_network_error_text = 2131034137;
		
		public final static int common_google_play_services_invalid_account_title = 2131034138;
		public final static int common_google_play_services_invalid_account_text = 2131034139;
		
		public final static int common_google_play_services_unknown_issue = 2131034140;
		
		public final static int common_google_play_services_unsupported_title = 2131034141;
		public final static int common_google_play_services_unsupported_text = 2131034142;
		
		public final static int common_google_play_services_update_button = 2131034143;
		
		public final static int common_signin_button_text = 2131034144;
		public final static int common_signin_button_text_long = 2131034145;

		public final static int common_open_on_phone = 2131034146;

		public final static int com_facebook_placepicker_subtitle_format = 2131034159;
		public final static int com_facebook_placepicker_subtitle_catetory_only_format = 2131034160;
		public final static int com_facebook_placepicker_subtitle_were_here_only_format = 2131034161;
		public final static int com_facebook_tooltip_default = 2131034173;
		public final static int com_facebook_nearby = 2131034164;
		public final static int com_facebook_picker_done_button_text = 2131034162;
		
		public final static int com_facebook_choose_friends = 2131034163;
		
		public final static int com_facebook_loading = 2131034165;
		public final static int com_facebook_internet_permission_error_title = 2131034166;
		public final static int com_facebook_internet_permission_error_message = 2131034167;
		
		public final static int com_facebook_loginview_logged_in_as = 2131034151;
		public final static int com_facebook_loginview_logged_in_using_facebook = 2131034152;
		
		public final static int com_facebook_loginview_log_in_button = 2131034150;
		public final static int com_facebook_loginview_log_in_button_long = 2131034241;
		public final static int com_facebook_loginview_log_out_button = 2131034149;
		public final static int com_facebook_loginview_log_out_action = 2131034153;
		public final static int com_facebook_loginview_cancel_action = 2131034154;
		public final static int com_facebook_logo_content_description = 2131034155;
		
		public final static int com_facebook_usersettingsfragment_log_in_button = 2131034156;
		public final static int com_facebook_usersettingsfragment_logged_in = 2131034157;
		public final static int com_facebook_usersettingsfragment_not_logged_in = 2131034158;
		
		public final static int messenger_send_button_text = 2131034174;
		
		public final static int com_weldavel_account_bound = 2131034176;
		public final static int com_weldavel_register_bound = 2131034177;
		public final static int com_weldavel_facebook_account_bound = 2131034179;
		public final static int com_weldavel_use_already_have = 2131034178;
		public final static int com_weldavel_ngames_account_bound = 2131034180;
		public final static int com_weldavel_goodgames_account_bound = 2131034181;
		public final static int com_weldavel_hint_input_account = 2131034182;
		public final static int com_weldavel_hint_input_password = 2131034183;
		public final static int com_weldavel_hint_input_password_again = 2131034184;
		public final static int com_weldavel_login = 2131034185;
		public final static int com_weldavel_login_other_account = 2131034186;
		public final static int com_weldavel_register = 2131034187;
		public final static int com_weldavel_confirm_register = 2131034188;
		public final static int com_weldavel_register_succeed = 2131034189;
		public final static int com_weldavel_confirm_bind = 2131034190;
		public final static int com_weldavel_ngames_account_login = 2131034191;
		public final static int com_weldavel_login_games = 2131034192;
		public final static int com_weldavel_bind_register = 2131034193;
		public final static int com_weldavel_register_account = 2131034194;
		public final static int com_weldavel_register_account_bound = 2131034195;
		public final static int com_weldavel_register_account_rules = 2131034196;
		public final static int com_weldavel_register_fault_account = 2131034197;
		public final static int com_weldavel_register_fault_account_first = 2131034198;
		public final static int com_weldavel_register_password_rules = 2131034199;
		public final static int com_weldavel_register_fault_password_length = 2131034200;
		public final static int com_weldavel_account_ok = 2131034201;
		
		public final static int com_weldavel_hint_input_confirm_password = 2131034202;
		public final static int com_weldavel_hint_input_confirm_password_fault = 2131034203;
		
		public final static int com_weldavel_exist_facebook_account_login = 2131034204;
		public final static int com_weldavel_exist_ngames_account_login = 2131034205;
		
		public final static int com_weldavel_noexist_guest_account_login = 2131034206;
		public final static int com_weldavel_noexist_facebook_account_login = 2131034207;
		public final static int com_weldavel_noexist_ngames_account_login = 2131034208;
		public final static int com_weldavel_noexist_goodgames_account_login = 2131034209;
		
		public final static int com_weldavel_net_work_fault = 2131034210;
		
		public final static int com_weldavel_wait_register = 2131034211;
		
		public final static int com_weldavel_hint = 2131034212;
		public final static int com_weldavel_confirm = 2131034213;
		
		public final static int com_weldavel_check_guest_is_bind = 2131034214;
		public final static int com_weldavel_check_guest_is_bind_getinfo = 2131034215;
		
		public final static int com_weldavel_wait_guest_bind = 2131034216;
		public final static int com_weldavel_info_obtain = 2131034217;
		
		public final static int com_weldavel_guest_is_bind = 2131034218;
		public final static int com_weldavel_register_bind_success = 2131034219;
		public final static int com_weldavel_bind_success = 2131034220;
		public final static int com_weldavel_bind_fault = 2131034221;
		public final static int com_weldavel_wait_login = 2131034222;
		public final static int com_weldavel_login_success = 2131034223;

		public final static int com_weldavel_recharge_dialog_loading = 2131034224;
		
		public final static int com_weldavel_ngames = 2131034225;
		public final static int com_weldavel_facebook = 2131034226;
		public final static int com_weldavel_goodgames = 2131034227;
		public final static int com_weldavel_guest = 2131034228;
		public final static int com_weldavel_back = 2131034229;
		public final static int com_weldavel_close = 2131034230;
		
		public final static int ngames_app_id = 2131034231;
				
		public final static int pop_fans_facebook = 2131034232;
		public final static int facebook_provider_authorities = 2131034233;
		
		public final static int com_weldavel_pop_menu_title_bing = 2131034234;
		public final static int com_weldavel_pop_menu_title_topup = 2131034235;
		public final static int com_weldavel_pop_menu_title_bbs = 2131034236;
		public final static int com_weldavel_pop_menu_title_bahamut = 2131034237;
		
		public final static int com_weldavel_facebook_share_ing = 2131034238;
		
		public final static int com_facebook_like_button_liked = 2131034240;
		public final static int com_facebook_like_button_not_liked = 2131034239;
		public final static int com_facebook_send_button_text = 2131034244;
		public final static int com_facebook_share_button_text = 2131034243;
		
		public final static int com_facebook_image_download_unknown_error = 2131034242;
		
		public final static int com_facebook_dialogloginactivity_ok_button = 2131034148;
		
		public final static int com_facebook_requesterror_web_login = 2131034168;
		public final static int com_facebook_requesterror_relogin = 2131034169;
		public final static int com_facebook_requesterror_password_changed = 2131034170;
		public final static int com_facebook_requesterror_reconnect = 2131034171;
		public final static int com_facebook_requesterror_permissions = 2131034172;
		
		public final static int action_settings = 2131034245;
		public final static int authen_gg = 2131034246;
		public final static int authen_facebook = 2131034247;
		public final static int authen_guest = 2131034248;
		public final static int authen_with_facebook = 2131034249;
		
		public final static int requestOTP = 2131034250;
		
		
		public final static int gamehelper_sign_in_failed = 2131034251;
		public final static int gamehelper_app_misconfigured = 2131034252;
		public final static int gamehelper_license_failed = 2131034253;
		public final static int gamehelper_unknown_error = 2131034254;
	}
	
	public final static class style
	{
		public final static int AppBaseTheme = 2131099670;
		public final static int AppTheme = 2131099671;
		
		public final static int Theme_IAPTheme = 2131099648;
		public final static int CustomDialog = 2131099686;


		public final static int WalletFragmentDefaultDetailsTextAppearance = 2131099649;
		public final static int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131099650;
		public final static int WalletFragmentDefaultButtonTextAppearance = 2131099651;
		public final static int WalletFragmentDefaultStyle = 2131099652;
		
		public final static int MessengerButton = 2131099656;
		public final static int MessengerButton_Blue = 2131099657;
		public final static int MessengerButton_Blue_Large = 2131099658;
		public final static int MessengerButton_Blue_Small = 2131099659;
		public final static int MessengerButton_White = 2131099660;
		public final static int MessengerButton_White_Large = 2131099661;
		public final static int MessengerButton_White_Small = 2131099662;
		public final static int MessengerButtonText = 2131099663;
		public final static int MessengerButtonText_Blue = 2131099664;
		public final static int MessengerButtonText_Blue_Large = 2131099665;
		public final static int MessengerButtonText_Blue_Small = 2131099666;
		public final static int MessengerButtonText_White = 2131099667;
		public final static int MessengerButtonText_White_Large = 2131099668;
		public final static int MessengerButtonText_White_Small = 2131099669;

		public final static int MyDialogTheme = 2131099684;

		public final static int com_facebook_loginview_default_style = 2131099653;
		public final static int com_facebook_loginview_silver_style = 2131099654;
		public final static int tooltip_bubble_text = 2131099655;

		public final static int com_facebook_button = 2131099679;
		public final static int com_facebook_button_like = 2131099680;
		public final static int com_facebook_button_send = 2131099681;
		public final static int com_facebook_button_share = 2131099682;

		public final static int ngames_dialog = 2131099672;
		public final static int com_weldavel_MorePopupAnimation = 2131099673;
		public final static int com_weldavel_account_item_style = 2131099674;
		public final static int com_weldavel_edittext_style = 2131099675;
		public final static int com_weldavel_hint_textview_style = 2131099676;
		public final static int com_weldavel_style_recharge_dialog = 2131099677;
		
		public final static int com_weldavel_btn_topbar_orange_style = 2131099678;

		public final static int com_weldavel_pop_menu_button = 2131099683;

		public final static int splashScreenTheme = 2131099685;
	}
	public final static class styleable
	{
		public final static int[] AdsAttrs = { R.attr.adSize, R.attr.adSizes, R.attr.adUnitId };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;

        public final static int[] MapAttrs = { R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;

        public final static int[] WalletFragmentOptions = { R.attr.appTheme, R.attr.environment, R.attr.fragmentStyle, R.attr.fragmentMode };
        public static final int WalletFragmentOptions_appTheme = 0;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int WalletFragmentOptions_fragmentStyle = 2;

        public final static int[] WalletFragmentStyle = { R.attr.buyButtonHeight, R.attr.buyButtonWidth, R.attr.buyButtonText, R.attr.buyButtonAppearance, R.attr.maskedWalletDetailsTextAppearance, R.attr.maskedWalletDetailsHeaderTextAppearance, R.attr.maskedWalletDetailsBackground, R.attr.maskedWalletDetailsButtonTextAppearance, R.attr.maskedWalletDetailsButtonBackground, R.attr.maskedWalletDetailsLogoTextColor, R.attr.maskedWalletDetailsLogoImageType };
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
        
        //fb
        public final static int[] com_facebook_friend_picker_fragment = { R.attr.multi_select };
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        
        public final static int[] com_facebook_login_view = { R.attr.confirm_logout, R.attr.fetch_user_info, R.attr.login_text, R.attr.logout_text };
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        
        public final static int[] com_facebook_picker_fragment = { R.attr.show_pictures, R.attr.extra_fields, R.attr.show_title_bar, R.attr.title_text, R.attr.done_button_text, R.attr.title_bar_background, R.attr.done_button_background };
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        
        public final static int[] com_facebook_place_picker_fragment = { R.attr.radius_in_meters, R.attr.results_limit, R.attr.search_text, R.attr.show_search_box };
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        
        public final static int[] com_facebook_profile_picture_view = { R.attr.preset_size, R.attr.is_cropped };
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
	}
}

package com.cysazo.android;

/**
 * Wrapper class for all the resources and styles
 */
public final class R {

    /** no instances */
    private R() {
    }

    public static final class array {
        public static int allowinsecures=0x7f030000;
        public static int bypass_private_ip_address=0x7f030001;
        public static int core_loglevel=0x7f030002;
        public static int flows=0x7f030003;
        public static int fragment_packets=0x7f030004;
        public static int header_type_kcp_and_quic=0x7f030005;
        public static int header_type_tcp=0x7f030006;
        public static int language_select=0x7f030007;
        public static int language_select_value=0x7f030008;
        public static int mode_entries=0x7f030009;
        public static int mode_type_grpc=0x7f03000a;
        public static int mode_value=0x7f03000b;
        public static int mux_xudp_quic_entries=0x7f03000c;
        public static int mux_xudp_quic_value=0x7f03000d;
        public static int networks=0x7f03000e;
        public static int outbound_tag=0x7f03000f;
        public static int preset_rulesets=0x7f030010;
        public static int routing_domain_strategy=0x7f030011;
        public static int securitys=0x7f030012;
        public static int share_method=0x7f030013;
        public static int share_sub_method=0x7f030014;
        public static int ss_securitys=0x7f030015;
        public static int streamsecurity_alpn=0x7f030016;
        public static int streamsecurity_utls=0x7f030017;
        public static int streamsecuritys=0x7f030018;
        public static int streamsecurityxs=0x7f030019;
        public static int ui_mode_night=0x7f03001a;
        public static int ui_mode_night_value=0x7f03001b;

        private array() {
        }
    }

    /**
     * color resources
     */
    public static final class color {
        public static int bottom_nav_selector=2131099681;
        public static int colorAccent=2131099696;
        public static int colorConfigType=2131099697;
        public static int colorOnPrimary=2131099698;
        public static int colorPing=2131099699;
        public static int colorPingRed=2131099700;
        public static int colorPrimary=2131099701;
        public static int colorPrimaryDark=2131099702;
        public static int colorPrimaryVariant=2131099703;
        public static int colorStop=2131099704;
        public static int color_fab_active=2131099705;
        public static int color_fab_inactive=2131099706;
        public static int color_highlight_material=2131099707;
        public static int color_secondary=2131099708;

        public static int fanxing_background = 2131099764;
        public static int fanxing_border = 2131099765;
        public static int fanxing_surface = 2131099766;
        public static int fanxing_text_primary = 2131099767;
        public static int fanxing_text_secondary = 2131099768;
        public static int fanxing_warning_bg = 2131099769;
        public static int fanxing_warning_text = 2131099770;
        public static int ic_banner_background = 2131099775;
        public static int ic_launcher_background = 2131099776;
        public static int refresh = 2131100447;
        public static int white = 2131100462;

        private color() {
        }
    }

    public static final class bool {
        public static int config_materialPreferenceIconSpaceReserved=2131034114;

        private bool() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin=2131165265;
        public static int activity_vertical_margin=2131165266;
        public static int bypass_list_header_height=2131165268;
        public static int cardview_margin=2131165272;
        public static int connection_test_height=2131165281;
        public static int edit_height=2131165333;
        public static int layout_margin_right_height=2131165347;
        public static int layout_margin_spacing=2131165348;
        public static int layout_margin_top_height=2131165349;
        public static int nav_header_height=2131165973;
        public static int nav_header_vertical_spacing=2131165974;
        public static int padding=2131165990;
        public static int padding_end=2131165991;
        public static int padding_start=2131165992;
        public static int png_height=2131165993;
        public static int preference_category_padding_start=2131165994;
        public static int server_height=2131166002;
        public static int sub_height=2131166003;

        private dimen() {
        }
    }

    /**
     * drawable resources
     */
    public static final class drawable {
        public static int fanxing_card_bg=2131230877;
        public static int fanxing_logo=2131230878;
        public static int fanxing_warning_bg=2131230879;
        public static int ic_about_24dp=2131230884;
        public static int ic_action_done=2131230885;
        public static int ic_add_24dp=2131230886;
        public static int ic_backup_24dp=2131230889;
        public static int ic_cloud_download_24dp=2131230898;
        public static int ic_copy=2131230899;
        public static int ic_delete_24dp=2131230900;
        public static int ic_description_24dp=2131230901;
        public static int ic_edit_24dp=2131230902;
        public static int ic_fab_check=2131230903;
        public static int ic_feedback_24dp=2131230904;
        public static int ic_file_24dp=2131230905;
        public static int ic_image_24dp=2131230906;
        public static int ic_launcher_background=2131230908;
        public static int ic_lock_24dp=2131230909;
        public static int ic_logcat_24dp=2131230910;
        public static int ic_outline_filter_alt_24=2131230918;
        public static int ic_play_24dp=2131230919;
        public static int ic_privacy_24dp=2131230920;
        public static int ic_promotion_24dp=2131230921;
        public static int ic_qu_scan_24dp=2131230922;
        public static int ic_qu_switch_24dp=2131230923;
        public static int ic_restore_24dp=2131230924;
        public static int ic_rounded_corner_active=2131230925;
        public static int ic_rounded_corner_inactive=2131230926;
        public static int ic_routing_24dp=2131230927;
        public static int ic_save_24dp=2131230928;
        public static int ic_scan_24dp=2131230929;
        public static int ic_select_all_24dp=2131230931;
        public static int ic_settings_24dp=2131230932;
        public static int ic_share_24dp=2131230933;
        public static int ic_source_code_24dp=2131230934;
        public static int ic_stat_direct=2131230935;
        public static int ic_stat_name=2131230936;
        public static int ic_stat_name_black=2131230937;
        public static int ic_stat_proxy=2131230938;
        public static int ic_stop_24dp=2131230939;
        public static int ic_subscriptions_24dp=2131230940;
        public static int ic_telegram_24dp=2131230941;
        public static int nav_header_bg=2131231001;
        public static int rounded_button=2131231021;
        public static int rounded_edit_text=2131231022;

        private drawable() {
        }
    }

    /**
     * font resources
     */
    public static final class font {
        public static int montserrat_thin=2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int about=2131361806;
        public static int add_config=2131361865;
        public static int add_file=2131361866;
        public static int add_rule=2131361867;
        public static int add_url=2131361868;
        public static int app_set=2131361881;
        public static int asset_name=2131361884;
        public static int asset_properties=2131361885;
        public static int auto_choose=2131361891;
        public static int auto_start=2131361892;
        public static int auto_update_check=2131361893;
        public static int bottom_navigation=2131361901;
        public static int btn_save_device_name=2131361906;
        public static int card_view=2131361913;
        public static int change_btn=2131361923;
        public static int check_all=2131361924;
        public static int check_box=2131361925;
        public static int chk_enable=2131361928;
        public static int chk_locked=2131361929;
        public static int clear_all=2131361932;
        public static int container_bypass_apps=2131361947;
        public static int container_per_app_proxy=2131361948;
        public static int copy_all=2131361954;
        public static int del_all_config=2131361968;
        public static int del_config=2131361969;
        public static int del_duplicate_config=2131361970;
        public static int del_invalid_config=2131361971;
        public static int deviceBind=2131361979;
        public static int device_name_editor=2131361980;
        public static int domainIp=2131361989;
        public static int download_file=2131361990;
        public static int drawer_layout=2131361999;
        public static int editor=2131362008;
        public static int et_address=2131362017;
        public static int et_alterId=2131362018;
        public static int et_device_name=2131362019;
        public static int et_domain=2131362020;
        public static int et_filter=2131362021;
        public static int et_id=2131362022;
        public static int et_ip=2131362023;
        public static int et_keyword=2131362024;
        public static int et_local_address=2131362025;
        public static int et_local_mtu=2131362026;
        public static int et_network=2131362027;
        public static int et_next_profile=2131362028;
        public static int et_obfs_password=2131362029;
        public static int et_path=2131362030;
        public static int et_port=2131362031;
        public static int et_pre_profile=2131362032;
        public static int et_protocol=2131362033;
        public static int et_public_key=2131362034;
        public static int et_remarks=2131362035;
        public static int et_request_host=2131362036;
        public static int et_reserved1=2131362037;
        public static int et_reserved2=2131362038;
        public static int et_reserved3=2131362039;
        public static int et_security=2131362040;
        public static int et_short_id=2131362041;
        public static int et_sni=2131362042;
        public static int et_spider_x=2131362043;
        public static int et_url=2131362044;
        public static int etime=2131362045;
        public static int export_all=2131362049;
        public static int export_proxy_app=2131362050;
        public static int export_rulesets_to_clipboard=2131362051;
        public static int exposed_dropdown_menu=2131362052;
        public static int fab=2131362053;
        public static int fabProgressCircle=2131362054;
        public static int flow=2131362073;
        public static int fragment_settings=2131362076;
        public static int game_all=2131362079;
        public static int game_spinner=2131362080;
        public static int global=2131362083;
        public static int group_all=2131362087;
        public static int group_id2=2131362089;
        public static int group_main=2131362090;
        public static int header_view=2131362094;
        public static int host=2131362101;
        public static int icon=2131362103;
        public static int image_switch=2131362111;
        public static int img_locked=2131362112;
        public static int import_clipboard=2131362114;
        public static int import_config_custom_clipboard=2131362115;
        public static int import_config_custom_local=2131362116;
        public static int import_config_custom_url=2131362117;
        public static int import_config_custom_url_scan=2131362118;
        public static int import_manually_http=2131362119;
        public static int import_manually_hysteria2=2131362120;
        public static int import_manually_socks=2131362121;
        public static int import_manually_ss=2131362122;
        public static int import_manually_trojan=2131362123;
        public static int import_manually_vless=2131362124;
        public static int import_manually_vmess=2131362125;
        public static int import_manually_wireguard=2131362126;
        public static int import_proxy_app=2131362127;
        public static int import_qrcode=2131362128;
        public static int import_rulesets=2131362129;
        public static int import_rulesets_from_clipboard=2131362130;
        public static int info_container=2131362134;
        public static int item_bg=2131362139;
        public static int item_cardview=2131362140;
        public static int iv_qcode=2131362143;
        public static int lay_allow_insecure=2131362147;
        public static int lay_public_key=2131362148;
        public static int lay_short_id=2131362149;
        public static int lay_sni=2131362150;
        public static int lay_spider_x=2131362151;
        public static int lay_stream_alpn=2131362152;
        public static int lay_stream_fingerprint=2131362153;
        public static int lay_stream_security=2131362154;
        public static int layout_background=2131362156;
        public static int layout_backup=2131362157;
        public static int layout_edit=2131362158;
        public static int layout_feedback=2131362159;
        public static int layout_indicator=2131362160;
        public static int layout_privacy_policy=2131362161;
        public static int layout_remove=2131362162;
        public static int layout_restore=2131362163;
        public static int layout_share=2131362164;
        public static int layout_soure_ccode=2131362165;
        public static int layout_switch=2131362166;
        public static int layout_test=2131362167;
        public static int layout_tg_channel=2131362168;
        public static int listview=2131362179;
        public static int logcat=2131362181;
        public static int lz_login=2131362183;
        public static int lz_pass=2131362184;
        public static int lz_pass_text=2131362185;
        public static int lz_pass_text2=2131362186;
        public static int lz_text_choice_game=2131362187;
        public static int lz_text_choice_group=2131362188;
        public static int lz_user=2131362189;
        public static int lz_user_text=2131362190;
        public static int main_content=2131362192;
        public static int menu_exposed_dropdown=2131362219;
        public static int minAfterStart=2131362222;
        public static int name=2131362255;
        public static int nav_device=2131362256;
        public static int nav_main=2131362257;
        public static int nav_view=2131362258;
        public static int nav_web=2131362259;
        public static int node_all=2131362272;
        public static int outboundTag=2131362298;
        public static int package_name=2131362303;
        public static int password=2131362310;
        public static int pb_waiting=2131362314;
        public static int ping_all=2131362319;
        public static int placeholder=2131362320;
        public static int port=2131362322;
        public static int promotion=2131362333;
        public static int real_ping_all=2131362336;
        public static int recycler_view=2131362338;
        public static int refresh=2131362339;
        public static int reload=2131362340;
        public static int remarks=2131362341;
        public static int routing_setting=2131362349;
        public static int save_config=2131362354;
        public static int scan_code=2131362359;
        public static int search_view=2131362375;
        public static int select_all=2131362379;
        public static int select_photo=2131362381;
        public static int select_proxy_app=2131362382;
        public static int service_restart=2131362385;
        public static int settings=2131362386;
        public static int sort_by_test_results=2131362401;
        public static int sp_allow_insecure=2131362403;
        public static int sp_domain_strategy=2131362404;
        public static int sp_flow=2131362405;
        public static int sp_header_type=2131362406;
        public static int sp_header_type_title=2131362407;
        public static int sp_network=2131362408;
        public static int sp_outbound_tag=2131362409;
        public static int sp_security=2131362410;
        public static int sp_stream_alpn=2131362411;
        public static int sp_stream_fingerprint=2131362412;
        public static int sp_stream_security=2131362413;
        public static int sp_subscriptionId=2131362414;
        public static int spinner=2131362420;
        public static int statusText=2131362437;
        public static int status_all=2131362438;
        public static int stop=2131362440;
        public static int sub_setting=2131362442;
        public static int sub_update=2131362443;
        public static int sv_logcat=2131362447;
        public static int switch_bypass_apps=2131362449;
        public static int switch_per_app_proxy=2131362450;
        public static int switch_start_service=2131362451;
        public static int tab_group=2131362453;
        public static int test_btn=2131362467;
        public static int textView=2131362475;
        public static int textView2=2131362476;
        public static int textView3=2131362477;
        public static int textView4=2131362478;
        public static int toolbar=2131362494;
        public static int topAppBar=2131362496;
        public static int tv_alterId=2131362511;
        public static int tv_backup_summary=2131362512;
        public static int tv_logcat=2131362514;
        public static int tv_name=2131362515;
        public static int tv_path=2131362516;
        public static int tv_request_host=2131362517;
        public static int tv_statistics=2131362519;
        public static int tv_subscription=2131362520;
        public static int tv_test_result=2131362521;
        public static int tv_test_state=2131362522;
        public static int tv_type=2131362524;
        public static int tv_url=2131362525;
        public static int tv_version=2131362526;
        public static int user_all=2131362532;
        public static int user_asset_setting=2131362533;
        public static int user_password=2131362534;
        public static int username=2131362535;
        public static int webView=2131362545;
        public static int webview=2131362546;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about=2131558428;
        public static int activity_bypass_list=2131558429;
        public static int activity_logcat=2131558430;
        public static int activity_main=2131558431;
        public static int activity_main_web=2131558432;
        public static int activity_none=2131558433;
        public static int activity_routing_edit=2131558434;
        public static int activity_routing_setting=2131558435;
        public static int activity_server_custom_config=2131558436;
        public static int activity_server_hysteria2=2131558437;
        public static int activity_server_shadowsocks=2131558438;
        public static int activity_server_socks=2131558439;
        public static int activity_server_trojan=2131558440;
        public static int activity_server_vless=2131558441;
        public static int activity_server_vmess=2131558442;
        public static int activity_server_wireguard=2131558443;
        public static int activity_settings=2131558444;
        public static int activity_sub_edit=2131558445;
        public static int activity_sub_setting=2131558446;
        public static int activity_tasker=2131558447;
        public static int activity_user_asset_url=2131558448;
        public static int activity_webview=2131558449;
        public static int dialog_config_filter=2131558467;
        public static int dialog_loading=2131558468;
        public static int item_qrcode=2131558473;
        public static int item_recycler_bypass_list=2131558474;
        public static int item_recycler_footer=2131558475;
        public static int item_recycler_main=2131558476;
        public static int item_recycler_routing_setting=2131558477;
        public static int item_recycler_sub_setting=2131558478;
        public static int item_recycler_user_asset=2131558479;
        public static int layout_address_port=2131558480;
        public static int layout_progress=2131558481;
        public static int layout_tls=2131558482;
        public static int layout_tls_hysteria2=2131558483;
        public static int layout_transport=2131558484;
        public static int nav_header=2131558536;
        public static int preference_with_help_link=2131558568;
        public static int view_bottom_nav=2131558575;
        public static int widget_switch=2131558576;

        private layout() {
        }
    }

    public static final class menu {
        public static int action_server=2131689472;
        public static int action_sub_setting=2131689473;
        public static int bottom_nav_menu=2131689474;
        public static int menu_asset=2131689475;
        public static int menu_bypass_list=2131689476;
        public static int menu_drawer=2131689477;
        public static int menu_logcat=2131689478;
        public static int menu_main=2131689479;
        public static int menu_routing_setting=2131689480;
        public static int menu_scanner=2131689481;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_banner=2131755008;
        public static int ic_banner_foreground=2131755009;
        public static int ic_launcher=2131755010;
        public static int ic_launcher_foreground=2131755011;
        public static int ic_launcher_round=2131755012;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int licenses=2131886080;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name=2131951644;
        public static int app_tile_first_use=2131951645;
        public static int app_tile_name=2131951646;
        public static int app_widget_name=2131951660;
        public static int connection_connected=2131951697;
        public static int connection_not_connected=2131951698;
        public static int connection_test_available=2131951699;
        public static int connection_test_error=2131951700;
        public static int connection_test_error_status_code=2131951701;
        public static int connection_test_fail=2131951702;
        public static int connection_test_pending=2131951703;
        public static int connection_test_testing=2131951704;
        public static int del_config_comfirm=2131951706;
        public static int del_invalid_config_comfirm=2131951707;
        public static int filter_config_all=2131951714;
        public static int import_subscription_failure=2131951717;
        public static int import_subscription_success=2131951718;
        public static int logcat_clear=2131951720;
        public static int logcat_copy=2131951721;
        public static int menu_item_add_asset=2131951760;
        public static int menu_item_add_config=2131951761;
        public static int menu_item_add_file=2131951762;
        public static int menu_item_add_url=2131951763;
        public static int menu_item_del_config=2131951764;
        public static int menu_item_download_file=2131951765;
        public static int menu_item_export_proxy_app=2131951766;
        public static int menu_item_import_config_clipboard=2131951767;
        public static int menu_item_import_config_custom=2131951768;
        public static int menu_item_import_config_custom_clipboard=2131951769;
        public static int menu_item_import_config_custom_local=2131951770;
        public static int menu_item_import_config_custom_url=2131951771;
        public static int menu_item_import_config_custom_url_scan=2131951772;
        public static int menu_item_import_config_manually_http=2131951773;
        public static int menu_item_import_config_manually_hysteria2=2131951774;
        public static int menu_item_import_config_manually_socks=2131951775;
        public static int menu_item_import_config_manually_ss=2131951776;
        public static int menu_item_import_config_manually_trojan=2131951777;
        public static int menu_item_import_config_manually_vless=2131951778;
        public static int menu_item_import_config_manually_vmess=2131951779;
        public static int menu_item_import_config_manually_wireguard=2131951780;
        public static int menu_item_import_config_qrcode=2131951781;
        public static int menu_item_import_proxy_app=2131951782;
        public static int menu_item_save_config=2131951783;
        public static int menu_item_search=2131951784;
        public static int menu_item_select_all=2131951785;
        public static int menu_item_select_proxy_app=2131951786;
        public static int migration_fail=2131951787;
        public static int migration_success=2131951788;
        public static int msg_dialog_progress=2131951789;
        public static int msg_downloading_content=2131951790;
        public static int msg_enter_keywords=2131951791;
        public static int msg_file_not_found=2131951792;
        public static int msg_remark_is_duplicate=2131951793;
        public static int navigation_drawer_close=2131951856;
        public static int navigation_drawer_open=2131951857;
        public static int notification_action_more=2131951859;
        public static int notification_action_stop_v2ray=2131951860;
        public static int routing_settings_add_rule=2131951869;
        public static int routing_settings_delete=2131951870;
        public static int routing_settings_domain=2131951871;
        public static int routing_settings_domain_strategy=2131951872;
        public static int routing_settings_export_rulesets_to_clipboard=2131951873;
        public static int routing_settings_import_rulesets=2131951874;
        public static int routing_settings_import_rulesets_from_clipboard=2131951875;
        public static int routing_settings_import_rulesets_tip=2131951876;
        public static int routing_settings_ip=2131951877;
        public static int routing_settings_locked=2131951878;
        public static int routing_settings_network=2131951879;
        public static int routing_settings_network_tip=2131951880;
        public static int routing_settings_outbound_tag=2131951881;
        public static int routing_settings_port=2131951882;
        public static int routing_settings_protocol=2131951883;
        public static int routing_settings_protocol_tip=2131951884;
        public static int routing_settings_rule_title=2131951885;
        public static int routing_settings_save=2131951886;
        public static int routing_settings_tips=2131951887;
        public static int routing_settings_title=2131951888;
        public static int server_customize_config=2131951893;
        public static int server_lab_address=2131951894;
        public static int server_lab_address3=2131951895;
        public static int server_lab_allow_insecure=2131951896;
        public static int server_lab_alterid=2131951897;
        public static int server_lab_content=2131951898;
        public static int server_lab_encryption=2131951899;
        public static int server_lab_flow=2131951900;
        public static int server_lab_head_type=2131951901;
        public static int server_lab_id=2131951902;
        public static int server_lab_id3=2131951903;
        public static int server_lab_id4=2131951904;
        public static int server_lab_local_address=2131951905;
        public static int server_lab_local_mtu=2131951906;
        public static int server_lab_mode_type=2131951907;
        public static int server_lab_more_function=2131951908;
        public static int server_lab_need_inbound=2131951909;
        public static int server_lab_network=2131951910;
        public static int server_lab_path=2131951911;
        public static int server_lab_path_grpc=2131951912;
        public static int server_lab_path_h2=2131951913;
        public static int server_lab_path_httpupgrade=2131951914;
        public static int server_lab_path_kcp=2131951915;
        public static int server_lab_path_quic=2131951916;
        public static int server_lab_path_splithttp=2131951917;
        public static int server_lab_path_ws=2131951918;
        public static int server_lab_port=2131951919;
        public static int server_lab_port3=2131951920;
        public static int server_lab_public_key=2131951921;
        public static int server_lab_remarks=2131951922;
        public static int server_lab_request_host=2131951923;
        public static int server_lab_request_host6=2131951924;
        public static int server_lab_request_host_grpc=2131951925;
        public static int server_lab_request_host_h2=2131951926;
        public static int server_lab_request_host_http=2131951927;
        public static int server_lab_request_host_httpupgrade=2131951928;
        public static int server_lab_request_host_quic=2131951929;
        public static int server_lab_request_host_splithttp=2131951930;
        public static int server_lab_request_host_ws=2131951931;
        public static int server_lab_reserved=2131951932;
        public static int server_lab_secret_key=2131951933;
        public static int server_lab_security=2131951934;
        public static int server_lab_security3=2131951935;
        public static int server_lab_security4=2131951936;
        public static int server_lab_short_id=2131951937;
        public static int server_lab_sni=2131951938;
        public static int server_lab_spider_x=2131951939;
        public static int server_lab_stream_alpn=2131951940;
        public static int server_lab_stream_fingerprint=2131951941;
        public static int server_lab_stream_security=2131951942;
        public static int server_obfs_password=2131951943;
        public static int sub_auto_update=2131951947;
        public static int sub_setting_enable=2131951948;
        public static int sub_setting_filter=2131951949;
        public static int sub_setting_next_profile=2131951950;
        public static int sub_setting_pre_profile=2131951951;
        public static int sub_setting_pre_profile_tip=2131951952;
        public static int sub_setting_remarks=2131951953;
        public static int sub_setting_url=2131951954;
        public static int summary_configuration_backup=2131951956;
        public static int summary_pref_allow_insecure=2131951957;
        public static int summary_pref_auto_update_subscription=2131951958;
        public static int summary_pref_confirm_remove=2131951959;
        public static int summary_pref_delay_test_url=2131951960;
        public static int summary_pref_domestic_dns=2131951961;
        public static int summary_pref_fake_dns_enabled=2131951962;
        public static int summary_pref_feedback=2131951963;
        public static int summary_pref_http_port=2131951964;
        public static int summary_pref_is_booted=2131951965;
        public static int summary_pref_local_dns_enabled=2131951966;
        public static int summary_pref_local_dns_port=2131951967;
        public static int summary_pref_mux_enabled=2131951968;
        public static int summary_pref_per_app_proxy=2131951969;
        public static int summary_pref_prefer_ipv6=2131951970;
        public static int summary_pref_promotion=2131951971;
        public static int summary_pref_proxy_sharing_enabled=2131951972;
        public static int summary_pref_remote_dns=2131951973;
        public static int summary_pref_route_only_enabled=2131951974;
        public static int summary_pref_sniffing_enabled=2131951975;
        public static int summary_pref_socks_port=2131951976;
        public static int summary_pref_speed_enabled=2131951977;
        public static int summary_pref_start_scan_immediate=2131951978;
        public static int summary_pref_tg_group=2131951979;
        public static int switch_bypass_apps_mode=2131951980;
        public static int tasker_setting_confirm=2131951981;
        public static int tasker_start_service=2131951982;
        public static int title_about=2131951983;
        public static int title_advanced=2131951984;
        public static int title_configuration_backup=2131951985;
        public static int title_configuration_restore=2131951986;
        public static int title_configuration_share=2131951987;
        public static int title_core_loglevel=2131951988;
        public static int title_del_all_config=2131951989;
        public static int title_del_duplicate_config=2131951990;
        public static int title_del_duplicate_config_count=2131951991;
        public static int title_del_invalid_config=2131951992;
        public static int title_export_all=2131951993;
        public static int title_file_chooser=2131951994;
        public static int title_filter_config=2131951995;
        public static int title_fragment_settings=2131951996;
        public static int title_language=2131951997;
        public static int title_logcat=2131951998;
        public static int title_mode=2131951999;
        public static int title_mode_help=2131952000;
        public static int title_mux_settings=2131952001;
        public static int title_ping_all_server=2131952002;
        public static int title_pref_allow_insecure=2131952003;
        public static int title_pref_auto_update_interval=2131952004;
        public static int title_pref_auto_update_subscription=2131952005;
        public static int title_pref_confirm_remove=2131952006;
        public static int title_pref_delay_test_url=2131952007;
        public static int title_pref_domestic_dns=2131952008;
        public static int title_pref_fake_dns_enabled=2131952009;
        public static int title_pref_feedback=2131952010;
        public static int title_pref_fragment_enabled=2131952011;
        public static int title_pref_fragment_interval=2131952012;
        public static int title_pref_fragment_length=2131952013;
        public static int title_pref_fragment_packets=2131952014;
        public static int title_pref_http_port=2131952015;
        public static int title_pref_is_booted=2131952016;
        public static int title_pref_local_dns_enabled=2131952017;
        public static int title_pref_local_dns_port=2131952018;
        public static int title_pref_mux_concurency=2131952019;
        public static int title_pref_mux_enabled=2131952020;
        public static int title_pref_mux_xudp_concurency=2131952021;
        public static int title_pref_mux_xudp_quic=2131952022;
        public static int title_pref_per_app_proxy=2131952023;
        public static int title_pref_prefer_ipv6=2131952024;
        public static int title_pref_promotion=2131952025;
        public static int title_pref_proxy_sharing_enabled=2131952026;
        public static int title_pref_remote_dns=2131952027;
        public static int title_pref_route_only_enabled=2131952028;
        public static int title_pref_sniffing_enabled=2131952029;
        public static int title_pref_socks_port=2131952030;
        public static int title_pref_speed_enabled=2131952031;
        public static int title_pref_start_scan_immediate=2131952032;
        public static int title_pref_ui_mode_night=2131952033;
        public static int title_pref_vpn_dns=2131952034;
        public static int title_privacy_policy=2131952035;
        public static int title_real_ping_all_server=2131952036;
        public static int title_server=2131952037;
        public static int title_service_restart=2131952038;
        public static int title_settings=2131952039;
        public static int title_sort_by_test_results=2131952040;
        public static int title_source_code=2131952041;
        public static int title_sub_setting=2131952042;
        public static int title_sub_update=2131952043;
        public static int title_tg_channel=2131952044;
        public static int title_ui_settings=2131952045;
        public static int title_url=2131952046;
        public static int title_user_asset_add_url=2131952047;
        public static int title_user_asset_setting=2131952048;
        public static int title_vpn_settings=2131952049;
        public static int toast_action_not_allowed=2131952050;
        public static int toast_asset_copy_failed=2131952051;
        public static int toast_config_file_invalid=2131952052;
        public static int toast_decoding_failed=2131952053;
        public static int toast_failure=2131952054;
        public static int toast_incorrect_protocol=2131952055;
        public static int toast_insecure_url_protocol=2131952056;
        public static int toast_invalid_url=2131952057;
        public static int toast_malformed_josn=2131952058;
        public static int toast_none_data=2131952059;
        public static int toast_none_data_clipboard=2131952060;
        public static int toast_permission_denied=2131952061;
        public static int toast_require_file_manager=2131952062;
        public static int toast_services_failure=2131952063;
        public static int toast_services_start=2131952064;
        public static int toast_services_stop=2131952065;
        public static int toast_services_success=2131952066;
        public static int toast_success=2131952067;
        public static int toast_tg_app_not_found=2131952068;
        public static int toast_warning_pref_proxysharing_short=2131952069;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme=2132017163;
        public static int AppThemeDayNight=2132017166;
        public static int AppThemeDayNight_NoActionBar=2132017167;
        public static int AppTheme_NoActionBar=2132017164;
        public static int AppTheme_NoActionBar_Translucent=2132017165;
        public static int TabLayoutTextStyle=2132017595;

        private style() {
        }
    }

    public static final class xml {
        public static int app_widget_provider=2132148225;
        public static int cache_paths=2132148226;
        public static int pref_settings=2132148227;
        public static int shortcuts=2132148228;

        private xml() {
        }
    }
}

package com.example.paymax;

public final class R {
    public static final class attr {
        public static final int UseReflection=0x7f010000;
        public static final int Items=0x7f010001;
        public static final int SelectedItem=0x7f010002;
        public static final int maxTheta=0x7f010003;
        public static final int minQuantity=0x7f010004;
        public static final int maxQuantity=0x7f010005;
        public static final int Names=0x7f010006;
        public static final int gridColor=0x7f010014;
        public static final int lineColor=0x7f010013;
        public static final int lineWidth=0x7f010015;
        public static final int passwordLength=0x7f010016;
        public static final int passwordTransformation=0x7f010017;
        public static final int passwordType=0x7f010018;
        public static final int right_width=0x7f010019;
        public static final int textColor=0x7f010011;
        public static final int textSize=0x7f010012;
    }
    public static final class drawable {
    	public static final int lkl_back_btn = 0x7f02000e;
        public static final int lkl_bg_check_box = 0x7f02000f;
        public static final int lkl_bg_check_box_agree = 0x7f020010;
        public static final int lkl_bg_choose_left = 0x7f020011;
        public static final int lkl_bg_choose_right = 0x7f020012;
        public static final int lkl_bg_corner_blue = 0x7f020013;
        public static final int lkl_bg_corner_btn_gray_little = 0x7f020014;
        public static final int lkl_bg_corner_btn_gray_more = 0x7f020015;
        public static final int lkl_bg_corner_lkl_blue = 0x7f020016;
        public static final int lkl_bg_corner_white = 0x7f020017;
        public static final int lkl_bg_corner_white_small = 0x7f020018;
        public static final int lkl_bg_corner_yellow = 0x7f020019;
        public static final int lkl_bg_dialog = 0x7f02001a;
        public static final int lkl_bg_radio_left_false = 0x7f02001b;
        public static final int lkl_bg_radio_left_true = 0x7f02001c;
        public static final int lkl_bg_radio_right_false = 0x7f02001d;
        public static final int lkl_bg_radio_right_true = 0x7f02001e;
        public static final int lkl_btn_bg_blue = 0x7f02001f;
        public static final int lkl_button_jt = 0x7f020020;
        public static final int lkl_button_srk660px = 0x7f020021;
        public static final int lkl_cb_agree_checked = 0x7f020022;
        public static final int lkl_cb_agree_normal = 0x7f020023;
        public static final int lkl_choice_icon = 0x7f020024;
        public static final int lkl_circle = 0x7f020025;
        public static final int lkl_close = 0x7f020026;
        public static final int lkl_color_rbtn_text = 0x7f020027;
        public static final int lkl_common_ic_back = 0x7f020028;
        public static final int lkl_default_card = 0x7f020029;
        public static final int lkl_dialog_bg = 0x7f02002a;
        public static final int lkl_dismiss = 0x7f02002b;
        public static final int lkl_failure = 0x7f02002c;
        public static final int lkl_forward = 0x7f02002d;
        public static final int lkl_gsyh = 0x7f02002e;
        public static final int lkl_iv_explain = 0x7f02002f;
        public static final int lkl_jsyn = 0x7f020030;
        public static final int lkl_layer_xgmmcg660px = 0x7f020031;
        public static final int lkl_loading_anim = 0x7f020032;
        public static final int lkl_loading_bg = 0x7f020033;
        public static final int lkl_loading_indicator = 0x7f020034;
        public static final int lkl_loading_logo = 0x7f020035;
        public static final int lkl_nochoice_icon = 0x7f020036;
        public static final int lkl_nyyh = 0x7f020037;
        public static final int lkl_success = 0x7f020038;
        public static final int lkl_to_right = 0x7f020039;
        public static final int lkl_toast_ready = 0x7f02003a;
        public static final int lkl_toast_warning = 0x7f02003b;
        public static final int lkl_wait = 0x7f02003c;
    }
    public static final class layout {
        public static final int lkl_activity_bind_card = 0x7f030006;
        public static final int lkl_activity_input_card_no = 0x7f030007;
        public static final int lkl_activity_input_message_code = 0x7f030008;
        public static final int lkl_activity_merc_name = 0x7f030009;
        public static final int lkl_activity_msg_code_hint = 0x7f03000a;
        public static final int lkl_activity_msg_login = 0x7f03000b;
        public static final int lkl_activity_order_info = 0x7f03000c;
        public static final int lkl_activity_register_protocol = 0x7f03000d;
        public static final int lkl_aty_failure = 0x7f03000e;
        public static final int lkl_aty_success = 0x7f03000f;
        public static final int lkl_dialog_loading = 0x7f030010;
        public static final int lkl_dialog_log_off = 0x7f030011;
        public static final int lkl_dialog_msg_code_hint = 0x7f030012;
        public static final int lkl_dialog_normal_hint = 0x7f030013;
        public static final int lkl_dialog_pwd_card = 0x7f030014;
        public static final int lkl_item_bank_card = 0x7f030015;
        public static final int lkl_item_pay_bankcard = 0x7f030016;
        public static final int lkl_title = 0x7f030017;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int Common_TextView = 0x7f07000c;
        public static final int DialogLoading = 0x7f07000d;
        public static final int GridPasswordView = 0x7f07000f;
        public static final int GridPasswordView_Divider = 0x7f070010;
        public static final int GridPasswordView_EditText = 0x7f070011;
        public static final int GridPasswordView_TextView = 0x7f070012;
        public static final int Right_TextView = 0x7f070013;
        public static final int loading_dialog = 0x7f070016;
        public static final int title_style = 0x7f070017;
        public static final int toast_dialog = 0x7f070018;
    }
    public static final class styleable {
        public static final int[] gridPasswordView={
            R.attr.textColor, R.attr.textSize,R.attr.lineColor,
            R.attr.gridColor, R.attr.lineWidth, R.attr.passwordLength,
            R.attr.passwordTransformation, R.attr.passwordType
        };
        public static final int gridPasswordView_textColor = 0;
        public static final int gridPasswordView_textSize = 1;
        public static final int gridPasswordView_lineColor = 2;

        public static final int gridPasswordView_gridColor = 3;
        public static final int gridPasswordView_lineWidth = 4;
        public static final int gridPasswordView_passwordLength = 5;
        public static final int gridPasswordView_passwordTransformation = 6;
        public static final int gridPasswordView_passwordType = 7;

        public static final int[] swipelistviewstyle = {
        	R.attr.right_width
        };
        public static final int swipelistviewstyle_right_width = 0;
        
        public static final int[] Carousel = {
            android.R.attr.gravity, android.R.attr.animationDuration, R.attr.UseReflection, R.attr.Items, R.attr.SelectedItem
            , R.attr.maxTheta, R.attr.minQuantity, R.attr.maxQuantity, R.attr.Names
        };
        public static final int Carousel_android_gravity = 0;
        public static final int Carousel_android_animationDuration = 1;
        public static final int Carousel_UseReflection = 2;
        public static final int Carousel_Items = 3;
        public static final int Carousel_SelectedItem = 4;
        public static final int Carousel_maxTheta = 5;
        public static final int Carousel_minQuantity = 6;
        public static final int Carousel_maxQuantity = 7;
        public static final int Carousel_Names = 8;
    }
    
    
    public static final class dimen {
        public static final int action_bar_height    = 0x7f080004;
        public static final int common_font_size     = 0x7f080005;
        public static final int dp_eighty_one        = 0x7f08000b;
        public static final int dp_fifteen           = 0x7f08000c;
        public static final int dp_fifty_five        = 0x7f08000d;
        public static final int dp_five              = 0x7f08000e;
        public static final int dp_forty             = 0x7f08000f;
        public static final int dp_forty_four        = 0x7f080010;
        public static final int dp_one_hundred       = 0x7f080011;
        public static final int dp_seventy_five      = 0x7f080012;
        public static final int dp_sixty_six         = 0x7f080013;
        public static final int dp_ten               = 0x7f080014;
        public static final int dp_thirty            = 0x7f080015;
        public static final int dp_thirty_five       = 0x7f080016;
        public static final int dp_thirty_nine       = 0x7f080017;
        public static final int dp_twenty            = 0x7f080018;
        public static final int dp_twenty_five       = 0x7f080019;
        public static final int height_normal        = 0x7f08001a;
        public static final int loading_dialog_content_size = 0x7f08001b;
        public static final int loading_dialog_ds14  = 0x7f08001c;
        public static final int loading_dialog_ds24  = 0x7f08001d;
        public static final int loading_dialog_ds60  = 0x7f08001e;
        public static final int loading_dialog_height= 0x7f08001f;
        public static final int loading_dialog_width = 0x7f080020;
        public static final int text_activity_title  = 0x7f08002c;
        public static final int text_btn_size        = 0x7f08002d;
        public static final int text_dialog_title    = 0x7f08002e;
        public static final int text_little_size     = 0x7f08002f;
        public static final int text_mid_size        = 0x7f080030;
        public static final int text_small_size      = 0x7f080031;
        public static final int title_height = 0x7f080032;
        public static final int title_margin = 0x7f080033;
    }
    
    public static final class color {
        public static final int basic_color     = 0x7f090001;
        public static final int bg_fif_black    = 0x7f090002;
        public static final int border          = 0x7f090003;
        public static final int ds_orange       = 0x7f090004;
        public static final int gray_line       = 0x7f090005;
        public static final int lkl_black       = 0x7f090006;
        public static final int lkl_gray        = 0x7f090007;
        public static final int lkl_hint        = 0x7f090008;
        public static final int lkl_red         = 0x7f090009;
        public static final int lkl_title       = 0x7f09000a;
        public static final int lkl_white       = 0x7f09000b;
        public static final int main_bg_color   = 0x7f09000c;
        public static final int main_color      = 0x7f09000d;
        public static final int main_div_color  = 0x7f09000e;
        
        public static final int main_header_bg_color    = 0x7f09000f;
        public static final int main_hint_color         = 0x7f090010;
        public static final int main_lable_color        = 0x7f090011;
        public static final int title_bg                = 0x7f090018;
        public static final int white                   = 0x7f090019;
    }
    
    public static final class id {
    	public static final int action_bar      = 0x7f0b0068;
    	public static final int auto_focus      = 0x7f0b0000;
    	public static final int decode          = 0x7f0b0001;
    	
    	public static final int decode_failed   = 0x7f0b0002;
    	public static final int decode_succeeded= 0x7f0b0003;
    	public static final int encode_failed	= 0x7f0b0004;
        
        public static final int encode_succeeded= 0x7f0b0005;
        public static final int gridview        = 0x7f0b000e;
        public static final int launch_product_query            = 0x7f0b000f;
        
        public static final int quit            = 0x7f0b0012;
        public static final int restart_preview = 0x7f0b0013;
        public static final int return_scan_result              = 0x7f0b0014;
        public static final int scrollview      = 0x7f0b0015;
        public static final int search_book_contents_failed     = 0x7f0b0016;
        public static final int search_book_contents_succeeded   = 0x7f0b0017;
        public static final int numberPassword                  = 0x7f0b0021;
        public static final int textPassword                    = 0x7f0b0022;
        /** 密码可见 */
        public static final int textVisiblePassword             = 0x7f0b0023;
        public static final int textWebPassword                 = 0x7f0b0024;
        public static final int action_bar_back                 =0x7f0b00a5;
        public static final int btn_addCard = 0x7f0b008e;
        public static final int btn_commit_pay = 0x7f0b009b;
        public static final int btn_login = 0x7f0b008b;
        public static final int btn_next = 0x7f0b007d;
        public static final int btn_submit = 0x7f0b0075;
        public static final int btn_sure = 0x7f0b0085;
        public static final int cb_agree = 0x7f0b0072;
        public static final int cut_line         = 0x7f0b0083;
        public static final int edt_masterID = 0x7f0b006c;
        public static final int edt_masterName = 0x7f0b006b;
        public static final int edt_masterTel = 0x7f0b006d;
        public static final int et_cardNo = 0x7f0b007c;
        public static final int et_card_expdate = 0x7f0b0070;
        public static final int et_cvn2 = 0x7f0b006f;
        public static final int et_msgCode = 0x7f0b0084;
        public static final int et_userName = 0x7f0b008a;
        public static final int item_left = 0x7f0b009c;
        public static final int item_right = 0x7f0b00a1;
        public static final int iv_bankLogo = 0x7f0b009d;
        public static final int iv_dismiss = 0x7f0b0089;
        public static final int iv_right  = 0x7f0b00a4;
        public static final int iv_success = 0x7f0b0090;
        public static final int ll_credit = 0x7f0b006e;
        public static final int ly = 0x7f0b0088;
        public static final int ly_Agreement = 0x7f0b0071;
        public static final int lly_login = 0x7f0b007e;
        public static final int lly_main = 0x7f0b0099;
        public static final int lv_payWay = 0x7f0b008c;
        public static final int mWebView = 0x7f0b008f;
        public static final int rb_next = 0x7f0b0095;
        public static final int rly_bankNo = 0x7f0b007a;
        public static final int rly_mercCnm = 0x7f0b0078;
        public static final int rly_payType = 0x7f0b009a;
        public static final int tv_bankName = 0x7f0b0069;
        public static final int tv_bankNo_left = 0x7f0b007b;
        public static final int tv_bankPhoneNo = 0x7f0b0080;
        
        public static final int tv_bankProtocol = 0x7f0b0074;
        public static final int tv_bank_card = 0x7f0b00a3;
        public static final int tv_card_type = 0x7f0b006a;
        public static final int tv_bank_name = 0x7f0b00a2;
        public static final int tv_cancel = 0x7f0b0096;
        public static final int tv_cardLimit = 0x7f0b00a0;
        public static final int tv_cardType = 0x7f0b009f;
        public static final int tv_code = 0x7f0b0081;
        public static final int tv_content = 0x7f0b0098;
        public static final int tv_failReason = 0x7f0b0092;
        public static final int tv_getCode = 0x7f0b0082;
        public static final int tv_hint = 0x7f0b0076;
        public static final int tv_lastBankNo = 0x7f0b009e;
        public static final int tv_lklProtocol = 0x7f0b0073;
        public static final int tv_mercCnm = 0x7f0b0079;
        public static final int tv_mercName = 0x7f0b0087;
        public static final int tv_orderNum = 0x7f0b0094;
        public static final int tv_payMoney = 0x7f0b0077;
        public static final int tv_payType = 0x7f0b0093;
        public static final int tv_refresh = 0x7f0b008d;
        public static final int tv_scuess = 0x7f0b0091;
        public static final int tv_sure = 0x7f0b0097;
        public static final int tv_toLogin = 0x7f0b007f;
        public static final int tv_unReceiveCode = 0x7f0b0086;
        public static final int title_content = 0x7f0b00a6;
        public static final int title_right = 0x7f0b00a7;
        public static final int webview         = 0x7f0b001b;
    }
    
    public static final class string {
        public static final int ASTERISK        = 0x7f05000a;
        public static final int BANK_CARD       = 0x7f05000b;
        public static final int CHOOSE_PAY_TYPE = 0x7f05000c;
        public static final int CREAT_USER      = 0x7f05000d;
        public static final int DELETE          = 0x7f05000e;
        
        public static final int ERROR_ANSWER_NULL               = 0x7f05000f;
        public static final int ERROR_CODE_LENGTH               = 0x7f050010;
        public static final int ERROR_CONFIRM_NEW_PASS_LENGTH   = 0x7f050011;
        public static final int ERROR_CONFIRM_NEW_PASS_NULL     = 0x7f050012;
        public static final int ERROR_MOB_LENGTH                = 0x7f050013;
        public static final int ERROR_NEW_PASS_LENGTH           = 0x7f050014;
        public static final int ERROR_NEW_PASS_NULL             = 0x7f050015;
        public static final int ERROR_PASS_MATCH                = 0x7f050016;
        public static final int ERROR_PWD_ILLEGAL               = 0x7f050017;
        
        public static final int FORGET_PWD                      = 0x7f050018;
        public static final int MERCHANT_CODE                   = 0x7f050019;
        public static final int MERCHANT_NAME                   = 0x7f05001a;
        public static final int ORDER_DATA                      = 0x7f05001b;
        
        public static final int ORDER_NUMBER                    = 0x7f05001c;
        public static final int PAY_MONEY                       = 0x7f05001d;
        public static final int PAY_TYPE                        = 0x7f05001e;
        public static final int Q_FATHER_BORN                   = 0x7f05001f;
        
        public static final int Q_ME_BORN                       = 0x7f050020;
        public static final int Q_MOTHER_BORN                   = 0x7f050021;
        public static final int Q_MY_FRIEND                     = 0x7f050022;
        public static final int Q_MY_TEACHER                    = 0x7f050023;
        
        public static final int Q_SCHOOL_NM                     = 0x7f050024;
        public static final int SEND_CODE_SUCCESS               = 0x7f050025;
        public static final int SURE_PAY                        = 0x7f050026;
        public static final int USE_NEW_BANK_CARD               = 0x7f050027;
        
        public static final int YUAN                            = 0x7f050028;
        public static final int agree                           = 0x7f050029;
        public static final int app_name                        = 0x7f05002a;
        public static final int cancel                          = 0x7f05002c;
        
        public static final int check_memory_card               = 0x7f05002d;
        public static final int check_net                       = 0x7f05002e;
        public static final int crash_toast                     = 0x7f050030;
        public static final int credit                          = 0x7f050031;
        public static final int debit                           = 0x7f050032;
        public static final int effective_term                  = 0x7f050033;
        
        public static final int hint_id_no                      = 0x7f050034;
        public static final int hint_mobile                     = 0x7f050035;
        public static final int hint_nm                         = 0x7f050036;
        public static final int internet_set                    = 0x7f050037;
        public static final int mobile                           = 0x7f050038;
        public static final int name                            = 0x7f050039;
        public static final int no_internet                     = 0x7f05003a;
        public static final int please_check_memory_card        = 0x7f05003b;
        public static final int setting                         = 0x7f05003d;
        public static final int sure = 0x7f05003e;
        public static final int title_add_bank                  = 0x7f05003f;
        public static final int title_choose_bank               = 0x7f050040;
        public static final int tv_protocol_quick_symbol        = 0x7f050041;
        
    }
    
    public static final class array {
        public static final int safe_question = 0x7f0a0000;
    }
}

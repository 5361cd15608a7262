package com.example.stfapplication;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int com_google_android_gms_fonts_certs = 0x7f030000;

    public static final int com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static final int com_google_android_gms_fonts_certs_prod = 0x7f030002;

    public static final int preloaded_fonts = 0x7f030003;

    public static final int select_division = 0x7f030004;

    public static final int select_load_unit = 0x7f030005;

    public static final int select_section = 0x7f030006;

    public static final int select_subdivision = 0x7f030007;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f060021;

    public static final int colorAccent = 0x7f06002f;

    public static final int colorPrimary = 0x7f060030;

    public static final int colorPrimaryDark = 0x7f060031;

    public static final int customBackground1 = 0x7f06003d;

    public static final int customBackground2 = 0x7f06003e;

    public static final int customBackground3 = 0x7f06003f;

    public static final int customForeground1 = 0x7f060040;

    public static final int green1 = 0x7f06006f;

    public static final int green2 = 0x7f060070;

    public static final int grey1 = 0x7f060071;

    public static final int grey2 = 0x7f060072;

    public static final int maroon = 0x7f0601b3;

    public static final int mohagany = 0x7f06021c;

    public static final int pink1 = 0x7f060253;

    public static final int pink2 = 0x7f060254;

    public static final int purple_200 = 0x7f06025d;

    public static final int purple_500 = 0x7f06025e;

    public static final int purple_700 = 0x7f06025f;

    public static final int red1 = 0x7f060261;

    public static final int teal_200 = 0x7f06026e;

    public static final int teal_700 = 0x7f06026f;

    public static final int white = 0x7f060275;
  }

  public static final class drawable {
    private drawable() {}

    public static final int background1 = 0x7f080058;

    public static final int background2 = 0x7f080059;

    public static final int background3 = 0x7f08005a;

    public static final int background4 = 0x7f08005b;

    public static final int background5 = 0x7f08005c;

    public static final int black_border_rectangle = 0x7f08005d;

    public static final int black_hollow_circle = 0x7f08005e;

    public static final int bsphcl = 0x7f08005f;

    public static final int ic_camera_1 = 0x7f080082;

    public static final int ic_delete_1 = 0x7f080084;

    public static final int ic_launcher_background = 0x7f080086;

    public static final int ic_launcher_foreground = 0x7f080087;

    public static final int ic_location_1 = 0x7f080088;

    public static final int ic_location_white = 0x7f080089;

    public static final int ic_password_black = 0x7f080091;

    public static final int ic_send_black = 0x7f080092;

    public static final int ic_user_black = 0x7f080093;

    public static final int icon_download = 0x7f080094;

    public static final int icon_rfms = 0x7f080095;

    public static final int icon_upload = 0x7f080096;

    public static final int nbpdcl = 0x7f0800b4;

    public static final int sbpdcl = 0x7f0800c1;

    public static final int stf_logo = 0x7f0800c2;
  }

  public static final class font {
    private font() {}

    public static final int abril_fatface = 0x7f090000;

    public static final int holtwood_one_sc = 0x7f090001;
  }

  public static final class id {
    private id() {}

    public static final int a1_button_version_update = 0x7f0a000e;

    public static final int a1_cardView_login = 0x7f0a000f;

    public static final int a1_editText_password = 0x7f0a0010;

    public static final int a1_editText_userName = 0x7f0a0011;

    public static final int a1_newVersion_Layout = 0x7f0a0012;

    public static final int a1_textView_imei = 0x7f0a0013;

    public static final int a1_textView_version = 0x7f0a0014;

    public static final int a3_button_conIdNotAvailable = 0x7f0a0015;

    public static final int a3_button_unAuthorizedUser = 0x7f0a0016;

    public static final int a3_cardView_getConsumerDetails = 0x7f0a0017;

    public static final int a3_cardView_submit = 0x7f0a0018;

    public static final int a3_editText_enterConId = 0x7f0a0019;

    public static final int a3_editText_inspectedAddressLine1 = 0x7f0a001a;

    public static final int a3_editText_inspectedAddressLine2 = 0x7f0a001b;

    public static final int a3_editText_inspectedAddressLine3 = 0x7f0a001c;

    public static final int a3_editText_inspectedAddressLine4 = 0x7f0a001d;

    public static final int a3_editText_inspectedDistrict = 0x7f0a001e;

    public static final int a3_editText_inspectedMobileNo = 0x7f0a001f;

    public static final int a3_editText_inspectedPincode = 0x7f0a0020;

    public static final int a3_editText_load = 0x7f0a0021;

    public static final int a3_editText_nameOfInspected = 0x7f0a0022;

    public static final int a3_editText_others = 0x7f0a0023;

    public static final int a3_imageButton_deleteImage1 = 0x7f0a0024;

    public static final int a3_imageButton_deleteImage2 = 0x7f0a0025;

    public static final int a3_imageButton_getImage1 = 0x7f0a0026;

    public static final int a3_imageButton_getImage2 = 0x7f0a0027;

    public static final int a3_linearLayout_consumerLayout = 0x7f0a0028;

    public static final int a3_linearLayout_divSubDivSec = 0x7f0a0029;

    public static final int a3_linearLayout_enterLoad = 0x7f0a002a;

    public static final int a3_linearLayout_heading = 0x7f0a002b;

    public static final int a3_linearLayout_linearLayoutSelectPhase = 0x7f0a002c;

    public static final int a3_linearLayout_location = 0x7f0a002d;

    public static final int a3_linearLayout_manualEnterDetails = 0x7f0a002e;

    public static final int a3_linearLayout_photo1 = 0x7f0a002f;

    public static final int a3_linearLayout_photo2 = 0x7f0a0030;

    public static final int a3_linearLayout_title = 0x7f0a0031;

    public static final int a3_linearLayout_whoIsInspected = 0x7f0a0032;

    public static final int a3_radioButton_1phase = 0x7f0a0033;

    public static final int a3_radioButton_3phase = 0x7f0a0034;

    public static final int a3_radioButton_areaTypeNonRapdrp = 0x7f0a0035;

    public static final int a3_radioButton_areaTypeRapdrp = 0x7f0a0036;

    public static final int a3_radioButton_billOnProperMeterReading_no = 0x7f0a0037;

    public static final int a3_radioButton_billOnProperMeterReading_yes = 0x7f0a0038;

    public static final int a3_radioButton_electroMechanicalMeter_no = 0x7f0a0039;

    public static final int a3_radioButton_electroMechanicalMeter_yes = 0x7f0a003a;

    public static final int a3_radioButton_meterDefective_no = 0x7f0a003b;

    public static final int a3_radioButton_meterDefective_yes = 0x7f0a003c;

    public static final int a3_radioButton_noPhaseSelected = 0x7f0a003d;

    public static final int a3_radioButton_theftCase_no = 0x7f0a003e;

    public static final int a3_radioButton_theftCase_yes = 0x7f0a003f;

    public static final int a3_radioGroup_billOnProperMeterReading = 0x7f0a0040;

    public static final int a3_radioGroup_electromechanicalMeter = 0x7f0a0041;

    public static final int a3_radioGroup_meterDefective = 0x7f0a0042;

    public static final int a3_radioGroup_selectAreaType = 0x7f0a0043;

    public static final int a3_radioGroup_selectPhase = 0x7f0a0044;

    public static final int a3_radioGroup_theftCase = 0x7f0a0045;

    public static final int a3_scrollView_enterInspectionDetails = 0x7f0a0046;

    public static final int a3_spinner_division = 0x7f0a0047;

    public static final int a3_spinner_section = 0x7f0a0048;

    public static final int a3_spinner_selectLoadUnit = 0x7f0a0049;

    public static final int a3_spinner_subDivision = 0x7f0a004a;

    public static final int a3_textView_address = 0x7f0a004b;

    public static final int a3_textView_caNo = 0x7f0a004c;

    public static final int a3_textView_consumerName = 0x7f0a004d;

    public static final int a3_textView_consumerPhase = 0x7f0a004e;

    public static final int a3_textView_installNo = 0x7f0a004f;

    public static final int a3_textView_latitude = 0x7f0a0050;

    public static final int a3_textView_load = 0x7f0a0051;

    public static final int a3_textView_longitude = 0x7f0a0052;

    public static final int a3_textView_mobileNo = 0x7f0a0053;

    public static final int a3_textView_subDivision = 0x7f0a0054;

    public static final int a3_textView_tariff = 0x7f0a0055;

    public static final int a3_textView_title = 0x7f0a0056;

    public static final int cardView_exportPendingData = 0x7f0a00b3;

    public static final int cardView_uploadPendingData = 0x7f0a00b4;

    public static final int d1_imageView_photo = 0x7f0a00dc;

    public static final int gen_msg1 = 0x7f0a011e;

    public static final int gen_title = 0x7f0a011f;

    public static final int imageView2 = 0x7f0a0136;

    public static final int imageView3 = 0x7f0a0137;

    public static final int textView = 0x7f0a020f;

    public static final int textView12 = 0x7f0a0210;

    public static final int textView13 = 0x7f0a0211;

    public static final int textView14 = 0x7f0a0212;

    public static final int textView15 = 0x7f0a0213;

    public static final int textView19 = 0x7f0a0214;

    public static final int textView20 = 0x7f0a0215;

    public static final int textView23 = 0x7f0a0216;

    public static final int textView3 = 0x7f0a0217;

    public static final int textView4 = 0x7f0a0218;

    public static final int textView5 = 0x7f0a0219;

    public static final int textView6 = 0x7f0a021a;

    public static final int textView7 = 0x7f0a021b;

    public static final int textView_exportData = 0x7f0a021c;

    public static final int textView_uploadPending = 0x7f0a021d;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_inspection_entry_a3 = 0x7f0d001c;

    public static final int activity_login_a1 = 0x7f0d001d;

    public static final int consumer_not_found_alert = 0x7f0d001e;

    public static final int general_dialog = 0x7f0d002f;

    public static final int internet_connection_alert = 0x7f0d0030;

    public static final int internet_save_data_alert = 0x7f0d0031;

    public static final int photo_dialog_d1 = 0x7f0d0071;

    public static final int region_spinner_item = 0x7f0d0072;

    public static final int server_not_respond_alert = 0x7f0d0076;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_round = 0x7f0e0001;
  }

  public static final class raw {
    private raw() {}

    public static final int bsphcl = 0x7f100000;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f11001c;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 0x7f120008;

    public static final int AppTheme_NoActionBar = 0x7f120009;

    public static final int Theme_LoginActivity = 0x7f12021b;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;

    public static final int file_paths = 0x7f140002;

    public static final int network_security_config = 0x7f140003;
  }
}

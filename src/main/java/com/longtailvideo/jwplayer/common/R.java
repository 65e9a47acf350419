package com.longtailvideo.jwplayer.common;

/**
 * JW Player SDK Resource Id Manifest class
 */
@SuppressWarnings("unused")
public final class R {
    private R() {
        // Prevent instantiation
    }

    public static final class string {
        public static final int segmentation_log_tag = 0x7f110126;
        public static final int license_error = 0x7f110102;
        public static final int jw_error_cast_media_format_unsupported = 0x7f1100d1;
        public static final int jw_error_cast_loading_failed_no_connection = 0x7f1100cf;
        public static final int jw_error_cast_loading_failed = 0x7f1100ce;
        public static final int license_contains_expiration = 0x7f110100;
        public static final int license_edition_not_valid_for_player = 0x7f110101;
        public static final int jw_error_unrecognized_input_format_exception = 0x7f1100d3;
        public static final int license_has_expired = 0x7f110103;
        public static final int jw_error_cast_loading_failed_with_status_code = 0x7f1100d0;
        public static final int jw_error_decoder_initialization_exception = 0x7f1100d2;
        public static final int invalid_key_edition = 0x7f1100cd;

        private string() {
            // Prevent instantiation
        }
    }

    public static final class attr {
        public static final int jw_skin_controlbar_iconsActive = 0x7f040168;
        public static final int jw_skin_controlbar_background = 0x7f040166;
        public static final int jw_logo_file = 0x7f040153;
        public static final int jw_related_displayMode = 0x7f04015e;
        public static final int jw_image = 0x7f040152;
        public static final int jw_captions_edgeStyle = 0x7f040148;
        public static final int jw_captions_windowOpacity = 0x7f04014d;
        public static final int jw_captions_fontSize = 0x7f04014b;
        public static final int jw_skin_url = 0x7f040172;
        public static final int jw_captions_fontOpacity = 0x7f04014a;
        public static final int jw_skin_controlbar_icons = 0x7f040167;
        public static final int jw_skin_tooltips_text = 0x7f040171;
        public static final int jw_preload = 0x7f04015b;
        public static final int jw_logo_position = 0x7f040157;
        public static final int jw_mute = 0x7f040158;
        public static final int jw_controls = 0x7f04014e;
        public static final int jw_stretching = 0x7f040173;
        public static final int jw_allow_cross_protocol_redirects = 0x7f040143;
        public static final int jw_skin_tooltips_background = 0x7f040170;
        public static final int jw_skin_name = 0x7f04016d;
        public static final int jw_skin_menus_text = 0x7f04016b;
        public static final int jw_captions_backgroundOpacity = 0x7f040146;
        public static final int jw_skin_controlbar_text = 0x7f040169;
        public static final int jw_skin_timeslider_progress = 0x7f04016e;
        public static final int jw_repeat = 0x7f040162;
        public static final int jw_nextUpOffset = 0x7f04015a;
        public static final int jw_skin_timeslider_rail = 0x7f04016f;
        public static final int jw_related_onComplete = 0x7f040161;
        public static final int jw_captions_color = 0x7f040147;
        public static final int jw_autostart = 0x7f040144;
        public static final int jw_captions_backgroundColor = 0x7f040145;
        public static final int jw_skin_menus_textActive = 0x7f04016c;
        public static final int jw_sharing_code = 0x7f040163;
        public static final int jw_display_title = 0x7f040150;
        public static final int jw_nextUpDisplay = 0x7f040159;
        public static final int jw_display_description = 0x7f04014f;
        public static final int jw_skin_menus_background = 0x7f04016a;
        public static final int jw_captions_fontFamily = 0x7f040149;
        public static final int jw_related_onClick = 0x7f040160;
        public static final int jw_related_autoplayMessage = 0x7f04015c;
        public static final int jw_related_file = 0x7f04015f;
        public static final int jw_logo_margin = 0x7f040156;
        public static final int jw_captions_windowColor = 0x7f04014c;
        public static final int jw_related_autoplayTimer = 0x7f04015d;
        public static final int jw_sharing_heading = 0x7f040164;
        public static final int jw_sharing_link = 0x7f040165;
        public static final int jw_file = 0x7f040151;
        public static final int jw_logo_link = 0x7f040155;
        public static final int jw_logo_hide = 0x7f040154;

        private attr() {
            // Prevent instantiation
        }
    }

    public static final class styleable {
        public static final int JWPlayerView_jw_preload = 0x18;
        public static final int JWPlayerView_jw_allow_cross_protocol_redirects = 0x0;
        public static final int JWPlayerView_jw_captions_backgroundOpacity = 0x3;
        public static final int JWPlayerView_jw_controls = 0xb;
        public static final int JWPlayerView_jw_skin_controlbar_iconsActive = 0x25;
        public static final int JWPlayerView_jw_skin_tooltips_background = 0x2d;
        public static final int JWPlayerView_jw_stretching = 0x30;
        public static final int JWPlayerView_jw_captions_fontFamily = 0x6;
        public static final int JWPlayerView_jw_skin_name = 0x2a;
        public static final int JWPlayerView_jw_file = 0xe;
        public static final int JWPlayerView_jw_captions_fontSize = 0x8;
        public static final int JWPlayerView_jw_related_onClick = 0x1d;
        public static final int JWPlayerView_jw_skin_menus_text = 0x28;
        public static final int JWPlayerView_jw_related_file = 0x1c;
        public static final int JWPlayerView_jw_nextUpDisplay = 0x16;
        public static final int JWPlayerView_jw_image = 0xf;
        public static final int JWPlayerView_jw_sharing_heading = 0x21;
        public static final int JWPlayerView_jw_sharing_code = 0x20;
        public static final int JWPlayerView_jw_related_displayMode = 0x1b;
        public static final int JWPlayerView_jw_captions_windowOpacity = 0xa;
        public static final int JWPlayerView_jw_logo_margin = 0x13;
        public static final int JWPlayerView_jw_captions_backgroundColor = 0x2;
        public static final int JWPlayerView_jw_captions_fontOpacity = 0x7;
        public static final int JWPlayerView_jw_logo_link = 0x12;
        public static final int JWPlayerView_jw_mute = 0x15;
        public static final int JWPlayerView_jw_related_autoplayTimer = 0x1a;
        public static final int JWPlayerView_jw_captions_windowColor = 0x9;
        public static final int JWPlayerView_jw_skin_controlbar_background = 0x23;
        public static final int JWPlayerView_jw_captions_color = 0x4;
        public static final int JWPlayerView_jw_repeat = 0x1f;
        public static final int JWPlayerView_jw_related_autoplayMessage = 0x19;
        public static final int JWPlayerView_jw_logo_position = 0x14;
        public static final int JWPlayerView_jw_display_title = 0xd;
        public static final int JWPlayerView_jw_skin_timeslider_rail = 0x2c;
        public static final int JWPlayerView_jw_autostart = 0x1;
        public static final int JWPlayerView_jw_captions_edgeStyle = 0x5;
        public static final int JWPlayerView_jw_display_description = 0xc;
        public static final int JWPlayerView_jw_skin_controlbar_icons = 0x24;
        public static final int JWPlayerView_jw_skin_timeslider_progress = 0x2b;
        public static final int JWPlayerView_jw_related_onComplete = 0x1e;
        public static final int JWPlayerView_jw_sharing_link = 0x22;
        public static final int JWPlayerView_jw_logo_file = 0x10;
        public static final int JWPlayerView_jw_logo_hide = 0x11;
        public static final int JWPlayerView_jw_nextUpOffset = 0x17;
        public static final int JWPlayerView_jw_skin_controlbar_text = 0x26;
        public static final int JWPlayerView_jw_skin_menus_background = 0x27;
        public static final int JWPlayerView_jw_skin_menus_textActive = 0x29;
        public static final int JWPlayerView_jw_skin_tooltips_text = 0x2e;
        public static final int JWPlayerView_jw_skin_url = 0x2f;
        public static final int[] JWPlayerView = new int[]{0x7f040143, 0x7f040144, 0x7f040145, 0x7f040146, 0x7f040147, 0x7f040148, 0x7f040149, 0x7f04014a, 0x7f04014b, 0x7f04014c, 0x7f04014d, 0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f040151, 0x7f040152, 0x7f040153, 0x7f040154, 0x7f040155, 0x7f040156, 0x7f040157, 0x7f040158, 0x7f040159, 0x7f04015a, 0x7f04015b, 0x7f04015c, 0x7f04015d, 0x7f04015e, 0x7f04015f, 0x7f040160, 0x7f040161, 0x7f040162, 0x7f040163, 0x7f040164, 0x7f040165, 0x7f040166, 0x7f040167, 0x7f040168, 0x7f040169, 0x7f04016a, 0x7f04016b, 0x7f04016c, 0x7f04016d, 0x7f04016e, 0x7f04016f, 0x7f040170, 0x7f040171, 0x7f040172, 0x7f040173};

        private styleable() {
            // Prevent instantiation
        }
    }
}

package com.startapp.startappsdk;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int io_start_banner_description = 2131296567;
        public static int io_start_banner_download = 2131296568;
        public static int io_start_banner_photo = 2131296569;
        public static int io_start_banner_rating = 2131296570;
        public static int io_start_banner_title = 2131296571;
        public static int io_start_fullscreen_info = 2131296572;
        public static int io_start_fullscreen_main = 2131296573;
        public static int io_start_list3d_close = 2131296574;
        public static int io_start_list3d_description = 2131296575;
        public static int io_start_list3d_download = 2131296576;
        public static int io_start_list3d_photo = 2131296577;
        public static int io_start_list3d_rating = 2131296578;
        public static int io_start_list3d_title = 2131296579;
        public static int io_start_navigation_bar = 2131296580;
        public static int io_start_navigation_bar_back = 2131296581;
        public static int io_start_navigation_bar_close = 2131296582;
        public static int io_start_navigation_bar_external = 2131296583;
        public static int io_start_navigation_bar_forward = 2131296584;
        public static int io_start_navigation_bar_progress = 2131296585;
        public static int io_start_navigation_bar_title = 2131296586;
        public static int io_start_navigation_bar_title_url = 2131296587;
        public static int io_start_video_main = 2131296588;
        public static int io_start_video_view = 2131296589;
    }
}

/*
 * Holds the shared string keys and small integer codes that other code uses to pass extras, store
 * settings, tag request and permission results and name events. Nested classes group the keys by
 * use, and every member is static, so values are read straight off the class with no instance. The
 * string value, not the constant name, is what ends up stored or sent, so two constants with the
 * same value address the same entry.
 */
package app.constant;

public class AppConstants {
    /**
     * Code that reads these entries must use the constants, since the stored key is the literal
     * value on the right, which can differ from the spelling of the constant's name.
     */
    public static final String TUTORIAL_URL = "tutorial_url";
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_DESC = "share_dec";
    public static final String SHARE_TITLE = "share_tile";
    public static final String SHARE_IMAGE = "share_img";
    public static final String SHOP_URL = "shop_url";
    /**
     * Keys are matched exactly and these values mix upper and lower case, so they must be used
     * through the constants and not retyped.
     */
    public static final String IS_FIRST_SHOW_GUIDE = "IS_FIRST_SHOW_GUIDE";
    public static final String IS_GESTURE_GUIDE_VERTICAL_SHOWED = "IS_GESTURE_GUIDE_Vertical_SHOWED";
    public static final String IS_GESTURE_GUIDE_HORIZONTAL_SHOWED = "IS_GESTURE_GUIDE_horizontal_SHOWED";

    public static final String KEY_ID = "id";

    public static final String KEY_URL = "url";

    public static final String KEY_FROM = "from";
    public static final String KEY_FROM_ONE_KEY_LOGIN = "from_one_key_login";

    public static final String KEY_ASTRONOMICAL_TELESCOPE_INFO = "astronomical_telescope_info";
    public static final String KEY_NAME = "name";
    public static final String KEY_COMMENT_EXTRA = "comment_extra";
    public static final String KEY_IS_CONTACT_US = "is_contact_us";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TYPE_WIFI = "type_wifi";
    public static final String KEY_TYPE_USB = "type_usb";
    public static final String KEY_UID = "uid";
    public static final String KEY_IS_SHOW_STAR_SEARCH = "is_show_star_search";
    public static final String KEY_TO_ACTIVITY = "to_activity";
    public static final String KEY_TO_ACTIVITY_EE = "to_activity_ee";
    public static final String KEY_TO_ACTIVITY_XJ = "to_activity_xj";
    public static final String KEY_TO_ACTIVITY_FS = "to_activity_fs";
    public static final String KEY_IS_AGREE = "is_agree";
    public static final String KEY_PRIVATE_AGREEMENT_URL = "private_agreement_url";
    public static final String KEY_USER_AGREEMENT_URL = "user_agreement_url";
    public static final String KEY_ABOUT_URL = "about_url";
    public static final String KEY_CONTACT_URL = "contact_url";
    public static final String KEY_SHOW_UPDATE_TIME = "show_update_time";
    public static final String KEY_INVALID_REQ_ACT_TIME = "invalid_req_act_time";
    public static final String KEY_REQ_ACT_COUNT = "req_act_count";
    public static final String KEY_GET_CAMERA_PERMISSION = "getCameraPermission";

    public static class SetKeys {
        public static final String PRAISE_SET = "praise_set";
        public static final String COLLECT_SET = "collect_set";

    }

    public static class PhotoKeys {
        /**
         * Same value as KEY_ID, so both constants address one entry when used in the same bundle
         * or map.
         */
        public static final String ID = "id";
        public static final String PHOTO_TAKEN_PATH = "photo_taken_path";
        public static final String PHOTO_TAKEN_FILE_NAME = "photo_taken_file_name";
    }

    public static class PushKeys {
        public static final String PUSH = "push";
        /**
         * A display label rather than a lookup key, kept next to PUSH.
         */
        public static final String PUSH_LABEL = "消息推送";
    }

    public static class WechatConfig {
        /**
         * Package name this nested class holds; the field is not final, so an assignment anywhere
         * changes the value every later reader sees.
         */
        public static String PACKAGE_NAME = "com.tencent.mm";
    }

    public static class ViewTypes {
        /**
         * Three distinct values 0, 1 and 2, so code that switches on them sees three separate
         * cases.
         */
        public static final int TYPE_ZERO = 0x00;
        public static final int TYPE_ONE = 0x01;
        public static final int TYPE_TWO = 0x02;
    }

    public static class RequestCodes {
        /**
         * 0x66 is 102 and 0x67 is 103. With the camera permission code 0x65, which is 101, the
         * three codes all differ, so a handler that receives more than one of them can tell them
         * apart.
         */
        public static final int REQUEST_CODE_FIRST = 0x66;
        public static final int REQUEST_CODE_SECOND = 0x67;
    }

    public static class PermissionRequestCodes {
        public static final int CAMERA_PERMISSION_REQUEST = 0x65;
    }

    public static class PictureKeys {
        public static final String PICTURE_LIST = "pictureList";
        public static final String PICTURE_PATH = "picturePath";
        public static final String POSITION = "position";
        public static final String PICTURE = "picture";

        public static final String VIDEO_URL = "video_url";
        /**
         * IS_SHOW_BOTTOM and PATH are not final, unlike the keys above, so an assignment anywhere
         * changes them for every later reader.
         */
        public static String IS_SHOW_BOTTOM = "is_show_bottom";
        public static String PATH = "path";
    }


    public static class EventKeys {
        /**
         * A sender and its listeners match only when both use the same constant, since the values
         * follow no single naming pattern.
         */
        public static final String MIRROR_HORIZONTAL_EVENT = "mirror_horizontal";
        public static final String MIRROR_VERTICAL_EVENT = "mirror_vertical";
        public static final String PLANET_MODE_CHANGED_EVENT = "switch_watch_mode_planet_changed";
        public static final String DEEP_SPACE_MODE_CHANGED_EVENT = "switch_watch_mode_deep_space_changed";
        public static final String MOON_MODE_CHANGED_EVENT = "switch_watch_mode_moon_changed";
        public static final String OTHER_LOGIN_EVENT = "other_login";
        public static final String UPDATE_USER_INFO_EVENT = "update_user_info";
        public static final String DELETE_PIC_EVENT = "delPic";
        public static final String POSTS_NUM_CHANGED_EVENT = "posts_num_changed";
        public static final String FINISH_SUB_UNITY_PLAYER_EVENT = "finish_sub_unity_player_activity";
    }

}

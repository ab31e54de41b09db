/*
 * Holds the app's shared integer and string codes in one class that has no state and no methods.
 * The codes cover request status, content kinds and labels, list and layout types, channels,
 * flags, queries, follow actions, a few size limits and some string keys. Every field is public
 * static final and set from a constant expression, so the Java compiler copies each value into the
 * classes that read it. A changed value therefore takes effect in those readers only after they
 * are recompiled. Groups are marked only by blank lines and Javadoc headings, not by separate
 * types, so numbers repeat across groups and sometimes within one. Any comparison must use the
 * constant from the same group the value came from.
 */
package cn.pelnevik.assistant.data;

/**
 * Only static constants are declared here. Java still supplies a default public constructor, but
 * an instance would add nothing because every field is static.
 */
public class ConfigConstant {

    /**
     * App Info
     */
    public static final String USER_AGENT = "covermedia-android";
    /**
     * Http interface HTTP_SUCCESS
     */
    public static final int HTTP_UNKNOWN = 404;
    /**
     * 200 and the 404 above it are standard HTTP status codes. The HTTP_STATUS_ values below use a
     * different numbering where success is 0, so a check must use the constant from the matching
     * group.
     */
    public static final int HTTP_SUCCESS = 200;

    public static final int HTTP_STATUS_SUCCESS = 0;
    public static final int HTTP_STATUS_ACTIVITY_FINISH = 1;
    public static final int HTTP_STATUS_HAS_DONE = 486;
    /**
     * The two large negative codes are far from 0, 1 and 486 and differ from each other by one.
     * Exact equality tells a no-connection result from a cancellation, but code that treats every
     * negative status alike will merge the two.
     */
    public static final int HTTP_STATUS_NO_CONNECT = -111222333;
    public static final int HTTP_STATUS_CANCEL = -111222334;

    public static final String PARAM_USER_ID = "user_id";
    public static final int SEARCH_TYPE_COVER = 1;

    /**
     * Kept as a String so the leading zero survives. As an int literal, a leading 0 would make
     * Java read the digits as octal and change the value.
     */
    public static final String HOT_LINE = "01000000000";

    public static final int NEWS_ITEM_THRESHOLD = 10;

    public static final int CommentMaxLength = 500;

    public static final int MAX_CLUE_MEDIA_COUNT = 3;
    /**
     * The product is computed in int arithmetic at compile time: 300 × 1,048,576 = 314,572,800,
     * which is below Integer.MAX_VALUE (2,147,483,647). A first factor above 2047 would wrap to a
     * wrong value with no error, so a larger limit needs long arithmetic such as 300L.
     */
    public static final int NEWS_CLUE_MAX_VIDEO_SIZE = 300 * 1024 * 1024;

    public static final String PARAM_FANS_TYPE = "fans_type";
    /**
     * The FANS_TYPE_ values run 0 to 2 with no gaps. These are the same numbers as the three
     * QUERY_TYPE_MY_FANS_*_FOLLOW fields further down, so an int alone does not show which group
     * it belongs to.
     */
    public static final int FANS_TYPE_MY_FOLLOW_HAO_TI = 0;
    public static final int FANS_TYPE_MY_FOLLOW_BORADCASTOR = 1;
    public static final int FANS_TYPE_MY_FOLLOW_USER = 2;

    public static final String PARAM_ACCOUNT_ID = "account_id";

    /**
     * Gender codes are Strings, not ints, so they must be compared with equals(). Using == tests
     * object identity, not the characters.
     */
    public static final String MALE = "1";
    public static final String FEMALE = "0";

    /**
     * 4 and 22 also belong to KIND_LABEL_VIDEO and KIND_LABEL_AUDIO below, and 22 is also
     * CHANNEL_TYPE_FOR_AUDIO. Equal case labels in one switch are a compile error, so only one
     * name from each equal set can appear there.
     */
    public static final int NEWS_KIND_VIDEO = 4;
    public static final int NEWS_KIND_VR_VIDEO = 7;
    public static final int NEWS_KIND_AUDIO = 22;

    /**
     * The KIND_LABEL_ codes are not in numeric order. Java accepts two constants with the same
     * value without warning, so check a new code against every existing value.
     */
    public static final int KIND_LABEL_NORMAL = 11;
    public static final int KIND_LABEL_IMAGE_TEXT_LIVE = 5;
    public static final int KIND_LABEL_ATLAS = 3;
    public static final int KIND_LABEL_VR = 23;
    public static final int KIND_LABEL_VIDEO = 4;
    public static final int KIND_LABEL_AUDIO = 22;
    public static final int KIND_LABEL_MULTI_ANGLE = 24;
    public static final int KIND_LABEL_VIDEO_LIVE = 9;
    public static final int KIND_LABEL_VIEW_LIVE = 10;

    /**
     * Search rows use 30001-30005, public topics 20001-20004 and topics 10001-10004. The
     * 10001-10004 block is not unique, because VIEW_TYPE_, H5_TYPE_ and two FLAG_ fields reuse
     * those numbers.
     */
    public static final int SEARCH_RESULT_PUBLIC_TOPIC_TITLE = 30001;
    public static final int SEARCH_RESULT_PUBLIC_TOPIC = 30002;
    public static final int SEARCH_RESULT_TITLE = 30003;
    public static final int SEARCH_RESULT = 30004;
    public static final int SEARCH_RESULT_MORE_TOPIC = 30005;
    public static final int PUBLIC_TOPIC_TYPE_MY_TITLE = 20001;
    public static final int PUBLIC_TOPIC_TYPE_MY = 20002;
    public static final int PUBLIC_TOPIC_TYPE_ALL_TITLE = 20003;
    public static final int PUBLIC_TOPIC_TYPE_ALL = 20004;
    public static final int TOPIC_TYPE_MY_TITLE = 10001;
    public static final int TOPIC_TYPE_MY = 10002;
    public static final int TOPIC_TYPE_ALL_TITLE = 10003;
    public static final int TOPIC_TYPE_ALL = 10004;

    /**
     * These equal TOPIC_TYPE_MY_TITLE and TOPIC_TYPE_MY, so a value of 10001 matches both names
     * and cannot show which one was set.
     */
    public static final int VIEW_TYPE_TITLE = 10001;
    public static final int VIEW_TYPE_DATA = 10002;

    public static final int YI_FOLLOW_TOPIC_FANS_TITLE = 100000000;
    public static final int MAX_FOLLOW_TOPIC_FANS_TITLE = 10000;
    /**
     * BANNER CLICK TYPE
     */
    public static final int MINE_BANNER_CLICK_TYPE_NONE = 0;
    /**
     * The click types run 0 to 5 with no gaps. An int field that is never assigned holds 0 and so
     * reads as MINE_BANNER_CLICK_TYPE_NONE.
     */
    public static final int MINE_BANNER_CLICK_TYPE_URL = 1;
    public static final int MINE_BANNER_CLICK_TYPE_CLUB = 2;
    public static final int MINE_BANNER_CLICK_TYPE_COVER_MARKET = 3;
    public static final int MINE_BANNER_CLICK_TYPE_SCORE_TASK = 4;
    public static final int MINE_BANNER_CLICK_TYPE_SCORE_MARKET = 5;

    /**
     * VIDEO_SOURCE_ runs 0-2 and RATIO_LABEL_ runs 1-4, on separate scales. No RATIO_LABEL_ name
     * matches 0.
     */
    public static final int VIDEO_SOURCE_PINGTAI = 0;
    public static final int VIDEO_SOURCE_COVER = 1;
    public static final int VIDEO_SOURCE_SPIDER = 2;
    public static final int RATIO_LABEL_720P = 1;
    public static final int RATIO_LABEL_1080P = 2;
    public static final int RATIO_LABEL_2K = 3;
    public static final int RATIO_LABEL_4K = 4;

    public static final int STATUS_LABEL_LIVE_PREVIEW = 1;
    public static final int STATUS_LABEL_LIVING = 2;
    public static final int STATUS_LABEL_REVIEW = 3;

    /**
     * LABEL_ skips 2 through 5 and 17, so a value in those gaps matches no name here.
     */
    public static final int LABEL_SUBJECT = 1;
    public static final int LABEL_LIVE = 6;
    public static final int LABEL_LIVE_OVER = 7;
    public static final int LABEL_VR = 8;
    public static final int LABEL_ACTIVITY = 9;
    public static final int LABEL_AD = 10;
    public static final int LABEL_LOCAL = 11;
    public static final int LABEL_TOP = 12;
    public static final int LABEL_TOPIC = 13;
    public static final int LABEL_SPECIAL = 14;
    public static final int LABEL_UNIQUE = 15;
    public static final int LABEL_LIVE_PREVIEW = 16;
    public static final int LABEL_INTERACT_VIDEO = 18;

    /**
     * user type
     */
    public static final int USER_TYPE_VLOGGER = 0;
    /**
     * USER_TYPE_, USER_FLAG_, PINGTAI_RENZHENG_ and HAOTI_QUERY_ number alike-named entries
     * differently. For example, USER_FLAG_FMH is 1 while PINGTAI_RENZHENG_FMH and HAOTI_QUERY_FMH
     * are 2, so moving a code between groups needs an explicit mapping.
     */
    public static final int USER_TYPE_FM_HAO = 1;
    public static final int USER_TYPE_FM_SUBJECT = 2;
    public static final int USER_TYPE_FM_NEWS = 3;
    public static final int USER_TYPE_FM_SPIDER = 4;

    public static final int USER_FLAG_PERSION = 0;
    public static final int USER_FLAG_FMH = 1;
    public static final int USER_FLAG_SUBJECT = 2;

    public static final int PINGTAI_RENZHENG_NONE = 0;
    public static final int PINGTAI_RENZHENG_VLOGGER = 1;
    public static final int PINGTAI_RENZHENG_FMH = 2;
    public static final int PINGTAI_RENZHENG_SUBJECT = 3;
    /**
     * USER REPORT KIND
     */
    public static final int USER_REPORT_KIND_ARTICLE_NEWS = 1;
    /**
     * USER SUBMIT TYPE
     */
    public static final int USER_SUBMIT_TYPE_VIRTUAL = 2;
    /**
     * PUSH TYPE
     */
    public static final int PUSH_TYPE_NEWS = 1;
    /**
     * PUSH_TYPE_ jumps from 3 to 10, and 4 through 9 match no name.
     */
    public static final int PUSH_TYPE_SINGLE_AUDIO = 2;
    public static final int PUSH_TYPE_AUDIO_SUBJECT = 3;
    public static final int PUSH_TYPE_NEWS_SET = 10;
    public static final int PUSH_TYPE_EVENT = 11;
    public static final int PUSH_TYPE_SUBJECT = 12;
    public static final int PUSH_TYPE_NEWS_DAILY = 13;
    /**
     * TOPIC TYPE
     */
    public static final int SUBJECT_TOPIC_TYPE_SUBJECT = 1;
    public static final int SUBJECT_TOPIC_TYPE_TOPIC = 2;

    /**
     * CHANNEL_TYPE_RECOMMEND and CHANNEL_TYPE_FOR_RECOMMEND are both 1, CHANNEL_TYPE_VIDEO and
     * CHANNEL_TYPE_FOR_SINGLE_VIDEO are both 3, and CHANNEL_TYPE_FOR_COVER and
     * CHANNEL_TYPE_FOR_MIYIHAO are both 11. Each pair cannot be told apart at run time.
     */
    public static final int CHANNEL_TYPE_RECOMMEND = 1;
    public static final int CHANNEL_TYPE_BOX = 0;
    public static final int CHANNEL_TYPE_COVER = 10;

    public static final int CHANNEL_TYPE_EVENT = 20;
    public static final int CHANNEL_TYPE_FOR_COVER = 11;
    /**
     * Both this field and the next hold -666. An int of -666 equals either name, and only one of
     * them can be a case label in a single switch.
     */
    public static final int CHANNEL_TYPE_FOR_GOVERNMENT =-666;
    public static final int CHANNEL_TYPE_FOR_GOVERNOR = -666;
    public static final int CHANNEL_TYPE_FOR_LIVE = 12;
    public static final int CHANNEL_TYPE_FOR_LOCAL = 999;
    public static final int FENGMI_CLUB = 10009;
    public static final int COVER_ONLINE_RETAILERS = 10010;

    public static final int CHANNEL_TYPE_VIDEO = 3;
    public static final int CHANNEL_TYPE_SUBJECT = 4;
    public static final int CHANNEL_TYPE_TOPIC = 5;
    /**
     * Sorted, this run of CHANNEL_TYPE_FOR_ values is 1, 3, 11, 22, 26, 28, 29, 35, 36, 37, 38,
     * 41, 43 and 44. FOR_COVER (11), FOR_LIVE (12), and the 33 and 34 at the end of the class are
     * also taken, so check a new positive code against all of them.
     */
    public static final int CHANNEL_TYPE_FOR_C_VIDEO = 43;
    public static final int CHANNEL_TYPE_FOR_HOT_WORDS = 44;
    public static final int CHANNEL_TYPE_FOR_RECOMMEND = 1;
    public static final int CHANNEL_TYPE_FOR_SINGLE_VIDEO = 3;
    public static final int CHANNEL_TYPE_FOR_MIYIHAO = 11;
    public static final int CHANNEL_TYPE_FOR_AUDIO = 22;
    public static final int CHANNEL_TYPE_FOR_COVER_AUDIO = 26;
    public static final int CHANNEL_TYPE_FOR_TOPIC = 28;
    public static final int CHANNEL_TYPE_FOR_SUBJECT = 29;
    public static final int CHANNEL_TYPE_FOR_DOUBLE_VIDEO = 38;
    public static final int CHANNEL_TYPE_FOR_COMMUNITY = 41;
    public static final int CHANNEL_TYPE_FOR_WEB = 35;
    public static final int CHANNEL_TYPE_FOR_TV = 36;
    public static final int CHANNEL_TYPE_FOR_RADIO = 37;
    public static final int AUDIO_SUBJECT_NONE = 0;
    public static final int AUDIO_SUBJECT_COVER = 1;
    public static final int AUDIO_CHANNEL_TYPE_COVER = 6;
    public static final int CHANNEL_TYPE_FOR_VIDEO = -10009;
    public static final int CHANNEL_TYPE_FOR_HAOTI_COVER = -10010;
    public static final int CHANNEL_TYPE_FOR_ADVISE = 101;

    /**
     * Every other FLAG_ value is zero or greater, so -1 collides with none of them. FLAG_NO_IMAGE
     * takes 0, so an int field left at its default reads as no image, not as invalid.
     */
    public static final int FLAG_INVALID = -1;
    public static final int FLAG_NO_IMAGE = 0;
    public static final int FLAG_ONE_IMAGE = 1;
    public static final int FLAG_MORE_IMAGE = 2;
    public static final int FLAG_GALLERY = 3;
    public static final int FLAG_TOPIC = 5;
    /**
     * FLAG_VIDEO (4) is listed after FLAG_TOPIC (5), and later FLAG_ values are unsorted too.
     * Search for a number before reusing it.
     */
    public static final int FLAG_VIDEO = 4;
    public static final int FLAG_LIVE_TXT = 7;
    public static final int FLAG_LIVE_VIDEO = 8;
    public static final int FLAG_LIVE_MIX = 9;
    public static final int FLAG_TEXT_PRE = 19;
    public static final int FLAG_VIDEO_PRE = 20;
    public static final int FLAG_MIX_PRE = 21;
    public static final int FLAG_TEXT_END = 22;
    public static final int FLAG_VIDEO_END = 23;
    public static final int FLAG_MIX_END = 24;
    public static final int FLAG_ADVANVE_VIDEO_LIVE_OVER_HOUR = 25;
    public static final int FLAG_ADVANVE_LIVE_OVER_HOUR = 27;
    /**
     * Holds 26, the same as the TYPE_ field with the same suffix, so either name compares equal to
     * that int.
     */
    public static final int FLAG_PLISTA_AD = 26;
    public static final int FLAG_LINK = 10;
    public static final int FLAG_SUBJECT = 13;
    public static final int FLAG_MICROSOFT_URL = 28;
    public static final int FLAG_ACTIVE_LINK = 14;
    public static final int FLAG_PUBLIC_TOPIC = 15;
    public static final int FLAG_AUDIO_SUBJECT = 32;
    public static final int FLAG_CATEGORY_SUBJECT = 30;
    public static final int FLAG_CATEGORY_TOPIC = 36;
    public static final int FLAG_SINGLE_AUDIO = 31;
    public static final int FLAG_FLOAT_BALL_LINK = 34;
    public static final int FLAG_30S_VIDEO_NEWS = 43;
    /**
     * 10003 and 10004 fall inside the 10001-10004 block also used by the TOPIC_TYPE_ codes.
     */
    public static final int FLAG_AUDIO_NEWS = 10003;
    public static final int FLAG_NEW_COVER_AUDIO = 10004;
    public static final int FLAG_PLATFORM_ID = 41;
    public static final int FLAG_VIDEO_FULL_SCREEN = 42;
    public static final int FLAG_VR_VIDEO = 11;
    public static final int FLAG_VR_PIC = 12;
    /**
     * FLAG_TV_LIVING through FLAG_CHANNEL fill 119 to 126 with no gaps, spread over several places
     * in the class.
     */
    public static final int FLAG_TV_CHANNEL = 124;
    public static final int FLAG_RADIO_CHANNEL = 125;
    public static final int FLAG_ADVISE_DETAIL = 123;
    public static final int FLAG_APPLET = 33;
    public static final int FLAG_JUMP_PUBLISH_DYNAMIC = 37;
    public static final int FLAG_JUMP_PUBLISH_ADVISE = 38;

    public static final int FLAG_CHANNEL = 126;

    /**
     * 901, 2101, 2401 and 2501 match no other FLAG_ value. The four VR-live flags below take 49 to
     * 52 in order, and those numbers are also unique among FLAG_ fields.
     */
    public static final int FLAG_VERTICAL_LIVE_IN_HOUR = 2101; // 直播中
    public static final int FLAG_VERTICAL_LIVING = 901; // 即将开始
    public static final int FLAG_VERTICAL_LIVED = 2401; // 直播结束
    public static final int FLAG_VERTICAL_LIVE_OUT_HOUR = 2501; // 直播结束


    public static final int FLAG_VR_LIVE_PRE = 49; // vr直播前
    public static final int FLAG_VR_LIVE = 50; // vr直播中
    public static final int FLAG_VR_LIVE_PLAYBACK = 51; // vr直播回看
    public static final int FLAG_VR_LIVE_PRE_LIVE_OVER_HOUR = 52; // vr直播结束一小时后

    public static final int FLAG_TV_LIVING = 119; // 电视直播中
    public static final int FLAG_TV_BROADCAST = 120; // 电视回看
    public static final int FLAG_RADIO_LIVING = 121; // 广播直播中
    public static final int FLAG_RADIO_BROADCAST = 122; // 广播回看



    /**
     * This group uses 203 to 217 out of order, and it differs from FLAG_LINK (10) despite the
     * similar names.
     */
    public static final int FLAG_INTEGRAL_MALL = 211;
    public static final int FLAG_AUDIO = 209;
    public static final int FLAG_URL = 217;
    public static final int FLAG_HOT_BAND_DETAIL = 208;

    public static final int FLAG_HOT_SEARCH = 203;
    /**
     * 20000 is one below PUBLIC_TOPIC_TYPE_MY_TITLE (20001). It differs from
     * FLAG_NOTIFY_TYPE_SET_NEWS (2) near the end, even though the names are alike.
     */
    public static final int FLAG_SET_NEWS = 20000;

    /**
     * The page flags fill 100 to 108, with 101 listed first. Those numbers are also used by
     * TYPE_DELETE, the TYPE_*_HEAD codes, CHANNEL_TYPE_FOR_ADVISE, the ASSISTANT_CHAT_TYPE_ codes,
     * and TYPE_USER_MESSAGE_ 107 and 108.
     */
    public static final int FLAG_DYNAMIC_PAGE = 101;

    public static final int FLAG_TOPIC_PAGE = 100;

    public static final int FLAG_BREAK_NEWS_PAGE = 102;

    public static final int FLAG_USER_HOME_PAGE = 103;

    public static final int FLAG_USER_DYNAMIC_VIDEO_DETAIL = 104;

    public static final int FLAG_DYNAMIC_REPLY = 105;

    public static final int FLAG_POLITICS_REPLY = 106;

    public static final int FLAG_CIRCLE_PAGE = 107;

    public static final int FLAG_HAOTI_HOME_PAGE = 108;

    public static final int FLAG_MESSAGE_COUNT = 99;

    /**
     * H5 page type
     */
    public static final int H5_TYPE_ITERM = 10000;
    /**
     * H5_TYPE_ skips 10003 and 10004, and its 10001 and 10002 equal the TOPIC_TYPE_ and VIEW_TYPE_
     * codes. FENGMI_CLUB (10009) directly follows H5_TYPE_ACTIVE (10008).
     */
    public static final int H5_TYPE_JOIN_TOPIC = 10001;
    public static final int H5_TYPE_ABOUT_US = 10002;
    public static final int H5_TYPE_MARKET = 10005;
    public static final int H5_TYPE_SCORE_INFO = 10006;
    public static final int H5_TYPE_MICOSOFT = 10007;
    public static final int H5_TYPE_ACTIVE = 10008;

    /**
     * mobile os platform
     */
    public static final int PLATFORM_ANDROID = 2;

    /**
     * A compile-time constant, so each if (DebugMode) test elsewhere is fixed when its class is
     * compiled. Changing it has effect only in readers that are rebuilt.
     */
    public static final boolean DebugMode = true;
    /**
     * Evaluates to 2,097,152 in int arithmetic. The unit depends on where the value is read.
     */
    public static final int ImageMemoryCacheSize = 2 * 1024 * 1024;

    /**
     * Matching uses the string on the right. Renaming the field is harmless, but editing the
     * string changes which entry is found.
     */
    public static final String KEY_SHOW_VIDEO_GUIDE = "key_show_video_guide";

    /**
     * 小程序启动页面
     */
    public static final String MINI_PROGRAM_TYPE_RELEASE = "WXMiniProgramTypeRelease"; // 正式版
    /**
     * Only the characters matter to an equals() check, so a change in spelling or case makes these
     * match nothing that used the old text.
     */
    public static final String MINI_PROGRAM_TYPE_TEST = "WXMiniProgramTypeTest"; // 开发版
    public static final String MINI_PROGRAM_TYPE_PREVIEW = "WXMiniProgramTypePreview"; // 预览版


    /**
     * 35 equals CHANNEL_TYPE_FOR_WEB, and 38 equals CHANNEL_TYPE_FOR_DOUBLE_VIDEO.
     */
    public static final int TYPE_KIND_TOPIC = 35; //普通话题用于参与话题，广场话题等
    public static final int TYPE_KIND_USER = 38;

    /**
     * 布局的style
     */
    public static final int TYPE_NO_IMAGE = 0; // 无图
    public static final int TYPE_ONE_IMAGE = 1; // 一张图
    /**
     * This and the next field are both 41, so a type of 41 matches either name and a switch can
     * list only one of them.
     */
    public static final int TYPE_THREE_IMAGE = 41; // 三张图
    public static final int TYPE_COVER_THREE_IMAGE = 41;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_IMAGES = 3;
    public static final int TYPE_MY_TEXT = 200;
    public static final int TYPE_VR_VIDEO = 11;
    public static final int TYPE_VR_IMAGE = 12;
    public static final int TYPE_VIDEO_LIST = 6;
    public static final int TYPE_LINK = 10;
    public static final int TYPE_LIVE_TEXT = 7;
    public static final int TYPE_LIVE_VIDEO = 8;
    public static final int TYPE_LIVE_MIX = 9;
    public static final int TYPE_RIGISTRATION = 27;
    public static final int TYPE_SUBJECT = 17;
    public static final int TYPE_TOPIC = 16;
    public static final int TYPE_BIG_SINGLE_IMAGE = 15; // 宽带图
    public static final int TYPE_SINGLE_AUDIO = 31;
    public static final int TYPE_AUDIO_SUBJECT = 32;
    /**
     * All the other TYPE_ values here are zero or greater, and no two negative TYPE_ values
     * repeat. For example, -10028 to -10031 go in turn to TYPE_SKELETON, TYPE_PUSH_DAY_TITLE,
     * TYPE_PUSH_NEWS_TITLE and TYPE_LOAD_ALL.
     */
    public static final int TYPE_BANNER = -1001;
    public static final int TYPE_EMPTY = -104;
    public static final int TYPE_DELETE = 100;
    public static final int TYPE_SUBJECT_HEAD = 101;
    public static final int TYPE_TOPIC_HEAD = 102;
    public static final int TYPE_PUBLIC_TOPIC_HEAD = 103;
    public static final int TYPE_GUESS_FAVOURITE_PUBLIC_TOPIC = 20;
    public static final int TYPE_GUESS_FAVOURITE_TOPIC = 21;
    public static final int TYPE_SUBJECT_TYPE = -30;
    public static final int TYPE_SKELETON = -10028;
    public static final int TYPE_TOPIC_RECOMMEND = 1052; // 话题推荐
    public static final int TYPE_ITEM_SUBJECT = 37;
    public static final int TYPE_VIEW_EVENT = 33;
    public static final int TYPE_ITEM_NEW_ITEM = 40;
    public static final int TYPE_ITEM_NEW_ITEM_VIDEO = 39;
    public static final int TYPE_VIEW_COVER = 34;
    public static final int TYPE_MY_SUBSCRIPTION = 19;
    /**
     * 0, 1 and 2 reuse TYPE_NO_IMAGE (0), TYPE_ONE_IMAGE (1) and other small numbers, so these
     * form a separate value space despite the TYPE_ prefix.
     */
    public static final int TYPE_INCOME_CLUE = 1;
    public static final int TYPE_INCOME_THREAD = 2;
    public static final int TYPE_INCOME_TOPIC = 0;
    public static final int TYPE_WORDCUP_OPERATE_BAR = 28;
    public static final int TYPE_PLISTA_AD = 26;
    public static final int TYPE_SUBSCRIBE_TOPIC = -15;
    public static final int TYPE_SUBSCRIBE_COVER = -16;
    public static final int TYPE_GOVERNMENT = -11001;
    public static final int TYPE_AUDIO_TYPE_XIMA = -105;
    public static final int TYPE_LOAD_MORE = -11000;
    public static final int TYPE_FULL_COLUMNS = -1109;
    public static final int TYPE_LOAD_ALL = -10031;
    public static final int TYPE_WEATHER = 66;
    public static final int TYPE_CONTAINER = -1010;
    public static final int TYPE_HAOTI_RECOMMEND = -1110;
    public static final int TYPE_HAOTI_SEE_ALL = -1111;
    public static final int TYPE_HAOTI_HAOMEPAGE_HEAD = 117;
    public static final int TYPE_HOT_NEWS_HEAD = -10043;

    /**
     * 63-65 sit directly below TYPE_WEATHER (66).
     */
    public static final int TYPE_SUBJECT_ALL_TYPE = 116;
    public static final int TYPE_SUBJECT_LAN = 63;
    public static final int TYPE_SUBJECT_PAN = 64;
    public static final int TYPE_SUBJECT_TU = 65;

    public static final int TYPE_PUSH_DAY_TITLE = -10029;
    public static final int TYPE_PUSH_NEWS_TITLE = -10030;

    /**
     * TYPE_USER_MESSAGE_ fills 107 to 115, and TYPE_SUBJECT_ALL_TYPE (116) and
     * TYPE_HAOTI_HAOMEPAGE_HEAD (117) continue the run.
     */
    public static final int TYPE_USER_MESSAGE_COMMENT_REPLY = 107;

    public static final int TYPE_USER_MESSAGE_THUMB = 108;

    public static final int TYPE_USER_MESSAGE_NOTIFICATION_TEXT = 109;

    public static final int TYPE_USER_MESSAGE_NOTIFICATION_TEXT_IMAGE = 110;

    public static final int TYPE_USER_MESSAGE_TASK = 111;

    public static final int TYPE_USER_MESSAGE_FANS = 112;

    public static final int TYPE_USER_MESSAGE_COMMENT_REPLY_COMMENT = 113;

    public static final int TYPE_USER_MESSAGE_COMMENT_REPLY_DYNAMIC = 114;

    public static final int TYPE_USER_MESSAGE_AUDIO_REPLY = 115;


    public static final int TYPE_NO_IMAGE_TOP = 46;

    /**
     * assistant chat type
     */
    public static final int ASSISTANT_CHAT_TYPE_QUESTION_TYPE = 100;
    public static final int ASSISTANT_CHAT_TYPE_QUESTION_LIST = 101;
    public static final int ASSISTANT_CHAT_TYPE_QUESTION_USER = 102;
    public static final int ASSISTANT_CHAT_TYPE_QUESTION_DETAIL = 103;


    /**
     * news_detail_from
     */
    public static final int NEWS_DETAIL_FROM_DEFAULT = 0;
    public static final int NEWS_DETAIL_FROM_HOME = 1;
    public static final int NEWS_DETAIL_FROM_CITY = 2;


    public static final int NEWS_DETAIL_AUDIO_CONTENT_ALL = 0;
    public static final int NEWS_DETAIL_AUDIO_CONTENT_ABSTRACT = 1;


    /**
     * The container types run 0 to 6 with no gaps.
     */
    public static final int CONTAINER_TYPE_CHOICE = 0;
    public static final int CONTAINER_TYPE_VOTE = 1;
    public static final int CONTAINER_TYPE_MORE_TOPIC = 2;
    public static final int CONTAINER_TYPE_NEWS = 3;
    public static final int CONTAINER_TYPE_HOT_COMMENT = 4;
    public static final int CONTAINER_TYPE_NEWS_LINK = 5;
    public static final int CONTAINER_TYPE_DYNAMIC = 6;


    /**
     * QUERY_TYPE
     */
    public static final int QUERY_TYPE_TOPIC_MINE = 0; //我发起的话题
    public static final int QUERY_TYPE_TOPIC_USER = 1; //我关注的话题
    public static final int QUERY_TYPE_TOPIC_ALL = 2;  //话题广场

    public static final int QUERY_TYPE_MY_FANS_ONCE_FOLLOW = 0;
    public static final int QUERY_TYPE_MY_FANS_NOW_FOLLOW = 1;
    public static final int QUERY_TYPE_COMMENT_MY_COMMENT = 0;

    public static final int QUERY_TYPE_COMMENT_REPLY_TO_ME = 1;

    public static final int QUERY_TYPE_MY_FANS = 2;

    public static final int QUERY_TYPE_MY_FOLLOW_USER = 1;

    public static final int QUERY_TYPE_MY_FANS_ALL_FOLLOW = 2;
    /**
     * FOLLOW_OPERATE
     */

    public static final int FOLLOW_OPERATION_TYPE_CANCEL_FOLLOW_MIYI = 0;
    /**
     * The two FOLLOW_OPERATION_ pairs are numbered in opposite ways. In the _MIYI pair 1 is follow
     * and 0 is cancel, while in the plain pair 0 is follow and 1 is cancel. Comparing a value from
     * one pair against the other reverses the action.
     */
    public static final int FOLLOW_OPERATION_TYPE_FOLLOW_MIYI = 1;

    public static final int FOLLOW_OPERATION_TYPE_FOLLOW = 0;
    public static final int FOLLOW_OPERATION_TYPE_CANCEL_FOLLOW = 1;


    public static final int FOLLOW_TOPIC_TYPE_NONE = 0;
    public static final int FOLLOW_TOPIC_TYPE_DONE = 1;
    public static final int FOLLOW_USER_TYPE_NONE = 0;
    public static final int FOLLOW_USER_TYPE_DONE = 1;
    public static final int FOLLOW_USER_TYPE_OTHER = 2;
    public static final int FOLLOW_USER_TYPE_EACH = 3;
    /**
     * notify_type
     */
    public static final int MESSAGE_RESET_TYPE_COMMENT = 1;
    public static final int MESSAGE_RESET_TYPE_THUMB = 2;
    public static final int MESSAGE_RESET_TYPE_NOTIFY = 3;
    public static final int MESSAGE_RESET_TYPE_FANS = 4;


    public static final int MESSAGE_PRAISE_KIND_DYNAMIC = 1;
    public static final int MESSAGE_PRAISE_KIND_DYNAMIC_COMMENT = 2;
    public static final int MESSAGE_PRAISE_KIND_NEWS = 3;
    public static final int MESSAGE_PRAISE_KIND_AUDIO = 4;

    public static final int AD_TYPE_SPLASH = 2;
    public static final int AD_TYPE_IN_DETAIL_OF_APP = 4;

    public static final int EMOTION_TYPE_DEFAULT = 0;
    public static final int EMOTION_TYPE_1 = 1; // x
    public static final int EMOTION_TYPE_2 = 2; // 娃
    public static final int EMOTION_TYPE_3 = 3; // 疑问
    public static final int EMOTION_TYPE_4 = 4;

    public static final int FROM_TOPIC_CHANNEL = 1;
    public static final int FROM_TOPIC_SEARCH = 2;
    public static final int FROM_VIDEO_LIST = 1;
    public static final int FROM_QUICK_VIDEO_LIST = 2;
    public static final int FROM_MINE_DYNAMIC = 3;

    public static final int PAGE_TYPE_TOPIC_CHANNEL = 1;
    public static final int PAGE_TYPE_TOPIC_HOMEPAGE = 2;
    public static final int PAGE_TYPE_DYNAMIC_DETAIL = 3;
    public static final int PAGE_TYPE_MINE_DYNAMIC_LIST = 4;
    /**
     * video_style
     */
    public static final int STYLE_DOUBLE = 0; // 双屏
    public static final int STYLE_SINGLE = 1; // 单屏
    public static final int STYLE_CVIDEO = 2; // 满屏（大屏）
    /**
     * KEY
     */
    public static final String PREF_KEY_CLICK_SET_MY_PUBLISH = "pref_click_key_my_publish";
    public static final String PREF_KEY_CLICK_SET_MY_PRAISE = "pref_click_key_my_praise";
    public static final String PREF_KEY_CLICK_SET_MY_FOLLOW = "pref_click_key_my_follow";
    public static final String PREF_KEY_CLICK_SET_MY_FANS = "pref_click_key_my_fans";

    public static final int STATUS_TREASURE_BOX_NOT_OPENED = 0;
    public static final int STATUS_TREASURE_BOX_OPENED = 1;
    /**
     * LIVE VIDEO TYPE
     */
    public static final int LIVE_VIDEO_TYPE_TITLE = 1;
    public static final int LIVE_VIDEO_TYPE_ITEM = 2;
    
    public static final int DAILY_SUGGEST_KIND_CHICKEN = 1;
    public static final int DAILY_SUGGEST_KIND_SALARY = 2;

    public static final int TYPE_ADVISE_CLUE = 1;
    public static final int TYPE_ADVISE_POLITICS = 2;
    public static final int TYPE_ADVISE_INNOVATE = 3;

    public static final int HAOTI_QUERY_VLOGGER = 1;
    public static final int HAOTI_QUERY_FMH = 2;
    public static final int HAOTI_QUERY_SUBJECT = 3;
    /**
     * 首页消息index
     */
    public static final int MESSAGE_ITEM_INDEX_COMMENT = 0;
    public static final int MESSAGE_ITEM_INDEX_FANS = 1;
    public static final int MESSAGE_ITEM_INDEX_THUMB = 2;
    public static final int MESSAGE_ITEM_INDEX_NOTIFY = 3;
    public static final int SUBJECT_ALL_READ_TYPE = 1;
    public static final int SUBJECT_FROM_NEWS_DETAIL = 10000;

    /**
     *  NOTIFY TYPE
     **/
    public static final int FLAG_NOTIFY_TYPE_SET_NEWS = 2;
    /**
     * 2 and 5 differ from PUSH_TYPE_NEWS_SET (10) and PUSH_TYPE_NEWS_DAILY (13), even though the
     * names are alike.
     */
    public static final int FLAG_NOTIFI_TYPE_NEW_DAILY = 5;

    public static final int LOCAL_COLUMN_DEPARTMENT = 1000;
    public static final int COLUMN_SYTLE_IAMGE_AND_TEXT = 1;
    public static final int COLUMN_STYLE_IMAGE = 2;

    /**
     * 34 and 33 are missing from the CHANNEL_TYPE_FOR_ run earlier in the class and sit just below
     * CHANNEL_TYPE_FOR_WEB (35). LOCAL_COLUMN_DEPARTMENT (1000) differs from
     * CHANNEL_TYPE_FOR_DEPARTMENT (33).
     */
    public static final int CHANNEL_TYPE_FOR_NEWS_PAPER = 34;
    public static final int CHANNEL_TYPE_FOR_DEPARTMENT = 33;
}

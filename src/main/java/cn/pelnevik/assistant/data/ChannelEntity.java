/*
 * Holds one channel as read from server JSON through Gson and as shown in a channel list. The same
 * type also stands for rows that are not channels, such as group headers, section labels and a
 * more-cities entry, told apart by itemType. The static factories build those rows by setting only
 * itemType, plus channel for group rows, so channel_id and type stay at -1. equals and hashCode
 * rest only on channel_id and type. A channel nests others through second_channels and city_list,
 * and is Serializable along with its ShareEntity and those nested lists.
 */
package cn.pelnevik.assistant.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 频道实体，本地频道可包含多个城市
 */
public class ChannelEntity implements Serializable {
    /**
     * list_style starts at 0, so an entity whose style was never set matches this value.
     */
    public static final int LIST_STYLE_DOUBLE_CASCADE_FLOWW = 0;         // 双列瀑布流样式

    /**
     * The values 0 to 7 below are itemType codes. itemType defaults to 0, so a plain new entity
     * counts as a subscribed-channel row until something sets it otherwise.
     */
    public static final int ITEM_CHANNEL_SUBSCRIBED = 0;

    public static final int ITEM_CHANNEL_DELETED = 1;

    public static final int ITEM_CHANNEL_UNSUBSCRIBED = 2;

    public static final int ITEM_MY_CHANNEL_LABEL = 3;

    public static final int ITEM_DELETED_CHANNEL_LABEL = 4;

    public static final int ITEM_UNSUBSCRIBED_CHANNEL_LABEL = 5;
    /**
     * 频道分组item
     */
    public static final int ITEM_CHANNEL_GROUP = 6;
    /**
     * 更多城市item
     */
    public static final int ITEM_MORE_CITY = 7;

    /**
     * Values for the label field, whose default of 0 matches neither.
     */
    public static final int LABEL_NEW = 1;

    public static final int LABEL_HOT = 2;

    /**
     * Value for the eventCode field.
     */
    public static final int EVENT_CODE_CITY=1;//标识城市分组

    private static final long serialVersionUID = -5094435286672878909L;

    /**
     * This is a boxed Long, so comparing it with == against another Long compares references,
     * while comparing it with a primitive long unboxes it.
     */
    public static final Long CHANEL_TYPE_BILLBOARD = -10086L;

    /**
     * Gson fills this from JSON, and it stays null when the key is absent.
     */
    public List<ChannelEntity> second_channels;//二级频道

    /**
     * Gson reads this from either the channel or the channel_name key and writes it back as
     * channel. The empty default remains when neither key is present.
     */
    @SerializedName(alternate = "channel_name",value = "channel")
    public String channel = "";

    /**
     * Together with channel_id, this forms the equality key; the factory rows keep both at -1.
     */
    public int type = -1;//频道类型

    public long channel_id = -1;

    public String webview_url;//频道网页地址

    public String action_url = "";
    
    public int attribute = 0;

    public String icon_normal = "";

    public String icon_selected = "";
    
    public int label;
    
    public boolean isOffline = false;
    
    public boolean is_subscribed;
    
    public boolean in_sichuan;

    public int eventCode;

    /**
     * 是否从服务器刷新
     */
    public boolean isRefreshFromServer;

    private boolean canEmpty = false;

    /**
     * 是否首次从服务器刷新
     */
    public boolean isFirstRefreshFromServer = true;
    
    public long kind = 0;

    private int list_style;//频道样式

    private boolean auto_position = false;//是否自动定位

    public String quick_channel_name;

    public String quick_start_img;

    public boolean swipeEnabled = false;

    public int channel_type;

    public ShareEntity channel_share;

    public String channel_img;

    public int itemType = 0;//item类型

    public String groupChannelName = "";

    private boolean local_flag = false;//自动定位频道标识

    private String name;//地区

    /**
     * May stay null; getCityCount treats null as zero cities.
     */
    private List<ChannelEntity> city_list;//城市列表

    private String position;//位置信息

    public boolean show_publish = true;//是否显示发布按钮

    /**
     * instanceof also rejects null. Only channel_id and type are compared, so two factory rows,
     * such as a group header and a more-city item, are equal to each other because both keep -1
     * and -1.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChannelEntity)) {
            return false;
        }
        ChannelEntity otherEntity = (ChannelEntity) o;
        return (this.getChannel_id() == otherEntity.getChannel_id() && this.getType() == otherEntity.getType());
    }

    /**
     * Mixes the same two fields that equals uses, so equal entities share a hash. For example,
     * channel_id 5 and type 2 give 31*5+2 = 157. The factory default of -1 and -1 gives 31*0-1 =
     * -1, since Long.hashCode(-1) is 0.
     */
    @Override
    public int hashCode() {
        return 31 * Long.hashCode(getChannel_id()) + getType();
    }

    /**
     * Builds a group header row whose text is channelName; channel_id and type keep -1.
     */
    public static ChannelEntity instanceOfGroupChannelItem(String channelName) {
        ChannelEntity channelEntity = new ChannelEntity();
        channelEntity.setItemType(ChannelEntity.ITEM_CHANNEL_GROUP);
        channelEntity.setChannel(channelName);
        return channelEntity;
    }


    /**
     * The more-city and label factories set only itemType, so channel stays an empty string.
     */
    public static ChannelEntity instanceOfMoreCityItem() {
        ChannelEntity entity = new ChannelEntity();
        entity.setItemType(ChannelEntity.ITEM_MORE_CITY);
        return entity;
    }

    public static ChannelEntity instanceOfMyChannelLabelItem() {
        ChannelEntity entity = new ChannelEntity();
        entity.setItemType(ChannelEntity.ITEM_MY_CHANNEL_LABEL);
        return entity;
    }

    public static ChannelEntity instanceOfDeletedChannelLabelItem() {
        ChannelEntity entity = new ChannelEntity();
        entity.setItemType(ChannelEntity.ITEM_DELETED_CHANNEL_LABEL);
        return entity;
    }

    public static ChannelEntity instanceOfUnSubscribedChannelLabelItem() {
        ChannelEntity entity = new ChannelEntity();
        entity.setItemType(ChannelEntity.ITEM_UNSUBSCRIBED_CHANNEL_LABEL);
        return entity;
    }

    /**
     * Each of these checks reads type alone and ignores itemType and channel_id.
     */
    public boolean isRecommend() {
        return this.type == ConfigConstant.CHANNEL_TYPE_RECOMMEND;
    }

    public boolean isAdvise() {
        return this.type == ConfigConstant.CHANNEL_TYPE_FOR_ADVISE;
    }

    public boolean isCVideoType() {
        return this.type == ConfigConstant.CHANNEL_TYPE_FOR_C_VIDEO;
    }

    public boolean isLiveType() {
        return this.getType() == ConfigConstant.CHANNEL_TYPE_FOR_LIVE;
    }

    public boolean isCommunity() {
        return this.getType() == ConfigConstant.CHANNEL_TYPE_FOR_COMMUNITY;
    }

    public boolean isGovernorTye() {
        return this.getType() == ConfigConstant.CHANNEL_TYPE_FOR_GOVERNOR;
    }

    /**
     * The constructors set only the fields they name; every other field keeps its initializer
     * above.
     */
    public ChannelEntity(String channel) {
        this.channel = channel;
    }

    public ChannelEntity(String channel, int attribute) {
        this.channel = channel;
        this.attribute = attribute;
    }
    
    public ChannelEntity(long channel_id, String channel, int type) {
        this.channel_id = channel_id;
        this.channel = channel;
        this.type = type;
    }

    /**
     * The factories use this no-arg constructor, and Gson can also build instances through it.
     */
    public ChannelEntity() {
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(long channel_id) {
        this.channel_id = channel_id;
    }
    
    public String getAction_url() {
        return action_url;
    }
    
    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }
    
    public int getAttribute() {
        return attribute;
    }
    
    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public String getIconNormal() {
        return icon_normal;
    }

    public void setIconNormal(String icon_normal) {
        this.icon_normal = icon_normal;
    }
    
    public String getIconSelected() {
        return icon_selected;
    }
    
    public void setIconSelected(String icon_selected) {
        this.icon_selected = icon_selected;
    }
    
    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public boolean getIs_subscribed() {
        return is_subscribed;
    }

    public void setIs_subscribed(boolean is_subscribed) {
        this.is_subscribed = is_subscribed;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isRefreshFromServer() {
        return isRefreshFromServer;
    }

    public void setRefreshFromServer(boolean isRefreshFromServer) {
        this.isRefreshFromServer = isRefreshFromServer;
    }

    public boolean isFirstRefreshFromServer() {
        return isFirstRefreshFromServer;
    }

    public void setFirstRefreshFromServer(boolean isFirstRefreshFromServer) {
        this.isFirstRefreshFromServer = isFirstRefreshFromServer;
    }

    public String getGroupChannelName() {
        return groupChannelName;
    }

    public void setGroupChannelName(String groupChannelName) {
        this.groupChannelName = groupChannelName;
    }

    public int getList_style() {
        return list_style;
    }

    public void setList_style(int list_style) {
        this.list_style = list_style;
    }

    public boolean isAuto_position() {
        return auto_position;
    }

    public void setAuto_position(boolean auto_position) {
        this.auto_position = auto_position;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Returns 0 instead of failing when city_list was never set.
     */
    public int getCityCount(){
        return city_list ==null?0: city_list.size();
    }

    public boolean isCanEmpty() {
        return canEmpty;
    }

    public void setCanEmpty(boolean canEmpty) {
        this.canEmpty = canEmpty;
    }

    public boolean isLocal_flag() {
        return local_flag;
    }

    public void setLocal_flag(boolean local_flag) {
        this.local_flag = local_flag;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returns the list itself, so changes a caller makes to it show up in getCityCount.
     */
    public List<ChannelEntity> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<ChannelEntity> city_list) {
        this.city_list = city_list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * A toolbar view that inflates its own layout into itself, then fills the title, background, back
 * icon and two optional menu icons from XML attributes or from setters called later. The
 * constructors that take attributes first read them into fields, and initView then applies those
 * fields, so the fields carry values between the two steps. The one-argument constructor skips the
 * read and keeps the defaults. The back icon triggers the hosting Activity's back handling unless
 * a caller replaces its listener.
 */
package cn.pelnevik.assistant.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnevik.assistant.R;

public class CoverToolBarLayout extends LinearLayout {

    private View view;
    private ImageView imageBack;
    private ImageView imageItemLeft;
    private ImageView imageItemRight;
    private TextView textViewTitle;
    private View titleBg;
    private String title;
    /**
     * Resource fields start at DEFAULT_RES_ID, which marks a value absent from XML, so initView
     * skips applying it.
     */
    private int toolbarBackgroundRes = DEFAULT_RES_ID;
    private int imgMenuItemLeftRes = DEFAULT_RES_ID;
    private int imgMenuItemRightRes = DEFAULT_RES_ID;
    private int imgMenuItemBackRes = DEFAULT_RES_ID;
    /**
     * Applies only to the title background view, not the whole toolbar; 1.0 is fully opaque.
     */
    private float toolbarBackgroundAlpha = 1.0f;
    private static final int DEFAULT_RES_ID = -1;

    public CoverToolBarLayout(Context context) {
        super(context);
        initView(context);
    }

    public CoverToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, because initView consults the fields this
        // fills.
        initAttr(attrs);
        initView(context);
    }

    public CoverToolBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
        initView(context);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CoverToolBarLayout);
        try {
            title = typedArray.getString(R.styleable.CoverToolBarLayout_cover_toolbar_title);
            // getResourceId returns the given default of -1 when the attribute is not set, which
            // keeps the sentinel in place.
            toolbarBackgroundRes = typedArray.getResourceId(R.styleable.CoverToolBarLayout_cover_toolbar_background, DEFAULT_RES_ID);
            imgMenuItemLeftRes = typedArray.getResourceId(R.styleable.CoverToolBarLayout_cover_toolbar_menu_item_left, DEFAULT_RES_ID);
            imgMenuItemRightRes = typedArray.getResourceId(R.styleable.CoverToolBarLayout_cover_toolbar_menu_item_right, DEFAULT_RES_ID);
            imgMenuItemBackRes = typedArray.getResourceId(R.styleable.CoverToolBarLayout_cover_toolbar_menu_item_back, DEFAULT_RES_ID);
            toolbarBackgroundAlpha = typedArray.getFloat(R.styleable.CoverToolBarLayout_cover_toolbar_background_alpha,1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The TypedArray must be recycled after use; the finally block does this even when a
            // read throws.
            typedArray.recycle();
        }
    }

    private void initView(final Context context) {
        // Attaching to this layout means the returned view is this layout itself, so the lookups
        // below search its inflated children.
        view = LayoutInflater.from(context).inflate(R.layout.lib_cover_tool_bar_layout, this, true);
        imageBack = view.findViewById(R.id.lib_img_back);
        titleBg = view.findViewById(R.id.lib_title_bg);
        textViewTitle = view.findViewById(R.id.lib_textView_myTitle);
        imageItemLeft = view.findViewById(R.id.lib_img_item_left);
        imageItemRight = view.findViewById(R.id.lib_img_item_right);
        textViewTitle.setSelected(true);
        // setMyTitle ignores empty strings, so with no title attribute the text from the layout
        // file is kept.
        setMyTitle(TextUtils.isEmpty(title) ? "" : title);
        if (toolbarBackgroundRes != DEFAULT_RES_ID) {
            // This background goes on the whole toolbar, separate from titleBg, which is painted
            // white further down.
            setBackgroundResource(toolbarBackgroundRes);
        }
        if (imgMenuItemBackRes != DEFAULT_RES_ID) {
            setNavigationIcon(imgMenuItemBackRes);
        } else {
            // With no back icon attribute, the built-in back image is used.
            imageBack.setImageResource(R.mipmap.ic_back_day);
        }
        imageBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity can be asked to go back; with any other context the click does
                // nothing.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
        // titleBg is always reset to white with the XML alpha, so an alpha of 0.5 gives a
        // half-transparent white band over any toolbar background resource.
        titleBg.setBackgroundColor(Color.WHITE);
        titleBg.setAlpha(toolbarBackgroundAlpha);

        if (imgMenuItemLeftRes != DEFAULT_RES_ID) {
            setMenuItemLeftImage(imgMenuItemLeftRes);
        }

        if (imgMenuItemRightRes != DEFAULT_RES_ID) {
            setMenuItemRightImage(imgMenuItemRightRes);
        }
    }

    public TextView getTextViewTitle() {
        return textViewTitle;
    }

    public View getView() {
        return view;
    }

    /**
     * 设置头部左侧按钮点击事件
     *
     * @param listener 事件
     */
    public void setMenuItemLeftClickListener(OnClickListener listener) {
        // Setting a listener also shows the icon, so callers need not set an image first.
        if (imageItemLeft != null) {
            imageItemLeft.setVisibility(VISIBLE);
            imageItemLeft.setOnClickListener(listener);
        }
    }

    /**
     * 配置头部左侧按钮图片
     *
     * @param imgRes 图片资源
     */
    public void setMenuItemLeftImage(int imgRes) {
        // Setting an image also shows the icon; initView calls this only when the attribute was
        // given.
        if (imageItemLeft != null) {
            imageItemLeft.setImageResource(imgRes);
            imageItemLeft.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置头部右侧按钮点击事件
     *
     * @param listener 事件
     */
    public void setMenuItemRightClickListener(OnClickListener listener) {
        if (imageItemRight != null) {
            imageItemRight.setVisibility(VISIBLE);
            imageItemRight.setOnClickListener(listener);
        }
    }

    /**
     * 配置头部右侧按钮图片
     *
     * @param imgRes 图片资源
     */
    public void setMenuItemRightImage(int imgRes) {
        if (imageItemRight != null) {
            imageItemRight.setImageResource(imgRes);
            imageItemRight.setVisibility(VISIBLE);
        }
    }

    public void setMyTitle(String title) {
        // Null or empty titles are ignored rather than clearing the current text.
        if (textViewTitle != null && !TextUtils.isEmpty(title)) {
            textViewTitle.setText(title);
        }
    }

    /**
     * 设置标题栏Icon
     *
     * @param icon 图片id
     */
    public void setNavigationIcon(int icon) {
        if (imageBack != null) {
            imageBack.setImageResource(icon);
            imageBack.setVisibility(VISIBLE);
        }
    }

    /**
     * setNavigation onClick listener
     *
     * @param listener
     */
    public void setNavigationOnClickListener(OnClickListener listener) {
        if (imageBack != null) {
            // Replaces the default listener from initView, so the Activity's back handling no
            // longer runs.
            imageBack.setVisibility(VISIBLE);
            imageBack.setOnClickListener(listener);
        }
    }

    /**
     * set title click listener
     *
     * @param listener
     */
    public void setOnTitleClickListener(OnClickListener listener) {
        if (textViewTitle != null) {
            textViewTitle.setOnClickListener(listener);
        }
    }

    /**
     * set right icon visible or not
     *
     * @param visible
     */
    public void setRightVisible(boolean visible) {
        if (imageItemRight != null) {
            // Hiding uses GONE, so the icon's space is released.
            if (visible) {
                imageItemRight.setVisibility(VISIBLE);
            } else {
                imageItemRight.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置title透明度
     *
     * @param alpha 透明度
     */
    public void setTitleAlpha(float alpha) {
        if (textViewTitle != null) {
            textViewTitle.setAlpha(alpha);
        }
    }

    /**
     * 设置TitleBar背景透明度
     *
     * @param alpha 透明度
     */
    public void setTitleBarBackgroundAlpha(float alpha) {
        if (titleBg != null) {
            titleBg.setAlpha(alpha);
        }
    }

    /**
     * 设置TitleBar背景色
     *
     * @param color 色值
     */
    public void setTitleBarBackgroundColor(int color) {
        if (titleBg != null) {
            titleBg.setBackgroundColor(color);
        }
    }

    /**
     * 设置TitleBar背景资源
     *
     * @param resId 背景资源
     */
    public void setTitleBarBackgroundResource(int resId) {
        if (titleBg != null) {
            titleBg.setBackgroundResource(resId);
        }
    }

    /**
     * 设置TextView颜色
     *
     * @param color 色值
     */
    public void setTitleColor(int color) {
        if (textViewTitle != null) {
            textViewTitle.setTextColor(color);
        }
    }

    /**
     * 显示标题栏Icon
     *
     * @param show true显示false隐藏
     */
    public void showNavigationIcon(boolean show) {
        if (imageBack != null) {
            // Hiding uses INVISIBLE, so the icon keeps its space, unlike setRightVisible.
            imageBack.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 设置标题栏Icon
     *
     * @param icon 图片
     */
    public void setNavigationIcon(Drawable icon) {
        if (imageBack != null) {
            imageBack.setImageDrawable(icon);
            imageBack.setVisibility(VISIBLE);
        }
    }
}

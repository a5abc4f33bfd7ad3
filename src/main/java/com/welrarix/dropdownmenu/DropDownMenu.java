/*
 * Builds a filter bar as a vertical layout: a top strip split between a left dropdown button and a
 * right row of icon radio buttons, over a frame that stacks caller content, a dimming mask and a
 * hidden popup. The constructor reads styled colours and sizes, then initView builds the strip and
 * the empty frame. setDDMenuData creates the button, mask and popup, so every method touching them
 * needs it called first. Tapping the button toggles the popup; picking an item updates the button,
 * closes the popup and notifies the left listener, while radio changes go to the right listener.
 */
package com.welrarix.dropdownmenu;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 顶部菜单下拉框
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Keys into the viewData map given to setDDMenuData: KEY must map to an Integer type code and
     * VALUE to a LinkedList of strings for list and grid, or to a View otherwise.
     */
    public static final String KEY = "type_key";
    public static final String VALUE = "type_value";
    public static final String SELECT_POSITION = "type_position";
    /**
     * Any KEY value other than TYPE_LIST or TYPE_GRID falls into the custom branch, not only
     * TYPE_CUSTOM.
     */
    public static final int TYPE_LIST = 1;
    public static final int TYPE_GRID = 2;
    public static final int TYPE_CUSTOM = 3;

    private int textColor = 0xff890c85;     // 系统定义的默认文本色
    private int menuBackgroundColor;                 // 系统定义的默认背景色
    private int maskColor = 0x88888888;               // 蒙版颜色
    /**
     * Used as pixels: the default 14 is applied directly when the style gives no text size.
     */
    private int menuTextSize = 14;
    /**
     * -1 means the popup content wraps its height; any other value is a fixed height in pixels.
     */
    private int menuMaxHeight = -1;
    /**
     * Like the text size, this default is raw pixels, not dp.
     */
    private int menuBarHeight = 48;
    /**
     * Evaluated during field initialisation, before the constructor body, from the system display
     * density; with density 2.0, 8 * 2 + 0.5 = 16.5, truncated to 16 px.
     */
    private int OutPadding = dpTopx(8);          // dp to px

    private int current_tab_position = -1;

    private LinearLayout mTopLayout;
    private LinearLayout mLeftLayout;
    private LinearLayout mRightLayout;
    private Button mLeftButton;
    private RadioGroup mRightRadioGroup;

    /**
     * Children are stacked by index: 0 the caller's content, 1 the mask, 2 the popup, so the popup
     * draws above the mask, which draws above the content.
     */
    private FrameLayout containerView;  // Blank。 上层为View。

    private View maskView; // 蒙版
    private FrameLayout popupMenuViews; // 下拉菜单

    private int mScreenWidth, mScreenHeight;

    private OnDDMenuLeftSelectListener menuLeftSelectListener;
    private OnDDMenuRightSelectListener menuRightSelectListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        // Falls back to the theme's ddmenuStyle attribute, so a theme can restyle every menu
        // without per-view XML.
        this(context, attrs, R.attr.ddmenuStyle);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each read below keeps the field's current value as its default when the attribute is
        // absent.
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.DropDownMenu, defStyleAttr, 0);

        try {
            textColor = attributes.getColor(R.styleable.DropDownMenu_ddtextColor, textColor);
            menuBackgroundColor = attributes.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, menuBackgroundColor);
            maskColor = attributes.getColor(R.styleable.DropDownMenu_ddmaskColor, maskColor);
            menuTextSize = attributes.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, menuTextSize);
            menuMaxHeight = attributes.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuMaxHeight, menuMaxHeight);
            menuBarHeight = attributes.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuHeight, menuBarHeight);
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            attributes.recycle();
        }

        // Must come after the attribute reads, since initView uses menuBarHeight and
        // menuBackgroundColor.
        initView(context);
    }

    public Button getmLeftButton() {
        return mLeftButton;
    }

    public LinearLayout getmTopLayout() {
        return mTopLayout;
    }

    public RadioGroup getmRightRadioGroup() {
        return mRightRadioGroup;
    }

    public void addLeftMenuSelectListener(OnDDMenuLeftSelectListener listener){
        this.menuLeftSelectListener = listener;
    }

    public void addRightMenuSelectListener(OnDDMenuRightSelectListener listener){
        this.menuRightSelectListener = listener;
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);

        // 上方标题栏
        mTopLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,  menuBarHeight); // 默认
        mTopLayout.setOrientation(LinearLayout.HORIZONTAL);
        mTopLayout.setBackgroundColor(menuBackgroundColor);
        mTopLayout.setLayoutParams(params);

        addView(mTopLayout, 0);

        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 on both the left and right halves splits the bar's width
        // equally between them.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        mLeftLayout.setLayoutParams(layoutParams);
        mLeftLayout.setBackgroundColor(Color.TRANSPARENT);
        mLeftLayout.setPadding(OutPadding, OutPadding, 0, OutPadding);  // 邻近左侧下拉菜单

        mRightLayout = new LinearLayout(context);
        LayoutParams rightLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        mRightLayout.setLayoutParams(rightLayoutParams);
        mRightLayout.setBackgroundColor(Color.TRANSPARENT);
        mRightLayout.setPadding(0, OutPadding, OutPadding, OutPadding);                 // 右侧模块化按钮

        mTopLayout.addView(mLeftLayout);
        mTopLayout.addView(mRightLayout);

        // 下方按钮点击区
        containerView = new FrameLayout(context);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerView.setLayoutParams(params3);
        // Index 1 puts the frame below the bar added at index 0.
        addView(containerView, 1);
    }

    /**
     * Fills the bar and popup: the left button with text, one radio per drawable id in radios,
     * then contentView, mask and popup in frame order. An unknown VALUE shape throws
     * IllegalArgumentException after the bar and frame have already been filled.
     */
    public void setDDMenuData(@NonNull String text, @NonNull LinkedList<Integer> radios, @NonNull HashMap<String, Object> viewData, @NonNull View contentView) {
        addLeft(text);
        addRight(radios);
        containerView.addView(contentView, 0);
        
        // 蒙版
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dimmed area outside the popup closes the menu.
                closeMenu();
            }
        });

        containerView.addView(maskView, 1);
        // Mask and popup start GONE, so only contentView shows until openMenu.
        maskView.setVisibility(View.GONE);
        // 隐藏的下拉框
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(View.GONE);
        containerView.addView(popupMenuViews, 2);

        // 已经选择的Position
        View innerView;
        // Unboxing throws NullPointerException if the map has no KEY entry.
        int key = (Integer) viewData.get(KEY);
        Object value = viewData.get(VALUE);
        // Fixed at -1 here, so the size checks below pass for any list and no item is preselected;
        // the button keeps the text passed in.
        int select_position = -1;
        switch (key) {
            case TYPE_LIST: {
                // 数据组装
                if (value instanceof LinkedList && select_position < ((LinkedList) value).size()) {
                    innerView = setListView((LinkedList) value, select_position);
                } else {
                    throw new IllegalArgumentException("数据出错");
                }
                break;
            }
            case TYPE_GRID: {
                if (value instanceof LinkedList && select_position < ((LinkedList) value).size()) {
                    innerView = setGridView((LinkedList) value, select_position);
                } else {
                    throw new IllegalArgumentException("数据出错");
                }
                break;
            }
            default: {
                if (value instanceof View) {
                    innerView = (View) value;
                } else {
                    throw new IllegalArgumentException("the type TYPE_CUSTOM should mapping View");
                }
                break;
            }
        }
        // LinearLayout params are set even though the parent is a FrameLayout; only width and
        // height are used.
        innerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                menuMaxHeight == -1 ? LayoutParams.WRAP_CONTENT : menuMaxHeight));
        popupMenuViews.addView(innerView);
    }

    /**
     * Builds a divider-less ListView over the strings; a click checks the item, copies its text to
     * the button, closes the popup and then reports to the left listener.
     */
    private View setListView(LinkedList<String> arr, int select_position) {
        ListView view = new ListView(getContext());
        view.setDividerHeight(0);
        final ListDropDownAdapter adapter = new ListDropDownAdapter(getContext(), arr);
        // With a real position, the item is checked and the button shows its text before the menu
        // is first opened.
        if (select_position != -1) {
            adapter.setCheckItem(select_position);
            setButtonText(arr.get(select_position));
        }
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {                 // 点击某一项
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setCheckItem(position);// 将改项选中
                setButtonText(arr.get(position));
                closeMenu();
                if (menuLeftSelectListener != null) {
                    // The listener gets the clicked position and the adapter's item for it, after
                    // the menu has already closed.
                    menuLeftSelectListener.onSelectDefaultMenu(position, adapter.getItem(position));
                }
            }
        });

        return view;
    }

    /**
     * Same click behaviour as setListView, but the strings go into a GridView found inside an
     * inflated layout.
     */
    private View setGridView(LinkedList<String> arr, int select_position) {

        final GirdDropDownAdapter adapter = new GirdDropDownAdapter(getContext(), arr);
        // 填充View
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the root's XML layout params are not applied; setDDMenuData
        // sets its own.
        View root = inflater.inflate(R.layout.drop_menu_grid_layout, null);
        GridView grid = (GridView) root.findViewById(R.id.constellation);
        if (select_position != -1) {
            adapter.setCheckItem(select_position);
            setButtonText(arr.get(select_position));
        }
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 点击某一项
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setCheckItem(position);// 将改项选中
                setButtonText(arr.get(position));
                closeMenu();
                if (menuLeftSelectListener != null) {
                    menuLeftSelectListener.onSelectDefaultMenu(position, adapter.getItem(position));
                }
            }
        });

        // The whole inflated root is returned, not just the grid, so any other views in that
        // layout appear in the popup too.
        return root;
    }

    private void addLeft(@NonNull String text) {
        mLeftButton = new Button(getContext());

        mLeftButton.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, dpTopx(4), 0, dpTopx(4));
        mLeftButton.setLayoutParams(layoutParams);

        mLeftButton.setTextColor(textColor);
        // Pixel unit matches menuTextSize, which getDimensionPixelSize already converted to
        // pixels.
        mLeftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        // Starts with the same drawable closeMenu sets, marking the closed state.
        mLeftButton.setBackground(getResources().getDrawable(R.drawable.boco_ic_drop_down_selected));;
        mLeftButton.setText(text);

        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popup visibility is the only open/closed state; the button toggles on it.
                if (popupMenuViews.getVisibility() == View.VISIBLE) {
                    closeMenu();
                } else {
                    openMenu();
                }
            }
        });

        mLeftLayout.addView(mLeftButton);
    }

    public void setButtonText(String text) {
        mLeftButton.setText(text);
    }

    public String getButtonText() {
        return mLeftButton.getText().toString();
    }

    private void addRight(@NonNull LinkedList<Integer> radios) {
        mRightRadioGroup = new RadioGroup(getContext());
        mRightRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        mRightRadioGroup.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mRightRadioGroup.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        for (Integer radio : radios) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Each Integer is a drawable resource id, used both as the button's image and, below,
            // as its view id, so checkedId in the listener equals that drawable id.
            radioButton.setButtonDrawable(getResources().getDrawable(radio));
            radioButton.setId(radio);
            mRightRadioGroup.addView(radioButton);
        }

        // The first radio is checked before the listener is attached below, so this default
        // selection is never reported to the right listener.
        if (mRightRadioGroup.getChildCount() > 0) {
            ((RadioButton) mRightRadioGroup.getChildAt(0)).setChecked(true);
        }

        mRightLayout.addView(mRightRadioGroup);
        mRightRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (menuRightSelectListener != null) {
                    menuRightSelectListener.onCheckedChanged(group, checkedId);
                }
            }
        });
    }

    /**
     * Hides popup and mask with exit animations and restores the closed-state button drawable;
     * safe to call when already closed.
     */
    public void closeMenu() {
        popupMenuViews.setVisibility(View.GONE);
        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));

        maskView.setVisibility(View.GONE);
        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
        mLeftButton.setBackground(getResources().getDrawable(R.drawable.boco_ic_drop_down_selected));
    }

    /**
     * Shows popup and mask with entry animations and switches the button to its open-state
     * drawable.
     */
    private void openMenu() {
        popupMenuViews.setVisibility(View.VISIBLE);
        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));

        maskView.setVisibility(View.VISIBLE);
        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));

        popupMenuViews.setVisibility(View.VISIBLE);
        mLeftButton.setBackground(getResources().getDrawable(R.drawable.boco_ic_drop_down_unselected));
    }

    /**
     * Rounds to nearest: with density 3.0, 4 dp gives 4 * 3 + 0.5 = 12.5, truncated to 12 px. Uses
     * the system metrics, not this view's context.
     */
    private int dpTopx(int dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse rounding: 30 px at density 2.0 gives 15 + 0.5 = 15.5, truncated to 15.
     */
    private static int pxTodip(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public interface OnDDMenuLeftSelectListener {
        /**
         * id is the clicked item's position in the list or grid, and msg its text.
         */
        void onSelectDefaultMenu(int id, String msg);
    }

    public interface OnDDMenuRightSelectListener {
        /**
         * id is the checked radio's view id, which addRight set to its drawable resource id.
         */
        void onCheckedChanged(RadioGroup group, int id);
    }
}

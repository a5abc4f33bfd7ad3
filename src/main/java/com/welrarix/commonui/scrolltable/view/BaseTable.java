/*
 * Builds a scrollable multi-column table from a title array and a static list of string rows. The
 * first column stays fixed, and the other columns sit in a horizontal scroller whose header
 * follows the data area's scroll offset. Callers set the titles, data and options, then call
 * dataShow. It inflates one of two layouts, creates header cells of class T by reflection, sizes
 * each column from its title text, and draws rows through loadData. Refresh and load-more
 * callbacks post work to a Handler, which asks the LoadMorePage listener for a page and then
 * rebuilds or appends rows; the row list and the page counter are static, so all instances share
 * them.
 */
package com.welrarix.commonui.scrolltable.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.commonui.R;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 可滚动多列表格。
 */
public class BaseTable<T extends TextView> implements
        CVScrollView.IXListViewListener {
    /**
     * Shared page counter: onRefresh and onDestroy set it to 1, and onLoadMore increments it
     * before passing it to geneItems.
     */
    public static int currPages = 1; // 当前数据页数，当有上翻页或者下翻页时才用，就用这个

    private View convertview;
    private LogUtil Log = new LogUtil(BaseTable.class);
    /**
     * Header cell height in pixels, passed straight to TextView.setHeight.
     */
    private int titleheight = 48;                 //title的高度
    /**
     * Height unit for data rows; getMaxHeight multiplies it by the number of wrapped lines or by
     * fixHeight.
     */
    private int dataheight = 36;               //数据行的高度
    private int titleBackgroundColor = Color.parseColor("#348df1");
    private int dataBackgroundColor = Color.parseColor("#348df1");
    private String[] titles;                       //标题名称
    private int titleWidths[];                     //标题列宽
    private float titleFontSize = 16;             //标题字体大小
    private float dataFontSize = 14;               //数据字体大小
    /**
     * Static, so every table reads the same rows; when it is empty, setDatas stores the caller's
     * list object itself rather than copying into it.
     */
    private static List<String[]> datalist = new ArrayList<>();           //数据源

    private CHScrollView scrolldata;               // 右第二行向右拖动列表

    private LinearLayout sldata;                   // 右第一行，重载数据行
    private SpannableString sps;                   //字体样式
    private boolean istable = true;                //是否显示表格
    private boolean ishideTitle = true;           //是否持续显示表头
    /**
     * Example: fixHeight 2 with dataheight 36 gives every row a height of 72, whatever its text.
     */
    private int fixHeight = 0;                        //设定行高，不大于0时表示自适应，大于0时表示行数
    /**
     * Index 0 is the fixed first-column view from the inflated layout; the rest are created by
     * getService.
     */
    private T[] heads;                           //字段数组
    private AdapterView.OnItemClickListener cOnItemClickListener;           //点击事件
    /**
     * Layout resource picked in dataShow; it stays -1 until then.
     */
    private int lltid = -1;

    /**
     * Holds the first-column cell of each row, while listview holds the remaining cells; row i
     * sits at the same index in both.
     */
    LinearLayout firstlistview;
    LinearLayout listview;

    private Context context;
    CVScrollView cvsview;
    LinearLayout cmHeaderView;
    LinearLayout cmFooterView;
    MOnItemClickListener mOnItemClickListener;
    private XListViewFooter mFooterView;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;
    public LoadMorePage loadmorepageListener;
    private Handler mHandler;
    private int background = R.drawable.commonui_scrolltable_color_bg;


    /**
     * Cleared while a posted refresh is pending, so onRefresh does nothing until that runnable
     * finishes.
     */
    private boolean header_run_flag = true;
    /**
     * The cell class must have a public constructor taking a Context, because getService creates
     * every non-header cell through it.
     */
    private Class<T> Clazz;

    private LayoutInflater mInflater0;

    public BaseTable(Context context, Class<T> clz) {
        this.context = context;
        this.Clazz = clz;
        mInflater0 = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setLoadMorePageListener(LoadMorePage loadmorepageListener) {
        this.loadmorepageListener = loadmorepageListener;

    }

    /**
     * 是否可以表格展示
     *
     * @param istable true 表格， false 列表
     */
    public void setIsTable(boolean istable) {
        this.istable = istable;
    }

    public boolean getIsTable() {
        // Whenever the cell class name contains "CNLTextView", this forces list mode, overriding
        // setIsTable(true), and also writes the field.
        if (this.Clazz.getName().contains("CNLTextView")) {
            this.istable = false;
        }
        return this.istable;
    }

    /**
     * 是否显示Title
     *
     * @param ishideTitle
     */
    public void setIsHideTitle(boolean ishideTitle) {
        this.ishideTitle = ishideTitle;
    }

    public boolean getIsHideTitle() {
        return this.ishideTitle;
    }

    /**
     * 设置固定行高,默认为0，自适应，若要指定，设置一个大于0的数
     *
     * @param fixHeight
     */
    public void setFixHeight(int fixHeight) {
        this.fixHeight = fixHeight;
    }

    public int getFixHeight() {
        return this.fixHeight;
    }

    /**
     * 设置点击事件
     *
     * @param cOnItemClickListener
     */
    public void setOnItemClickListener(
            AdapterView.OnItemClickListener cOnItemClickListener) {
        this.cOnItemClickListener = cOnItemClickListener;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return this.cOnItemClickListener;
    }

    /**
     * 当前展现的元素组件
     *
     * @return
     */
    public View getActivity() {
        return this.convertview;
    }

    private int getRId() {
        return lltid;
    }

    public void setBackground(int backgorund) {
        this.background = backgorund;
    }

    public int getBackground() {
        return this.background;
    }

    /**
     * Needs setTitles first, and no data row may have more entries than there are titles. It
     * assigns listview, cvsview, mFooterView and mHandler, which loadData, onRefresh and
     * onLoadMore all use afterwards.
     */
    public void dataShow() {
        if (this.getIsTable()) {
            lltid = R.layout.commonui_scrolltable_cltdata;
        } else {
            lltid = R.layout.commonui_scrolltable_cnltdata;
        }

        View convertView = mInflater0.inflate(this.getRId(), null);
        // From here on, new cells and rows are created with the inflated view's context.
        context = convertView.getContext();

        convertView.setBackgroundResource(this.getBackground());
        mHead = (LinearLayout) convertView.findViewById(R.id.commonui_scrolltable_tableheader);
        mHead.setFocusable(true);
        mHead.setClickable(true);


        mHead.setBackgroundColor(getTitleBackgroundColor());

        /**  左上角文本，不可滚动 */
        T headtext = (T) convertView.findViewById(R.id.commonui_scrolltable_firstcolid);
        // Besides creating the header cells, this fills titleWidths, which the loop below,
        // loadData and getMaxHeight all index by column.
        heads = this.getheader(context, titles, headtext, Clazz);
        StringBuffer titlestr = new StringBuffer();
        /** 第一行 可滚动的title */
        sldata = (LinearLayout) convertView.findViewById(R.id.commonui_scrolltable_scroolldataid);

        /** 头部标题数据 */
        for (int i = 0; i < heads.length; i++) {
            // The first header cell already lives in the layout, so only its layout width is
            // changed; every other cell is sized and added to the scrolling title strip.
            int w = titleWidths[i];
            heads[i].setHeight(this.getTitleheight());
            if (i != 0) {
                heads[i].setWidth(w);
                sldata.addView(heads[i]);
            } else {
                heads[i].getLayoutParams().width = w;
            }
            titlestr.append(titles[i]);
        }

        /** 如果不持续显示表头，则设置不可见 */
        if (!this.getIsHideTitle()) {
            heads[0].setVisibility(View.GONE);
            sldata.setVisibility(View.GONE);
        }

        cvsview = (CVScrollView) convertView.findViewById(R.id.commonui_scrolltable_verticalid);
        cmHeaderView = (LinearLayout) convertView.findViewById(R.id.commonui_scrolltable_headerpartid);
        cmFooterView = (LinearLayout) convertView.findViewById(R.id.commonui_scrolltable_endpartid);
        // Lets the vertical scroll view call this table's onRefresh and onLoadMore.
        cvsview.setXListViewListener(this);
        // footer上拉加载工具
        this.initWithContext(context);

        // 初始化列表高度
        cvsview.ini();

        cvsview.initWithContext();


        // Each newly created footer is added to the current cmFooterView once.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        // 设置上拉加载更多属性
        setPullLoadEnable(true);

        /** 文本列表 */
        firstlistview = (LinearLayout) convertView.findViewById(R.id.commonui_scrolltable_firstcoltablelistid);
        scrolldata = (CHScrollView) convertView.findViewById(R.id.commonui_scrolltable_hscrollviewid2);

        /** 表头中可横向滚动的控件，随数据区同步滚动 */
        CHScrollView headSrcrollView = (CHScrollView) mHead.findViewById(R.id.commonui_scrolltable_hscrollviewid);
        // Each horizontal scroll of the data area is copied to the header scroller with
        // smoothScrollTo, which keeps column titles over their columns.
        this.scrolldata.AddOnScrollChangedListener(new OnScrollChangedListenerImp(headSrcrollView));
        listview = (LinearLayout) scrolldata.findViewById(R.id.commonui_scrolltable_tablelistid);

        // Draws every row already in the shared list.
        loadData(0);

        /**
         * 初始化，设置定位在最下边
         */
        cvsview.post(new Runnable() {
            @Override
            public void run() {
                cvsview.fullScroll(View.FOCUS_DOWN);
            }

        });

        // Created only here, so onRefresh and onLoadMore cannot run before dataShow.
        mHandler = new Handler();

        convertview = convertView;
    }

    public void setMOnItemClickListener(MOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 加载新数据
     *
     * @param ii
     */
    public void loadData(int ii) {

        // 加入相应的View
        for (int i = ii; i < this.getDatas().size(); i++) {
            // Appends rows from index ii to the end of the shared list. Callers pass 0 after
            // removing the old views, or the previous size to add only new rows. Each row becomes
            // two LinearLayouts, and all cells in a row share one height.
            int maxheight = this.getMaxHeight(this.getDatas().get(i), Clazz); // 获取数据的最大高度
            final LinearLayout dataRow = new LinearLayout(context);
            dataRow.setOrientation(LinearLayout.HORIZONTAL);

            final LinearLayout coldataRow = new LinearLayout(context);

            coldataRow.setClickable(true);
            dataRow.setClickable(true);
            // The row index in the shared list, captured for the click callbacks.
            final int position = i;
            // Highlights both halves of the row on down and move and clears them on any other
            // action. It returns false so the click listeners still fire.
            dataRow.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //按下
                        coldataRow.setBackgroundResource(R.color.commonui_scrolltable_tlv_blue);
                        dataRow.setBackgroundResource(R.color.commonui_scrolltable_tlv_blue);

                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        //移动
                        coldataRow.setBackgroundResource(R.color.commonui_scrolltable_tlv_blue);
                        dataRow.setBackgroundResource(R.color.commonui_scrolltable_tlv_blue);

                    } else {
                        //抬起
                        coldataRow.setBackgroundColor(Color.TRANSPARENT);
                        dataRow.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return false;
                }
            });

            // Both halves report the same callback with both row views and the row index, so
            // either side can be tapped.
            dataRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(v, coldataRow, dataRow, position);
                    }
                }
            });

            coldataRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(v, coldataRow, dataRow, position);
                    }
                }
            });

            // The number of cells follows the row's length; titleWidths[j] has to exist for every
            // j.
            for (int j = 0; j < this.getDatas().get(i).length; j++) {
                T dataView = this.getService(Clazz,
                        context);

                int w = titleWidths[j];
                dataView.setText(this.getDatas().get(i)[j]);
                dataView.setTextSize(this.getDataFontSize());
                // MATCH_PARENT is -1, the width getheader gives the only column of a single-column
                // table, so that cell fills the row instead of taking a pixel width.
                if (w == LinearLayout.LayoutParams.MATCH_PARENT) {
                    dataView.setLayoutParams(new LinearLayout.LayoutParams(w,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    dataView.setWidth(w);
                }
                dataView.setHeight(maxheight);
                if (j == 0) {
                    coldataRow.addView(dataView);
                } else {
                    dataRow.addView(dataView);
                }
            }
            /** 第一行数据 */
            this.firstlistview.addView(coldataRow);
            /** 第二行列表，数据行 */
            listview.addView(dataRow);
        }

    }

    /**
     * 文本换行【每行都顶格，未考虑换行后是否顶格】
     *
     * @param content 内容
     * @param width   每行之隔
     * @return
     */
    public String stringSplit(String content, float width) {

        // A new Paint has the default text size, so the widths measured here do not follow any
        // view's font size.
        Paint p = new Paint();

        int length = content.length();
        float textWidth = p.measureText(content);
        // Text that fits is returned as is, with no newline added.
        if (textWidth <= width) {
            return content;
        }
        int start = 0, end = 1;
        StringBuffer sbf = new StringBuffer();
        while (start < length) {

            // end grows one character at a time; once start..end is wider than width, that whole
            // span, including the character that overflowed, becomes one line.
            if (p.measureText(content, start, end) > width) {
                sbf.append((String) content.subSequence(start, end) + "\n");
                start = end;
            }

            // The remaining tail is appended with a trailing newline, so split text always ends in
            // "\n".
            if (end == length) {
                sbf.append((String) content.subSequence(start, end) + "\n");
                break;
            }

            end += 1;

        }

        content = sbf.toString();

        return content;
    }


    /**
     * 全角转半角的转换方法
     *
     * @param input 需要转换的字符串
     */
    public static String ToDBC(String input) {
        // Maps code 12288 to a space (32) and shifts each character between 65281 and 65374 down
        // by 65248; for example, 65281 becomes 33, '!'. All other characters are left unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 去掉【】！：等中文字符
     *
     * @param str 需要去除的字符串
     */
    public static String stringFilter(String str) {
        // These characters are not regex metacharacters, so replaceAll treats them literally; the
        // brackets 『 』 are then deleted and the result trimmed.
        String s = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!");

        s = s.replaceAll("：", ":");


        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        return m.replaceAll("").trim();
    }

    /**
     * 添加 FooterView
     *
     * @param footerView
     */
    private void addFooterView(XListViewFooter footerView) {
        mFooterView = footerView;
        cmFooterView.addView(footerView);
    }

    private void initWithContext(Context context) {
        mFooterView = new XListViewFooter(context);
        mIsFooterReady = false;
    }

    /**
     * 设置上拉刷新（下一页）功能标志
     *
     * @param enable
     */
    public void setPullLoadEnable(boolean enable) {
        // Enabling resets mPullLoading, shows the footer in state 0 and makes a tap on it start a
        // load; disabling hides it and removes the tap handler.
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(0);
            // both "pull up" and "click" will invoke load more.
            mFooterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * stop load more, reset footer view.
     */
    public void stopLoadMore() {
        // Only a load that is in progress is reset, so extra calls do nothing.
        if (mPullLoading == true) {
            mPullLoading = false;
            mFooterView.setState(0);
        }
    }

    /**
     * Reached through a footer tap: it marks loading, sets the footer to state 2 and runs the same
     * posted load as the scroll callback.
     */
    private void startLoadMore() {
        mPullLoading = true;
        mFooterView.setState(2);
        onLoadMore();
    }

    /**
     * Callers use this once new data is in, to end both the load-more footer state and the scroll
     * view's refresh state.
     */
    public void onLoad() {
        stopLoadMore();
        cvsview.stopRefresh();
    }

    @Override
    public void onRefresh() {
        // Skipped while a refresh is still pending; the flag is set again once the refresh
        // completes.
        if (header_run_flag) {
            header_run_flag = false;
            mHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Clears the shared rows, lets the listener refill page 1, then
                            // removes the old views and redraws from index 0. Only rows the
                            // listener has added by the time geneItems returns are drawn.
                            currPages = 1;
                            BaseTable.getDatas().clear();
                            loadmorepageListener.geneItems(currPages);

                            firstlistview.removeAllViews();
                            listview.removeAllViews();
                            loadData(0);
                            cvsview.stopRefresh();
                            header_run_flag = true;
                        }
                    }
            );

        }
    }

    /**
     * 加载下一页数据，并追加显示新增的行
     */
    @Override
    public void onLoadMore() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Taken before geneItems, so loadData only builds the rows that call adds; for
                // example, 20 rows plus 10 new ones builds rows 20 to 29.
                int totalnum = BaseTable.getDatas().size();

                currPages++;

                // The footer stays in state 2 until stopLoadMore or onLoad is called.
                loadmorepageListener.geneItems(currPages);
                Log.i("加载 更多 数据。。。" + BaseTable.getDatas().size() + " 当前页 " + currPages);
                loadData(totalnum);
            }
        });
    }

    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {

            // Passes each touch to the header's horizontal scroller and returns false, so the
            // touched view still handles the event itself.
            HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead
                    .findViewById(R.id.commonui_scrolltable_hscrollviewid);

            headSrcrollView.onTouchEvent(arg1);

            return false;
        }
    }

    /**
     * 获取数据源
     *
     * @return
     */
    public static List<String[]> getDatas() {
        // Returns the live static list, so changes through it affect every table.
        return datalist;
    }

    /**
     * 设置数据内容
     *
     * @param datalists
     */
    public static void setData(String[] datalists) {
        datalist.add(datalists);
    }

    /**
     * 设置数据内容
     *
     * @param datalists
     */
    public static void setDatas(List<String[]> datalists) {
        // Appends into a non-empty list; otherwise the field takes the given list as its own.
        if (datalist != null && datalist.size() >= 1) {
            for (String[] strarr : datalists) {
                datalist.add(strarr);
            }
        } else {
            datalist = datalists;
        }
    }

    /**
     * 设置标题内容
     *
     * @param titles
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    /**
     * 获取标题内容
     *
     * @return
     */
    public String[] getTitles() {
        return this.titles;
    }

    /**
     * Returns one header cell per title and rebuilds titleWidths. Each width is the bold width of
     * the title at the cell's pixel text size plus one text size of padding. A single title gets
     * width -1, meaning MATCH_PARENT.
     */
    public T[] getheader(final Context context, String titles[], final T firstcol, final Class<T> clazz) {
        final T cttitles[] = this.getArray(clazz, titles.length);
        titleWidths = new int[titles.length];
        int i = 0;
        for (String titlename : titles) {
            if (i != 0) {
                cttitles[i] = this.getService(
                        clazz,
                        context);
                // Columns 1 and up get ids 101, 102 and so on.
                cttitles[i].setId(i + 100);
                cttitles[i].setTextSize(this.getTitleFontSize());
                cttitles[i].setText(titlename);
            } else {
                cttitles[i] = firstcol;
                cttitles[i].setTextSize(this.getTitleFontSize());
                cttitles[i].setText(titlename);
            }
            // Widths come from the title only, so longer data text wraps, and getMaxHeight makes
            // that row taller.
            int w = getPixelByFontText(cttitles[i].getTextSize(), titles[i]);
            titleWidths[i] = w;
            i++;
        }
        if (titles.length == 1) {// 若是单列，则全屏扩展
            titleWidths[0] = -1;
        }
        return cttitles;
    }

    /**
     * 获取数据字段长
     *
     * @param textSize
     * @param text
     * @return
     */
    private static int getPixelByFontText1(float textSize,
                                           String text) {
        // Same bold measurement as getPixelByFontText, but without the added padding.
        Paint mTextPaint = new Paint();
        mTextPaint.setTextSize(textSize);
        mTextPaint.setFakeBoldText(true); // 记住是粗体，不然会影响结果
        mTextPaint.setAntiAlias(true); // 抗锯齿
        int width = (int) (mTextPaint.measureText(text));

        return width;
    }

    /**
     * 获取最大高度,思想：最大高度必须是 item 行高倍数然后合并
     *
     * @param data
     * @param clazz
     * @return
     */
    public int getMaxHeight(String[] data, final Class<T> clazz) {
        // Returns the tallest wrapped height among the row's cells, in multiples of dataheight.
        int colheight;
        int maxheight = this.getDataheight();
        int i = 0;
        for (String dt : data) {

            /** 获取字符串长度 start **/


            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(this.getDataFontSize());
            Rect rect = new Rect();
            // The first character's bounds at the data font size give a width and a height, and
            // their sum is used as the text size for measuring the whole cell; an empty cell gives
            // size 0 and width 0.
            textPaint.getTextBounds(dt, 0, Math.min(1, dt.length()), rect);

            int w = getPixelByFontText1(rect.width()
                            + rect.height(),
                    dt);
            /** 获取字符串长度end **/

            if (w >= titleWidths[i]) {
                if (w % titleWidths[i] == 0) {
                    colheight = w / titleWidths[i];
                } else {
                    colheight = w / titleWidths[i] + 1;
                }
                if (maxheight < this.getDataheight() * colheight) {
                    maxheight = this.getDataheight() * colheight;

                }
            }
            i++;
        }

        // 固定高度
        if (this.getFixHeight() > 0) {
            maxheight = this.getFixHeight() * this.getDataheight();
        }
        return maxheight;
    }

    /**
     * 根据字体大小，以及字符获取长度
     *
     * @param textSize 字体大小
     * @param text     需要获取长度的字符
     */
    private static int getPixelByFontText(float textSize,
                                          String text) {
        Paint mTextPaint = new Paint();
        mTextPaint.setTextSize(textSize);
        mTextPaint.setFakeBoldText(true); // 记住是粗体，不然会影响结果
        mTextPaint.setAntiAlias(true); // 抗锯齿
        // Example: a title measuring 80 px at text size 16 gets a column width of 96.
        int width = (int) (mTextPaint.measureText(text) + textSize);
        return width;
    }

    /**
     * 给内容设置样式，如下划线等
     *
     * @param sps
     */
    public void setFont(SpannableString sps) {
        this.sps = sps;
    }

    public SpannableString getFont() {
        return this.sps;
    }

    public int getTitleheight() {
        return this.titleheight;
    }

    public void setTitleheight(int titleheight) {
        this.titleheight = titleheight;
    }

    public void setDataheight(int dataheight) {
        this.dataheight = dataheight;
    }

    public int getDataheight() {
        return this.dataheight;
    }

    /**
     * 获取行高
     *
     * @param fontSize
     * @return
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The distance from the font's top to its descent, rounded up, plus 2 px.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    public int getTitleBackgroundColor() {
        return this.titleBackgroundColor;
    }


    public void setTitleBackgroundColor(int color) {
        this.titleBackgroundColor = color;
    }

    public int getDataBackgroundColor() {
        return this.dataBackgroundColor;
    }


    public void setDataBackgroundColor(int color) {
        this.dataBackgroundColor = color;
    }

    public float getTitleFontSize() {
        return titleFontSize;
    }

    public void setTitleFontSize(float titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    public float getDataFontSize() {
        return dataFontSize;
    }

    public void setDataFontSize(float dataFontSize) {
        this.dataFontSize = dataFontSize;
    }

    /**
     * Clears the shared rows and resets the page counter, which affects every table instance.
     */
    public void onDestroy() {
        if (this.getDatas() != null) {
            this.getDatas().clear();
            this.currPages = 1;
        }
    }

    public interface LoadMorePage {
        void geneItems(int currentpage);
    }

    class OnScrollChangedListenerImp implements
            CHScrollView.OnScrollChangedListener {
        CHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(CHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Copies both scroll coordinates onto the header scroller.
            mScrollViewArg.smoothScrollTo(l, t);
        }

    }

    /**
     * Calls the class's public (Context) constructor; if any listed reflection exception occurs,
     * it logs the message and returns null. This method's T is its own type parameter, separate
     * from the class's T.
     */
    public <T extends TextView> T getService(Class<T> clazz, Object context) {
        T o = null;
        try {
            Class<?> c = Class.forName(clazz.getName());
            Class<?> parameterTypes[] = new Class[]{Context.class};
            Constructor<?> constructor = c.getConstructor(parameterTypes);
            Object parameters[] = new Object[]{context};
            o = (T) constructor.newInstance(parameters);
        } catch (IllegalArgumentException e) {
            Log.e(e.getMessage() + "");
        } catch (ClassNotFoundException e) {
            Log.e(e.getMessage() + "");
        } catch (NoSuchMethodException e) {
            Log.e(e.getMessage() + "");
        } catch (InstantiationException e) {
            Log.e(e.getMessage() + "");
        } catch (IllegalAccessException e) {
            Log.e(e.getMessage() + "");
        } catch (InvocationTargetException e) {
            Log.e(e.getMessage() + "");
        }
        return o;

    }

    public T[] getArray(Class<T> cls, int size) {
        // Creates a typed array whose slots all start as null.
        return (T[]) Array.newInstance(cls, size);
    }

    /**
     * getMethod needs the parameter types to match exactly, so the method on actoin must take
     * bean's exact runtime class. Failures are logged, not thrown.
     */
    public final void exceteMethod(String methodName, Object bean, Object actoin) {
        Object[] args = {bean};
        Class ownerClass = actoin.getClass();
        Class[] argsClass = new Class[args.length];

        for (int i = 0, j = args.length; i < j; i++) {
            argsClass[i] = args[i].getClass();
        }

        Method method = null;
        try {
            method = ownerClass.getMethod(methodName, argsClass);
            method.invoke(actoin, args);
        } catch (SecurityException e) {
            Log.e(e.getMessage() + "");
        } catch (NoSuchMethodException e) {
            Log.e(e.getMessage() + "");
        } catch (IllegalArgumentException e) {
            Log.e(e.getMessage() + "");
        } catch (IllegalAccessException e) {
            Log.e(e.getMessage() + "");
        } catch (InvocationTargetException e) {
            Log.e(e.getMessage() + "");
        }
    }

    /**
     * Header container, assigned in dataShow and searched by ListViewAndHeadViewTouchLinstener.
     */
    private LinearLayout mHead;


    /**
     * Receives the tapped view, both halves of its row and the row's index in the shared list.
     */
    public static interface MOnItemClickListener {
        public void onClick(View v,
                            LinearLayout columnRow,
                            LinearLayout dataRow,
                            long position);
    }

}

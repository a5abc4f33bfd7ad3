/*
 * Builds a scrollable table or list screen from string rows: dataShow inflates a layout, builds
 * one header cell per title and measures each column's width, then swaps the layout's vertical
 * scroll view for a CListView. That list is bound either to an adapter supplied by the caller or
 * to MyAdapter, which draws each row with the same column widths. Pull-to-refresh and load-more
 * are posted through a Handler to the LoadMorePage callback with a 1-based page number. Rows and
 * the page counter are static, so every instance shares them. setTitles, the setters and both
 * listeners must be set before dataShow runs or the list fires callbacks.
 */
package com.welrarix.commonui.scrolltable.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.commonui.R;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表完整实现
 * 
 * @param <T>
 *            文本视图
 */
public class BaseList<T extends TextView> implements CListView.IXListViewListener {
	private LogUtil Log = new LogUtil(BaseList.class);
	/**
	 * Static, so every BaseList reads and writes the same rows. setData appends to it, and
	 * setDatas replaces it for all instances.
	 */
	private static List<String[]> datalist = new ArrayList<String[]>();
	private String[] titles;// 每列数据的抬头
	/**
	 * Passed to TextView.setHeight for each header cell, so the value is in pixels.
	 */
	private int titleheight = 48;
	/**
	 * Pixel height of one text line in a data row; getMaxHeight multiplies it by the number of
	 * wrapped lines.
	 */
	private int dataheight = 36;
	private int titleBackgroundColor = Color.parseColor("#b2d235");
	private int dataBackgroundColor = Color.parseColor("#eeffcc");
	private float titleFontSize = 16;
	private float dataFontSize = 14;
	private SpannableString sps;
	/**
	 * One width per title, filled by getheader and read by dataShow, getMaxHeight and fillVale.
	 * For a single title it holds -1.
	 */
	private int[] titleWidths;
	private boolean istable = true;// 默认是表格
	/**
	 * Despite the name, true shows the titles; false hides the first header cell and the scrolling
	 * header strip.
	 */
	private boolean ishideTitle = true;// 默认不隐藏
	/**
	 * Number of text lines per row; when above 0, getMaxHeight uses fixHeight * dataheight instead
	 * of the measured height.
	 */
	private int fixHeight = 0;// 默认0
	/**
	 * Layout resource chosen by dataShow; the same id inflates the whole view and each adapter
	 * row. It stays -1 until dataShow runs.
	 */
	private int lltid = -1;
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Used only by dataShow; mInflater is assigned separately by the MyAdapter constructor and
	 * used for rows.
	 */
	private LayoutInflater mInflater0;

	private View convertview;

	private LinearLayout mHead;//列表头部标题
	private LinearLayout sldata;
	private CListView listview;
	private Handler mHandler;
	private int background = R.drawable.commonui_scrolltable_color_bg;
	/**
	 * Cleared while a posted refresh is pending, so repeated pulls do not queue more refreshes.
	 */
	private boolean header_run_flag = true;
	private BaseAdapter mAdapter;
	private BaseAdapter baseAdapter = null;
	BaseTable.MOnItemClickListener mOnItemClickListener;
	private TextView[] heads;

	private Class<T> Clazz;

	/**
	 * Static and shared across instances; reset to 1 by onRefresh and onDestroy, and advanced by
	 * onLoadMore.
	 */
	public static int currPages = 1;// 当前页面，从1开始

	public LoadMorePage loadmorepageListener;

	public BaseList(Context context, Class<T> Clazz) {
		this.context = context;
		this.Clazz = Clazz;
		this.mInflater0 = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 设置分页时的回调接口
	 * 
	 * @param loadmorepageListener
	 */
	public void setLoadMorePageListener(LoadMorePage loadmorepageListener) {
		this.loadmorepageListener = loadmorepageListener;
	}

	/**
	 * 设置是表还是列表
	 * 
	 * @param istable
	 */
	public void setIsTable(boolean istable) {
		this.istable = istable;
	}

	/**
	 * 取出是表还是列表
	 */
	public boolean getIsTable() {
		// Side effect: when the element class name contains "CNLTextView", istable is forced to
		// false, overriding any earlier setIsTable(true).
		if (Clazz.getName().contains("CNLTextView")) {
			istable = false;
		}
		return istable;
	}

	/**
	 * 设置是否隐藏列标题
	 * 
	 * @param ishideTitle
	 */
	public void setIsHideTitle(boolean ishideTitle) {
		this.ishideTitle = ishideTitle;
	}

	/**
	 * 是否隐藏列标题
	 */
	public boolean getIsHideTitle() {
		return ishideTitle;
	}

	/**
	 * 设置单元格的固定行数
	 * 
	 * @param fixHeight
	 */
	public void setFixHeight(int fixHeight) {
		this.fixHeight = fixHeight;
	}

	/**
	 * 取出单元格的固定行数
	 */
	public int getFixHeight() {
		return fixHeight;
	}

	/**
	 * 返回当前的视图
	 * 
	 * @return View :
	 */
	public View getActivity() {
		return convertview;
	}

	/**
	 * 返回当前的lyoutresoureid
	 * 
	 * @return int :
	 */
	private int getRId() {
		return lltid;
	}

	/**
	 * 设置背景
	 * 
	 * @param background
	 */
	public void setBackground(int background) {
		this.background = background;
	}

	/**
	 * 取出背景
	 * 
	 * @return background
	 */
	public int getBackground() {
		return background;
	}

	/**
	 * 列的数据展示
	 */

	@SuppressWarnings("unchecked")
	public void dataShow() {
		// Titles must already be set: getheader reads titles.length and throws
		// NullPointerException on null. Settings changed after this call do not change the header
		// that was built.
		if (getIsTable())
			lltid = R.layout.commonui_scrolltable_cltdata;
		else
			lltid = R.layout.commonui_scrolltable_cnltdata;
		View convertView = mInflater0.inflate(getRId(), null);
		// From here on, header cells and the list are created with the inflated view's context.
		context = convertView.getContext();
		convertView.setBackgroundResource(getBackground());
		mHead = (LinearLayout) convertView
				.findViewById(R.id.commonui_scrolltable_tableheader);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(getTitleBackgroundColor());
		T headtext = (T) convertView
				.findViewById(R.id.commonui_scrolltable_firstcolid);
		heads = getheader(context, titles, headtext, Clazz);
		StringBuffer titlestr = new StringBuffer();
		sldata = (LinearLayout) convertView
				.findViewById(R.id.commonui_scrolltable_scroolldataid);
		// Column 0 is the fixed cell from the layout and gets its width through its layout params.
		// Every other header cell is added to the horizontally scrolling strip.
		for (int i = 0; i < heads.length; i++) {
			int w = titleWidths[i];
			heads[i].setHeight(getTitleheight());
			if (i != 0) {
				heads[i].setWidth(w);
				sldata.addView(heads[i]);
			} else {
				// For a single title the width is -1, which equals
				// ViewGroup.LayoutParams.MATCH_PARENT, so the lone column fills the row.
				heads[i].getLayoutParams().width = w;
			}
			titlestr.append(titles[i]);
		}
		if (!getIsHideTitle()) {
			heads[0].setVisibility(View.GONE);// 隐藏第一个标题即可
			sldata.setVisibility(View.GONE);
		}
		RelativeLayout rlt = (RelativeLayout) convertView
				.findViewById(R.id.commonui_scrolltable_cwbtableid);
		CVScrollView cvv = (CVScrollView) rlt
				.findViewById(R.id.commonui_scrolltable_verticalid);
		// The layout's vertical scroll view is removed, and a CListView is placed in the data part
		// instead.
		rlt.removeViewInLayout(cvv);
		listview = new CListView(context);
		listview.setPullLoadEnable(true);
		listview.setStackFromBottom(true);
		// A custom adapter from setBaseAdapter takes precedence over the built-in MyAdapter.
		if (getBaseAdapter() == null) {
			mAdapter = new MyAdapter(context, getRId(), getDatas());
		} else {
			mAdapter = getBaseAdapter();
		}
		listview.setAdapter(mAdapter);
		listview.setXListViewListener(this);
		LinearLayout bindlist = (LinearLayout) rlt
				.findViewById(R.id.commonui_scrolltable_datapart_list);
		bindlist.addView(listview);
		// onRefresh and onLoadMore post work to this Handler, so they depend on dataShow having
		// run first.
		mHandler = new Handler();
		this.convertview = convertView;
	}

	/**
	 * 设置监听事件
	 * 
	 * @param mOnItemClickListener
	 */
	public void setMOnItemClickListener(
			BaseTable.MOnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * 取出ListView
	 * 
	 * @return ListView
	 */
	public CListView getListView() {
		return listview;
	}

	/**
	 * 停止刷新和加载更多
	 */
	public void onLoad() {
		// listview is created only in dataShow; calling this before it throws
		// NullPointerException.
		listview.stopRefresh();
		listview.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Skipped while a refresh is still pending; the flag is set again once the refresh
		// completes.
		if (header_run_flag) {
			header_run_flag = false;
			mHandler.post(new Runnable() {
				@SuppressWarnings("unchecked")
				@Override
				public void run() {
					// Clears the shared rows before asking for page 1, so only what geneItems adds
					// is shown. A new MyAdapter is built from getDatas() unless a custom adapter
					// is set.
					currPages = 1;
					getDatas().clear();
					// loadmorepageListener must be set; a null listener throws
					// NullPointerException inside the posted task.
					loadmorepageListener.geneItems(currPages);
					if (getBaseAdapter() == null) {
						mAdapter = new MyAdapter(context, lltid, getDatas());
					} else {
						mAdapter = getBaseAdapter();
					}
					listview.setAdapter(mAdapter);
					listview.stopRefresh();
					header_run_flag = true;
				}
			});
		}
	}

	@Override
	public void onLoadMore() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// The page is advanced before the callback. After a refresh at page 1, the first
				// load-more requests page 2.
				currPages++;
				int currentPosition = getDatas().size();
				loadmorepageListener.geneItems(currPages);
				Log.i("加载 更多 数据。。。" + getDatas().size() + " 当前页 " + currPages
						+ " |" + currentPosition);
				// Rows appended by geneItems go into the list MyAdapter holds, so a notify is
				// enough. This does not stop the load-more footer; onLoad does that.
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 分页的数据回调的接口
	 * 
	 */
	public interface LoadMorePage {
		/**
		 * Receives the 1-based page number to load.
		 */
		public void geneItems(int currPages);
	}

	/**
	 * 取出每行对应的数据
	 * 
	 * @return List<String[]> :
	 */
	public static List<String[]> getDatas() {
		return datalist;
	}

	/**
	 * 列表每行对应的数据
	 * 
	 * @param 格式：new
	 *            String[]{"0","0","0","0","0","0","0","0","0","0","66.66"
	 *            ,"0","0","0.00","1","5153.0","97.67 "}
	 */
	public static void setData(String[] datalists) {
		// Each row is laid out against titleWidths, so a row with more cells than titles throws
		// ArrayIndexOutOfBoundsException when it is bound.
		datalist.add(datalists);
	}

	/**
	 * 列表所有行的数据
	 * 
	 * @param 格式：new
	 *            String[]{"0","0","0","0","0","0","0","0","0","0","66.66"
	 *            ,"0","0","0.00","1","5153.0","97.67 "}
	 */
	public void setDatas(List<String[]> datalists) {
		// Assigns the static field, so the new list applies to every instance. A MyAdapter that
		// already exists keeps the list it was given.
		this.datalist = datalists;
	}

	/**
	 * 每列对应的标题
	 * 
	 * @param 格式：new String[]{"PGW系统","GGSN设备","acc.gtpc.qs.req"，},
	 */
	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	/**
	 * 取出每列的标题
	 * 
	 * @param 格式：new String[]{"PGW系统","GGSN设备","acc.gtpc.qs.req"，},
	 */
	public String[] getTitles() {
		return this.titles;
	}

	/**
	 * 列表head
	 */
	public T[] getheader(Context context, String[] titles, T firstcol,
			Class<T> clazz) {
		// Column 0 reuses firstcol from the layout. The other columns are created by reflection
		// and get ids 100 + index.
		T[] cttitles = getArray(clazz, titles.length);
		titleWidths = new int[titles.length];
		int i = 0;
		for (String titlename : titles) {
			if (i != 0) {
				cttitles[i] = getService(clazz, context);
				cttitles[i].setId(100 + i);
				cttitles[i].setTextSize(getTitleFontSize());
				cttitles[i].setText(titlename);
			} else {
				cttitles[i] = firstcol;
				cttitles[i].setTextSize(getTitleFontSize());
				cttitles[i].setText(titlename);
			}
			// Width is the bold text width plus the text size in pixels. For example, if
			// getTextSize returns 32 and the title measures 100, the width is 132.
			int w = getPixelByFontText(cttitles[i].getTextSize(), titles[i]);
			titleWidths[i] = w;
			i++;
		}
		// -1 makes the single column fill the row when dataShow assigns it to the layout params.
		if (titles.length == 1) {
			titleWidths[0] = -1;
		}
		return cttitles;
	}

	/**
	 * 获取text的宽
	 * 
	 * @param textSize 字体大小
	 * @param text
	 */

	private static int getPixelByFontText1(float textSize, String text) {
		// Same bold measurement as getPixelByFontText but without the added text size;
		// getMaxHeight uses it.
		Paint mTextPaint = new Paint();
		mTextPaint.setTextSize(textSize);
		mTextPaint.setFakeBoldText(true);
		mTextPaint.setAntiAlias(true);
		return (int) mTextPaint.measureText(text);
	}

	/**
	 * 设自定义的adpater
	 */
	public void setBaseAdapter(BaseAdapter baseAdapter) {
		this.baseAdapter = baseAdapter;
	}

	/**
	 * 取出自定义的adpater
	 */
	public BaseAdapter getBaseAdapter() {
		return baseAdapter;
	}

	/**
	 * 获取text的宽（加上字体大小）
	 * 
	 * @param textSize 字体大小
	 * @param text
	 */
	private static int getPixelByFontText(float textSize, String text) {
		Paint mTextPaint = new Paint();
		mTextPaint.setTextSize(textSize);
		mTextPaint.setFakeBoldText(true);
		mTextPaint.setAntiAlias(true);
		return (int) (mTextPaint.measureText(text) + textSize);
	}

	/**
	 * 设置字体
	 * 
	 */
	public void setFont(SpannableString sps) {
		this.sps = sps;
	}

	/**
	 * 取出字体
	 */
	public SpannableString getFont() {
		return sps;
	}

	/**
	 * 取出title高度
	 * 
	 * @return title高度
	 */
	public int getTitleheight() {
		return titleheight;
	}

	/**
	 * 设置title的高度
	 * 
	 * @param titleheight
	 */
	public void setTitleheight(int titleheight) {
		this.titleheight = titleheight;
	}

	/**
	 * 取出data区域的高度
	 * 
	 * @return dataheight
	 */
	public int getDataheight() {
		return dataheight;
	}

	/**
	 * 取决于字体的高度（竖直高度（最小））
	 * 
	 * @param fontSize
	 */
	public int getFontHeight(float fontSize) {
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Adds 2 pixels to the ceiling of descent minus top. For example, top -15.2 and descent
		// 4.1 give ceil(19.3) + 2 = 22.
		return (int) Math.ceil(fm.descent - fm.top) + 2;
	}

	/**
	 * 设置data 区域的高度
	 * 
	 * @param dataheight
	 */
	public void setDataheight(int dataheight) {
		this.dataheight = dataheight;
	}

	/**
	 * 取出title的背景颜色
	 * 
	 * @return titleBackgroundColor
	 */
	public int getTitleBackgroundColor() {
		return titleBackgroundColor;
	}

	/**
	 * 设置title的背景颜色
	 * 
	 * @param titleBackgroundColor
	 */
	public void setTitleBackgroundColor(int titleBackgroundColor) {
		this.titleBackgroundColor = titleBackgroundColor;
	}

	/**
	 * 取出data区域的背景颜色
	 * 
	 * @return dataBackgroundColor
	 */
	public int getDataBackgroundColor() {
		return dataBackgroundColor;
	}

	/**
	 * 设置data区域的背景颜色
	 * 
	 * @param dataBackgroundColor
	 *            背景颜色
	 */
	public void setDataBackgroundColor(int dataBackgroundColor) {
		this.dataBackgroundColor = dataBackgroundColor;
	}

	/**
	 * 取出title的字体大小
	 * 
	 * @return titleFontSize
	 */
	public float getTitleFontSize() {
		return titleFontSize;
	}

	/**
	 * 设置title的字体大小
	 * 
	 * @param titleFontSize
	 */
	public void setTitleFontSize(float titleFontSize) {
		this.titleFontSize = titleFontSize;
	}

	/**
	 * 取出 data区域的字体大小
	 * 
	 * @return dataFontSize
	 */
	public float getDataFontSize() {
		return dataFontSize;
	}

	/**
	 * 设置 data区域的字体大小
	 * 
	 * @param dataFontSize
	 */
	public void setDataFontSize(float dataFontSize) {
		this.dataFontSize = dataFontSize;
	}

	public class MyAdapter extends BaseAdapter {
		List<String[]> data;
		int id_row_layout;
		Context context;

		public MyAdapter(Context context, int id_row_layout,
				List<String[]> data) {
			this.data = data;
			this.id_row_layout = id_row_layout;
			BaseList.this.mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
		}

		/**
		 * Row height is the largest cell height, where each cell needs ceil(measured width /
		 * column width) lines of dataheight. For example, width 250 in a 100 column gives 3 lines,
		 * which is 108 at dataheight 36.
		 */
		public int getMaxHeight(String[] data, Class<T> clazz) {
			int i = 0;
			int maxheight = getDataheight();
			for (String dt : data) {
				T cttitle = getService(clazz, context);
				cttitle.setTextSize(getDataFontSize());// 设置大小
				cttitle.setText(dt);
				Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setTextSize(getDataFontSize());
				Rect rect = new Rect();
				// Only the first character is measured. An empty string gives the range 0 to 0, so
				// the rectangle has no size.
				textPaint.getTextBounds(dt, 0, Math.min(1, dt.length()), rect);
				// The first character's width plus height is used as the text size for measuring
				// the whole cell.
				int w = getPixelByFontText1(rect.width() + rect.height(), dt);
				// For the single-column case the width is -1. Then colheight becomes -w, which is
				// never above maxheight, so the row keeps dataheight.
				if (w >= titleWidths[i]) {
					int colheight;
					if (w % titleWidths[i] == 0) {
						colheight = w / titleWidths[i];
					} else {
						colheight = w / titleWidths[i] + 1;
					}
					if (maxheight < (getDataheight() * colheight)) {
						maxheight = colheight * getDataheight();
					}
				}
				i = i + 1;
			}
			if (getFixHeight() > 0) {
				maxheight = getFixHeight() * getDataheight();
			}
			return maxheight;
		}

		@Override
		public int getCount() {
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data == null ? null : data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Always 0; rows are identified only by position.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parentView) {
			ViewHolder holder;
			// Only a newly inflated row builds its cells. A recycled row reuses the cells stored
			// in its holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(this.id_row_layout, null);
				// The position of the row currently bound is read from the holder on click.
				convertView.setClickable(true);
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mOnItemClickListener != null)
							mOnItemClickListener.onClick(null, null, null,
									((ViewHolder) v.getTag()).pos);
					}
				});
				RelativeLayout rlt = (RelativeLayout) convertView
						.findViewById(R.id.commonui_scrolltable_cwbtableid);
				CVScrollView cvv = (CVScrollView) rlt
						.findViewById(R.id.commonui_scrolltable_verticalid);
				// Each row uses the same layout as the whole view, so its vertical scroll view is
				// removed too.
				rlt.removeViewInLayout(cvv);
				convertView.setMinimumHeight(getDataheight());
				int col = 0;
				for (String s : titles) {
					T t = null;
					if (col == 0) {
						t = (T) convertView
								.findViewById(R.id.commonui_scrolltable_firstcolid);
					} else {
						// The other cells are created once per inflated row, with the adapter's
						// context.
						t = getService(Clazz, context);
					}
					// The key "0" + col matches the lookup "" + postion + col in fillVale, since
					// getView always passes postion 0.
					holder.kjMap.put("0" + col, t);
					col++;
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.pos = position;
			LinearLayout scrollline = (LinearLayout) convertView
					.findViewById(R.id.commonui_scrolltable_scroolldataid);
			// Cells are removed and then re-added by fillVale on every bind, so recycled rows do
			// not gather duplicate children.
			scrollline.removeAllViews();
			// The 0 is the key prefix in kjMap, not the row position.
			fillVale(data.get(position), scrollline, holder, 0, Clazz);
			return convertView;
		}

		public void fillVale(String[] datas, LinearLayout scrollline,
				ViewHolder holder, int postion, Class<T> clazz) {
			int maxheight = getMaxHeight(datas, clazz);
			int col = 0;
			for (String sdata : datas) {
				int w = titleWidths[col];
				holder.kjMap.get("" + postion + col).setText(sdata);
				holder.kjMap.get("" + postion + col).setTextSize(
						getDataFontSize());
				if (col == 0) {
					// The first column is the layout's own cell and is sized through its params.
					// The other cells are sized with setWidth and setMaxHeight/setMinimumHeight.
					holder.kjMap.get("" + postion + col).getLayoutParams().width = w;
					holder.kjMap.get("" + postion + col).getLayoutParams().height = maxheight;
				} else {
					holder.kjMap.get("" + postion + col).setWidth(w);
					holder.kjMap.get("" + postion + col).setMaxHeight(maxheight);
					holder.kjMap.get("" + postion + col).setMinimumHeight(
							maxheight);
					scrollline.addView(holder.kjMap.get("" + postion + col));
				}
				col++;
			}
		}

		class ViewHolder {
			Map<String, T> kjMap = new HashMap<String, T>();
			/**
			 * Updated on every bind, so the click listener reports the row currently shown in this
			 * view.
			 */
			long pos;
		}
	}

	/**
	 * 清空数据并重置页码
	 */
	public void onDestroy() {
		// Clears the shared rows and page counter, which affects every instance.
		if (getDatas() != null) {
			getDatas().clear();
			currPages = 1;
		}
	}

	/**
	 * 动态返回对象
	 * 
	 * @param clazz
	 * @param context
	 */

	public <T extends TextView> T getService(Class<T> clazz, Object context) {
		// Creates a new T through its public constructor taking a single Context. On any failure
		// it logs the message and returns null, and callers use the result right away.
		T o = null;
		try {
			Class<?> c = Class.forName(clazz.getName());
			Class<?>[] parameterTypes = { Context.class };
			Constructor<?> constructor = c.getConstructor(parameterTypes);
			Object[] parameters = { context };
			o = (T) constructor.newInstance(parameters);
		} catch (IllegalArgumentException e) {
			Log.i("" + e.getMessage());
		} catch (ClassNotFoundException e) {
			Log.i("" + e.getMessage());
		} catch (NoSuchMethodException e) {
			Log.i("" + e.getMessage());
		} catch (InstantiationException e) {
			Log.i("" + e.getMessage());
		} catch (IllegalAccessException e) {
			Log.i("" + e.getMessage());
		} catch (InvocationTargetException e) {
			Log.i("" + e.getMessage());
		}
		return o;
	}

	/**
	 * 动态定义对象数组
	 * 
	 * @param cls
	 *            class类型
	 * @param size
	 *            对象数组大小
	 * @return 对象数组
	 */
	public T[] getArray(Class<T> cls, int size) {
		@SuppressWarnings("unchecked")
		T[] array = (T[]) Array.newInstance(cls, size);
		return array;
	}

	/**
	 * 动态执行对象方法，take care of void方法
	 * 
	 * @param methodName
	 *            方法名称
	 * @param bean
	 *            方参数
	 */
	final public void exceteMethod(String methodName, Object bean,
			Object actoin) {
		// Calls the public method methodName on actoin with bean as its single argument. The
		// lookup uses bean's exact runtime class, so a method declared with a supertype parameter
		// is not found and only the error is logged.
		Object[] args = { bean };
		Class<?> ownerClass = actoin.getClass();
		Class<?>[] argsClass = new Class[args.length];
		int j = args.length;
		for (int i = 0; i < j; i++) {
			// A null bean throws NullPointerException here, before the try block.
			argsClass[i] = args[i].getClass();
		}
		try {
			// Any return value is discarded. Failures in lookup or invocation are logged and not
			// rethrown.
			ownerClass.getMethod(methodName, argsClass).invoke(actoin, args);
		} catch (SecurityException e) {
			Log.i("" + e.getMessage());
		} catch (NoSuchMethodException e) {
			Log.i("" + e.getMessage());
		} catch (IllegalArgumentException e) {
			Log.i("" + e.getMessage());
		} catch (IllegalAccessException e) {
			Log.i("" + e.getMessage());
		} catch (InvocationTargetException e) {
			Log.i("" + e.getMessage());
		}
	}
}

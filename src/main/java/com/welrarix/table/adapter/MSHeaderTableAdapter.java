/*
 * Turns a list of items into table rows split into a fixed part and a scrollable part. The
 * constructor builds colHeaders once, holding the fixed headers, the main scrollable headers and
 * the expanded scrollable headers. getRows asks the subclass to flatten each item into strings
 * through convertRowModel. It then cuts those strings into fixed and scrollable cells, padding
 * with "" or truncating to match the header widths. Row and cell clicks are forwarded to
 * onItemClickListener and onCellClickListener. getImgResId returns 0 and addCellView returns null
 * by default.
 */
package com.welrarix.table.adapter;

import android.app.Activity;
import android.view.View;

import com.welrarix.table.po.RowModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多列表头adapter子类抽象类
 */
@SuppressWarnings("rawtypes")
public abstract class MSHeaderTableAdapter<T> implements BaseMSTableAdapter<T> {

	private Activity mContext;
	private List<String> fixedMainHeaders;
	private List<String> scrollableMainHeaders;
	private List<T> mList;
	private Map<String, List<String>> viceHeaders;
	/**
	 * Keys are FIXED_COLUMN, MULTIPLEHEADER_MAIN and SCROLLABLE_COLUMN. A null or empty header
	 * list is stored as an empty array, never as null.
	 */
	private Map<Integer, String[]> colHeaders;

	public MSHeaderTableAdapter(Activity mContext,
			List<String> fixedMainHeaders, List<String> scrollableMainHeaders,
			List<T> mList) {
		this.mContext = mContext;
		this.fixedMainHeaders = fixedMainHeaders;
		this.scrollableMainHeaders = scrollableMainHeaders;
		this.mList = mList;
		// viceHeaders is still null when initHeaders runs here, so SCROLLABLE_COLUMN becomes the
		// same array as MULTIPLEHEADER_MAIN.
		initHeaders(fixedMainHeaders, scrollableMainHeaders);
	}

	public MSHeaderTableAdapter(Activity mContext,
			List<String> fixedMainHeaders, List<String> scrollableMainHeaders,
			Map<String, List<String>> viceHeaders, List<T> mList) {
		this.mList = mList;
		this.mContext = mContext;
		this.fixedMainHeaders = fixedMainHeaders;
		this.scrollableMainHeaders = scrollableMainHeaders;
		// viceHeaders must be assigned before initHeaders, because initHeaders reads the field to
		// decide whether to expand the scrollable headers.
		this.viceHeaders = viceHeaders;
		initHeaders(fixedMainHeaders, scrollableMainHeaders);
	}

	private void initHeaders(List<String> fixedMainHeaders,
			List<String> scrollableMainHeaders) {
		colHeaders = new HashMap<Integer, String[]>();
		if (fixedMainHeaders != null && fixedMainHeaders.size() > 0) {
			String[] fixedHeader = new String[fixedMainHeaders.size()];
			for (int i = 0; i < fixedHeader.length; i++) {
				fixedHeader[i] = fixedMainHeaders.get(i);
			}
			colHeaders.put(FIXED_COLUMN, fixedHeader);
		} else {
			colHeaders.put(FIXED_COLUMN, new String[] {});
		}
		if (scrollableMainHeaders != null && scrollableMainHeaders.size() > 0) {
			String[] scrollableHeader = new String[scrollableMainHeaders.size()];
			for (int i = 0; i < scrollableMainHeaders.size(); i++) {
				scrollableHeader[i] = scrollableMainHeaders.get(i);
			}
			colHeaders.put(MULTIPLEHEADER_MAIN, scrollableHeader);
		} else {
			colHeaders.put(MULTIPLEHEADER_MAIN, new String[] {});
		}
		// Each main scrollable header is replaced by its vice headers, or by a single "" if it has
		// none. Example: mains [A, B] with vice {A: [a1, a2]} give SCROLLABLE_COLUMN [a1, a2, ""].
		if (viceHeaders != null && viceHeaders.size() > 0) {
			List<String> scrollableHeaderList = new ArrayList<String>();
			for (int i = 0; i < scrollableMainHeaders.size(); i++) {
				List<String> list = new ArrayList<String>();
				list.add("");
				if (viceHeaders.get(scrollableMainHeaders.get(i)) != null) {
					list = viceHeaders.get(scrollableMainHeaders.get(i));
				}
				scrollableHeaderList.addAll(list);
			}
			String[] scrollableHeaders = new String[scrollableHeaderList.size()];
			for (int i = 0; i < scrollableHeaders.length; i++) {
				scrollableHeaders[i] = scrollableHeaderList.get(i);
			}
			colHeaders.put(SCROLLABLE_COLUMN, scrollableHeaders);
		} else {
			// Without vice headers, both keys point to the same array instance.
			colHeaders
					.put(SCROLLABLE_COLUMN, colHeaders.get(MULTIPLEHEADER_MAIN));
		}
	}

	@Override
	public Activity getMContext() {
		return mContext;
	}

	@Override
	public Map<Integer, String[]> getColHeaders() {
		return colHeaders;
	}

	@Override
	public int getTotalRows() {
		// A null data list counts as zero rows.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public List<T> getData() {
		return mList;
	}

	@Override
	public List<RowModel> getRows(int startRow, int endRow) {
		List<RowModel> rows = new ArrayList<RowModel>();
		if (mList != null) {
			// endRow is inclusive. Indices at or beyond mList.size() are skipped, so a range that
			// runs past the end just returns fewer rows.
			for (int i = startRow; i <= endRow; i++) {
				// col stays 0, so every RowModel built here gets 0 as its first argument.
				int col = 0;
				if (i < mList.size()) {
					List<String> strList = convertRowModel(mList.get(i));
					Map<Integer, List<String>> row = new HashMap<Integer, List<String>>();
					if (viceHeaders == null) {
						if (strList != null && strList.size() > 0) {
							// 固定列
							List<String> fCols = new ArrayList<String>();
							// Fixed cells take the first fixedMainHeaders.size() strings and are
							// padded with "" when fewer exist. Example: 2 fixed headers and
							// strings [p] give [p, ""].
							if (strList.size() >= fixedMainHeaders.size()) {
								for (int j = 0; j < fixedMainHeaders.size(); j++) {
									fCols.add(strList.get(j));
								}
							} else {
								for (int j = 0; j < strList.size(); j++) {
									fCols.add(strList.get(j));
								}
								int fColsSize = fCols.size();
								for (int j = 0; j < fixedMainHeaders.size()
										- fColsSize; j++) {
									fCols.add("");
								}
							}
							row.put(FIXED_COLUMN, fCols);
							// 滚动列
							List<String> sCols = new ArrayList<String>();
							// Scrollable cells start after the fixed ones and fill exactly
							// scrollableMainHeaders.size() slots. Example: 2 fixed and 3
							// scrollable headers with strings [p, q, r, s] give [r, s, ""]. With
							// only [p], the copy loop runs zero times and all 3 cells are "".
							if (strList.size() >= fixedMainHeaders.size()
									+ scrollableMainHeaders.size()) {
								for (int j = fixedMainHeaders.size(); j < fixedMainHeaders
										.size() + scrollableMainHeaders.size(); j++) {
									sCols.add(strList.get(j));
								}
							} else {
								for (int j = fixedMainHeaders.size(); j < strList
										.size(); j++) {
									sCols.add(strList.get(j));
								}
								int sColsSize = sCols.size();
								for (int j = 0; j < scrollableMainHeaders
										.size() - sColsSize; j++) {
									sCols.add("");
								}
							}
							row.put(SCROLLABLE_COLUMN, sCols);
						} else {
							List<String> fCols = new ArrayList<String>();
							for (int j = 0; j < fixedMainHeaders.size(); j++) {
								fCols.add("");
							}
							row.put(FIXED_COLUMN, fCols);
							List<String> sCols = new ArrayList<String>();
							for (int j = 0; j < scrollableMainHeaders.size(); j++) {
								sCols.add("");
							}
							row.put(SCROLLABLE_COLUMN, sCols);
						}
						rows.add(new RowModel(col, row));
					} else {
						if (strList != null && strList.size() > 0) {
							// 固定列
							List<String> fCols = new ArrayList<String>();
							if (strList.size() >= fixedMainHeaders.size()) {
								for (int j = 0; j < fixedMainHeaders.size(); j++) {
									fCols.add(strList.get(j));
								}
							} else {
								for (int j = 0; j < strList.size(); j++) {
									fCols.add(strList.get(j));
								}
								int fColsSize = fCols.size();
								for (int j = 0; j < fixedMainHeaders.size()
										- fColsSize; j++) {
									fCols.add("");
								}
							}
							row.put(FIXED_COLUMN, fCols);
							// 滚动列
							List<String> sCols = new ArrayList<String>();
							// With vice headers, the scrollable width is the expanded
							// SCROLLABLE_COLUMN length rather than the number of main headers.
							// This lets one item fill one cell per vice header.
							if (strList.size() - fixedMainHeaders.size() >= colHeaders
									.get(SCROLLABLE_COLUMN).length) {
								for (int j = fixedMainHeaders.size(); j < fixedMainHeaders
										.size()
										+ colHeaders.get(SCROLLABLE_COLUMN).length; j++) {
									sCols.add(strList.get(j));
								}
							} else {
								for (int j = fixedMainHeaders.size(); j < strList
										.size(); j++) {
									sCols.add(strList.get(j));
								}
								int sColsSize = sCols.size();
								for (int j = 0; j < colHeaders.get(
										SCROLLABLE_COLUMN).length
										- sColsSize; j++) {
									sCols.add("");
								}
							}
							row.put(SCROLLABLE_COLUMN, sCols);
						} else {
							List<String> fCols = new ArrayList<String>();
							// This blank row uses the stored header array lengths, while the
							// branch above measures the fixed width with fixedMainHeaders.size().
							for (int j = 0; j < colHeaders.get(FIXED_COLUMN).length; j++) {
								fCols.add("");
							}
							row.put(TableDataAdapter.FIXED_COLUMN, fCols);
							List<String> sCols = new ArrayList<String>();
							for (int j = 0; j < colHeaders.get(
									SCROLLABLE_COLUMN).length; j++) {
								sCols.add("");
							}
							row.put(SCROLLABLE_COLUMN, sCols);
						}
						rows.add(new RowModel(col, row));
					}
				}
			}
		}
		return rows;
	}

	@Override
	public View.OnClickListener getOnClickListener(final int row) {
		// row is captured as final, so each listener reports the index it was created for, not a
		// value read when the click happens.
		View.OnClickListener itemOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemClickListener(row);
			}
		};
		return itemOnClickListener;
	}

	@Override
	public View.OnClickListener getCellOnClickListener(final int row, final int column) {
		View.OnClickListener cellOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onCellClickListener(row, column);
			}
		};
		return cellOnClickListener;
	}
	
	@Override
	public Map<String, List<String>> getViceColHeaders() {
		return viceHeaders;
	}

	@Override
	public int getImgResId(int row, int column) {
		// 0 means no image for the cell. Subclasses override this to supply one.
		return 0;
	}

	@Override
	public View addCellView(int row, int column) {
		// null means no custom view for the cell. Subclasses override this to supply one.
		return null;
	}
	
	// 由子类实现返回值转换为String的集合 
	protected abstract List<String> convertRowModel(T object);
}

/*
 * Opens the drop-down for the secondary fault classification on FWSDone and chains the third-level
 * classification to it. A click shows a PopupWindow as wide as the tapped view, listing the
 * dictionary entries given to the constructor. Choosing one stores it on FWSDone, loads its
 * third-level entries, resets the third-level value and installs a new click listener on the
 * third-level field. Choosing a third-level entry fills the description box from the recovery
 * time, the handler, the phone number and the standard reply for that entry.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.po.Dictionary;
import com.welrarix.std.mobileom.worksheet.adapter.CommLOperateMenuAdapter;
import com.welrarix.std.mobileom.worksheet.adapter.CommLOperateMenuAdapter.ISelectItemListener;

import java.util.ArrayList;

class SecondaryClassifyClick implements
		android.view.View.OnClickListener {
	
	/**
	 * Keeps the owning FWSDone, whose fields this listener reads and writes, and the secondary
	 * entries to list.
	 */
	SecondaryClassifyClick(FWSDone fwsDone, ArrayList diclist) {
		this.fwsDone = fwsDone;
		this.diclist = diclist;
	}

	public void onClick(View v) {

		LayoutInflater layoutInflater = this.fwsDone.context
				.getLayoutInflater();
		View view = layoutInflater
				.inflate(
						R.layout.worksheet_mobileom_ws_popup_menu,
						null);

		ListView lv = (ListView) view
				.findViewById(R.id.mobileom_popup_menu_list);

		// 创建PopupWindow对象，指定宽度和高度
		this.fwsDone.menuWindow = new PopupWindow(view,
				v.getWidth(), LayoutParams.WRAP_CONTENT, true);

		// 设置点击窗口外边窗口消失
		this.fwsDone.menuWindow.setFocusable(true);

		// An empty BitmapDrawable is set as the background because, on older Android versions, a
		// PopupWindow closes on outside touches only when it has a background.
		BitmapDrawable bmp = new BitmapDrawable();

		this.fwsDone.menuWindow.setBackgroundDrawable(bmp);

		// 显示窗口
		this.fwsDone.menuWindow.showAsDropDown(v);

		CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
				this.fwsDone.context.getLayoutInflater(), diclist,
				this.fwsDone.secondaryClassifySpinner,
				this.fwsDone.menuWindow, this.fwsDone.textSize);

		lv.setAdapter(adapter);
		adapter.setXListViewListener(new ISelectItemListener() {

			@Override
			public void selectItem(String item) {
				fwsDone.secondaryClassify = item;
				// This local list shadows the field: it holds the third-level entries for the
				// chosen item, and it is what the third-level popup below lists.
				ArrayList<Dictionary> diclist = fwsDone.om
						.initActionMappingData(fwsDone.context, item);
				fwsDone.initView(2,
						diclist);

				// The third-level field is reset on each secondary choice, so an earlier
				// third-level value is not kept with a new secondary one.
				fwsDone.threeStageClassifySpinner.setText("请选择...");
				fwsDone.threeStageClassify = "";
				// A new listener replaces the old one on every secondary choice, so the
				// third-level popup always lists entries for the latest choice.
				OnClickListener on3 = new OnClickListener() {

					@Override
					public void onClick(View v) {

						LayoutInflater layoutInflater = fwsDone.context
								.getLayoutInflater();
						View view = layoutInflater
								.inflate(
										R.layout.worksheet_mobileom_ws_popup_menu,
										null);

						ListView lv = (ListView) view
								.findViewById(R.id.mobileom_popup_menu_list);

						// 创建PopupWindow对象，指定宽度和高度
						fwsDone.menuWindow = new PopupWindow(view,
								v.getWidth(), LayoutParams.WRAP_CONTENT, true);

						// 设置点击窗口外边窗口消失
						fwsDone.menuWindow.setFocusable(true);

						BitmapDrawable bmp = new BitmapDrawable();

						fwsDone.menuWindow.setBackgroundDrawable(bmp);

						// 显示窗口
						fwsDone.menuWindow.showAsDropDown(v);

						CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
								fwsDone.context.getLayoutInflater(), diclist,
								fwsDone.threeStageClassifySpinner,
								fwsDone.menuWindow, fwsDone.textSize);

						lv.setAdapter(adapter);
						adapter.setXListViewListener(new ISelectItemListener() {

							@Override
							public void selectItem(String item) {
								fwsDone.threeStageClassify = item;

								// The description is rebuilt in full, replacing any typed text:
								// recovery time, handler, handler phone, then the standard reply
								// for the chosen third-level value.
								fwsDone.descET
										.setText("故障恢复时间："
												+ fwsDone.localTime
												+ "\n处理人："
												+ fwsDone.operateUserName
												+ "\n处理人联系方式："
												+ fwsDone.operateUserPhone
												+ "\n故障处理说明："
												+ fwsDone.om.initStandardReply(
														fwsDone.context,
														fwsDone.threeStageClassify));

							}
						});
					}
				};

				fwsDone.threeStageClassifySpinner.setOnClickListener(on3);
			}
		});
	}

	final FWSDone fwsDone;

	final ArrayList diclist;

}

/*
 * Builds a popup action sheet whose buttons are created in code. A cancel button is added during
 * construction, then one button per addMenuItem call, all appended to the same LinearLayout in
 * call order. A caller sets the title, an optional cancel callback and the menu items, then calls
 * showAtLocation, which wraps the view in a fresh PopupWindow. Cancel runs the callback and then
 * closes that window. Menu buttons run only the caller's listener and do not close the sheet
 * themselves.
 */
package com.welrarix.commonui.actionsheet.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarix.commonui.R;
import com.welrarix.commonutil.dimconvertor.DimConvertor;

public class ActionSheet {
    private View menuView;
    private PopupWindow popupWindow;
    /**
     * Optional. When it is null, the cancel button only closes the sheet.
     */
    private  OnCancelListening mOnCancelListening = null;

    public interface OnCancelListening{
        public void cancelListening();
    };

    public ActionSheet(Context context) {
        init(context);
    }

    /**
     * attrs is not read, so this constructor does the same setup as the single-argument one.
     */
    public ActionSheet(Context context, AttributeSet attrs) {
        init(context);
    }

    /**
     * 初始化Sheet
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = inflater.inflate(R.layout.commonui_actionsheet_view, null);

        // This runs during construction, so cancel is the first child of the button layout and
        // every menu item is appended after it.
        addCancelItem(context);

    }

    /**
     * 追加菜单标题
     *
     * @return 无返回值
     */
    public void setTitle(String title) {
        TextView titleText = (TextView) menuView.findViewById(R.id.commonui_actionsheet_title);
        titleText.setText(title);
    }
    /**
     * 取消监听
     *
     * @return 无返回值
     */
    public void setCancelListening(OnCancelListening mOnCancelListening) {
        this.mOnCancelListening = mOnCancelListening;
    }
    /**
     * 追加取消项
     *
     * @param context, 上下文
     * @return 无返回值
     */
    public void addCancelItem(Context context) {
        // The height is 40, with 20 on each side and 10 below, each passed through
        // DimConvertor.dip2Pix to get the pixel values LayoutParams takes. addMenuItem uses the
        // same sizes, so all buttons line up.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimConvertor.dip2Pix(context, 40));
        layoutParams.setMargins(DimConvertor.dip2Pix(context, 20), 0, DimConvertor.dip2Pix(context, 20), DimConvertor.dip2Pix(context, 10));

        Button actionItem = new Button(context);
        actionItem.setLayoutParams(layoutParams);
        actionItem.setBackgroundResource(R.drawable.commonui_actionsheet_cancel_selection);
        actionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The callback runs before dismissal, while the window is still showing.
                 if (null!=mOnCancelListening){
                     mOnCancelListening.cancelListening();
                 }
                 if (null != popupWindow && popupWindow.isShowing()) {
                     popupWindow.dismiss();
                 }

            }
        });

        actionItem.setText(context.getString(R.string.commonui_cancel));
        actionItem.setTextColor(context.getResources().getColor(R.color.commonui_white));
        // This is applied after setTextColor, so if the style sets a text color it replaces the
        // white set two lines above.
        actionItem.setTextAppearance(context, R.style.commonui_actionsheet_text_large);

        LinearLayout actionSheetLayout = (LinearLayout) menuView.findViewById(R.id.commonui_actionsheet_layout);
        // Each call appends one more button, so calling this public method again after
        // construction gives a second cancel button.
        actionSheetLayout.addView(actionItem);
    }

    /**
     * 追加菜单项
     *
     * @param context,   上下文
     * @param itemName,  项名称
     * @param itemListener, 监听器
     * @return 无返回值
     */
    public void addMenuItem(final Context context, String itemName, View.OnClickListener itemListener) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimConvertor.dip2Pix(context, 40));
        layoutParams.setMargins(DimConvertor.dip2Pix(context, 20), 0, DimConvertor.dip2Pix(context, 20), DimConvertor.dip2Pix(context, 10));

        Button actionItem = new Button(context);
        actionItem.setLayoutParams(layoutParams);
        actionItem.setBackgroundResource(R.drawable.commonui_actionsheet_btn_selection);
        // The caller's listener is the only click handling, so the sheet stays open unless that
        // listener calls dismiss.
        actionItem.setOnClickListener( itemListener);
        actionItem.setText(itemName);
        actionItem.setTextAppearance(context, R.style.commonui_actionsheet_text_large);

        LinearLayout actionSheetLayout = (LinearLayout) menuView.findViewById(R.id.commonui_actionsheet_layout);
        actionSheetLayout.addView(actionItem);
    }


    /**
     * 显示Sheet页面
     *
     * @return 无返回值
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 初始化PopupWindow
        popupWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.commonui_actionsheet_animation);

        // 显示位置
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 消失Sheet页面
     *
     * @return 无返回值
     */
    public void dismiss() {
        // Does nothing before showAtLocation or when the window is already closed.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}

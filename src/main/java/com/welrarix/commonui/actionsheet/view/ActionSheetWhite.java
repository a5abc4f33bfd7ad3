/*
 * Builds a white-styled popup action sheet from a second layout that has two containers. The
 * cancel button goes into its own container during construction, and each addMenuItem call appends
 * a thin divider and a button to the main container. setTitle makes the title view visible each
 * time it sets the text. As in the other sheet, showAtLocation wraps the view in a new
 * PopupWindow. The cancel button runs the optional callback and then closes it, while menu buttons
 * run only the caller's listener.
 */
package com.welrarix.commonui.actionsheet.view;

import android.content.Context;
import android.graphics.Color;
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

public class ActionSheetWhite {
    private View menuView;
    private PopupWindow popupWindow;
    /**
     * Optional. When it is null, cancel only closes the sheet.
     */
    private  OnCancelListening mOnCancelListening = null;

    public interface OnCancelListening{
        public void cancelListening();
    };

    public ActionSheetWhite(Context context) {
        init(context);
    }

    public ActionSheetWhite(Context context, AttributeSet attrs) {
        init(context);
    }

    /**
     * 初始化Sheet
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = inflater.inflate(R.layout.commonui_actionsheet_view2, null);

        // Cancel is built here, before any menu item, in its own container. Later addMenuItem
        // calls fill a different layout and do not shift it.
        addCancelItem(context);

    }

    /**
     * 追加菜单标题
     *
     * @return 无返回值
     */
    public void setTitle(String title) {
        TextView titleText = (TextView) menuView.findViewById(R.id.commonui_actionsheet_title);
        // Forces the title view visible whenever a title is set, even an empty one.
        titleText.setVisibility(View.VISIBLE);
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
        // The height is 43, with 10 on each side and 10 below, each converted by
        // DimConvertor.dip2Pix into the pixel values LayoutParams takes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimConvertor.dip2Pix(context, 43));
        layoutParams.setMargins(DimConvertor.dip2Pix(context, 10), 0, DimConvertor.dip2Pix(context, 10), DimConvertor.dip2Pix(context, 10));

        Button actionItem = new Button(context);
        actionItem.setLayoutParams(layoutParams);
        actionItem.setBackgroundResource(R.drawable.commonui_btn_circle_white_selection);
        actionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The callback runs first, while the window is still showing.
                 if (null!=mOnCancelListening){
                     mOnCancelListening.cancelListening();
                 }
                 if (null != popupWindow && popupWindow.isShowing()) {
                     popupWindow.dismiss();
                 }

            }
        });

        actionItem.setText(context.getString(R.string.commonui_cancel));
        actionItem.setTextColor(Color.rgb(0x33, 0xb5, 0xe5));
        // This is applied after setTextColor, so a text color in this style would replace the
        // fixed RGB color set just above.
        actionItem.setTextAppearance(context, R.style.commonui_actionsheet_text_large);

        LinearLayout actionSheetLayout = (LinearLayout) menuView.findViewById(R.id.commonui_actionsheet_cancel_layout);
        // The button goes into the separate cancel container, not the layout that addMenuItem
        // fills.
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
        // Same height as cancel but with no margins, so items span the full width of their
        // container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimConvertor.dip2Pix(context, 43));

        Button actionItem = new Button(context);
        actionItem.setLayoutParams(layoutParams);
        actionItem.setBackgroundResource(R.drawable.commonui_btn_circle_white_selection);
        // Only the caller's listener handles clicks, so the sheet stays open unless that listener
        // calls dismiss.
        actionItem.setOnClickListener( itemListener);
        actionItem.setText(itemName);
        actionItem.setTextColor(Color.rgb(0x33, 0xb5, 0xe5));
        actionItem.setTextAppearance(context, R.style.commonui_actionsheet_text_large);

        //分隔线
        View view = new View(context);
        // The divider is 1 high and inset by 3 on each side, using the same DimConvertor.dip2Pix
        // conversion.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimConvertor.dip2Pix(context, 1));
        layoutParams2.setMargins(DimConvertor.dip2Pix(context, 3), 0, DimConvertor.dip2Pix(context, 3), 0);
        view.setLayoutParams(layoutParams2);
        view.setBackgroundResource(R.drawable.commonui_light_gray);


        LinearLayout actionSheetLayout = (LinearLayout) menuView.findViewById(R.id.commonui_actionsheet_layout);
        // The divider is added before its button, so every item, the first included, has a divider
        // before it. With n items the layout gains 2n children.
        actionSheetLayout.addView(view);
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
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}

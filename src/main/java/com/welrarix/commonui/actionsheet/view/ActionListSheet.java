/*
 * Shows a caller-supplied list inside a popup sheet that has a title and a cancel button. The
 * constructor inflates the sheet view once and wires up cancel. setTitle, setAdapter and
 * setOnItemClickListener change that view directly, at any time. showAtLocation wraps the view in
 * a new PopupWindow on each call, and the cancel button and dismiss then close that window.
 */
package com.welrarix.commonui.actionsheet.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarix.commonui.R;

public class ActionListSheet {
    private View menuView;
    private PopupWindow popupWindow;
    private ListView listView;

    public ActionListSheet(Context context) {
        init(context);
    }

    /**
     * attrs is not read, so this constructor does the same setup as the single-argument one.
     */
    public ActionListSheet(Context context, AttributeSet attrs) {
        init(context);
    }

    /**
     * 初始化Sheet
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = inflater.inflate(R.layout.commonui_actionlist_view, null);

        // 取消键监听
        Button actionItem = (Button) menuView.findViewById(R.id.commonui_actionlist_cancel);
        // Only a window that exists and is showing gets dismissed, so a cancel tap before
        // showAtLocation does nothing.
        actionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // Kept in a field so setAdapter and setOnItemClickListener can reach the list without
        // looking it up again.
        listView = (ListView) menuView.findViewById(R.id.commonui_actionlist_listview);
    }

    /**
     * 设置列表标题
     *
     * @return 无返回值
     */
    public void setTitle(String title) {
        TextView titleText = (TextView) menuView.findViewById(R.id.commonui_actionsheet_title);
        titleText.setText(title);
    }

    /**
     * 设置列表Adapter
     *
     * @return 无返回值
     */
    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * 设置列表项点击监听
     *
     * @return 无返回值
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 显示Sheet页面
     *
     * @return 无返回值
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 初始化PopupWindow
        popupWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Being focusable and having a non-null background lets the popup receive the back key and
        // outside touches and close itself on them.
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
        // The field is null before the first showAtLocation. After that it holds the most recent
        // window, which is the one closed here.
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }    
}

/*
 * Screen that offers two ways to share the app: an SMS draft that carries a download link, or a
 * separate QR-code screen. onCreate builds a fixed two-entry list of ManagerInfo items (enum id,
 * icon, label) and hands it to the inner ShareListAdapter. The item click listener reads the
 * clicked item back through the adapter and switches on its enum id to pick the action. The cancel
 * button only finishes the activity.
 */
package com.welrarix.apphall.guangxi.mix.apps.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarix.apphall.guangxi.mix.fragment.pojo.ManagerEmum;
import com.welrarix.apphall.guangxi.mix.fragment.pojo.ManagerInfo;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class FriendShareMain extends BaseActivity {

    private Button cancelBtn;
    private List<ManagerInfo> recAppList = null;
    /**
     * The field initializer runs while the activity is constructed, so this holds the activity
     * itself.
     */
    private Activity mContext = this;//上下文
    private ShareListAdapter recAppListAdapter;//分享方式适配器

    /**
     * Reused by every click; each branch assigns a new Intent before starting it.
     */
    private Intent intent;
    private ListView plv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_friendshare);

        plv = (ListView) findViewById(R.id.appcenter_listmain);
        cancelBtn = (Button) findViewById(R.id.appcenter_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // List order sets row order: SMS at position 0 and QR code at position 1.
        recAppList = new ArrayList<>();
        ManagerInfo smsInfo = new ManagerInfo();
        //短信分享
        smsInfo.setId(ManagerEmum.smsshare);
        smsInfo.setIcon(R.drawable.shortmessage);
        smsInfo.setName("短信分享");
        recAppList.add(smsInfo);
        //二维码分享
        ManagerInfo qrcodeInfo = new ManagerInfo();
        qrcodeInfo.setId(ManagerEmum.qrcode);
        qrcodeInfo.setIcon(R.drawable.qrcode);
        qrcodeInfo.setName("二维码分享");
        recAppList.add(qrcodeInfo);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The adapter gets the application context but the activity's inflater; getView uses only
        // the inflater.
        recAppListAdapter = new ShareListAdapter(mContext
                .getApplicationContext(), inflater, recAppList);
        plv.setAdapter(recAppListAdapter);
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds the same list object as recAppList, so this item is the entry
                // built above for that row.
                ManagerInfo info = (ManagerInfo) parent.getAdapter().getItem(position);
                ManagerEmum me = info.getId();
                switch (me) {
                    case smsshare:
                        // ACTION_VIEW with the SMS MIME type asks the system for a message
                        // composer, with the text prefilled through the sms_body extra;
                        // startActivity throws ActivityNotFoundException if no app accepts it.
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("vnd.android-dir/mms-sms");
                        intent.putExtra("sms_body", "欢迎使用掌上运维平台，请先下载应用 http://203.0.113.10:18052/bmdp/downloadForward.jsp");
                        FriendShareMain.this.startActivity(intent);
                        break;
                    case qrcode:
                        // Last case, so no break is needed; any other enum value matches no case
                        // and does nothing.
                        intent = new Intent(mContext, FriendShare.class);
                        FriendShareMain.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * 分享方式列表适配器
     */
    public class ShareListAdapter extends BaseAdapter {

        private List<ManagerInfo> mRecAppList;
        private LayoutInflater mInflater;
        private Context mContext;

        /**
         * Keeps the caller's list by reference, so edits to it show once notifyDataSetChanged is
         * called.
         */
        public ShareListAdapter(Context mContext, LayoutInflater mInflater, List<ManagerInfo> mRecAppList) {
            this.mContext = mContext;
            this.mInflater = mInflater;
            this.mRecAppList = mRecAppList;
        }

        @Override
        public int getCount() {

            return mRecAppList.size();
        }

        @Override
        public Object getItem(int position) {

            return mRecAppList.get(position);
        }

        @Override
        public long getItemId(int position) {

            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            HolderView holder = null;

            // Only a new row is inflated and given a holder; a recycled row reuses the holder
            // stored in its tag, which skips the view lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.manager_list_item, null);
                holder = new HolderView();
                // Fills the holder's @ViewInject fields from the inflated row by their view ids.
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }

            ManagerInfo recAppData = mRecAppList.get(position);

            // The icon is a drawable resource id and is set as the background, not as the image
            // source.
            holder.appIcon
                    .setBackgroundResource(recAppData.getIcon());
            holder.appName.setText(recAppData.getName());
            return convertView;
        }

        private class HolderView {
            @ViewInject(R.id.manager_list_item_img)
            ImageView appIcon;//图标

            @ViewInject(R.id.manager_list_item_name)
            TextView appName;//名称


            public HolderView() {
            }

        }

    }
}

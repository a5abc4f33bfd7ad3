/*
 * Lists local install records with icon, name, version and a badge, and lets the user remove an
 * app after a yes or no dialog. The dialog asks whether to delete, and confirming calls
 * Utility.uninstallApk with the record's package name when it is non-empty. Rows are recycled
 * through a holder kept in the view tag; the badge is created once per inflated row and shown
 * again on every bind.
 */
package com.welrarix.apphall.guangxi.mix.apps.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.List;

public class MyNewsListAdapter extends BaseAdapter {


    /**
     * Held by reference, so each getView reads the caller's list as it is at that moment.
     */
    private List<InstallInfo> mRecAppList;
    private Context mContext;
    private LayoutInflater mInflater;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Replaced on each tap; the listeners dismiss whatever dialog this field holds when they run.
     */
    private SweetAlertDialog sweetAlertDialog;
    private DisplayImageOptions options;

    public MyNewsListAdapter(Context context, LayoutInflater inflater, List<InstallInfo> recAppList) {
        mContext = context;
        mInflater = inflater;
        mRecAppList = recAppList;

        options = ImagViewUtil.getDispalyImageOptions();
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
        return position;
    }

    /**
     * Cached in the row tag; badge is not injected but built in getView when the row is first
     * inflated.
     */
    private class HolderView {
        @ViewInject(R.id.app_uninstall_list_item_img)
        ImageView appIcon;
        @ViewInject(R.id.app_uninstall_item_name)
        TextView appName;
        @ViewInject(R.id.app_uninstall_item_version)
        TextView appVersion;
        @ViewInject(R.id.app_uninstall_list_item_btn)
        Button btn;
        @ViewInject(R.id.badgev)
        View badgev;
        BadgeView badge;
    }


    @SuppressLint({"InflateParams", "SdCardPath"})
    public View getView(int position, View convertView, ViewGroup parent) {

        final InstallInfo recAppData = mRecAppList.get(position);
        HolderView holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.app_mynews_list_item, null);
            holder = new HolderView();
            ViewUtils.inject(holder, convertView);
            // The badge is attached to the injected badgev view and styled once here, so recycled
            // rows keep the same badge instead of stacking new ones.
            holder.badge = new BadgeView(mContext, holder.badgev);
            holder.badge.setBadgePosition(5);
            holder.badge.setBadgeBackgroundColor(mContext.getResources().getColor(R.color.badge_color));
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        // Only the first of semicolon-separated icon URIs is loaded; for example "a.png;b.png"
        // gives "a.png".
        String imageUri = recAppData.getAppIcon().split(";")[0];
        ImageLoader.getInstance().displayImage(imageUri, holder.appIcon, options, animateFirstListener);
        holder.appName.setText(recAppData.getAppName());

        holder.appVersion.setText("版本:" + recAppData.getAppVersionName());
        // Re-set on every bind so a recycled row acts on the record at its current position.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出确认卸载窗口
                sweetAlertDialog = new SweetAlertDialog(mContext);
                sweetAlertDialog.setTitleText("提示");
                sweetAlertDialog.setContentText("是否需要删除?");
                sweetAlertDialog.setCancelText("      否      ");
                sweetAlertDialog.setConfirmText("      是      ");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        //卸载
                        sweetAlertDialog.dismiss();
                        String packagenameStr = recAppData.getAppPackagename();
                        // A null or empty package name makes confirmation only close the dialog,
                        // with no uninstall call.
                        if (packagenameStr != null && !"".equals(packagenameStr)) {
                            Utility.uninstallApk(mContext, packagenameStr);
                        }
                    }
                });
                sweetAlertDialog.show();
            }
        });

        // Set to a single space and shown on every bind, so each row displays the badge whatever
        // its record holds.
        holder.badge.setText(" ");
        holder.badge.show();
        return convertView;
    }

}

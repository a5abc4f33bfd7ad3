/*
 * Adds a subtitle view to the sweet alert; onViewsCreated looks it up, and every refresh updates
 * it at the end. Its own confirm and cancel listeners, when set, are called in place of the base
 * listeners or the default dismissal.
 */
package com.welrarix.android.sweetalert;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrarix.android.app.base.R;

/**
 * Sweet alert with a subtitle line under the title (used for the version-update prompt).
 */
public class SweetSubTitleAlertDialog extends SweetAlertDialog {

    public interface OnSweetClickListener {
        void onClick(SweetSubTitleAlertDialog sweetAlertDialog);
    }

    private TextView mSubTitleTextView;
    private String mSubTitleText;
    /**
     * False by default, so setSubTitleText alone does not show the subtitle;
     * showSubTitleText(true) is also needed.
     */
    private boolean mShowSubTitle;
    private OnSweetClickListener mSubConfirmListener;
    private OnSweetClickListener mSubCancelListener;

    public SweetSubTitleAlertDialog(Context context) {
        super(context);
    }

    public SweetSubTitleAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    @Override
    protected void onViewsCreated() {
        mSubTitleTextView = (TextView) findViewById(R.id.boco_sweet_subtitle);
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Setters call refresh before onCreate, while the view is still null; the stored text is
        // applied once the layout exists.
        if (mSubTitleTextView != null) {
            mSubTitleTextView.setText(mSubTitleText);
            mSubTitleTextView.setVisibility(mShowSubTitle ? View.VISIBLE : View.GONE);
        }
    }

    public SweetSubTitleAlertDialog showSubTitleText(boolean isShow) {
        mShowSubTitle = isShow;
        refresh();
        return this;
    }

    public SweetSubTitleAlertDialog setSubTitleText(String text) {
        mSubTitleText = text;
        refresh();
        return this;
    }

    /**
     * Overloads rather than overrides the base setter, since its parameter is this class's own
     * interface.
     */
    public SweetSubTitleAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mSubConfirmListener = listener;
        return this;
    }

    public SweetSubTitleAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mSubCancelListener = listener;
        return this;
    }

    @Override
    protected void onConfirmClicked() {
        if (mSubConfirmListener != null) {
            mSubConfirmListener.onClick(this);
        } else {
            super.onConfirmClicked();
        }
    }

    @Override
    protected void onCancelClicked() {
        if (mSubCancelListener != null) {
            mSubCancelListener.onClick(this);
        } else {
            super.onCancelClicked();
        }
    }
}

/*
 * Keeps every setting in fields and rebuilds the whole view state from them in refresh(), which
 * each content setter calls. Before onCreate has inflated the layout, refresh returns at once;
 * onCreate ends with a call to it, so values set before show() appear when the dialog is created.
 * Subclasses extend the dialog through onViewsCreated, refresh, onConfirmClicked and
 * onCancelClicked. Button taps reach onClick and go to a listener or, without one, close the
 * dialog.
 */
package com.welrarix.android.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrarix.android.app.base.R;

/**
 * Alert dialog with a type icon, title, content and up to two buttons. Types: 0 normal, 1 error,
 * 2 success, 3 warning, 4 custom image, 5 progress spinner, 6 horizontal progress bar, 9 progress
 * spinner with its text, 10 custom title image. All setters may be called before or after show().
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;
    public static final int HORIZONTAL_PROGRESS_TYPE = 6;
    public static final int PROGRESS_VIEW_TYPE = 9;
    public static final int CUSTOM_TITLE_IMAGE_TYPE = 10;

    /**
     * Receives the dialog itself, so a handler can change its type or text, or dismiss it.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    protected int mAlertType;
    protected String mTitleText;
    protected String mContentText;
    protected String mConfirmText;
    protected String mCancelText;
    protected boolean mShowCancel;
    protected Drawable mCustomImgDrawable;
    /**
     * Drawable resource for the spinner; 0 keeps the platform spinner.
     */
    protected int mCustomProgressDrawableId;
    protected OnSweetClickListener mConfirmClickListener;
    protected OnSweetClickListener mCancelClickListener;

    protected View mRootView;
    protected TextView mIconView;
    protected ImageView mCustomImage;
    protected ProgressBar mProgress;
    protected ProgressBar mHorizontalProgress;
    protected TextView mTitleTextView;
    protected TextView mContentTextView;
    protected Button mConfirmButton;
    protected Button mCancelButton;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        // A back press cancels the dialog, but a touch outside it does not.
        super(context, R.style.boco_alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mAlertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_layout_sweetalert);
        mRootView = findViewById(R.id.boco_sweet_root);
        mIconView = (TextView) findViewById(R.id.boco_sweet_icon);
        mCustomImage = (ImageView) findViewById(R.id.boco_sweet_image);
        mProgress = (ProgressBar) findViewById(R.id.boco_sweet_progress);
        mHorizontalProgress = (ProgressBar) findViewById(R.id.boco_sweet_hprogress);
        mTitleTextView = (TextView) findViewById(R.id.boco_sweet_title);
        mContentTextView = (TextView) findViewById(R.id.boco_sweet_content);
        mConfirmButton = (Button) findViewById(R.id.boco_sweet_confirm);
        mCancelButton = (Button) findViewById(R.id.boco_sweet_cancel);
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        // The hook runs after the shared views are found and before the first refresh, so a
        // subclass's refresh can already use the views it looks up.
        onViewsCreated();
        refresh();
    }

    /**
     * Hook for variants that look up extra views of the shared layout.
     */
    protected void onViewsCreated() {
    }

    /**
     * The title view stands for all views, since onCreate assigns them together; it is null until
     * then.
     */
    protected boolean isCreated() {
        return mTitleTextView != null;
    }

    /**
     * Brings every view in line with the current fields.
     */
    protected void refresh() {
        if (!isCreated()) {
            return;
        }
        // All four type views are hidden first, so a type change, for example from progress to
        // success, leaves no earlier view showing.
        mIconView.setVisibility(View.GONE);
        mCustomImage.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mHorizontalProgress.setVisibility(View.GONE);
        switch (mAlertType) {
            case ERROR_TYPE:
                showIcon("\u2715", Color.parseColor("#F27474"));
                break;
            case SUCCESS_TYPE:
                showIcon("\u2713", Color.parseColor("#A5DC86"));
                break;
            case WARNING_TYPE:
                showIcon("!", Color.parseColor("#F8BB86"));
                break;
            case CUSTOM_IMAGE_TYPE:
            // Both custom types show the drawable in the same image view; with no drawable set,
            // nothing appears in the icon area.
            case CUSTOM_TITLE_IMAGE_TYPE:
                if (mCustomImgDrawable != null) {
                    mCustomImage.setImageDrawable(mCustomImgDrawable);
                    mCustomImage.setVisibility(View.VISIBLE);
                }
                break;
            case PROGRESS_TYPE:
            case PROGRESS_VIEW_TYPE:
                if (mCustomProgressDrawableId != 0) {
                    try {
                        mProgress.setIndeterminateDrawable(getContext().getResources().getDrawable(mCustomProgressDrawableId));
                    } catch (Exception e) {
                        // an unknown id keeps the platform spinner
                    }
                }
                mProgress.setVisibility(View.VISIBLE);
                break;
            case HORIZONTAL_PROGRESS_TYPE:
                mHorizontalProgress.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        setText(mTitleTextView, mTitleText);
        setText(mContentTextView, mContentText);
        // Progress types hide both buttons whatever texts or flags are set, so such a dialog is
        // closed by a back press or by code, not by a button.
        boolean progress = mAlertType == PROGRESS_TYPE || mAlertType == HORIZONTAL_PROGRESS_TYPE || mAlertType == PROGRESS_VIEW_TYPE;
        // A null text falls back to the built-in label; an empty string is set as it is.
        mConfirmButton.setText(mConfirmText != null ? mConfirmText : "OK");
        mConfirmButton.setVisibility(progress ? View.GONE : View.VISIBLE);
        mCancelButton.setText(mCancelText != null ? mCancelText : "Cancel");
        // The cancel button also needs mShowCancel, which setCancelText or showCancelButton turns
        // on.
        mCancelButton.setVisibility(!progress && mShowCancel ? View.VISIBLE : View.GONE);
    }

    /**
     * The symbol is text drawn over a coloured oval background.
     */
    private void showIcon(String symbol, int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        mIconView.setBackgroundDrawable(circle);
        mIconView.setText(symbol);
        mIconView.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty text hides the view, so it takes no space.
     */
    private static void setText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    public SweetAlertDialog changeAlertType(int alertType) {
        mAlertType = alertType;
        refresh();
        return this;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        // A non-null text also turns the cancel button on; null leaves the flag as it was.
        if (text != null) {
            mShowCancel = true;
        }
        refresh();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mShowCancel = isShow;
        refresh();
        return this;
    }

    public SweetAlertDialog setCustomImage(Drawable drawable) {
        mCustomImgDrawable = drawable;
        refresh();
        return this;
    }

    public SweetAlertDialog setCustomImage(int resourceId) {
        return setCustomImage(getContext().getResources().getDrawable(resourceId));
    }

    /**
     * Same as setCustomImage; CUSTOM_IMAGE_TYPE and CUSTOM_TITLE_IMAGE_TYPE show the same stored
     * drawable.
     */
    public SweetAlertDialog setCustomTitleImage(Drawable drawable) {
        return setCustomImage(drawable);
    }

    public SweetAlertDialog setCustomTitleImage(int resourceId) {
        return setCustomImage(resourceId);
    }

    public SweetAlertDialog setmCustomProgressDrawableId(int drawableId) {
        mCustomProgressDrawableId = drawableId;
        refresh();
        return this;
    }

    /**
     * Listeners do not change any view, so no refresh is needed.
     */
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    /**
     * Both buttons use this as their default action when no listener is set; it closes the dialog
     * through dismiss().
     */
    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The dialog listens to both buttons, so the clicked view decides which handler runs.
        if (v == mConfirmButton) {
            onConfirmClicked();
        } else if (v == mCancelButton) {
            onCancelClicked();
        }
    }

    /**
     * Without a listener a button just closes the dialog.
     */
    protected void onConfirmClicked() {
        if (mConfirmClickListener != null) {
            mConfirmClickListener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    /**
     * Mirrors onConfirmClicked for the cancel button.
     */
    protected void onCancelClicked() {
        if (mCancelClickListener != null) {
            mCancelClickListener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }
}

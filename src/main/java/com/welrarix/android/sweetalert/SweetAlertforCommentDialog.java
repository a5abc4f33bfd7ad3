/*
 * Adds a rating bar and two text fields from the shared layout to a normal-type sweet alert.
 * onViewsCreated shows them, and getters hand them out so callers can read the input. The
 * constructor calls create() at once, so the views exist right after construction. A confirm
 * listener of this class's own type, when set, runs instead of the base handling.
 */
package com.welrarix.android.sweetalert;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.welrarix.android.app.base.R;

/**
 * Sweet alert for rating an app: a star bar, a comment title and a comment text.
 */
public class SweetAlertforCommentDialog extends SweetAlertDialog {

    /**
     * Shadows the base interface, so setConfirmClickListener here is an overload, not an override.
     * A listener of the base type can still be set through the base method, and it runs only when
     * this one is absent.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertforCommentDialog sweetAlertDialog);
    }

    private RatingBar mRatingBarDefault;
    private EditText mAppTitleText;
    private EditText mCommentContentText;
    private OnSweetClickListener mCommentConfirmListener;

    public SweetAlertforCommentDialog(Context context) {
        super(context);
        // The views are needed before show(): callers fill the title right after building it.
        create();
    }

    @Override
    protected void onViewsCreated() {
        mRatingBarDefault = (RatingBar) findViewById(R.id.boco_sweet_rating);
        mAppTitleText = (EditText) findViewById(R.id.boco_sweet_commenttitle);
        mCommentContentText = (EditText) findViewById(R.id.boco_sweet_comment);
        mRatingBarDefault.setVisibility(View.VISIBLE);
        mAppTitleText.setVisibility(View.VISIBLE);
        mCommentContentText.setVisibility(View.VISIBLE);
    }

    public RatingBar getmRatingBarDefault() {
        return mRatingBarDefault;
    }

    public EditText getmAppTitleText() {
        return mAppTitleText;
    }

    public EditText getmCommentContentText() {
        return mCommentContentText;
    }

    public SweetAlertforCommentDialog setConfirmClickListener(OnSweetClickListener listener) {
        mCommentConfirmListener = listener;
        return this;
    }

    @Override
    protected void onConfirmClicked() {
        if (mCommentConfirmListener != null) {
            mCommentConfirmListener.onClick(this);
        } else {
            super.onConfirmClicked();
        }
    }
}

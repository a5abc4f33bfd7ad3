/*
 * Wraps two kinds of user feedback behind one lazily created shared instance: toast helpers that
 * pass the context, text and duration straight to Toasty, and a family of SweetAlertDialog show
 * methods. Every show method shares mSweetAlert and follows the same sequence: drop a dialog that
 * is on screen, create or retype the tracked dialog, fill in its texts and settings, attach a
 * dismiss listener that clears the field, then show it only when the activity is not finishing.
 * dismissAlert and dismissProgressAlert end whatever dialog is tracked. Because the instance is
 * shared, a show call from any screen replaces a dialog another screen opened.
 */
package com.welrarix.commonui.mytitlebar.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import com.welrarix.android.sweetalert.SweetAlertDialog;

import es.dmoral.toasty.R;
import es.dmoral.toasty.Toasty;

/**
 * 弹出提示框封装类
 */
public class DialogUtil {

    public Toasty mToast;//Toast控件
    /**
     * Only one dialog is tracked at a time. Every show method dismisses and drops it if it is on
     * screen, then reuses it or creates it, and sets a dismiss listener that puts this field back
     * to null while it still holds that dialog.
     */
    public SweetAlertDialog mSweetAlert;//SweetAlert控件
    /**
     * The one shared instance, null until getInstance is first called. Every caller then gets the
     * same object and so shares one mSweetAlert.
     */
    private static DialogUtil dialogUtil;

    /**
     * 单例模式(懒汉式)
     */
    public static synchronized DialogUtil getInstance() {
        // getInstance is synchronized, so two threads arriving together cannot both see null and
        // each build an instance tracking its own dialog.
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil();
        }
        return dialogUtil;
    }

    /**
     * Toast 信息
     */
    public void infoToast(Context ctx, String message, int duration, boolean withIcon) {
        // Builds a Toasty custom toast rather than a preset. The info icon comes from Toasty's own
        // resources, while the white text colour and the background colour come from the base
        // module's resources. withIcon is forwarded to choose whether the icon is drawn.
        Toasty.custom(ctx, message, ctx.getResources().getDrawable(R.drawable.ic_info_outline_white_48dp)
                , ctx.getResources().getColor(com.welrarix.android.app.base.R.color.white),
                ctx.getResources().getColor(com.welrarix.android.app.base.R.color.boco_back_toast), duration, withIcon, true).show();
    }

    /**
     * Toast 错误
     */
    public void errorToast(Context ctx, String message, int duration, boolean withIcon) {
        // errorToast, warningToast and successToast pass their arguments unchanged to the matching
        // Toasty preset and show the result at once. No toast helper touches mSweetAlert, so
        // calling them never changes which dialog is tracked.
        Toasty.error(ctx, message, duration, withIcon).show();
    }

    /**
     * Toast 警告
     */
    public void warningToast(Context ctx, String message, int duration, boolean withIcon) {
        Toasty.warning(ctx, message, duration, withIcon).show();
    }

    /**
     * Toast 成功
     */
    public void successToast(Context ctx, String message, int duration, boolean withIcon) {
        Toasty.success(ctx, message, duration, withIcon).show();
    }

    /**
     * 原生态 Toast
     */
    public void normalToast(Context ctx, String message, int duration) {
        // A plain Toasty toast with no preset styling; the overload below differs only in passing
        // a caller-supplied icon.
        Toasty.normal(ctx, message, duration).show();
    }

    /**
     * 原生态 Toast
     */
    public void normalToast(Context ctx, String message, int duration, Drawable icon) {
        Toasty.normal(ctx, message, duration, icon).show();
    }

    /**
     * 取消进度框
     */
    public void dismissProgressAlert() {
        // Only calls dismiss. The field goes back to null through the dismiss listener that each
        // show method attaches, not here.
        if (mSweetAlert != null)
            mSweetAlert.dismiss();
    }

    /**
     * 取消弹窗
     */
    public void dismissAlert() {
        // Clears the field directly as well as dismissing, so the next show call takes the create
        // branch even for a dialog that was never shown.
        if (mSweetAlert != null)
            mSweetAlert.dismiss();
        mSweetAlert = null;
    }

    /**
     * 弹出 进度框(只带默认进度图片)
     * 只显示一个进度圈和一个文字信息
     */
    public void showProgressAlert(Activity activity, String message, boolean isCancel) {
        // First step of the shared sequence: a dialog still on screen is dismissed and dropped. As
        // a result, the title, images and buttons set below always go to a dialog that is not
        // visible while they change.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        // A tracked dialog that is not on screen is reused and switched with changeAlertType
        // instead of being rebuilt. Only when the field is null is a new PROGRESS_TYPE dialog
        // built on the given activity.
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlert.setTitleText(message);
        // The default progress image is the animation drawable from the base module's resources;
        // the other overloads take their images from the caller instead.
        mSweetAlert.setCustomImage(com.welrarix.android.app.base.R.drawable.boco_animation_progress);
        // isCancel goes straight to setCancelable, which decides whether the back key can cancel
        // the dialog.
        mSweetAlert.setCancelable(isCancel);
        // setOnDismissListener replaces any listener left from an earlier call, which matters when
        // a reused dialog is being reconfigured.
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check keeps a stale callback from clearing a newer dialog. For
                // example, with dialog A on screen, a new call dismisses A, sets the field to null
                // and builds B; if A's callback runs after that, the field holds B, the test fails
                // and B stays tracked.
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        // There are three outcomes. If the activity is alive and the dialog is not on screen, the
        // dialog is shown. If the activity is finishing, nothing is shown and the field is cleared
        // so later calls do not reuse a dialog built on that activity. If the activity is alive
        // but the dialog is already showing, nothing changes.
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出 进度框(自定义标题图片和进度图片)
     * 只显示一个进度圈和一个文字信息
     */
    public void showProgressAlert(Activity activity, int customDrawableTitleId,int customDrawableId, String message, boolean isCancel) {
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // Unlike the first overload, both the title image and the progress image come from the
        // caller's resource ids, and they are applied before the title text.
        mSweetAlert.setCustomTitleImage(customDrawableTitleId);
        mSweetAlert.setCustomImage(customDrawableId);
        mSweetAlert.setTitleText(message);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出 进度框(自定义标题图片和进度图片)
     * 只显示一个进度圈和一个文字信息
     */
    public void showProgressAlert(Activity activity, String message, Drawable customDrawableTitle, Drawable customDrawable,boolean isCancel) {
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // The caller's Drawables are used as given for the title image and the progress image;
        // otherwise this matches the resource-id overload above.
        mSweetAlert.setCustomTitleImage(customDrawableTitle);
        mSweetAlert.setCustomImage(customDrawable);
        mSweetAlert.setTitleText(message);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }


    /**
     * 弹出 进度框(默认进度图片)
     */
    public void showProgressViewAlert(Activity activity, String message, boolean isCancel) {
        // Same flow as showProgressAlert, but with PROGRESS_VIEW_TYPE instead of PROGRESS_TYPE.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_VIEW_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_VIEW_TYPE);
        mSweetAlert.setTitleText(message);

        // This is the same default animation drawable as the first showProgressAlert overload
        // uses; only the dialog type differs.
        mSweetAlert.setCustomImage(com.welrarix.android.app.base.R.drawable.boco_animation_progress);

        mSweetAlert.setCancelable(isCancel);

        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出 进度框(自定义进度图片)
     */
    public void showProgressViewAlert(Activity activity, String message, int customDrawableTitleId,  int customDrawableId, boolean isCancel) {
        // PROGRESS_VIEW_TYPE with both images from resource ids.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_VIEW_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_VIEW_TYPE);
        mSweetAlert.setTitleText(message);
        // Resource ids for the title and progress images are forwarded to the dialog after the
        // title text is set.
        mSweetAlert.setCustomTitleImage(customDrawableTitleId);
        mSweetAlert.setCustomImage(customDrawableId);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出 进度框(自定义进度图片)
     */
    public void showProgressViewAlert(Activity activity, String message, Drawable customDrawableTitle,  Drawable customDrawable, boolean isCancel) {
        // PROGRESS_VIEW_TYPE with both images passed as Drawables.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_VIEW_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_VIEW_TYPE);
        mSweetAlert.setTitleText(message);
        mSweetAlert.setCustomTitleImage(customDrawableTitle);
        mSweetAlert.setCustomImage(customDrawable);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出 进度框(水平)
     */
    public void showHorizontalProgressAlert(Activity activity, String message, boolean isCancel) {
        // HORIZONTAL_PROGRESS_TYPE. No image is set here, only the message and the cancel flag.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.HORIZONTAL_PROGRESS_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.HORIZONTAL_PROGRESS_TYPE);
        mSweetAlert.setTitleText(message);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出 警告框
     *
     * @param activity      activity
     * @param alertType     alertType
     * @param message1      message1
     * @param message2      message2
     * @param confirmText   confirmText
     * @param confirmListener confirmListener
     */
    public void showAlert(Activity activity, int alertType, String message1, String message2, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, boolean isCancel) {
        // alertType is whichever SweetAlertDialog type constant the caller passes. It goes to the
        // constructor for a new dialog or to changeAlertType for a reused one.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, alertType);
        else
            mSweetAlert.changeAlertType(alertType);
        // message1 becomes the title and message2 the content text. The same mapping holds in
        // every showAlert, showAlertConfirm and showCustomImageAlert overload.
        mSweetAlert.setTitleText(message1);
        mSweetAlert.setContentText(message2);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setConfirmText(confirmText);
        // The caller's confirmListener is attached as it is. Unlike showAlertConfirm, this method
        // installs no confirm listener of its own.
        mSweetAlert.setConfirmClickListener(confirmListener);
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出普通确认Dialog
     *
     * @param activity  activity
     * @param message1  message1
     * @param message2  message2
     * @param isCancel isCancel
     */
    public void showAlertConfirm(Activity activity, String message1, String message2, boolean isCancel) {
        // ERROR_TYPE with a fixed confirm label. Callers get no confirm callback.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        mSweetAlert.setTitleText(message1);
        mSweetAlert.setContentText(message2);
        mSweetAlert.setCancelable(isCancel);
        // The confirm label is a fixed literal rather than a parameter, and the confirm listener
        // below is fixed too, so callers choose only the texts and cancelability.
        mSweetAlert.setConfirmText("确定");
        mSweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Dismissing here fires the dismiss listener set below, which clears the field
                // while it still holds this dialog.
                sweetAlertDialog.dismiss();
            }
        });
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出普通确认Dialog
     *
     * @param activity  activity
     * @param message1  message1
     * @param message2  message2
     * @param isCancel isCancel
     * @param style     alertType
     */
    public void showAlertConfirm(Activity activity, String message1, String message2, boolean isCancel, int style) {
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        // The caller's style goes to the constructor or to changeAlertType, in place of the fixed
        // ERROR_TYPE of the overload above.
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, style);
        else
            mSweetAlert.changeAlertType(style);
        mSweetAlert.setTitleText(message1);
        mSweetAlert.setContentText(message2);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setConfirmText("确定");
        mSweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        // This guard has no isShowing test: show runs whenever the activity is not finishing, and
        // the field is cleared only when the activity is finishing.
        if (!activity.isFinishing())
            mSweetAlert.show();
        else
            mSweetAlert = null;
    }



    /**
     * 弹出 警告框 等 带有取消按钮
     *
     * @param activity          activity
     * @param alertType         alertType
     * @param message1          message1
     * @param message2          message2
     * @param confirmText       confirmText
     * @param confirmListener   confirmListener
     * @param cancelText        cancelText
     * @param cancelListener cancelListener
     */
    public void showAlert(Activity activity, int alertType, String message1, String message2, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, String cancelText, SweetAlertDialog.OnSweetClickListener cancelListener, boolean isCancel) {
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, alertType);
        else
            mSweetAlert.changeAlertType(alertType);
        // The cancel button is turned on explicitly before the texts and listeners are filled in.
        mSweetAlert.showCancelButton(true);
        mSweetAlert.setTitleText(message1);
        mSweetAlert.setContentText(message2);
        mSweetAlert.setConfirmText(confirmText);
        mSweetAlert.setConfirmClickListener(confirmListener);
        mSweetAlert.setCancelable(isCancel);
        // cancelText labels that button and cancelListener is attached to it, alongside the
        // confirm text and listener set above.
        mSweetAlert.setCancelText(cancelText);
        mSweetAlert.setCancelClickListener(cancelListener);
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出 警告框(自定义title的图片)
     *
     * @param activity      activity
     * @param drawableId    drawableId
     * @param message1      message1
     * @param message2      message2
     * @param confirmText   confirmText
     * @param confirmListener confirmListener
     */
    public void showCustomImageAlert(Activity activity, int drawableId, String message1, String message2, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, boolean isCancel) {
        // CUSTOM_TITLE_IMAGE_TYPE, with a title image given by resource id.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        // The type is fixed to CUSTOM_TITLE_IMAGE_TYPE. A tracked dialog that is not on screen is
        // switched to it; otherwise a new dialog is built on the given activity.
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);

        // drawableId is a resource id for the title image and is set before the texts.
        mSweetAlert.setCustomTitleImage(drawableId);
        mSweetAlert.setTitleText(message1);
        mSweetAlert.setContentText(message2);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setConfirmText(confirmText);
        mSweetAlert.setConfirmClickListener(confirmListener);
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出 警告框(自定义title的图片)
     *
     * @param activity      activity
     * @param drawable      drawable
     * @param message1      message1
     * @param message2      message2
     * @param confirmText   confirmText
     * @param confirmListener confirmListener
     */
    public void showCustomImageAlert(Activity activity, Drawable drawable, String message1, String message2, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, boolean isCancel) {
        // CUSTOM_TITLE_IMAGE_TYPE, with the title image passed as a Drawable.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        // The caller's Drawable is used as the title image; everything else matches the
        // resource-id overload above.
        mSweetAlert.setCustomTitleImage(drawable);

        mSweetAlert.setTitleText(message1);
        mSweetAlert.setContentText(message2);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setConfirmText(confirmText);
        mSweetAlert.setConfirmClickListener(confirmListener);
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出 警告框(自定义title的图片)
     *
     * @param activity          activity
     * @param drawableId        drawable
     * @param message1          message1
     * @param message2          message2
     * @param confirmText       confirmText
     * @param confirmListener   confirmListener
     * @param cancelText        cancelText
     * @param cancelListener    cancelListener
     */
    public void showCustomImageAlert(Activity activity, int drawableId, String message1, String message2, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, String cancelText, SweetAlertDialog.OnSweetClickListener cancelListener, boolean isCancel) {
        // CUSTOM_TITLE_IMAGE_TYPE with a title image id, plus cancel text and a cancel listener.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);

        mSweetAlert.setCustomTitleImage(drawableId);
        mSweetAlert.setTitleText(message1);
        mSweetAlert.setContentText(message2);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setConfirmText(confirmText);
        mSweetAlert.setConfirmClickListener(confirmListener);
        mSweetAlert.setCancelable(isCancel);
        // This overload adds a cancel label and a cancel listener to the resource-id title-image
        // alert.
        mSweetAlert.setCancelText(cancelText);
        mSweetAlert.setCancelClickListener(cancelListener);
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

    /**
     * 弹出 警告框(自定义title的图片)
     *
     * @param activity          activity
     * @param drawable          drawable
     * @param message1          message1
     * @param message2          message2
     * @param confirmText       confirmText
     * @param confirmListener   confirmListener
     * @param cancelText        cancelText
     * @param cancelListener    cancelListener
     */
    public void showCustomImageAlert(Activity activity, Drawable drawable, String message1, String message2, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, String cancelText, SweetAlertDialog.OnSweetClickListener cancelListener, boolean isCancel) {
        // CUSTOM_TITLE_IMAGE_TYPE with a title Drawable, plus cancel text and a cancel listener.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
            mSweetAlert = null;
        }
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);

        // This is the Drawable version of the overload above: the title image comes from the
        // caller's Drawable, with the same confirm and cancel fields.
        mSweetAlert.setCustomTitleImage(drawable);

        mSweetAlert.setTitleText(message1);
        mSweetAlert.setContentText(message2);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setConfirmText(confirmText);
        mSweetAlert.setConfirmClickListener(confirmListener);
        mSweetAlert.setCancelable(isCancel);
        mSweetAlert.setCancelText(cancelText);
        mSweetAlert.setCancelClickListener(cancelListener);
        mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSweetAlert == dialog) mSweetAlert = null;
            }
        });
        // As in the other show methods, show runs only when the activity is not finishing and the
        // dialog is not already on screen. A finishing activity leaves the field null.
        if (!activity.isFinishing() && !mSweetAlert.isShowing())
            mSweetAlert.show();
        else if (activity.isFinishing())
            mSweetAlert = null;
    }

}

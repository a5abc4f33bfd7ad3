package com.chinamobile.gz.mobileom.wos.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import com.welrarix.android.sweetalert.SweetAlertDialog;

import es.dmoral.toasty.R;
import es.dmoral.toasty.Toasty;

/**
 * AlertDialog 对话框工具类
 */
public class DialogUtil {

  /**
   * One dialog at a time: every show method first dismisses a dialog that is showing, then reuses
   * or creates mSweetAlert. Each ends in showUnlessFinishing, whose dismiss listener clears the
   * field, so the next call builds a new dialog on its own activity. A reused instance keeps the
   * activity it was created with.
   */
  public SweetAlertDialog mSweetAlert;
  public Toasty mToast;
  private static DialogUtil dialogUtil;

  /**
   * Synchronized lazy singleton, so all screens share the same mSweetAlert.
   */
  public static synchronized DialogUtil getInstance() {
    if (dialogUtil == null) {
      dialogUtil = new DialogUtil();
    }
    return dialogUtil;
  }

  /**
   * Returns only the piece between the first and second "||": "E01||超时" gives "超时", and "a||b||c"
   * gives "b". Strings without "||" come back unchanged; a null str throws.
   */
  public static String splitFlag(String str) {
    if (str.contains("||")) {
      str = str.split("\\|\\|", -1)[1];
    }
    return str;
  }

  /**
   * Same style as the library toasts, but with the info icon, white text and the boco_back_toast
   * background colour.
   */
  public  void infoToast(Context context ,String msg, int length, boolean withIcon) {
    Toasty.custom(context, msg,
        context.getResources().getDrawable(R.drawable.ic_info_outline_white_48dp),
        context.getResources().getColor(com.welrarix.android.app.base.R.color.white),
        context.getResources().getColor(com.welrarix.android.app.base.R.color.boco_back_toast),
        length, withIcon, true).show();
  }

  public  void errorToast(Context context, String msg, int length, boolean withIcon) {
    Toasty.error(context, msg, length, withIcon).show();
  }

  public  void warningToast(Context context, String msg, int length, boolean withIcon) {
    Toasty.warning(context, msg, length, withIcon).show();
  }

  public  void successToast(Context context, String msg, int length, boolean withIcon) {
    Toasty.success(context, msg, length, withIcon).show();
  }

  public  void normalToast(Context context, String msg, int length) {
    Toasty.normal(context, msg, length).show();
  }

  public  void normalToast(Context context, String msg, int length, Drawable drawable) {
    Toasty.normal(context, msg, length, drawable).show();
  }

  /**
   * 取消提示框和停止进度条动画
   */
  public void dismissProgressAlert() {
    if (mSweetAlert != null) {
      mSweetAlert.dismiss();
    }
  }

  /**
   * 取消提示框
   */
  public void dismissAlert() {
    if (mSweetAlert != null) {
      mSweetAlert.dismiss();
    }
    mSweetAlert = null;
  }

  /**
   * Shared tail of every show method. Clearing the field on dismiss keeps the singleton from
   * holding a closed dialog; the dismiss arrives later, so a dialog reused and shown again
   * meanwhile stays. A finishing activity gets no dialog shown, and the field is cleared.
   */
  private void showUnlessFinishing(Activity activity) {
    mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        if (mSweetAlert != null && !mSweetAlert.isShowing()) {
          mSweetAlert = null;
        }
      }
    });
    if (!activity.isFinishing()) {
      mSweetAlert.show();
    } else {
      mSweetAlert = null;
    }
  }

  /**
   * 显示进度条动画
   *
   * @param activity
   * @param msg 显示内容
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showProgressAlert(Activity activity, String msg, boolean cancelable) {
    // A dialog still on screen is closed before its type and texts are changed.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      // PROGRESS_TYPE is set both on creation and on reuse, so a dialog left by another method is
      // switched to it.
      mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
    } else {
      mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
    }
    // The progress types set no content text or buttons here. Values left by an earlier call on a
    // reused instance are not reset.
    mSweetAlert.setTitleText(msg);
    mSweetAlert.setCustomImage(com.welrarix.android.app.base.R.drawable.boco_animation_progress);
    mSweetAlert.setCancelable(cancelable);
    showUnlessFinishing(activity);
  }

  /**
   * 显示进度条动画
   *
   * @param activity
   * @param msg 显示内容
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showProgressAlert(Activity activity, int image, int drawable, String msg,
      boolean cancelable) {
    // Same flow as the text-only variant, with title and centre images given as resource ids.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
    } else {
      mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
    }
    mSweetAlert.setCustomTitleImage(image);
    mSweetAlert.setCustomImage(drawable);
    mSweetAlert.setTitleText(msg);
    mSweetAlert.setCancelable(cancelable);
    showUnlessFinishing(activity);
  }

  /**
   * 显示进度条动画
   *
   * @param activity
   * @param msg 显示内容
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showProgressAlert(Activity activity, String msg, Drawable image, Drawable drawable,
      boolean cancelable) {
    // Same as the resource-id variant, but takes drawables.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
    } else {
      mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
    }
    mSweetAlert.setCustomTitleImage(image);
    mSweetAlert.setCustomImage(drawable);
    mSweetAlert.setTitleText(msg);
    mSweetAlert.setCancelable(cancelable);
    showUnlessFinishing(activity);
  }

  /**
   * 显示进度条动画
   *
   * @param activity
   * @param msg 显示内容
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showProgressViewAlert(Activity activity, String msg, boolean cancelable) {
    // Same flow as showProgressAlert but with PROGRESS_VIEW_TYPE; the animated progress drawable
    // is set as the custom image.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_VIEW_TYPE);
    } else {
      mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_VIEW_TYPE);
    }
    mSweetAlert.setTitleText(msg);
    mSweetAlert.setCustomImage(com.welrarix.android.app.base.R.drawable.boco_animation_progress);
    mSweetAlert.setCancelable(cancelable);
    showUnlessFinishing(activity);
  }

  /**
   * 显示进度条动画
   *
   * @param activity
   * @param msg 显示内容
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showProgressViewAlert(Activity activity, String msg, int image, int drawable,
      boolean cancelable) {
    // PROGRESS_VIEW_TYPE with caller-supplied title and centre images as resource ids.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_VIEW_TYPE);
    } else {
      mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_VIEW_TYPE);
    }
    mSweetAlert.setTitleText(msg);
    mSweetAlert.setCustomTitleImage(image);
    mSweetAlert.setCustomImage(drawable);
    mSweetAlert.setCancelable(cancelable);
    showUnlessFinishing(activity);
  }

  /**
   * 显示进度条动画
   *
   * @param activity
   * @param msg 显示内容
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showProgressViewAlert(Activity activity, String msg, Drawable image,
      Drawable drawable, boolean cancelable) {
    // PROGRESS_VIEW_TYPE with caller-supplied drawables.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_VIEW_TYPE);
    } else {
      mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_VIEW_TYPE);
    }
    mSweetAlert.setTitleText(msg);
    mSweetAlert.setCustomTitleImage(image);
    mSweetAlert.setCustomImage(drawable);
    mSweetAlert.setCancelable(cancelable);
    showUnlessFinishing(activity);
  }

  /**
   * 显示横向进度条动画
   *
   * @param activity
   * @param msg 显示内容
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showHorizontalProgressAlert(Activity activity, String msg, boolean cancelable) {
    // HORIZONTAL_PROGRESS_TYPE with no image set; only the title and cancelable change.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.HORIZONTAL_PROGRESS_TYPE);
    } else {
      mSweetAlert.changeAlertType(SweetAlertDialog.HORIZONTAL_PROGRESS_TYPE);
    }
    mSweetAlert.setTitleText(msg);
    mSweetAlert.setCancelable(cancelable);
    showUnlessFinishing(activity);
  }

  /**
   * 显示提示框
   *
   * @param activity
   * @param alertType 显示类型 SweetAlertDialog.ERROR_TYPE SweetAlertDialog.SUCCESS_TYPE等
   * @param title 标题
   * @param msg 显示内容
   * @param confirmText 确认按钮显示内容
   * @param confirmListener 确认按钮事件 new SweetAlertDialog.OnSweetClickListener(){}
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showAlert(Activity activity, int alertType, String title, String msg,
      String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener,
      boolean cancelable) {
    // alertType is passed straight to the dialog, both on creation and on reuse. confirmText and
    // confirmListener are set exactly as given.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, alertType);
    } else {
      mSweetAlert.changeAlertType(alertType);
    }
    mSweetAlert.setTitleText(title);
    mSweetAlert.setContentText(msg);
    mSweetAlert.setCancelable(cancelable);
    mSweetAlert.setConfirmText(confirmText);
    mSweetAlert.setConfirmClickListener(confirmListener);
    showUnlessFinishing(activity);
  }

  /**
   * 显示提示框
   *
   * @param activity
   * @param title 标题
   * @param content 显示内容
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   * @param alertType 显示类型 SweetAlertDialog.ERROR_TYPE SweetAlertDialog.SUCCESS_TYPE等
   */
  public void showAlertConfirm(Activity activity, String title, String content, boolean cancelable,
      int alertType) {
    // Fixed "确定" button whose click only dismisses the dialog.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, alertType);
    } else {
      mSweetAlert.changeAlertType(alertType);
    }
    mSweetAlert.setTitleText(title);
    mSweetAlert.setContentText(content);
    mSweetAlert.setCancelable(cancelable);
    mSweetAlert.setConfirmText("确定");
    mSweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
      @Override
      public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Dismissing here fires the dismiss listener, which clears mSweetAlert.
        sweetAlertDialog.dismiss();
      }
    });
    showUnlessFinishing(activity);
  }

  /**
   * 显示提示框
   *
   * @param activity
   * @param alertType 显示类型 SweetAlertDialog.ERROR_TYPE SweetAlertDialog.SUCCESS_TYPE等
   * @param title 标题
   * @param msg 显示内容
   * @param confirmText 确认按钮显示内容
   * @param confirmListener 确认按钮事件 new SweetAlertDialog.OnSweetClickListener(){}
   * @param cancelText 取消按钮显示内容
   * @param cancelListener 取消按钮事件 new SweetAlertDialog.OnSweetClickListener(){}
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showAlert(Activity activity, int alertType, String title, String msg,
      String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, String cancelText,
      SweetAlertDialog.OnSweetClickListener cancelListener, boolean cancelable) {
    // Two-button form: the cancel button is switched on here, and its text and listener come from
    // the caller.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, alertType);
    } else {
      mSweetAlert.changeAlertType(alertType);
    }
    mSweetAlert.showCancelButton(true);
    mSweetAlert.setTitleText(title);
    mSweetAlert.setContentText(msg);
    mSweetAlert.setConfirmText(confirmText);
    mSweetAlert.setConfirmClickListener(confirmListener);
    mSweetAlert.setCancelable(cancelable);
    mSweetAlert.setCancelText(cancelText);
    mSweetAlert.setCancelClickListener(cancelListener);
    showUnlessFinishing(activity);
  }

  /**
   * 显示提示框
   *
   * @param activity
   * @param customDrawable 自定义图片
   * @param title 标题
   * @param msg 显示内容
   * @param confirmText 确认按钮显示内容
   * @param confirmListener 确认按钮事件 new SweetAlertDialog.OnSweetClickListener(){}
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showCustomImageAlert(Activity activity, int customDrawable, String title, String msg,
      String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener,
      boolean cancelable) {
    // CUSTOM_TITLE_IMAGE_TYPE with the given image resource as title image and one confirm button.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
    } else {
      mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
    }
    mSweetAlert.setCustomTitleImage(customDrawable);
    mSweetAlert.setTitleText(title);
    mSweetAlert.setContentText(msg);
    mSweetAlert.setCancelable(cancelable);
    mSweetAlert.setConfirmText(confirmText);
    mSweetAlert.setConfirmClickListener(confirmListener);
    showUnlessFinishing(activity);
  }

  /**
   * 显示自定义提示框
   *
   * @param activity
   * @param customDrawable 自定义图片
   * @param title 标题
   * @param msg 显示内容
   * @param confirmText 确认按钮显示内容
   * @param confirmListener 确认按钮事件 new SweetAlertDialog.OnSweetClickListener(){}
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showCustomImageAlert(Activity activity, Drawable customDrawable, String title,
      String msg, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener,
      boolean cancelable) {
    // Drawable form of the resource-id variant above.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
    } else {
      mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
    }
    mSweetAlert.setCustomTitleImage(customDrawable);
    mSweetAlert.setTitleText(title);
    mSweetAlert.setContentText(msg);
    mSweetAlert.setCancelable(cancelable);
    mSweetAlert.setConfirmText(confirmText);
    mSweetAlert.setConfirmClickListener(confirmListener);
    showUnlessFinishing(activity);
  }

  /**
   * 显示提示框
   *
   * @param activity
   * @param customDrawable 自定义图片
   * @param title 标题
   * @param msg 显示内容
   * @param confirmText 确认按钮显示内容
   * @param confirmListener 确认按钮事件 new SweetAlertDialog.OnSweetClickListener(){}
   * @param cancelText 取消按钮显示内容
   * @param cancelListener 取消按钮事件 new SweetAlertDialog.OnSweetClickListener(){}
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showCustomImageAlert(Activity activity, int customDrawable, String title, String msg,
      String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, String cancelText,
      SweetAlertDialog.OnSweetClickListener cancelListener, boolean cancelable) {
    // CUSTOM_TITLE_IMAGE_TYPE with confirm and cancel texts and listeners from the caller.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
    } else {
      mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
    }
    mSweetAlert.setCustomTitleImage(customDrawable);
    mSweetAlert.setTitleText(title);
    mSweetAlert.setContentText(msg);
    mSweetAlert.setCancelable(cancelable);
    mSweetAlert.setConfirmText(confirmText);
    mSweetAlert.setConfirmClickListener(confirmListener);
    mSweetAlert.setCancelable(cancelable);
    mSweetAlert.setCancelText(cancelText);
    mSweetAlert.setCancelClickListener(cancelListener);
    showUnlessFinishing(activity);
  }

  /**
   * 显示提示框
   *
   * @param activity
   * @param customDrawable 自定义图片
   * @param title 标题
   * @param msg 显示内容
   * @param confirmText 确认按钮显示内容
   * @param confirmListener 确认按钮事件 new SweetAlertDialog.OnSweetClickListener(){}
   * @param cancelText 取消按钮显示内容
   * @param cancelListener 取消按钮事件 new SweetAlertDialog.OnSweetClickListener(){}
   * @param cancelable 设置是否可以取消,true点击外围取消，false反之
   */
  public void showCustomImageAlert(Activity activity, Drawable customDrawable, String title,
      String msg, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener,
      String cancelText, SweetAlertDialog.OnSweetClickListener cancelListener, boolean cancelable) {
    // Drawable form of the two-button CUSTOM_TITLE_IMAGE_TYPE alert.
    if (mSweetAlert != null && mSweetAlert.isShowing()) {
      mSweetAlert.dismiss();
    }
    if (mSweetAlert == null) {
      mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
    } else {
      mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
    }
    mSweetAlert.setCustomTitleImage(customDrawable);
    mSweetAlert.setTitleText(title);
    mSweetAlert.setContentText(msg);
    mSweetAlert.setCancelable(cancelable);
    mSweetAlert.setConfirmText(confirmText);
    mSweetAlert.setConfirmClickListener(confirmListener);
    mSweetAlert.setCancelable(cancelable);
    mSweetAlert.setCancelText(cancelText);
    mSweetAlert.setCancelClickListener(cancelListener);
    showUnlessFinishing(activity);
  }

}

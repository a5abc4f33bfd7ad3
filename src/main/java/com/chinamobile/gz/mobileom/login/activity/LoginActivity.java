/*
 * Runs the login screen. It reads a user name and password and sends them to a remote login
 * service on a background task. On success it caches the returned region, branch and user data in
 * Share, then opens either the password-change screen or the main page. On each resume it checks
 * runtime permissions and, until a response has been kept, fetches a list of maintenance contacts.
 * The first two contacts show inline and any others in a popup list; each phone number opens a
 * confirm-then-dial dialog. The visibility of the remember-password check icon is the single
 * source of truth for whether the password is stored.
 */
package com.chinamobile.gz.mobileom.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;
import com.welrarix.android.app.base.login.activity.BaseLoginActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.login.ChangePasswordActivity;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.login4A.service.po.AppInfo;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanMasterBranch;
import com.welrarix.bmdp.shanxijiakuan.pojo.LoginRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.MaintainContactInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.mobile.hightrailway.entity.LoginResponse;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.activity.MainPageActivity;
import com.chinamobile.gz.mobileom.util.CheckPermission;
import com.chinamobile.platform.UserInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 描述:登录页面
 */
public class LoginActivity extends BaseLoginActivity {

    /**
     * Static single-thread executor shared by every instance of this activity, so login tasks run
     * one after another on it rather than on AsyncTask's default pool.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();

    /**
     * Passed to checkPermission.permissionSet on every resume; when that returns true, the same
     * array is handed to PermissionActivity.
     */
    static final String[] PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入权限
            Manifest.permission.CAMERA,//相机权限
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,//获取当前位置权限
            Manifest.permission.READ_PHONE_STATE//获取手机信息
    };

    /**
     * Request code used when launching PermissionActivity for a result.
     */
    private final static int REQUEST_CODE = 0;
    /**
     * Request code attached to the CALL_PHONE runtime request made from the dial dialog.
     */
    private static final int RQ_DIAL = 111111;
    /**
     * Filled from the edit texts in login() just before the task is created, and read later on the
     * worker thread by doInBackground.
     */
    private String username;
    private String password;

    private CheckPermission checkPermission;
    private CheckLoginDataTask checkLoginDataTask;
    /**
     * True from the task's onPreExecute until its onPostExecute; login() starts no new task while
     * it is set.
     */
    private boolean isRequesting = false;
    @BindView(R.id.boco_btn_login)
    Button mBtnLogin;
    @BindView(R.id.boco_et_pass)
    EditText mEtPass;
    @BindView(R.id.boco_et_user)
    EditText mEtUser;
    /**
     * The visibility of this icon is the remember-password state: VISIBLE means remember. Both the
     * toggle and saveUsernameAndPassword read it.
     */
    @BindView(R.id.boco_iv_rempass_gzmom)
    ImageView mIvRempass;
    @BindView(R.id.boco_layout_rempass_gzmom)
    FrameLayout mLayoutRempassGzmom;
    @BindView(R.id.forget_password)
    TextView mForgetPassword;
    protected boolean mIsPasswdRemember = false;
    /**
     * This activity, used as the Context for intents, the network check and the finishing checks
     * inside the task.
     */
    private Activity mContext = this;

    @BindView(R.id.boco_tv_name_mc1)
    TextView mName1Tv;
    @BindView(R.id.boco_tv_model_mc1)
    TextView mMode1Tv;
    @BindView(R.id.boco_tv_phone_mc1)
    TextView mPhone1Tv;
    @BindView(R.id.boco_tv_name_mc2)
    TextView mName2Tv;
    @BindView(R.id.boco_tv_model_mc2)
    TextView mMode2Tv;
    @BindView(R.id.boco_tv_phone_mc2)
    TextView mPhone2Tv;
    /**
     * Shown only when more than two contacts are returned; it opens the popup and is also the
     * anchor whose screen position places that popup.
     */
    @BindView(R.id.boco_tv_more_login)
    TextView mMoreTv;
    @BindView(R.id.boco_ll_mcontact1)
    LinearLayout mLlMContact1;
    @BindView(R.id.boco_rl_mcontact2)
    RelativeLayout mRlMContact2;

    /**
     * The popup view, list and window are built on the first showMoreWindow call and reused
     * afterwards.
     */
    private View mMoreView;
    private PopupWindow mMoreWindow;
    private ListView mMcLv;

    private static final String METHOD_NAME_RQCONTACTS = "getMaintainContact";
    /**
     * Timeout for the contact request: 30 × 1000 = 30000 ms, i.e. 30 seconds.
     */
    private static final int TIMEOUT_MILSECONDS_RQCONTACTS = 30 * 1000;
    /**
     * Holds the last successful contact response; while it is null, each onResume requests the
     * contacts again.
     */
    private CommMsgResponse mContactResonse;
    private BaseListViewAdapter<MaintainContactInfo> mMcAdapter;

    /**
     * 保存用户密码
     *
     * @param userInfo
     */
    private void saveUsernameAndPassword(UserInfo userInfo) {
        // Writes nothing when userInfo is null. Otherwise it stores the typed user name and the
        // returned id and name on every successful login.
        if (userInfo != null) {
            Share.putString("username_et", mEtUser.getText().toString());
            Share.putString("userId", userInfo.getUserId());
            Share.putString("userName", userInfo.getUserName());
            // The password is kept only when the check icon is visible; otherwise the stored
            // password is overwritten with an empty string and isSave is cleared.
            if (mIvRempass.getVisibility() == View.VISIBLE) {
                Share.putString("password_et", mEtPass.getText().toString());
                Share.putBoolean("isSave", true);
            } else {
                Share.putString("password_et", "");
                Share.putBoolean("isSave", false);
            }
        }
    }


    /**
     * 是否全屏显示
     *
     * @return true:全屏 false:非全屏
     */
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * 是否默认状态栏透明 (对需要背景图的 设置为True)
     *
     * @return
     */
    @Override
    protected boolean isTransParentStatusBar() {
        return true;
    }

    /**
     * 是否无标题
     *
     * @return true:无标题 false:标题
     */
    @Override
    protected boolean isNoTitle() {
        return true;
    }

    /**
     * 设置布局
     *
     * @return
     */
    @Override
    protected int setMainView() {
        return R.layout.boco_activity_login_gzmom;
    }

    /**
     * 主页面
     *
     * @return
     */
    @Override
    protected int setLoginView() {
        return R.layout.boco_layout_login_gzmom;
    }

    /**
     * 设置背景
     *
     * @return
     */
    @Override
    protected int setBackground() {
        return R.drawable.boco_bg_gzmom;
    }

    /**
     * Calls the base hook first, then pre-fills the fields from Share and wires the toggle,
     * forgot-password and phone listeners.
     */
    @Override
    protected void initAction() {
        super.initAction();
        LoadUserDate();
        mLayoutRempassGzmom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the check icon and writes isSave at once, so the choice persists even if
                // no login follows; saveUsernameAndPassword rewrites it after a successful login.
                if (mIvRempass.getVisibility() == View.VISIBLE) {
                    mIvRempass.setVisibility(View.GONE);
                    Share.putBoolean("isSave", false);

                } else {
                    mIvRempass.setVisibility(View.VISIBLE);
                    mIvRempass.setVisibility(View.VISIBLE);
                    Share.putBoolean("isSave", true);

                }
            }
        });
        mForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ForgotPasswordGetAuthCodeActivity.class);
                startActivity(intent);
            }
        });

        // The number is read from the label at click time, so it is whatever fillMContacts last
        // wrote.
        mPhone1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialAlert(mPhone1Tv.getText().toString());
            }
        });

        mPhone2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialAlert(mPhone2Tv.getText().toString());
            }
        });
    }

    /**
     * Shows a confirm/cancel dialog. On confirm, without CALL_PHONE it requests that permission
     * (only on API 23+, where runtime requests exist). With the permission it starts ACTION_CALL
     * on a tel: URI, which dials directly rather than opening the dialer.
     */
    private void showDialAlert(final String phoneNo) {
        showAlert(this, 0, "拨打电话", "呼叫" + phoneNo + "?", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, RQ_DIAL);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
                    startActivity(intent);
                }

            }
        }, "取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }, false);
    }

    /**
     * Toggles the popup that lists the contacts not shown inline. It is reached only from the more
     * label, which fillMContacts shows only for lists of more than two entries. A click while the
     * popup is showing dismisses it instead.
     */
    private void showMoreWindow(List<MaintainContactInfo> contactInfoList) {
        if (mMoreView == null) {
            mMoreView = LayoutInflater.from(getBaseContext()).inflate(R.layout.boco_layout_more_login, null);
            mMcLv = ((ListView) mMoreView.findViewById(R.id.boco_lv_mc));

            if (mMcAdapter == null) {
                mMcAdapter = new BaseListViewAdapter<MaintainContactInfo>(this) {

                    @Override
                    public void convert(BaseListViewHolder holder, int i, MaintainContactInfo maintainContactInfo) {
                        if (maintainContactInfo != null) {
                            holder.setText(R.id.boco_tv_mc_model, maintainContactInfo.getMaintainModule() == null ? "" : maintainContactInfo.getMaintainModule().trim());
                            holder.setText(R.id.boco_tv_mc_name, maintainContactInfo.getUserName() == null ? "" : maintainContactInfo.getUserName().trim());
                            holder.setText(R.id.boco_tv_mc_phone, maintainContactInfo.getTelephone() == null ? "" : maintainContactInfo.getTelephone().trim());

                            final TextView phoneTv = (TextView) holder.getView(R.id.boco_tv_mc_phone);
                            phoneTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showDialAlert(phoneTv.getText().toString());
                                }
                            });
                        }
                    }

                    @Override
                    protected int setLayoutResId(int i) {
                        return R.layout.boco_layout_item_maintaincontact_gzmom;
                    }
                };

            }
            mMcLv.setAdapter(mMcAdapter);
        }
        // 前两位已在登录页显示，弹窗只显示其余人员
        List<MaintainContactInfo> contactInfos = new ArrayList<>();
        contactInfos.addAll(contactInfoList);
        contactInfos.remove(0);
        contactInfos.remove(0);
        mMcAdapter.setData(contactInfos);

        int windowWidth = mMoreView.getWidth();
        int windowHeight = mMoreView.getHeight();
        // Width is the screen width minus the horizontal margin on each side; for example, a 1080
        // px screen with a 48 px margin gives 984 px.
        windowWidth = ScreenUtils.getScreenWidth(getBaseContext()) - getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2;
        int[] location = new int[2];
        mMoreTv.getLocationOnScreen(location);
        // More than six rows caps the height at six 40 dp rows plus 20 dp, and the list scrolls;
        // six or fewer use wrap content.
        if (contactInfos.size() > 6) {
            windowHeight = SizeUtils.dp2px(getBaseContext(), 40) * 6 + SizeUtils.dp2px(getBaseContext(), 20);
        } else {
            windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Width and height are applied only when the window is first created.
        if (mMoreWindow == null) {
            mMoreWindow = new PopupWindow(mMoreView, windowWidth, windowHeight);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // dismiss it.
            mMoreWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mMoreWindow.setOutsideTouchable(true);
        }
        // Vertical lift equal to the popup height: 3 extra contacts give 3 × 40 dp + 20 dp = 140
        // dp, and more than six are capped at 260 dp.
        int offY = contactInfos.size() > 6 ? SizeUtils.dp2px(getBaseContext(), 40) * 6 + SizeUtils.dp2px(getBaseContext(), 20) : contactInfos.size() * SizeUtils.dp2px(getBaseContext(), 40) + SizeUtils.dp2px(getBaseContext(), 20);
        if (!mMoreWindow.isShowing()) {
            // Places the popup's top offY above the more label's top, so the popup sits just above
            // it. x centers it by halving the screen width minus the boco_offx_morewindow
            // dimension.
            mMoreWindow.showAtLocation(mMoreTv, Gravity.NO_GRAVITY, (ScreenUtils.getScreenWidth(getBaseContext()) - getResources().getDimensionPixelSize(R.dimen.boco_offx_morewindow)) / 2, location[1] - offY);
        } else {
            mMoreWindow.dismiss();
        }
    }


    /**
     * Shows progress and calls the contact service method with no arguments and a 30 s timeout.
     * Success stores the response and fills the views; failure offers a retry that calls this
     * method again.
     */
    private void requestContacts() {
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取维护人员信息", false);

        //发起请求 获取维护人员信息
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(this);
        }
        // Captured so the anonymous listener can call dismissProgress on this activity.
        final LoginActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IShanXiMenHuService.class, METHOD_NAME_RQCONTACTS, null, TIMEOUT_MILSECONDS_RQCONTACTS, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                ((BaseActivity) activity).dismissProgress();
                mContactResonse = result;
                fillMContacts(mContactResonse);

            }

            @Override
            public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                // Replaces the server's message with a fixed prompt asking whether to retry; the
                // retry listener is the one passed at the end of rxRequest.
                super.onFail("获取维护人员信息失败，重试？", canRetry, retryListener);
                ((BaseActivity) activity).dismissProgress();
            }
        }, true, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                requestContacts();
            }
        });
    }

    /**
     * Fills the inline contact rows. A null, list-less or empty response hides both rows. One
     * entry shows only the first row, and two or more show both. More than two also reveals the
     * more label. Null fields show as empty text; others are trimmed.
     */
    private void fillMContacts(CommMsgResponse commMsgResponse) {
        // Copied to a final local so the more-label listener can capture the full list.
        final CommMsgResponse response = commMsgResponse;
        if (response == null || response.getDataList() == null || response.getDataList().isEmpty()) {
            mLlMContact1.setVisibility(View.GONE);
            mRlMContact2.setVisibility(View.GONE);
            return;
        }

        // Past the empty check, a size below 2 means exactly one contact.
        if (response.getDataList().size() < 2) {//只显示隐藏第二个人信息
            mLlMContact1.setVisibility(View.VISIBLE);
            mRlMContact2.setVisibility(View.GONE);
            MaintainContactInfo contactInfo1 = (MaintainContactInfo) response.getDataList().get(0);
            mMode1Tv.setText(contactInfo1.getMaintainModule() == null ? "" : contactInfo1.getMaintainModule().trim());
            mName1Tv.setText(contactInfo1.getUserName() == null ? "" : contactInfo1.getUserName().trim());
            mPhone1Tv.setText(contactInfo1.getTelephone() == null ? "" : contactInfo1.getTelephone().trim());
        } else if (response.getDataList().size() >= 2) {
            mLlMContact1.setVisibility(View.VISIBLE);
            mRlMContact2.setVisibility(View.VISIBLE);
            MaintainContactInfo contactInfo1 = (MaintainContactInfo) response.getDataList().get(0);
            MaintainContactInfo contactInfo2;
            mMode1Tv.setText(contactInfo1.getMaintainModule() == null ? "" : contactInfo1.getMaintainModule().trim());
            mName1Tv.setText(contactInfo1.getUserName() == null ? "" : contactInfo1.getUserName().trim());
            mPhone1Tv.setText(contactInfo1.getTelephone() == null ? "" : contactInfo1.getTelephone().trim());
            contactInfo2 = (MaintainContactInfo) response.getDataList().get(1);
            mMode2Tv.setText(contactInfo2.getMaintainModule() == null ? "" : contactInfo2.getMaintainModule().trim());
            mName2Tv.setText(contactInfo2.getUserName() == null ? "" : contactInfo2.getUserName().trim());
            mPhone2Tv.setText(contactInfo2.getTelephone() == null ? "" : contactInfo2.getTelephone().trim());
            // For example, 5 entries show two inline rows plus the more label, whose popup lists
            // the remaining 3.
            if (response.getDataList().size() > 2) {
                mMoreTv.setVisibility(View.VISIBLE);
                mMoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showMoreWindow(response.getDataList());
                    }
                });
            } else {
                mMoreTv.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Binds the views and keeps the unbinder in the inherited mUnbinder field. checkPermission is
     * created here because onResume uses it.
     */
    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
        checkPermission = new CheckPermission(this);
    }

    /**
     * ButterKnife routes clicks on the login button here.
     */
    @OnClick(R.id.boco_btn_login)
    public void onClick() {
        login();
    }

    /**
     * 登录函数
     */
    private void login() {
        // 获取用户名和密码
        username = mEtUser.getText().toString();
        password = mEtPass.getText().toString();

        // Only exactly empty input is rejected; whitespace-only values pass through to the
        // service.
        if ("".equals(username) || "".equals(password)) {
            infoToast("用户名/密码,不能为空", Toast.LENGTH_SHORT, true);
        } else {
            if (!isRequesting) {
                // An AsyncTask can execute only once, so every attempt builds a new task.
                checkLoginDataTask = new CheckLoginDataTask();
                checkLoginDataTask.executeOnExecutor(exec);
            }
        }
    }

    /**
     * 加载用户信息
     */
    private void LoadUserDate() {
        // Sets up the status bar, then pre-fills from Share. With isSave, both fields are filled
        // when either stored value is non-empty, and the check icon is shown. Without it, only the
        // user name is restored and the icon is hidden.
        setTitle();
        if (Share.getBoolean("isSave", false) == true) {
            String username = Share.getString("username_et");
            String userpassword = Share.getString("password_et");
            if (!"".equals(username) || !"".equals(userpassword)) {
                mEtUser.setText(username);
                mEtPass.setText(userpassword);
                mIsPasswdRemember = true;
                mIvRempass.setVisibility(View.VISIBLE);
            }
        } else {
            String username = Share.getString("username_et");
            if (!"".equals(username)) {
                mEtUser.setText(username);
            }
            mIsPasswdRemember = false;
            mIvRempass.setVisibility(View.GONE);
        }
    }

    /**
     * 状态栏颜色适应
     */
    private void setTitle() {
        // On API 19–20 the status bar is made translucent. On API 21+ that flag is cleared again;
        // the content is laid out behind the bar, which is drawn fully transparent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 运行后请求权限
     */
    @Override
    protected void onResume() {
        // Checks permissions on every resume. Contacts are fetched only while no response is kept,
        // so a failed or skipped fetch is retried on the next resume.
        super.onResume();
        if (checkPermission.permissionSet(PERMISSION)) {
            startPermissionActivity();
        }
        super.onResume();
        if (mContactResonse == null) {
            requestContacts();
        }
    }

    /**
     * 请求权限
     */
    private void startPermissionActivity() {
        // Hands the same permission array and request code 0 to PermissionActivity.
        PermissionActivity.startActivityForResult(LoginActivity.this, REQUEST_CODE, PERMISSION);
    }


    /**
     * Performs one login attempt. onPreExecute shows a blocking progress dialog on the UI thread.
     * doInBackground calls the service and turns every failure into a response with serviceFlag
     * false. onPostExecute either shows a message or caches the session data and leaves this
     * screen.
     */
    private class CheckLoginDataTask extends AsyncTask<String, Void, IJiaKuanResponse> {
        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set here, and executeOnExecutor calls onPreExecute synchronously on the UI thread,
            // so a quick second tap already sees the flag.
            isRequesting = true;
            // An existing dialog is dismissed and reused, switched to the progress type; otherwise
            // a new progress dialog is created.
            if (mSweetAlert != null && mSweetAlert.isShowing()) {
                mSweetAlert.dismiss();
            }
            if (mSweetAlert == null) {
                mSweetAlert = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            } else {
                mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            }
            mSweetAlert.setTitleText("正在登陆");
            mSweetAlert.setCancelable(false);
            mSweetAlert
                    .setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
            // Clearing the field on dismiss makes the next attempt create a new dialog rather than
            // reuse a dismissed one.
            mSweetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mSweetAlert = null;
                }
            });
            // Showing a dialog on a finishing activity can fail because its window is going away,
            // so it is shown only while the activity is alive.
            if (!LoginActivity.this.isFinishing()) {
                mSweetAlert.show();
            }
        }

        @Override
        protected IJiaKuanResponse doInBackground(String... params) {
            IJiaKuanResponse response = null;
            // A cancelled task returns null; AsyncTask then calls onCancelled instead of
            // onPostExecute, so the null result is not read there.
            if (this.isCancelled()) {
                dismissProgress();
            } else {

                // 普通账号
                LoginRequest loginUser = new LoginRequest();
                // 随机值
                String romStr = Utility.getRandomStr(username, password);
                // The request carries the user id, password, system type "2" and a verification
                // value derived from the user name and password by Utility.getRandomStr.
                loginUser.setOpUserId(username);
                loginUser.setCallerPwd(password);
                loginUser.setSysType("2");
                loginUser.setVerificationCode(romStr);
                // Created before the call so every failure branch has an object to fill; a
                // successful call replaces it with the service's result.
                response = new IJiaKuanResponse();
                boolean flag = NetworkUtil.isConnectInternet(mContext);
                if (flag) {
                    try {
                        // The client is initialised before the service proxy is fetched on each
                        // attempt.
                        ServiceUtils.initClient();
                        response = ServiceUtils.getBO(IShanXiMenHuService.class)
                                .jiaKuanLogin(loginUser);

                    } catch (UndeclaredThrowableException e) {
                        String message = e.getCause().getMessage();
                        if ("连接超时".equals(message)) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("连接超时");
                        } else if ("服务器异常".equals(message)) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("服务器异常");
                        } else {
                            response.setServiceFlag(false);
                            response.setServiceMessage("网络异常");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }
                } else {
                    // With no connectivity, no call is made and a no-network message is returned.
                    response.setServiceFlag(false);
                    response.setServiceMessage("没有网络");

                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(IJiaKuanResponse result) {
            super.onPostExecute(result);
            // Cleared first so a later tap can start a new attempt whatever the outcome.
            isRequesting = false;
            if (!mContext.isFinishing()) {
                dismissAlert();
            }

            // On failure, the three known tags are mapped to friendlier texts; any other service
            // message, such as the no-network one, is shown as is.
            if (result.isServiceFlag() == false) {
                if (!LoginActivity.this.isFinishing()) {
                    String message;
                    if (result.getServiceMessage().equals("连接超时")) {
                        message = "获取数据超时，请稍后重试！";
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        message = "服务器连接失败，请稍后重试";
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        message = "获取数据过程中发生错误，请稍后重试";
                    } else {
                        message = result.getServiceMessage();
                    }
                    infoToast(message, Toast.LENGTH_SHORT, true);
                }


            } else {
                // The returned session id must equal Utility.getCurrentRomdomStr(); on a mismatch
                // a hijacking warning is shown and the user stays on this screen.
                String sessionId = result.getSessionId();
                String currentRomdomStr = Utility.getCurrentRomdomStr();
                if (!sessionId.equals(currentRomdomStr)) {
                    infoToast(mContext.getResources().getString(R.string.hijacking_mes), Toast.LENGTH_SHORT, true);
                } else {
                    // The data map carries the region list under list3 and the branch list under
                    // list2.
                    HashMap<String, List> maps = (HashMap<String, List>) result.getDataMap();
                    List<RegionInfo> regionInfos = maps.get("list3");
                    // Only the first region is cached; an empty list stores an empty string in its
                    // place.
                    if (regionInfos.size() > 0) {
                        RegionInfo regionInfo = regionInfos.get(0);
                        Share.putObject("regionInfo", regionInfo);
                    } else {
                        Share.putObject("regionInfo", "");
                    }

                    Share.putObject("regionId", result.getRegionId() != null ? result.getRegionId() : "");

                    List<JiaKuanMasterBranch> jiaKuanMasterBranchs = maps.get("list2");
                    // Keyed by branch group id; if two branches share an id, the later one wins.
                    Map<String, JiaKuanMasterBranch> mapforJiaKuanMasterBranch = new HashMap<String, JiaKuanMasterBranch>();
                    if (jiaKuanMasterBranchs.size() > 0) {
                        for (JiaKuanMasterBranch jkmb : jiaKuanMasterBranchs) {
                            mapforJiaKuanMasterBranch.put(jkmb.getBranchGroupId(),
                                    jkmb);
                        }
                    }
                    Share.putObject("mapforjiakuanmasterbranch", mapforJiaKuanMasterBranch);
                    Share.putObject("allDatas", result);

                    // Builds the cached LoginUserInfo with one AppInfo per branch, in list order.
                    LoginUserInfo loginUserInfo = new LoginUserInfo();
                    List<AppInfo> listsub = new ArrayList<AppInfo>();
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserId(result.getOpUserId());
                    userInfo.setUserName(result.getOpUserName());
                    if (jiaKuanMasterBranchs.size() > 0) {
                        for (JiaKuanMasterBranch jkmb : jiaKuanMasterBranchs) {
                            AppInfo info = new AppInfo();
                            info.setAppUserId(jkmb.getBranchUserId());
                            info.setAppName(jkmb.getBranchUserName());
                            info.setTypeId(jkmb.getBranchGroupId());
                            listsub.add(info);
                        }
                    }
                    loginUserInfo.setAppInfolist(listsub);
                    loginUserInfo.setUserId(userInfo.getUserId());
                    // Builds two comma-separated lists of type ids, one quoted and one plain, then
                    // trims the trailing comma. For ids A and B this gives 'A','B' and A,B; no
                    // branches leave both empty.
                    StringBuffer str = new StringBuffer();
                    StringBuffer strtwo = new StringBuffer();
                    String strb = "";
                    String strbtwo = "";
                    if (listsub != null) {
                        for (int i = 0; i < listsub.size(); i++) {
                            AppInfo appInfo = listsub.get(i);
                            str.append("'" + appInfo.getTypeId() + "',");
                            strtwo.append(appInfo.getTypeId() + ",");
                        }
                    }
                    if (str != null && !"".equals(str.toString())) {
                        strb = str.toString();
                        strb = strb.substring(0, str.length() - 1);
                    }
                    if (strtwo != null && !"".equals(strtwo.toString())) {
                        strbtwo = strtwo.toString();
                        strbtwo = strbtwo.substring(0, strtwo.length() - 1);
                    }
                    Share.putString("groupIds", strb);
                    Share.putString("groupIdstwo", strbtwo);
                    Share.putObject("userInfos", loginUserInfo);
                    // The mobile number comes from the response's reserved1 field and is stored
                    // both on its own and inside the cached LoginResponse.
                    Share.putString("mobile", result.getReserved1());
                    LoginResponse user = new LoginResponse();
                    user.setMobile(result.getReserved1());
                    user.setRoleType(result.getRoleType());
                    Share.putObject("user", user);


                    // Credentials are saved only after all session data has been cached.
                    saveUsernameAndPassword(userInfo);
                    // An isUpdatePwd of 0 sends the user to change the password first; otherwise
                    // the main page opens and isLogin is set, and only that path sets it.
                    if (result.getIsUpdatePwd() == 0) {
                        Intent intent = new Intent(mContext, ChangePasswordActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(LoginActivity.this,
                                MainPageActivity.class);
                        Share.putBoolean("isLogin", true);
                        startActivity(intent);
                    }
                    // The login screen closes on both success paths, so returning from the next
                    // screen does not show it again.
                    LoginActivity.this.finish();

                }


            }

        }

    }


}

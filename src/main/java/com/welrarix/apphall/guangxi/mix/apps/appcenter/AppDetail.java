/*
 * Shows one app's detail screen, built from the launching intent's extras, with a single download
 * button that starts, pauses, resumes, installs, updates or launches the app. The button's look is
 * rebuilt by refreshInner, which uses the live DownloadInfo from the DownloadManager when one
 * exists and otherwise falls back to the install and update rows in the local database through
 * refh. Download and APK watchers and a broadcast receiver call it whenever that data changes. A
 * two-page ViewPager holds intro and comment fragments, and page selection decides which of the
 * download and comment buttons is visible. Comments are posted by an AsyncTask that calls a remote
 * service and then reloads the comment page.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.android.sweetalert.SweetAlertforCommentDialog;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKWatcher;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.CommentAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.IntroAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.BaseDownloadHolder;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DataChanger;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadRequestCallBack;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.Watcher;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppCommentsRequest;
import com.welrarix.bmdp.login4A.service.po.AppInfo;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.commonui.indicator.view.TabPageIndicator;
import com.welrarix.commonutil.dimconvertor.DimConvertor;
import com.welrarix.commonutil.display.DisplayUtil;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.readystatesoftware.viewbadger.BadgeView;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppDetail extends BaseActivity {
	/**
	 * Key for every DownloadManager lookup and every InstallInfo and Updatelnfo query; this and
	 * the fields below are filled once by initDatas from the intent extras.
	 */
	private String appId;// APPID
	private String packageName;
	private String appName;// APP名称
	private String appSize;
	private String appVersion;
	private String appVersionCode;
	private String fileName;
	/**
	 * Read with getInt, so a missing extra gives 0 rather than null; commentsStore likewise
	 * defaults to 0.0.
	 */
	private int appDownNum;
	private double commentsStore;
	private String appIcoPng;
	private String typeName;
	private String groupId;
	private String appDownUrl;
	private String keySn;
	/**
	 * Set by a field initializer, so it is this activity itself; anonymous listeners and tasks use
	 * it for toasts, dialogs and database access.
	 */
	private Activity mContext = this;

	/**
	 * One title resource per pager page; its length is the page count, and its order matches
	 * getItem, where position 0 is the intro page and position 1 is the comment page.
	 */
	private static final int[] CONTENT = { R.string.app_intro_title,
			R.string.app_comment_title };

	private ImageView appIV;
	private TextView appNameTV;
	private TextView releaseTime;
	private TextView appSizeTV;
	private TextView titleTV;
	private Button backBtn;
	private Button downCountBtn;
	private BadgeView badge;

	private Button commentBtn;

	private RelativeLayout topBarLayout;

	private ViewPager pager;
	private Bundle extras;
	private DownloadManager mDownloadManager;
	private DownloadInfo downloadInfo;
	private DbUtils dbUtils;
	/**
	 * Its injected button is the same R.id.downloadBtn view as mAnimDownloadProgressButton; it is
	 * handed to DownLoadUtil and attached to running download callbacks so progress reaches this
	 * screen.
	 */
	private HolderView holder;

	private int currIndex = 0;
	/**
	 * Assigned only when the adapter's getItem builds the page, so both stay null until then; the
	 * back handling checks for that.
	 */
	private IntroAppFragment iaf = null;
	private CommentAppFragment caf = null;

	/**
	 * True from the comment task's onPreExecute until its onPostExecute; while it is true,
	 * confirming the comment dialog starts no second task.
	 */
	private boolean isRequesting = false;
	private SweetAlertDialog sweetAlertDialog;
	private AnimDownloadProgressButton mAnimDownloadProgressButton;

	/**
	 * Reacts only to the allupdate action, and re-derives the button state from the download and
	 * install stores.
	 */
	BroadcastReceiver updatereceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				String action = intent.getAction().toString().trim();
				if ("com.welrarix.apphall.guangxi.mix.service.allupdate".equals(action)) {
					refreshInner();
				}
			}
		}
	};

	/**
	 * DataChanger notifies this on download changes; it refreshes both the button and the
	 * pending-download badge.
	 */
	private Watcher watcher = new Watcher() {
		@Override
		public void ontifyDownloadDataChange() {
			refreshInner();
			dataRefresh();
		}
	};

	/**
	 * Same refresh as watcher, but driven by APKDataChanger.
	 */
	private APKWatcher apkwatcher = new APKWatcher() {
		@Override
		public void ontifyDownloadDataChange() {
			refreshInner();
			dataRefresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages hold this screen's views (newInstance), so saved pages are not restored after
		// a rotation: getItem builds them, and iaf and caf, anew.
		super.onCreate(null);
		// Must come before initViews, because findViewById and ViewUtils.inject read views from
		// this layout.
		setContentView(R.layout.app_detail);

		// Both observers are removed in onDestroy; until then their anonymous classes keep this
		// activity reachable from the shared changers.
		DataChanger.getInstance().addObserver(watcher); // addOberver
		APKDataChanger.getInstance().addObserver(apkwatcher); // addOberver
		// Needed before initViews, which asks it for the current DownloadInfo.
		mDownloadManager = DownloadService.getDownloadManager(mContext);

		// This database holds the InstallInfo and Updatelnfo rows that refh and the click handlers
		// query by appId.
		dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);

		IntentFilter it = new IntentFilter();
		it.addAction("com.welrarix.apphall.guangxi.mix.service.allupdate");
		// Unregistered in onDestroy, which pairs with this call.
		registerReceiver(updatereceiver, it);

		// Order matters: initDatas sets appId before initViews queries by it, initViews finds the
		// buttons before initListeners attaches to them, and the badge exists before dataRefresh
		// writes to it.
		initDatas();
		initViews();
		initListeners();
		dataRefresh();

		// With no download record, the button launches, updates or downloads the app depending on
		// install state; with a record, it acts on the download state.
		mAnimDownloadProgressButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked first, so even launching an already installed app is refused while
				// offline.
				boolean flag = NetworkUtil.isConnectInternet(mContext);
				if (!flag) {
					Toast toast = Toast.makeText(mContext, "无可用网络连接,请检查你的网络环境",
							Toast.LENGTH_SHORT);
					toast.show();
					return;
				}
				
				
				// Re-read on every click to get the current state, and stored in the field so that
				// the dialog confirm listeners below pass this same value to newDownLoad.
				downloadInfo = mDownloadManager.getDownloadInfo(appId);

				// No record for appId means either a first download or an app installed earlier
				// whose download record is gone.
				if (downloadInfo == null) {// 第一次下载点击
					InstallInfo installInfo = null;
					try {
						installInfo = dbUtils.findFirst(Selector.from(
								InstallInfo.class).where(
								"appId", "=", appId));
					} catch (DbException e2) {
						e2.printStackTrace();
					}

					if (installInfo != null) {
						// 如果是最新版本则打开应用
						try {
							Updatelnfo updatelnfosub = dbUtils.findFirst(Selector
									.from(Updatelnfo.class).where(
											"appId", "=",
											appId));

							// When an update is available this branch always ends in the return
							// below, whether or not permission passes or a dialog is shown, so the
							// old version is never launched.
							if (Utility.isUpdate(installInfo, updatelnfosub)) {
								// 有更新

								// 判断是否有权限
								boolean f = Utility.checkPermission(
										groupId, mContext, typeName);
								if (f) {
									String updateState = updatelnfosub
											.getUpdateState();
									// "2" shows the forced-update dialog and "1" the optional
									// prompt; both confirm into the update overload of newDownLoad
									// with updatelnfosub, and any other value shows nothing.
									if (updateState.equals("2")) {
										// 强制更新
										if (!mContext.isFinishing()) {
											SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(
													mContext);
											sweetAlertDialog.setTitleText("强制更新");
											sweetAlertDialog
													.setContentText("必须更新后才能使用!");

											sweetAlertDialog
													.setCancelText("      否      ");
											sweetAlertDialog
													.setConfirmText("      是      ");
											sweetAlertDialog
													.showCancelButton(true);
											sweetAlertDialog
													.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
														@Override
														public void onClick(
																SweetAlertDialog sweetAlertDialog) {
															sweetAlertDialog
																	.dismiss();// 取消对话框
														}
													});
											sweetAlertDialog
													.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
														@Override
														public void onClick(
																SweetAlertDialog sDialog) {

															sDialog.dismiss();// 取消对话框
															DownLoadUtil
																	.newDownLoad(
																			holder,
																			downloadInfo,
																			updatelnfosub,
																			mContext,
																			mDownloadManager);

														}
													});
											sweetAlertDialog.show();
										}
									} else if (updateState.equals("1")) {
										// 普通更新
										if (!mContext.isFinishing()) {
											SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(
													mContext);
											sweetAlertDialog.setTitleText("提示");
											sweetAlertDialog
													.setContentText("是否需要更新?");

											sweetAlertDialog
													.setCancelText("      否      ");
											sweetAlertDialog
													.setConfirmText("      是      ");
											sweetAlertDialog
													.showCancelButton(true);
											sweetAlertDialog
													.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
														@Override
														public void onClick(
																SweetAlertDialog sweetAlertDialog) {
															sweetAlertDialog
																	.dismiss();// 取消对话框
														}
													});
											sweetAlertDialog
													.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
														@Override
														public void onClick(
																SweetAlertDialog sDialog) {
															sDialog.dismiss();// 取消对话框
															DownLoadUtil
																	.newDownLoad(
																			holder,
																			downloadInfo,
																			updatelnfosub,
																			mContext,
																			mDownloadManager);
														}
													});
											sweetAlertDialog.show();
										}
									}
								}

								return;
							}
						} catch (DbException e1) {
							e1.printStackTrace();
						}

						// No update: the launch uses the package name from the install row, not
						// the one from the extras.
						String packageName = (String) installInfo
								.getAppPackagename();

						// Falls back to an empty string when no mobile number is stored.
						String mobile = "";
						if (Share.getString("mobile") != null) {
							mobile = Share.getString("mobile");
						}

						LoginUserInfo loginUserInfo = (LoginUserInfo) Share
								.getObject("userInfos");
						// Looks up the logged-in user's account for this groupId; its name and
						// user id are passed when launching by keySn.
						AppInfo currentAppInfo = Utility.getUserInfo(
								loginUserInfo, groupId);
						if (currentAppInfo != null) {
							Utility.runApkByKeysn(mContext,
									packageName, currentAppInfo.getAppName(),
									currentAppInfo.getAppUserId(), "",
									installInfo.getAppId(),
									installInfo.getAppName(),
									installInfo.getKeySn(), mobile,
									installInfo.getAppVersionName());

						} else {
							// No account matches this group: the two-argument permission check
							// runs with the installed app's type name, and nothing is launched.
							Utility.checkPermission(mContext,
									installInfo.getAppTypeName());

							return;
						}

						return;
					} else {
						// 未安装则检查权限后下载
						boolean flag_ = Utility.checkPermission(
								groupId, mContext,
								typeName);
						// Not installed: a new download starts only if the permission check
						// passes, using the fields from the extras; downloadInfo is null here.
						if (flag_) {
							DownLoadUtil.newDownLoad(holder, fileName,
									appDownUrl, appId, appName, appDownNum,
									appIcoPng, packageName, typeName,
									appVersion, appVersionCode, commentsStore,
									keySn, groupId, downloadInfo, mContext,
									mDownloadManager);
						}

					}
				} else {

					// Stop WAITING and LOADING; for STARTED, resume if no handler is running,
					// otherwise stop; resume CANCELLED and FAILURE with a fresh callback; install
					// the saved file on SUCCESS. Every case then calls refreshInner so the button
					// and callback match the new state.
					HttpHandler.State state = downloadInfo.getState();
					switch (state) {
					case WAITING:
						try {
							mDownloadManager.stopDownload(downloadInfo);
						} catch (DbException e) {
							LogUtils.e(e.getMessage(), e);
						}

						refreshInner();
						break;
					case STARTED:
						if (downloadInfo.getHandler() == null) {
							try {
								mDownloadManager.resumeDownload(downloadInfo,
										new DownloadRequestCallBack());
							} catch (DbException e) {
								LogUtils.e(e.getMessage(), e);
							}
						} else {
							try {
								mDownloadManager.stopDownload(downloadInfo);
							} catch (DbException e) {
								LogUtils.e(e.getMessage(), e);
							}
						}

						refreshInner();
						break;
					case LOADING:

						try {
							mDownloadManager.stopDownload(downloadInfo);
						} catch (DbException e) {
							LogUtils.e(e.getMessage(), e);
						}

						refreshInner();
						break;
					// Falls through, so a cancelled download resumes exactly as a failed one does.
					case CANCELLED:

					case FAILURE:
						try {
							mDownloadManager.resumeDownload(downloadInfo,
									new DownloadRequestCallBack());
						} catch (DbException e) {
							LogUtils.e(e.getMessage(), e);
						}

						refreshInner();
						break;
					case SUCCESS:
						String filePath = downloadInfo.getFileSavePath();

						Utility.installApk(mContext, filePath);

						refreshInner();
						break;
					default:
						break;
					}
				}
			}
		});

		// Sets the first button state and attaches the holder to any download that is already
		// running.
		refreshInner();

		FragmentPagerAdapter adapter = new MyFramentAdapter(
				getSupportFragmentManager());
		pager = (ViewPager) findViewById(com.welrarix.util.R.id.id_stickynavlayout_viewpager);
		pager.setAdapter(adapter);
		// The pager has only two pages, so this keeps both alive, and iaf and caf stay set while
		// switching tabs.
		pager.setOffscreenPageLimit(2);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(com.welrarix.util.R.id.id_stickynavlayout_indicator);
		// The indicator takes its tab titles from the adapter's getPageTitle.
		indicator.setViewPager(pager);

		// Page selections reach MyOnPageChangeListener through the indicator, which swaps the
		// visible bottom button.
		indicator.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	private void initViews() {
		holder = new HolderView();
		// Fills the holder's @ViewInject field from this activity's layout.
		ViewUtils.inject(holder, mContext);

		appIV = (ImageView) findViewById(R.id.app_detail_img);

		appNameTV = (TextView) findViewById(R.id.app_detail_app_name);
		releaseTime = (TextView) findViewById(R.id.app_detail_release_time);
		appSizeTV = (TextView) findViewById(R.id.app_detail_size);
		titleTV = (TextView) findViewById(R.id.appcenter_ab_title);
		backBtn = (Button) findViewById(R.id.appcenter_cancel_btn);
		
		mAnimDownloadProgressButton = (AnimDownloadProgressButton) findViewById(R.id.downloadBtn);
		// The default text; it is replaced below by holder.update or refh.
		mAnimDownloadProgressButton.setCurrentText("未安装");
		mAnimDownloadProgressButton.setState(0);
		// Converts 18sp to pixels for this screen's density.
		mAnimDownloadProgressButton.setTextSize(DisplayUtil.sp2px(mContext, 18));

		commentBtn = (Button) findViewById(R.id.commentBtn);

		downCountBtn = (Button) findViewById(R.id.appcenter_downcount_btn);

		topBarLayout = (RelativeLayout) findViewById(R.id.appcenter_downcount_layout);
		badge = new BadgeView(this, topBarLayout);
		badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);

		// Badge margins are given in dp (11 and 5) and converted to pixels for this density.
		int left = DimConvertor.dip2Pix(mContext, 11);
		int top = DimConvertor.dip2Pix(mContext, 5);
		badge.setBadgeMargin(left, top);
		// :设置Badge文字颜色
		badge.setTextColor(getResources().getColor(com.welrarix.util.R.color.white));
		// :设置Badge背景颜色
		badge.setBadgeBackgroundColor(getResources().getColor(
				R.color.badge_color));
		// :设置文字大小
		badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);

		titleTV.setText("应用详情");

		// This local hides the field of the same name; it is used only to seed the first button
		// state.
		DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(appId);
		if (downloadInfo != null) {
			holder.update(downloadInfo);
		} else {
			refh(holder);
		}

	}

	private void initDatas() {
		// Keys are case-sensitive and mix styles ("AppId", "groupId", "keySn"); Bundle.getString
		// returns null for a missing key.
		extras = this.getIntent().getExtras();
		appId = extras.getString("AppId");
		packageName = extras.getString("PackageName");
		appName = extras.getString("AppName");
		appSize = extras.getString("AppSize");
		appVersion = extras.getString("AppVersion");
		appVersionCode = extras.getString("AppVersionCode");
		fileName = extras.getString("FileName");
		appDownNum = extras.getInt("AppDownNum");
		commentsStore = extras.getDouble("CommentsStore");
		appIcoPng = extras.getString("AppIcoPng");
		typeName = extras.getString("TypeName");

		groupId = extras.getString("groupId");

		appDownUrl = extras.getString("AppDownUrl");
		keySn = extras.getString("keySn");

	}

	private void initListeners() {
		// Opens the download manager screen; onRestart refreshes the badge and button when the
		// user returns.
		downCountBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						AppDownManagerFragmentActivity.class);
				startActivity(intent);
			}
		});

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lets the fragments cancel their work before finishing; onKeyDown does the same
				// for the hardware back key.
				if (caf != null)
					caf.cancel();
				if (iaf != null)
					iaf.cancel();
				finish();
			}
		});

		commentBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Commenting is allowed only when an install row exists for appId; a database
				// error is treated as not installed.
				InstallInfo installInfo = null;
				try {
					installInfo = dbUtils.findFirst(Selector.from(
							InstallInfo.class).where(
							"appId", "=", appId));
				} catch (DbException e1) {
					e1.printStackTrace();
				}

				if (installInfo == null) {
					Toast.makeText(mContext, "请安装后进行评论", Toast.LENGTH_SHORT)
							.show();
				} else {
					// APP如果没有安装，不让评论
					SweetAlertforCommentDialog sd = new SweetAlertforCommentDialog(
							mContext);
					sd.setCancelText("取消");
					sd.setConfirmText("评论");
					sd.showCancelButton(true);
					sd.setCancelable(false);
					sd.setCanceledOnTouchOutside(false);

					sd.setConfirmClickListener(new SweetAlertforCommentDialog.OnSweetClickListener() {
						@Override
						public void onClick(
								SweetAlertforCommentDialog sweetAlertDialog) {
							// The rating is cut down to a whole number, so 3.5 stars becomes 3 and
							// is sent as "3", and anything below 1 star is rejected.
							float rb = sweetAlertDialog.getmRatingBarDefault()
									.getRating();
							int ni = (int) rb;
							String rs = String.valueOf(ni);

							String title = sweetAlertDialog.getmAppTitleText()
									.getText().toString();
							String ctt = sweetAlertDialog
									.getmCommentContentText().getText()
									.toString();
							// At least 5 characters are needed: "abcd" is rejected and "abcde"
							// passes; the title is not checked.
							if (ctt != null && ctt.length() >= 5) {
								if (ni < 1) {
									Toast.makeText(mContext, "请给予星评",
											Toast.LENGTH_SHORT).show();
								} else {
									// 做请求
									if (!isRequesting) {
										sweetAlertDialog.dismissWithAnimation();
										SaveAppCommentTask saveAppCommentTask = new SaveAppCommentTask();
										// Order is title, content, rating string; doInBackground
										// reads them by index 0, 1 and 2.
										saveAppCommentTask
												.execute(new String[] {
														title == null ? ""
																: title,
														ctt == null ? "" : ctt,
														rs });
									}
								}
							} else {
								Toast.makeText(mContext, "评论要多于4个字,再写点",
										Toast.LENGTH_SHORT).show();
							}

						}
					});
					sd.show();

					// Pre-fills the dialog title with the app name currently shown in the header,
					// or empty text.
					sd.getmAppTitleText().setText(appNameTV.getText()!=null?appNameTV.getText():"");

				}

			}
		});

	}

	@Override
	protected void onDestroy() {

		// Removes the observers and the receiver that onCreate added, so no change notification
		// touches this activity once it is destroyed.
		DataChanger.getInstance().deleteObserver(watcher); // deleteOberver
		APKDataChanger.getInstance().deleteObserver(apkwatcher); // deleteOberver

		unregisterReceiver(updatereceiver);
		super.onDestroy();
	}

	// 刷新界面状态
	private void refh(HolderView holder) {
		// 查询安装信息和更新信息
		InstallInfo installInfo = null;
		Updatelnfo updatelnfo = null;
		try {
			installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class)
					.where("appId", "=", appId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (installInfo != null) {
			try {
				updatelnfo = dbUtils.findFirst(Selector.from(Updatelnfo.class)
						.where("appId", "=", appId));
			} catch (DbException e) {
				e.printStackTrace();
			}
			if (Utility.isUpdate(installInfo, updatelnfo)) {
				// 有更新显示为升级
				holder.mAnimDownloadProgressButton.setState(0);
				holder.mAnimDownloadProgressButton.setCurrentText("更新");
				holder.mAnimDownloadProgressButton.setProgress(0);
			} else {
				// 无更新则显示成已安装
				holder.mAnimDownloadProgressButton.setState(0);
				holder.mAnimDownloadProgressButton.setCurrentText("已安装");
				holder.mAnimDownloadProgressButton.setProgress(0);
			}

		} else {
			holder.mAnimDownloadProgressButton.setState(0);
			holder.mAnimDownloadProgressButton.setCurrentText("未安装");
			holder.mAnimDownloadProgressButton.setProgress(0);
		}

	}

	/**
	 * The download record wins over the install tables when choosing the button look. For a
	 * download whose handler is running, it also makes sure the callback has a base callback and
	 * points its user tag at this holder, so progress callbacks redraw this screen's button. The
	 * WeakReference keeps the callback from holding the holder reachable.
	 */
	private void refreshInner() {

		DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(appId);

		if (downloadInfo != null) {

			holder.update(downloadInfo);

		} else {

			refh(holder);
		}

		if (downloadInfo != null) {
			HttpHandler<File> handler = downloadInfo.getHandler();
			if (handler != null) {
				// Assumes the running handler's request callback is a
				// DownloadManager.ManagerCallBack.
				DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) handler
						.getRequestCallBack();
				if (managerCallBack.getBaseCallBack() == null) {
					managerCallBack
							.setBaseCallBack(new DownloadRequestCallBack());
				}
				managerCallBack.setUserTag(new WeakReference<HolderView>(
						holder));
			}
		}
	}

	/**
	 * The badge counts every download not in SUCCESS; for records in LOADING, SUCCESS and FAILURE
	 * it shows 2, and with none pending it hides.
	 */
	public void dataRefresh() {
		List<DownloadInfo> response = new ArrayList<DownloadInfo>();

		List<DownloadInfo> downlist = mDownloadManager.getDownloadInfoList();
		for (int i = 0; i < downlist.size(); i++) {
			DownloadInfo info = downlist.get(i);

			if (info.getState() != HttpHandler.State.SUCCESS) {
				response.add(info);
			}
		}
		int downloadCount = 0;
		if (response.isEmpty()) {
			downloadCount = 0;
		} else {
			downloadCount = response.size();
		}

		// The badge is null until initViews creates it, so a watcher firing earlier only skips the
		// badge.
		if (badge != null) {
			if (downloadCount > 0) {
				badge.setText(String.valueOf(downloadCount));
				badge.show();
			} else {
				badge.hide();
			}

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-syncs after returning from another screen, such as the download manager or the
		// package installer, since the state may have changed meanwhile.
		refreshInner();
		dataRefresh();
	}

	/**
	 * 下载view
	 * 
	 */
	private class HolderView extends BaseDownloadHolder {

		@ViewInject(R.id.downloadBtn)
		AnimDownloadProgressButton mAnimDownloadProgressButton;

		public HolderView() {
			super();
		}

		public HolderView(DownloadInfo downloadInfo) {
			super(downloadInfo);
		}

		@Override
		public void refresh() {
			// Until a DownloadInfo is set, refresh leaves the button as it is.
			if (downloadInfo != null) {

				HttpHandler.State state = downloadInfo.getState();
				// The labels mirror what the click handler will do: WAITING shows waiting, STARTED
				// shows continue when no handler is running and pause otherwise, LOADING shows
				// pause, CANCELLED shows continue, FAILURE shows retry, and SUCCESS shows install.
				switch (state) {
				case WAITING:
					// The percentage is progress times 100 over the file length: 2,500,000 of
					// 10,000,000 gives 25. When the length is not yet known (0), the division is
					// skipped and the button keeps its previous look.
					if (downloadInfo.getFileLength() > 0) {
						mAnimDownloadProgressButton.setState(1);
						int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo
								.getFileLength());
						mAnimDownloadProgressButton.setProgressText("等待中",pec);
					}
					break;

				case STARTED:
					if (downloadInfo.getHandler() == null) {
						if (downloadInfo.getFileLength() > 0) {
							mAnimDownloadProgressButton.setState(1);
							int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo
									.getFileLength());
							mAnimDownloadProgressButton.setProgressText("继续", pec);
						}
					} else {
						if (downloadInfo.getFileLength() > 0) {
							mAnimDownloadProgressButton.setState(1);
							int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
							mAnimDownloadProgressButton.setProgressText("暂停",pec);
						}
					}
					break;
				case LOADING:
					if (downloadInfo.getFileLength() > 0) {
						mAnimDownloadProgressButton.setState(1);
						int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
						mAnimDownloadProgressButton.setProgressText("暂停",pec);
					}
					break;
				case CANCELLED:
					if (downloadInfo.getFileLength() > 0) {
						mAnimDownloadProgressButton.setState(1);
						int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo
								.getFileLength());
						mAnimDownloadProgressButton.setProgressText("继续", pec);
					}
					break;
				case FAILURE:
					if (downloadInfo.getFileLength() > 0) {
						mAnimDownloadProgressButton.setState(1);
						int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo
								.getFileLength());
						mAnimDownloadProgressButton.setProgressText("重试", pec);
					}
					break;

				// Needs no file length; the button returns to plain mode with an install label.
				case SUCCESS:
					mAnimDownloadProgressButton.setState(0);
					mAnimDownloadProgressButton.setCurrentText("安装");
					mAnimDownloadProgressButton.setProgress(0);
					break;
				default:
					break;
				}
			}

		}

	}

	/**
	 * Builds the two pages and records them in iaf and caf as a side effect of getItem.
	 */
	class MyFramentAdapter extends FragmentPagerAdapter {
		public MyFramentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment = null;
			// getCount limits positions to 0 and 1, so the default branch, which would return
			// null, is not reached.
			switch (position) {
			case 0:

				iaf = IntroAppFragment.newInstance(position, appIV,
						appNameTV, releaseTime, appSizeTV, appName,
						appSize, mAnimDownloadProgressButton);
				iaf.setAppId(appId);
				fragment = iaf;

				break;
			case 1:
				caf = CommentAppFragment.newInstance(position, commentBtn);
				caf.setAppId(appId);

				fragment = caf;
				break;

			default:
				break;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getResources().getString(CONTENT[position]);
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		/**
		 * Tells the pager that no page keeps its position whenever the data set is reported as
		 * changed.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * At most one bottom button is visible: page 0 shows the download button if the intro
		 * fragment allows it, and page 1 shows the comment button if the comment fragment allows
		 * it. Both fragments must already exist, which the offscreen limit and the adapter
		 * provide.
		 */
		@Override
		public void onPageSelected(int arg0) {
			currIndex = arg0;

			switch (currIndex) {
			case 0:
				if(iaf.isDisplayDownloadBtn){
					mAnimDownloadProgressButton.setVisibility(View.VISIBLE);
				}else {
					mAnimDownloadProgressButton.setVisibility(View.GONE);
				}
				
				commentBtn.setVisibility(View.GONE);
				break;
			case 1:
				mAnimDownloadProgressButton.setVisibility(View.GONE);
				if(caf.isDisplayCommentBtn){
                    commentBtn.setVisibility(View.VISIBLE);
                }else {
                    commentBtn.setVisibility(View.GONE);
                }
				break;
			default:
				break;
			}

		}
	}

	// 提交评论的异步任务
	private class SaveAppCommentTask extends
			AsyncTask<String, Void, CommMsgResponse> {
		/**
		 * Runs on the UI thread before the background work; the progress dialog is stored in the
		 * field so onPostExecute can close it, and it cannot be cancelled by the user.
		 */
		@Override
		protected void onPreExecute() {

			isRequesting = true;

			sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE)
					.setTitleText("发表评论,请稍后...");

			sweetAlertDialog
					.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
			sweetAlertDialog.setCancelable(false);

			sweetAlertDialog.show();

		}

		/**
		 * Runs off the UI thread and builds the request from the activity fields, the device build
		 * info and the three parameters. Every failure path leaves the response flag false with a
		 * short message, so onPostExecute only has to read that flag.
		 */
		@Override
		protected CommMsgResponse doInBackground(String... params) {
			AppCommentsRequest request = new AppCommentsRequest();

			// Formats the device's local time when the comment is sent.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
			Calendar calendar = Calendar.getInstance();
			Date curNow = calendar.getTime();
			String curNowStr = df.format(curNow);
			
			request.setAppId(appId);
			request.setSysType("2");// 必 2=安卓
			request.setAppPackageName(packageName);
			request.setAppName(appName);
			request.setPhoneType(Build.MODEL);// 最终型号
			request.setPhoneSoftware(Build.VERSION.RELEASE);// 应该是安卓系统的版本
			request.setPhoneVersion(Build.VERSION.RELEASE);// 安卓版本号
			request.setPhoneSys(Build.VERSION.SDK);// 安卓系统的sdk
			request.setImei(Utility.getIMEI(mContext));
			request.setAppVersionCode(appVersionCode);
			request.setAppVersionName(appVersion);
			request.setCommentsUser(Share
					.getString("userName"));
			request.setCommentsTitle(params[0]);
			request.setCommentsContent(params[1]);
			// The parse always succeeds, because params[2] comes from String.valueOf of an int.
			request.setCommentsStore(Integer.parseInt(params[2]));

			request.setCommentsDate(curNowStr);

			CommMsgResponse response =  new CommMsgResponse();

			// Checked again, because the network may drop between the click and the background
			// run.
			boolean flag = NetworkUtil.isConnectInternet(mContext);
			if (flag) {
				try {
					ServiceUtils.initClient();
					// Timeout argument is 1000 * 60 * 5 = 300000.
					response = ServiceUtils.getBO(
							IAppOperationService.class, 1000 * 60 * 5)
							.saveAppComments(request);
				} catch (UndeclaredThrowableException e) {
					// The service proxy wraps failures in this exception; the cause's message
					// chooses the text: connection timeout, server error, or a general network
					// error for anything else.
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
				response.setServiceFlag(false);
				response.setServiceMessage("没有网络");
			}

			return response;
		}

		// 任务完成后，关闭进度框并提示结果
		@Override
		protected void onPostExecute(CommMsgResponse result) {

			// A false flag shows the error dialog; otherwise the comment page reloads and a
			// success toast is shown. isRequesting is cleared in both branches, so the next
			// comment can be sent.
			if (result != null && !(result.isServiceFlag())) {
				isRequesting = false;
				// Avoids touching dialogs once the activity is finishing.
				if (!mContext.isFinishing()) {
					sweetAlertDialog.dismissWithAnimation();
					OpUtil.showErrorDialog(sweetAlertDialog, mContext, result);
				}

			} else {
				isRequesting = false;

				sweetAlertDialog.dismissWithAnimation();

				caf.refreshData();

				Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();

			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Cancels the fragments' work on the back key, then passes the event on so the default
		// back handling still finishes the activity.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			if (caf != null)
				caf.cancel();
			if (iaf != null)
				iaf.cancel();
		}
		return super.onKeyDown(keyCode, event);
	}

	
}

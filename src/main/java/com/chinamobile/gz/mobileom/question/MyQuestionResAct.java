/*
 * Shows one question's detail screen: its text, attachment thumbnails and reply list, plus a box
 * to post a reply and actions to close the question or go back. initAction reads the question from
 * the intent and starts ReuestDetail, which resolves the attachment base URL and fetches the
 * detail. Posting a reply or closing the question runs RequestListTask, and its result goes
 * through onPostExcute. The field mStatus records which request is running and tells each task
 * which service call to make; it is reset to -1 when a result comes back, and every button is
 * refused until then. A Handler shows a progress dialog before each request and dismisses it
 * afterwards.
 */
package com.chinamobile.gz.mobileom.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.android.titlebar.BocoTitleBar;
import com.welrarix.bmdp.alarmIntegration.entity.Attach;
import com.welrarix.bmdp.alarmIntegration.entity.CloseQuestionRequest;
import com.welrarix.bmdp.alarmIntegration.entity.QuestionDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.QuestionDetailResponse;
import com.welrarix.bmdp.alarmIntegration.entity.QuestionInfo;
import com.welrarix.bmdp.alarmIntegration.entity.Reply;
import com.welrarix.bmdp.alarmIntegration.entity.ReplyQuestionRequest;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

//我的答复
public class MyQuestionResAct extends BaseBmdpActivity{
	private TextView mTextContent;//反馈内容
	private GridView mGridView;//反馈图片显示
	private ListView mListView;//评论列表
	private EditText mEditComment;//评论
	private GridAdapter mGridAdapter;
	private ListAdapter mListAdapter;
	private LayoutInflater mInflater;
	private TextView mTextCommit;//评论
	/**
	 * Holds the request now running: GET_DETAIL, COMMIT_COMMENT or CLOSE_QUESTION, or -1 when
	 * idle. Both tasks switch on it in the background to pick the service call and again in
	 * onPostExecute to pick how to apply the result, so it must be set before execute() is called.
	 */
	private int mStatus;
	/**
	 * Question passed in the intent extra "id_Que". It supplies the question id for every request,
	 * the resolved flag that decides which controls show, and the creation date shown on screen.
	 */
	private QuestionInfo info;
	private BitmapUtils mBitmapUtils;
	private final int GET_DETAIL = 0;
	private final int COMMIT_COMMENT = 1;
	private final int CLOSE_QUESTION = 2;
	private String mOpUserId;
	/**
	 * Sent with each reply request and also used as the author of a reply that is added to the
	 * list locally after the server accepts it.
	 */
	private String mOpUserName;
	/**
	 * Reply text kept from the click so onPostExcute can append it once the server accepts it. The
	 * edit box is cleared before the request is sent, so this field is the only copy.
	 */
	private String content;
	/**
	 * Prefix put in the edit box when a reply row is tapped. %s takes the row's deal person, so a
	 * person "A" gives "回复 A：".
	 */
	private final String CALL_BACK_STR = "回复 %s：";
	/**
	 * Base URL put in front of every attachment URL in the grid and the popup. It stays empty
	 * until ReuestDetail's background step fills it, which happens before any attachment list
	 * reaches the grid.
	 */
	private String SERVICE = "";
	private TextView mTextClose;
	/**
	 * Progress dialog created on handler message 1 and dismissed on message 2. The result dialogs
	 * in both post-execute paths use a local variable with the same name, so they never touch this
	 * one.
	 */
	private SweetAlertDialog mAlertDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected int setMainView() {
		return R.layout.activity_my_question_responce;
	}
	
	@Override
	protected void configTitleBar() {
		super.configTitleBar();
		mTitleBar.setTitle("反馈详情");	
		// The title bar action starts the same close request as the text_close button.
		mTitleBar.addRightAction(new BocoTitleBar.Action() {
			/**
			 * 返回右侧内容
			 */
			@Override
			public String setText() {
				return "问题关闭";
			}
			
			@Override
			public void onClick() {
				// Same idle check as the shared click listener, so a close cannot start while
				// another request is running.
				if(mStatus!=-1){
					Toast.makeText(getBaseContext(), "请稍等...", Toast.LENGTH_SHORT).show();
					return;
				}
				mStatus = CLOSE_QUESTION;
				// Only params[0] is read for a close request.
				new RequestListTask().execute(info.getQuestionId());
			}
		});
	}
	
	@Override
	protected void initAction() {
		mTextClose = (TextView)findViewById(R.id.text_close);
		mTextContent = (TextView)findViewById(R.id.text_question_desc_cotnent);
		mGridView = (GridView)findViewById(R.id.grid_thumbs);
		mListView = (ListView)findViewById(R.id.list_comment);
		mEditComment = (EditText)findViewById(R.id.edit_comment);
		mTextCommit = (TextView)findViewById(R.id.text_report);
		findViewById(R.id.image_back).setOnClickListener(onClickListener);	
		mTextClose.setOnClickListener(onClickListener);
		mTextCommit.setOnClickListener(onClickListener);
		mEditComment.setMovementMethod(new ScrollingMovementMethod());
		
		Intent intent = getIntent();
		if(intent!= null){		
			// The user id from the stored login info goes with the detail request; the stored user
			// name goes with replies.
			LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
			mOpUserId = loginUserInfo.getUserId();
			mOpUserName = Share.getString("userName");
			info =(QuestionInfo) intent.getSerializableExtra("id_Que");
			// A resolved flag of "1" marks a closed question, as the later toast "该问题已经关闭" shows.
			// Only the other branch makes the reply container visible.
			if(info.getIsResolve().equals("1")){
				mTextClose.setVisibility(View.GONE);
			}else{
				findViewById(R.id.container_comment_send).setVisibility(View.VISIBLE);
				mTextClose.setVisibility(View.VISIBLE);
			}
			
			mInflater = getLayoutInflater();
			mBitmapUtils = new BitmapUtils(getBaseContext());
			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// getItem returns null while no reply list has been set, so this tap then does
					// nothing.
					Reply reply = mListAdapter.getItem(position);
					if(reply!=null){
						String text = String.format(CALL_BACK_STR, reply.getDealPerson());
						mEditComment.setText(text);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(mEditComment, 0);
						// Moves the cursor after the prefix so typed text follows it.
						mEditComment.setSelection(text.length());
					}
				}
			});
			
			mGridAdapter = new GridAdapter();
			mGridView.setAdapter(mGridAdapter);
			// A transparent selector removes the highlight drawn on tapped thumbnails.
			mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					showImagePopWindow(view,position);
				}
			});
			// Must be set before execute because ReuestDetail's background step switches on it. An
			// unmatched value would return the default failed response.
			mStatus = GET_DETAIL;
			new ReuestDetail().execute(info.getQuestionId(),mOpUserId);
		}
				
	}
	
	/**
	 * Opens a full-screen popup holding a ViewPager over every grid attachment, starting at the
	 * tapped position. A release above or below the pager closes it.
	 */
	private void showImagePopWindow(View v,int position){
		final PopupWindow pop = new PopupWindow();
		View view = this.getLayoutInflater().inflate(R.layout.layout_question_image_co, null);
		ViewPager viewPager = (ViewPager)view.findViewById(R.id.viewpager);
		final ArrayList<ImageView> viewList = new ArrayList<ImageView>();
		// One ImageView is made per attachment up front. The pager adds and removes these same
		// views, and each one loads its image again every time its page is instantiated.
		for(int x=0;x<mGridAdapter.getCount();x++){
			ImageView imageView =  new ImageView(getBaseContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			viewList.add(imageView);
		}
		PagerAdapter pagerAdapter= new PagerAdapter() {
			
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}
			
			@Override
			public int getCount() {
				return viewList.size();
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(viewList.get(position));
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = viewList.get(position);
				// The image URL is built the same way as in GridAdapter: SERVICE plus the
				// attachment's URL.
				mBitmapUtils.display(imageView, SERVICE +mGridAdapter.getItem(position).getAttachURL());
				container.addView(viewList.get(position));
				return viewList.get(position);
			}
		};
		view.setOnTouchListener(new View.OnTouchListener() {		
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any release outside the pager's vertical band closes the popup. With top 200 and
				// bottom 800, a release at y=100 dismisses it and one at y=500 does not. Returning
				// true consumes every event on the root view.
				int top = viewPager.getTop();
				int bottom = viewPager.getBottom();
				int y = (int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<top||y>bottom){
						pop.dismiss();
					}
				}			
				return true;
			}
		});
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);
		pop.setContentView(view);  
		// -1 equals MATCH_PARENT for both width and height.
		pop.setWidth(-1);
		pop.setHeight(-1);
		pop.setFocusable(true);
		// Semi-transparent black backdrop: alpha 0xb0 is 176 of 255.
		pop.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// The anchor view only supplies the window to attach to; the popup fills the screen at the
		// bottom centre.
		pop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	

	/**
	 * Sends a reply or closes the question, depending on mStatus. For a reply, params[0] is the
	 * question id and params[1] the text.
	 */
	class RequestListTask extends AsyncTask<String, Void, CommMsgResponse>{

		@Override
		protected void onPreExecute() {
			// Message 1 makes the handler show the progress dialog.
			mHandler.sendEmptyMessage(1);
		}

		@Override
		protected CommMsgResponse doInBackground(String... params) {
			// Starts as a failed response, so every path that does not reach the server returns
			// serviceFlag false with a message for onPostExcute to show.
			CommMsgResponse response = new CommMsgResponse();	
			response.setServiceFlag(false);
			boolean networkFlag = NetworkUtil
					.isConnectInternet(getBaseContext());
			if (networkFlag) {
				try {
					ServiceUtils.initClient();
					// Any other mStatus makes no call and returns the failed response with a null
					// message, which shows as "操作失败".
					switch(mStatus){
					case COMMIT_COMMENT:
						ReplyQuestionRequest superQue = new ReplyQuestionRequest();
						superQue.setQuestionId(params[0]);
						superQue.setReplyContent(params[1]);	
						superQue.setOpUserId(mOpUserId);
						superQue.setOpUserName(mOpUserName);
						response = ServiceUtils.getBO(IGuizhouAlarmService.class,
								30000, true).replyQuestion(superQue);
						break ;
					case CLOSE_QUESTION:
						CloseQuestionRequest closeRequest = new CloseQuestionRequest();
						closeRequest.setQuestionId(params[0]);				
						response = ServiceUtils.getBO(IGuizhouAlarmService.class,
								30000, true)
								.closeQuestion(closeRequest);
						break;
					}				
				} catch (UndeclaredThrowableException ex) {
					String message = ex.getCause().getMessage();
					if ("连接超时".equals(message))
						response.setServiceMessage("连接超时");
					else if ("服务器异常".equals(message))
						response.setServiceMessage("服务器异常");
					else
						response.setServiceMessage("网络异常，请检查网络");
				} catch (Exception e) {
					response.setServiceMessage("网络异常，请检查网络");
				}
			} else {
				// This message matches none of the keys, so onPostExcute shows it as it is.
				response.setServiceMessage("网络连接不可用,请检查网络设置或稍后重试!");
			}
			return response;
		}
		
		@Override
		protected void onPostExecute(CommMsgResponse obj) {
			// Message 2 dismisses the progress dialog before any result dialog opens.
			mHandler.sendEmptyMessage(2);
			onPostExcute(obj);
		}		
	}
	/**
	 * Message 1 opens a progress dialog and message 2 closes it; both tasks send them from
	 * onPreExecute and onPostExecute.
	 */
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					// Errors while creating or showing the dialog are only printed, so the request
					// goes ahead without it.
					mAlertDialog = new SweetAlertDialog(MyQuestionResAct.this, SweetAlertDialog.PROGRESS_TYPE);
					mAlertDialog.setTitleText("请稍等..");
					mAlertDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}					
				break;
			case 2:
				if (mAlertDialog != null) {
					if (mAlertDialog.isShowing()) {
						mAlertDialog.dismiss();
						
					}
				}
				break;
			}
		}
	};
	
	/**
	 * Handles RequestListTask's result on the UI thread. A null or failed result gives a warning
	 * dialog; a success is handled according to mStatus, which is read here before being reset.
	 */
	private void onPostExcute(CommMsgResponse result){			
		SweetAlertDialog mAlertDialog = null;
		if(result == null) {
			mAlertDialog= new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
			mAlertDialog.setContentText("返回结果为空");
		}else if(result != null) {	
			if(!result.getServiceFlag()) {
				mAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);	
				mAlertDialog.setContentText("操作失败");
				// "连接超时" becomes a slow-network hint, "服务器异常" a server hint, and "网络异常，请检查网络" a
				// generic retry hint; any other message is shown unchanged. A null message keeps
				// "操作失败".
				if(result.getServiceMessage()!=null)
					if(result.getServiceMessage().equals("连接超时"))
						mAlertDialog.setContentText("当前网速较慢，请稍后重试！");
					else if(result.getServiceMessage().equals("服务器异常"))
						mAlertDialog.setContentText("服务器连接失败，请稍后重试");
					else if(result.getServiceMessage().equals("网络异常，请检查网络"))
						mAlertDialog.setContentText("获取数据过程中发生错误，请稍后重试");
					else
						mAlertDialog.setContentText(result.getServiceMessage());
				
			}else {
				switch (mStatus) {
				case COMMIT_COMMENT:
					// The accepted reply is added to the adapter's own list rather than fetched
					// again. The new row has no deal time, so its time text is set to null.
					List<Reply> lists = mListAdapter.getLists();
					if(lists == null){
						lists = new ArrayList<Reply>();
					}
					Reply reply = new Reply();
					reply.setDealPerson(mOpUserName);
					reply.setDealContent(content);
					lists.add(reply);
					mListAdapter.setLists(lists);
					mListAdapter.notifyDataSetChanged();
					break;
				case CLOSE_QUESTION:
					Toast.makeText(getBaseContext(), "问题关闭成功", Toast.LENGTH_SHORT).show();
					// A closed question leaves the screen; the toast still shows after finish.
					finish();
					break;
				default:
					break;
				}				
			}
		}
		// Reset in every outcome, which makes all buttons usable again.
		mStatus = -1;
		
		// A dialog exists only for a null or failed result; a success shows none.
		if(mAlertDialog!=null){
			mAlertDialog.setTitleText("提示");
			mAlertDialog.setConfirmText("确定");
			mAlertDialog.setCancelable(true);
			mAlertDialog.setCanceledOnTouchOutside(true);
			mAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

				@Override
				public void onClick(SweetAlertDialog sDialog) {					
					sDialog.dismiss();
				}
			});	
			mAlertDialog.show();
		}
	}
	
	
	/**
	 * Works out the attachment base URL, then fetches the question detail with params[0] as
	 * question id and params[1] as user id.
	 */
	class ReuestDetail extends AsyncTask<String, Void, QuestionDetailResponse>{

		@Override
		protected void onPreExecute() {
			mHandler.sendEmptyMessage(1);
		}

		@Override
		protected QuestionDetailResponse doInBackground(String... params) {
			QuestionDetailResponse response = new QuestionDetailResponse();	
			response.setServiceFlag(false);
			// server.properties is read from the classpath next to ServiceUtils. An IOException is
			// only printed and leaves the Properties empty.
			URL resource = ServiceUtils.class.getResource("/server.properties");
			Properties p=new Properties();
			
			try {
				InputStream in = resource.openStream();
				try {
					p.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {	
				e.printStackTrace();
			}
			// Looks for key BMDP_SERVER3 and strips "bmdp/service" from its value. A value ending
			// in "/bmdp/service" keeps everything before that part, including the trailing slash.
			if (p != null && !p.isEmpty()) {
				Iterator iterator = p.keySet().iterator();
				while (iterator.hasNext()) {
					Object o = iterator.next();
					Object obj = p.get(o);			
					String key = o.toString();
					String v = obj.toString();
					if("BMDP_SERVER3".equals(key)){
						SERVICE = v.replace("bmdp/service", "");
						break;
					}
				}
			}
			// Fallback base URL, used when the key is absent or the file could not be read.
			if(SERVICE.isEmpty()){
				SERVICE = "http://203.0.113.10:18055/";
			}
			boolean networkFlag = NetworkUtil
					.isConnectInternet(getBaseContext());
			if (networkFlag) {
				try {
					ServiceUtils.initClient();
					// Only GET_DETAIL makes a call; any other mStatus returns the failed default
					// response.
					switch(mStatus){
					case GET_DETAIL:
						QuestionDetailRequest detail = new QuestionDetailRequest();			
						detail.setQuestionId(params[0]);
						detail.setOpUserId(params[1]);
						response = ServiceUtils.getBO(IGuizhouAlarmService.class,
								30000, true)
								.getQuestionDetail(detail);
						break;
					}
					
				} catch (UndeclaredThrowableException ex) {
					String message = ex.getCause().getMessage();
					if ("连接超时".equals(message))
						response.setServiceMessage("连接超时");
					else if ("服务器异常".equals(message))
						response.setServiceMessage("服务器异常");
					else
						response.setServiceMessage("网络异常，请检查网络");
				} catch (Exception e) {
					response.setServiceMessage("网络异常，请检查网络");
				}
			} else {
				response.setServiceMessage("网络连接不可用,请检查网络设置或稍后重试!");
			}
			return response;
		}
		
		@Override
		protected void onPostExecute(QuestionDetailResponse result) {
			mHandler.sendEmptyMessage(2);
			SweetAlertDialog mAlertDialog = null;
			if(result == null) {
				mAlertDialog= new SweetAlertDialog(MyQuestionResAct.this, SweetAlertDialog.WARNING_TYPE);
				mAlertDialog.setContentText("返回结果为空");
			}else if(result != null) {	
				if(!result.getServiceFlag()) {
					mAlertDialog = new SweetAlertDialog(MyQuestionResAct.this, SweetAlertDialog.WARNING_TYPE);	
					mAlertDialog.setContentText("操作失败");
					if(result.getServiceMessage()!=null)
						if(result.getServiceMessage().equals("连接超时"))
							mAlertDialog.setContentText("当前网速较慢，请稍后重试！");
						else if(result.getServiceMessage().equals("服务器异常"))
							mAlertDialog.setContentText("服务器连接失败，请稍后重试");
						else if(result.getServiceMessage().equals("网络异常，请检查网络"))
							mAlertDialog.setContentText("获取数据过程中发生错误，请稍后重试");
						else
							mAlertDialog.setContentText(result.getServiceMessage());
					
				}else {
					// On success, fills the header, question text, grid and reply list from the
					// response.
					switch (mStatus) {
					case GET_DETAIL:
						List<Attach> listAttachs = result.getAttachList();
						List<Reply> listReplies = result.getReplyList();
						((TextView)findViewById(R.id.text_question_person)).setText(result.getCreatePerson());
						((TextView)findViewById(R.id.text_question_time)).setText(info.getCreateDate());
						mTextContent.setText(result.getQuestionContent());
						mGridAdapter.setImageList(listAttachs);
						mListAdapter.setLists(listReplies);
						mGridAdapter.notifyDataSetChanged();
						mListAdapter.notifyDataSetChanged();
						// A null or empty list shows a short notice; the adapters then report zero
						// items.
						if(listAttachs==null || listAttachs.isEmpty())
							Toast.makeText(getBaseContext(), "无照片", Toast.LENGTH_SHORT).show();
						if(listReplies==null || listReplies.isEmpty())
							Toast.makeText(getBaseContext(), "无评论", Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
					
				}
			}
			mStatus = -1;
			
			if(mAlertDialog!=null){
				mAlertDialog.setTitleText("提示");
				mAlertDialog.setConfirmText("确定");
				mAlertDialog.setCancelable(true);
				mAlertDialog.setCanceledOnTouchOutside(true);
				mAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialog sDialog) {					
						sDialog.dismiss();
					}
				});	
				mAlertDialog.show();
			}
		}
		
	}
	
    /**
     * Shared handler for back, close and send.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Ignores every button while a request is running. mStatus starts as 0 (GET_DETAIL)
			// and stays so until the detail returns, so clicks before that are refused too. The
			// title bar close action makes the same check.
			if(mStatus!=-1){
				Toast.makeText(getBaseContext(), "请稍等...", Toast.LENGTH_SHORT).show();
				return;
			}
			switch (v.getId()) {
			case R.id.image_back:
				finish();
				break;
			case R.id.text_close:
				mStatus = CLOSE_QUESTION;
				new RequestListTask().execute(info.getQuestionId());
				break;
			case R.id.text_report:
				// A closed question refuses new replies, even though its reply container is
				// hidden.
				if(info.getIsResolve().equals("1")){					
					Toast.makeText(getBaseContext(), "该问题已经关闭", Toast.LENGTH_SHORT).show();
					return;
				}		
				
				content = mEditComment.getText().toString();
				// Only empty text is refused; text made only of spaces is still sent.
				if(content==null || content.isEmpty()){
					Toast.makeText(getBaseContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
					return;
				}
				// 键盘可能显示时先隐藏
				if(getWindow().getAttributes().softInputMode==WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
						||getWindow().getAttributes().softInputMode==WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE){		
					View view = getWindow().peekDecorView();					
					if(view!= null){
						InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
					}					
				}
				// Set before execute because RequestListTask's background step switches on it. The
				// box is cleared now while content keeps the text.
				mStatus = COMMIT_COMMENT;
				mEditComment.setText("");
				new RequestListTask().execute(info.getQuestionId(),content,mOpUserId,mOpUserName);
				break;
			default :
				break;
			}
		}
	};
		

	/**
	 * Backs the reply list. The list from the detail response is stored by reference, and a posted
	 * reply is appended to that same list.
	 */
	class ListAdapter extends BaseAdapter{
		private List<Reply> lists;

		public List<Reply> getLists() {
			return lists;
		}

		public void setLists(List<Reply> lists) {
			this.lists = lists;
		}
		
		public void clear(){
			if(lists!= null){
				lists.clear();
			}
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the list shows no rows before the detail arrives.
			return lists == null ? 0 : lists.size();
		}

		@Override
		public Reply getItem(int position) {
			return lists==null ? null :lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A new row gets its holder and touch listener once; a recycled row reuses both via
			// its tag.
			if(convertView==null){
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.item_question_comment, null);
				holder.textPerson = (TextView)convertView.findViewById(R.id.text_deal_person);
				holder.textContent = (TextView)convertView.findViewById(R.id.text_deal_content);
				holder.textTime = (TextView)convertView.findViewById(R.id.text_deal_time);
				convertView.setTag(holder);
				holder.textContent.setMovementMethod(new ScrollingMovementMethod());
				// Lets a long reply scroll inside its row instead of the list scrolling. Each
				// event first blocks the list from taking it; a move then decides who keeps the
				// gesture.
				holder.textContent.setOnTouchListener(new View.OnTouchListener() {
					boolean flag = false;
					float x = -1, y = -1;
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int action = event.getAction();
						int textLine = ((TextView) v).getLineCount();
						Log.e("position = " + position + " action = " + action , "");
						//如果是多行文本，当点击到该文本框上时将拦截事件，不让ListView滚动，可以滚动textView上的文本。
						v.getParent()
								.requestDisallowInterceptTouchEvent(true);

						float finalX;
						float finalY;
						switch (action) {
						
						case MotionEvent.ACTION_DOWN:// 获得手指落下坐标
							x = event.getX();
							y = event.getY();
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							// On release or cancel, text of four lines or more gives touch
							// handling back to the list and clears the drag flag.
							if (textLine >= 4) {// 字数超过4行才判断
								
								v.getParent().requestDisallowInterceptTouchEvent(false);
							}
							flag = false;
							break;
						case MotionEvent.ACTION_MOVE:
							finalX = event.getX();
							finalY = event.getY();
							// A vertical move of at least 1 px on text of four lines or more keeps
							// the list blocked and sets flag, so later small moves stay with the
							// text. Five lines moved 3 px keeps it; two lines moved any distance
							// goes back to the list.
							if ((Math.abs(finalY - y) >= 1 && textLine >= 4) || flag) {
								if (!flag) {// 这个标志位防止刚开始滑动允许上下滑动时，立马又切换到禁止上下滑动
									v.getParent().requestDisallowInterceptTouchEvent(true);
									flag = true;
								}
								x = finalX;
								y = finalY;
								break;
							}
							// 低于某个值当做为静态处理，不拦截
							v.getParent().requestDisallowInterceptTouchEvent(
									false);
							// Short text, or text that has not moved, lets the list intercept
							// again and consumes this move.
							return true;

						}
						// Down, up and cancel return false so the TextView's own scrolling method
						// still sees them.
						return false;
					}
				});
			}else{
				holder = (Holder) convertView.getTag();
			}
			
			// This local shadows the activity's question field; it is the reply for this row.
			Reply info = getItem(position);
			if(info!=null){
				holder.textPerson.setText(info.getDealPerson());
				holder.textTime.setText(info.getDealTime());
				CharSequence PerCotent = null;
		        String content = info.getDealContent();			
		        PerCotent = content;
		       	holder.textContent.setText(PerCotent);        
			}
			return convertView;
		}
	    
	    class Holder{
	    	public TextView textPerson;
	    	public TextView textContent;
	    	public TextView textTime;
	    }
	    
	}
	
	/**
	 * Backs the thumbnail grid with the detail response's attachment list. A null list counts as
	 * empty.
	 */
	class GridAdapter extends BaseAdapter{
		private List<Attach> mListImage;
		private int mIndex = -1;
		
		public int getmIndex() {
			return mIndex;
		}

		public void setmIndex(int mIndex) {
			this.mIndex = mIndex;
		}

		public void setImageList(List<Attach> list){
			mListImage = list;
		}
		
		public List<Attach> getImageList(){
			return mListImage;
		}
		
		@Override
		public int getCount() {
			return mListImage==null? 0:mListImage.size();
		}

		@Override
		public Attach getItem(int position) {
			return mListImage == null ? null:mListImage.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Attach node = getItem(position);
			Holder holder;
			if(convertView==null){			
				convertView = getLayoutInflater().inflate(R.layout.item_layout_grid_image,null);		
				holder = new Holder();
				holder.image = (ImageView)convertView.findViewById(R.id.image_desc);
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}
			// Each thumbnail loads SERVICE plus the attachment URL, the same address the popup
			// pager uses.
			if(node!=null)
				mBitmapUtils.display(holder.image, SERVICE +node.getAttachURL());
			return convertView;
		}
		
		class Holder{
			public ImageView image;
		}	
	}

}

/*
 * Shows two fault notices at a time and scrolls to the next pair by sliding a stack of rows. Six
 * horizontal rows sit in one vertical container, and each row holds a title, an icon and a time.
 * The container is offset so only the middle pair is visible. Each step writes the incoming pair
 * into the rows above or below and translates the container by one view height. When the slide
 * ends, the same pair is copied into the middle rows, so nothing visibly changes as the
 * translation drops. A self-posting runnable repeats this once startAutoScroll is called with a
 * non-empty list.
 */
package com.chinamobile.gz.mobileom.notification;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.FaultInfonotice;
import com.chinamobile.gz.mobileom.R;
import com.welrarix.android.app.base.utils.display.DisplayUtil;

import java.util.List;

/**
 * 垂直滚动的TextView
 */
public class UpDownTextView extends LinearLayout {
    /**
     * 0-1 向下滚动时的数据，2-3 当前显示的数据，4-5 向上滚动时的数据
     */
    private LinearLayout[] linearLayouts = new LinearLayout[6];
    private Context mContext;
    /**
     * Vertical container of all six rows; it carries the negative top margin and receives the
     * translate animations.
     */
    private LinearLayout llayout;
    /**
     * The pair most recently handed to an animation step; the animation listener copies it into
     * the middle rows when the slide ends.
     */
    private FaultInfonotice curText1 = null;
    private FaultInfonotice curText2 = null;
    private int mAnimTime = 500;// 动画时间
    private int mStillTime = 2000;// 停滞时间
    /**
     * First item of the next pair; it grows by two per step and is wrapped by the list size before
     * use.
     */
    private int currentIndex = 0;// 播放动画的标识索引
    public static final int ANIM_MODE_UP = 0;// 动画的类型--从下到上
    public static final int ANIM_MODE_DOWN = 1;// 动画的类型--从上到下
    private int animMode = ANIM_MODE_UP;// 动画类型
    private TranslateAnimation animationUp;
    private TranslateAnimation animationDown;
    private int size = 10;

    /**
     * Each run shows the pair starting at currentIndex, advances by two and re-posts itself.
     * Example with five items: indexes 0, 2 and 4 show items 0-1, 2-3, then 4 with a fresh notice;
     * the next index 6 wraps to 1, so items 1-2 follow.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //不足则从头开始
            currentIndex = currentIndex % faultInfonoticeList.size();

            // An animMode matching neither constant runs no case, yet the index still advances and
            // the runnable re-posts.
            switch (animMode) {
                case ANIM_MODE_UP:
                    // True when currentIndex is the last item, so a freshly constructed notice
                    // fills the second row; setContent leaves that row as it was if the notice's
                    // title is null or empty.
                    if((faultInfonoticeList.size() - 1) < (currentIndex + 1)){
                        setTextUpAnim(faultInfonoticeList.get(currentIndex), new FaultInfonotice());
                    }else{
                        setTextUpAnim(
                                faultInfonoticeList.get(currentIndex),
                                faultInfonoticeList.get(currentIndex + 1));
                    }
                    break;
                case ANIM_MODE_DOWN:
                    if((faultInfonoticeList.size() - 1) < (currentIndex + 1)){
                        setTextDownAnim(faultInfonoticeList.get(currentIndex), new FaultInfonotice());
                    }else{
                        setTextDownAnim(
                                faultInfonoticeList.get(currentIndex),
                                faultInfonoticeList.get(currentIndex + 1));
                    }
                    break;
            }
            currentIndex += 2;
            // The delay covers slide plus pause, so the next step starts only after the current
            // animation has had time to finish.
            postDelayed(this, mStillTime + mAnimTime);
        }
    };
    private List<FaultInfonotice> faultInfonoticeList;

    /**
     * The rows are built right away, but their sizes are set later in onSizeChanged, once the
     * view's height is known.
     */
    public UpDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    /**
     * 初始化垂直组件
     */
    private void initViews() {
        llayout = new LinearLayout(mContext);
        llayout.setOrientation(LinearLayout.VERTICAL);
        addView(llayout);
        // Rows are added top to bottom, so array indexes 0 to 5 match their child order inside
        // llayout.
        linearLayouts[0] = addLayout();
        linearLayouts[1] = addLayout();
        linearLayouts[2] = addLayout();
        linearLayouts[3] = addLayout();
        linearLayouts[4] = addLayout();
        linearLayouts[5] = addLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending runnable so the scroll loop stops posting once the view leaves the
        // window.
        stopAutoScroll();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setViewsHeight();
    }

    /**
     * Each row gets half the view height, so one pair exactly fills the visible area. A top margin
     * of minus one height hides rows 0 and 1 above the view and leaves rows 2 and 3 visible. For
     * example, with a 100 px view the rows are 50 px each and the container starts at -100 px.
     */
    private void setViewsHeight() {
        for (LinearLayout ll : linearLayouts) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
            lp.height = getHeight() / 2;
            lp.width = getWidth();
            ll.setLayoutParams(lp);
        }
        // 设置总线性布局的大小，并进行布局定位
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llayout.getLayoutParams();
        lp.height = getHeight() * llayout.getChildCount();
        lp.setMargins(0, -getHeight(), 0, 0);// 初始定位到中间一组
        llayout.setLayoutParams(lp);
    }

    /**
     * 新增View布局
     *
     * @return
     */
    private LinearLayout addLayout() {
        // Each child is added before its layout params are read, because the parent LinearLayout
        // supplies default LinearLayout.LayoutParams on addView; reading them earlier would give
        // null and the casts would fail.
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        llayout.addView(ll);

        TextView tv1 = new TextView(mContext);
        ll.addView(tv1);
        tv1.setMaxLines(1);
        tv1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        tv1.setTextSize(12);
        tv1.setTextColor(ContextCompat.getColor(mContext, R.color.boco_textcolor_addindex));
        LinearLayout.LayoutParams lp = (LayoutParams) tv1.getLayoutParams();
        // Weight 1 lets the title take the width left over after the icon and the time,
        // ellipsizing on one line.
        lp.weight = 1;
        lp.gravity = Gravity.CENTER_VERTICAL;
        tv1.setLayoutParams(lp);

        ImageView im = new ImageView(mContext);
        ll.addView(im);
        LinearLayout.LayoutParams imlp = (LayoutParams) im.getLayoutParams();
        imlp.width = DisplayUtil.dip2px(mContext, 20F);
        imlp.height = DisplayUtil.dip2px(mContext, 10F);
        imlp.gravity = Gravity.CENTER_VERTICAL;
        im.setLayoutParams(imlp);

        TextView tv2 = new TextView(mContext);
        tv2.setTextColor(ContextCompat.getColor(mContext, R.color.boco_textcolor_addindex));
        tv2.setTextSize(12);
        ll.addView(tv2);
        LayoutParams tv2lp = (LayoutParams) tv2.getLayoutParams();
        tv2lp.gravity = Gravity.CENTER_VERTICAL;
        tv2lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tv2.setLayoutParams(tv2lp);

        return ll;
    }

    /**
     * 设置当前显示的两条数据
     *
     * @param text1
     * @param text2
     */
    public void setText(FaultInfonotice text1, FaultInfonotice text2) {
        // Writes the pair into the visible middle rows; the animation listener also calls this to
        // settle after each slide.
        curText1 = text1;
        curText2 = text2;
        setContent(linearLayouts[2], text1);
        setContent(linearLayouts[3], text2);
    }

    /**
     * 开始滚动文本组件数据
     */
    public void startAutoScroll() {
        // With no data the loop is never scheduled; stopping first keeps repeated calls from
        // posting two runnables. The first step waits only the still time.
        if (null == faultInfonoticeList || faultInfonoticeList.size() == 0) return;
        stopAutoScroll();
        postDelayed(runnable, mStillTime);
    }

    /**
     * 停止滚动文本组件数据
     */
    public void stopAutoScroll() {
        removeCallbacks(runnable);
    }

    /**
     * 向上滚动
     *
     * @param text1
     * @param text2
     */
    public void setTextUpAnim(FaultInfonotice text1, FaultInfonotice text2) {
        curText1 = text1;
        curText2 = text2;
        // Rows 4 and 5 sit just below the visible pair, so sliding up by one height brings them
        // into view.
        setContent(linearLayouts[4], text1);
        setContent(linearLayouts[5], text2);
        up();
    }

    /**
     * 向下滚动
     *
     * @param text1
     * @param text2
     */
    public void setTextDownAnim(FaultInfonotice text1, FaultInfonotice text2) {
        curText1 = text1;
        curText2 = text2;
        // Rows 0 and 1 sit just above the visible pair, so sliding down by one height brings them
        // into view.
        setContent(linearLayouts[0], text1);
        setContent(linearLayouts[1], text2);
        down();
    }

    public void setDuring(int during) {
        this.mAnimTime = during;
    }

    private void up() {
        // Clearing first cancels a slide still in progress before the new one starts.
        llayout.clearAnimation();
        if (null == animationUp) {
            // The distance uses the height read when the animation is first created and is kept
            // afterwards; the duration is reapplied on every call, so setDuring and setAnimTime
            // take effect on the next slide.
            animationUp = new TranslateAnimation(0, 0, 0, -getHeight());
        }
        animationUp.setDuration(mAnimTime);
        llayout.startAnimation(animationUp);
        animationUp.setAnimationListener(listener);
    }

    public void down() {
        llayout.clearAnimation();
        if (null == animationDown) {
            animationDown = new TranslateAnimation(0, 0, 0, getHeight());
        }
        animationDown.setDuration(mAnimTime);
        llayout.startAnimation(animationDown);
        animationDown.setAnimationListener(listener);
    }

    /**
     * No fill-after is set, so at the end the container returns to its margin position; setText
     * has already placed the new pair in the middle rows, so the jump is not seen.
     */
    private Animation.AnimationListener listener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setText(curText1, curText2);
        }
    };

    /**
     * 设置数据
     *
     * @param faultInfonoticeList
     */
    public void setFaultInfonoticeList(List<FaultInfonotice> faultInfonoticeList) {
        // The list is held by reference; startAutoScroll must be called after this for scrolling
        // to begin.
        this.faultInfonoticeList = faultInfonoticeList;
    }

    public int getAnimTime() {
        return mAnimTime;
    }

    public void setAnimTime(int mAnimTime) {
        this.mAnimTime = mAnimTime;
    }

    public int getStillTime() {
        return mStillTime;
    }

    public void setStillTime(int mStillTime) {
        this.mStillTime = mStillTime;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        // The runnable wraps this by the list size, so any non-negative start index is accepted.
        this.currentIndex = currentIndex;
    }

    public int getAnimMode() {
        return animMode;
    }

    public void setAnimMode(int animMode) {
        this.animMode = animMode;
    }

    /**
     * 设置每个View的信息
     *
     * @param linearLayout
     * @param faultInfonotice
     */
    private void setContent(LinearLayout linearLayout, FaultInfonotice faultInfonotice) {
        // Children are read by position: 0 is the title, 1 the icon and 2 the time, matching the
        // order used in addLayout.
        TextView tv1 = (TextView) linearLayout.getChildAt(0);
        // A missing or empty title leaves the row's earlier title, icon and time in place.
        if (null == faultInfonotice.getTitle() || faultInfonotice.getTitle().equals("")) {
            return;
        }
        tv1.setText(faultInfonotice.getTitle());
        ((ImageView) linearLayout.getChildAt(1)).setImageResource(R.drawable.ic_new);
        TextView tv2 = (TextView) linearLayout.getChildAt(2);
        // A null time is shown as empty text.
        tv2.setText(faultInfonotice.getDatetime() == null ? "" : faultInfonotice.getDatetime());
    }
}

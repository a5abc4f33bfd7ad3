// Stand-in for RecyclerTabLayout (com.nshmura.recyclertablayout): a horizontal RecyclerView of
// tabs for a ViewPager. A tab tap selects its page, a page change selects and scrolls to its tab,
// and a line is drawn under the selected tab.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RecyclerTabLayout extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private Adapter<?> tabAdapter;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setItemAnimator(null);
        // Colour and height of the indicator are fixed here, and attrs is only passed on to
        // RecyclerView. The library reads these values, the tab width limit and the text
        // appearance from its rtl_ XML attributes.
        indicatorPaint.setColor(0xFF3F51B5);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        setUpWithAdapter(new DefaultAdapter(viewPager));
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        tabAdapter = adapter;
        // Only onPageSelected is followed, so the indicator jumps to the new tab once the page
        // settles. The library also follows onPageScrolled and slides the indicator along with the
        // swipe.
        adapter.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        setAdapter(adapter);
        selectTab(adapter.getViewPager().getCurrentItem());
    }

    private void selectTab(int position) {
        tabAdapter.setCurrentIndicatorPosition(position);
        tabAdapter.notifyDataSetChanged();
        if (position >= 0 && position < tabAdapter.getItemCount()) {
            scrollToPosition(position);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabAdapter == null) {
            return;
        }
        View tab = layoutManager.findViewByPosition(tabAdapter.getCurrentIndicatorPosition());
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    /** Base of the tab adapters: knows its ViewPager and the selected tab. */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

        protected ViewPager mViewPager;
        protected int mIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            mIndicatorPosition = indicatorPosition;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }
    }

    /** Text tabs showing the pager adapter's page titles. */
    public static class DefaultAdapter extends Adapter<DefaultAdapter.ViewHolder> {

        private int tabOnScreenLimit;
        private int tabTextAppearance;

        public DefaultAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        /** With a limit n > 0 every tab is 1/n of the strip's width. */
        public void setTabOnScreenLimit(int tabOnScreenLimit) {
            this.tabOnScreenLimit = tabOnScreenLimit;
        }

        public void setTabTextAppearance(int tabTextAppearance) {
            this.tabTextAppearance = tabTextAppearance;
        }

        @Override
        @SuppressWarnings("deprecation")
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setMaxLines(1);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            if (tabTextAppearance != 0) {
                tab.setTextAppearance(parent.getContext(), tabTextAppearance);
            }
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (tabOnScreenLimit > 0) {
                int parentWidth = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth()
                        : parent.getResources().getDisplayMetrics().widthPixels;
                width = parentWidth / tabOnScreenLimit;
            }
            tab.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ViewHolder(tab);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PagerAdapter pagerAdapter = mViewPager.getAdapter();
            CharSequence title = pagerAdapter == null ? null : pagerAdapter.getPageTitle(position);
            boolean selected = position == getCurrentIndicatorPosition();
            holder.title.setText(title);
            holder.title.setSelected(selected);
            holder.title.setAlpha(selected ? 1f : 0.6f);
        }

        @Override
        public int getItemCount() {
            PagerAdapter pagerAdapter = mViewPager.getAdapter();
            return pagerAdapter == null ? 0 : pagerAdapter.getCount();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            final TextView title;

            ViewHolder(TextView itemView) {
                super(itemView);
                title = itemView;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (position != NO_POSITION) {
                            mViewPager.setCurrentItem(position, true);
                        }
                    }
                });
            }
        }
    }
}

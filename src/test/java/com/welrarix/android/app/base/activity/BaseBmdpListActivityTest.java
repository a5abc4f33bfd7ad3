package com.welrarix.android.app.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.indicator.pojo.IndicatorRequest;
import com.welrarix.bmdp.indicator.service.IindicatorService;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseBmdpListActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/libsbase");

    /** A paged list of indicator names: refresh shows page 1, load-more appends the next page. */
    public static class IndexList extends BaseBmdpListActivity {
        /**
         * Page indexes as strings, in the order replies arrived, with refresh and load-more
         * together.
         */
        final List<String> pagesAsked = new ArrayList<String>();

        @Override
        protected BaseListViewAdapter setAdapter() {
            return new BaseListViewAdapter<String>(this) {
                @Override
                protected int setLayoutResId(int position) {
                    return R.layout.boco_layout_item_folder;
                }

                @Override
                public void convert(BaseListViewHolder holder, int position, String item) {
                    holder.setText(R.id.boco_tv_foldername, item);
                }
            };
        }

        @Override
        protected Class<? extends IBusinessObject> setIboClass() {
            // Together with setRequestMethod and setRequestParam, this names the remote call:
            // getIndicatorName on this interface.
            return IindicatorService.class;
        }

        @Override
        protected String setRequestMethod() {
            return "getIndicatorName";
        }

        @Override
        protected CommMsgRequest setRequestParam() {
            // the exact request class: the service method is looked up by it
            return new IndicatorRequest();
        }

        @Override
        protected void initAction() {
            super.initAction();
            // autoRefresh starts the first load as soon as the actions are set up, so the test
            // needs no pull gesture.
            mClassicPtrLayout.autoRefresh();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void refreshViewWithDataAfterRefresh(CommMsgResponse result) {
            // Reads the page index from the request that produced this reply.
            pagesAsked.add(String.valueOf(mRequestParam.getCurrentPageIndex()));
            // A refresh replaces the adapter's data with a copy of the page, dropping anything
            // shown before.
            mAdapter.setData(new ArrayList<String>(result.getDataList()));
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void refreshViewWithDataAfterLoadMore(CommMsgResponse result) {
            pagesAsked.add(String.valueOf(mRequestParam.getCurrentPageIndex()));
            // Advances the page counter kept by the base class after each appended page.
            currentPageIndex++;
            mAdapter.getData().addAll(result.getDataList());
            mAdapter.notifyDataSetChanged();
            // loadMoreComplete(true) ends the load-more state so the footer can start another
            // load.
            mClassicPtrLayout.loadMoreComplete(true);
        }
    }

    @Before
    public void setUp() {
        Share.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls up to 6000 times with 10 ms sleeps, about 60 s, and idles the main looper each round
     * so replies posted from background threads get delivered. It returns quietly on timeout and
     * leaves the assertions to report the shortfall.
     */
    private static void waitFor(BaseListViewAdapter adapter, int count) throws InterruptedException {
        for (int i = 0; i < 6000 && adapter.getCount() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void firstPageArrivesOnOpeningAndLoadMoreAppendsTheNext() throws Exception {
        IndexList activity = Robolectric.buildActivity(IndexList.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.boco_base_listview);
        BaseListViewAdapter adapter = activity.mAdapter;
        waitFor(adapter, 2);
        assertEquals(2, adapter.getCount());
        assertEquals("网络质量", adapter.getItem(0));

        // the footer row after the data starts the next page
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        // The appended page brings the count to four, and pagesAsked shows a refresh for page 1
        // followed by a load-more for page 2.
        waitFor(adapter, 4);
        assertEquals(4, adapter.getCount());
        assertEquals("[1, 2]", activity.pagesAsked.toString());
    }
}

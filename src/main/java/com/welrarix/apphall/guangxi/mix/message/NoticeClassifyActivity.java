/*
 * Shows one level of a tree of notice classifies and drills down when an entry is tapped. Each
 * instance receives the entries to show, the parent classify used for the title and, optionally,
 * the full flat list. An entry is a parent when some item in allClassifyList names its classifyId
 * as classifyParentId. Tapping a parent opens another instance of this activity for its children.
 * Tapping a leaf opens MessageListActivity for it.
 */
package com.welrarix.apphall.guangxi.mix.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.message.adapter.ClassifyAdapter;
import com.welrarix.bmdp.shanxi.notice.pojo.NoticeClassify;
import com.chinamobile.gz.mobileom.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 第一级消息列表
 *
 */
public class NoticeClassifyActivity extends BaseActivity {

    /**
     * Each level receives a list of classifies to show, and the children of a tapped entry are
     * picked by parent id from the full list that the messages tab hands down (or, without it,
     * from the list shown).
     */
    public static final String KEY_CLASSIFY_LIST = "classifyList";
    /**
     * Required: its classify name becomes the title, read without a null check.
     */
    public static final String KEY_PARENT_CLASSIFY = "parentClassif";
    public static final String KEY_ALL_CLASSIFY_LIST = "allClassifyList";

    private List<NoticeClassify> classifyList;
    private List<NoticeClassify> allClassifyList;
    private NoticeClassify parentClassify;

    private ListView classifyLv;

    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_list);

        Intent intent = getIntent();
        // These are unchecked casts, so the extras must hold lists of NoticeClassify.
        classifyList = (List<NoticeClassify>) intent.getSerializableExtra(KEY_CLASSIFY_LIST);
        parentClassify = (NoticeClassify) intent.getSerializableExtra(KEY_PARENT_CLASSIFY);
        allClassifyList = (List<NoticeClassify>) intent.getSerializableExtra(KEY_ALL_CLASSIFY_LIST);
        // Without a full list, children are only looked for among the entries shown here. This
        // same list is also what gets passed down as the full list.
        if (allClassifyList == null) {
            allClassifyList = classifyList;
        }

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv = (TextView) findViewById(R.id.ab_title);
        titleTv.setText(parentClassify.getClassifyName());

        classifyLv = (ListView) findViewById(R.id.message_list);
        classifyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoticeClassify classify = (NoticeClassify) parent.getItemAtPosition(position);

                // An entry is a leaf when no item in allClassifyList has its id as parent. A leaf
                // goes to the message list instead of a deeper level.
                if (hasChildClassify(classify.getClassifyId())) {
                    Intent intent = new Intent(mContext, NoticeClassifyActivity.class);
                    // The direct children are shown, and the full list is passed on so the
                    // next level can still find grandchildren.
                    intent.putExtra(KEY_CLASSIFY_LIST, getChildClassify(classify.getClassifyId()));
                    // The cast succeeds only if the list object really is Serializable at runtime.
                    intent.putExtra(KEY_ALL_CLASSIFY_LIST, (Serializable) allClassifyList);
                    intent.putExtra(KEY_PARENT_CLASSIFY, classify);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, MessageListActivity.class);
                    // The leaf classify becomes the required KEY_CLASSIFY extra of
                    // MessageListActivity.
                    intent.putExtra(MessageListActivity.KEY_CLASSIFY, classify);
                    startActivity(intent);
                }
            }
        });

        classifyLv.setAdapter(new ClassifyAdapter(mContext, classifyList));
    }

    /**
     * Returns a new ArrayList holding the direct children in list order, or an empty list if there
     * are none. For example, with ids 1 (parent 0), 2 (parent 1) and 3 (parent 1), calling it with
     * "1" returns [2, 3]. The ArrayList type lets the result go straight into an intent extra.
     */
    private ArrayList<NoticeClassify> getChildClassify(String classifyId) {
        ArrayList<NoticeClassify> childList = new ArrayList<NoticeClassify>();

        for (NoticeClassify classify : allClassifyList) {
            // The equals call runs on the given id, so an entry with a null parent id simply does
            // not match. The given id itself must not be null.
            if (classifyId.equals(classify.getClassifyParentId())) {
                childList.add(classify);
            }
        }

        return childList;
    }

    /**
     * Uses the same match as getChildClassify but stops at the first child found.
     */
    private boolean hasChildClassify(String classifyId) {
        boolean result = false;

        for (NoticeClassify classify : allClassifyList) {
            if (classifyId.equals(classify.getClassifyParentId())) {
                result = true;
                break;
            }
        }

        return result;
    }
}

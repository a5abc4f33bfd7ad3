/*
 * Lists replies to a bulletin. It seeds ten built-in entries, appends any Node list passed under
 * the "Content" extra, and binds the combined list to a ResponceContentAdapter. Replies typed here
 * are appended to that same list and the adapter is notified. They stay local to this screen and
 * do not reach the sender's list or count.
 */
package com.welrarix.apphall.guangxi.mix.bulletin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.apphall.guangxi.mix.bulletin.adapter.ResponceContentAdapter;
import com.chinamobile.gz.mobileom.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponceContentActivity extends Activity {
    public static final String CONTENT_LIST = "Content";

    private TextView mTitleView;
    private EditText mEditView;
    private ListView mListView;
    private ResponceContentAdapter responceContentAdapter;
    private ArrayList<Node> peoples;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_responce_content);

        mTitleView = (TextView) findViewById(R.id.notice_title_content);
        mTitleView.setText(getResources().getString(R.string.notice_content_response));
        mEditView = (EditText) findViewById(R.id.edit_responce);

        findViewById(R.id.bar_back).setOnClickListener(clickListener);
        findViewById(R.id.edit_content_send).setOnClickListener(clickListener);

        // The ten seeded rows always come first, so a list passed with 3 nodes shows 13 rows.
        peoples = new ArrayList<>();
        for(int i = 0; i < 10; i++) {
            Node temp = new Node();
            temp.name = "张三";
            temp.content = "在整个期间进行编写、制定和分发,改日报是活动每日展览快讯的官方刊物,也是展会中知名度最高的新闻刊物";
            temp.date = "2016-09-06 13:46";
            peoples.add(temp);
        }

        // The cast is unchecked. A missing extra yields null, leaving only the seeded rows.
        ArrayList<Node> lists = (ArrayList<Node>)getIntent().getSerializableExtra("Content");
        if(lists != null && !lists.isEmpty()) {
            peoples.addAll(lists);
        }

        // The adapter is given the same peoples list that the send handler appends to, so
        // notifyDataSetChanged is enough to show a new row.
        responceContentAdapter = new ResponceContentAdapter(getBaseContext(), peoples);
        mListView = (ListView) findViewById(R.id.responce_list);
        mListView.setAdapter(responceContentAdapter);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bar_back:
                    finish();
                    break;
                case R.id.edit_content_send:
                    String str = mEditView.getText().toString();
                    // Blank input is skipped. A non-empty reply adds one row, shows a toast and
                    // clears the field.
                    if(str != null && !str.isEmpty()){
                        Node temp = new Node();
                        temp.name = "张三";
                        temp.content = str;
                        temp.date = "2016-09-06 13:46";
                        peoples.add(temp);
                        responceContentAdapter.notifyDataSetChanged();
                        Toast.makeText(getBaseContext(), getResources().getString(R.string.notice_edit_send_success), Toast.LENGTH_SHORT).show();
                        mEditView.setText("");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Must stay Serializable, because lists of Node are passed between activities as intent
     * extras. Every field has a default, so a bare new Node() is already fully filled before
     * callers overwrite name, content and date.
     */
    public static class Node implements Serializable{
        public int type;
        public String name = "张三";                      //发送人
        public String id = "HF78943";
        public String content = "非常满意非常满意非常满意非常满意非常满意非常满意非常满意非常满意"; //通报内容
        public String date = "2016-09-01 16:00";          //发送时间
        public int deal = 5;                              //是否已读
        public String dealDate = "16/09/01 16:43";        //回复或读取时间
    }
}

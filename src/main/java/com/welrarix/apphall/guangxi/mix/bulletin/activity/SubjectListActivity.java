/*
 * Shows a list with a back button. Tapping a row opens ContentActivity and passes the row's item,
 * as text, under the TITLE extra.
 */
package com.welrarix.apphall.guangxi.mix.bulletin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.bulletin.adapter.ListAdapter;

/**
 * The bulletin board (workbench tile 510): one row a monthly bulletin; a row opens it in
 * {@link ContentActivity}.
 */
public class SubjectListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; requesting a window feature after content is added
		// throws an AndroidRuntimeException.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_subject_list);
		findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.subject_list);
		final ListAdapter adapter = new ListAdapter(this, null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// String.valueOf turns a null item into the text "null" instead of throwing.
				bundle.putString(ContentActivity.TITLE, String.valueOf(adapter.getItem(position)));
				Intent intent = new Intent(SubjectListActivity.this, ContentActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}

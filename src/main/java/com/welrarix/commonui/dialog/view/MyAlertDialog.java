/*
 * Shows an alert dialog from its own layout, filling in a title, a message, an optional custom
 * view and up to three buttons. The setters only store values in fields. onCreate sets the layout
 * and calls configDialog, which copies those fields into the views, so every value must be set
 * before the dialog is first created. A button with blank text is hidden, and the whole button
 * panel is hidden when all three texts are blank.
 */
package com.welrarix.commonui.dialog.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.commonui.R;

public class MyAlertDialog extends AlertDialog {
	private String message = null;
	private String title = null;
	private int icon = -1;
	private boolean iconFlag = false;
	private View view = null;
	private View.OnClickListener onClickListener1 = null;
	private View.OnClickListener onClickListener2 = null;
	private View.OnClickListener onClickListener3 = null;
	private String string1 = null;
	private String string2 = null;
	private String string3 = null;

	public MyAlertDialog(Context context) {
		super(context);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commonui_alterdialog);

		configDialog();
	}

	public void configDialog() {
		TextView titleView = (TextView) findViewById(R.id.commonui_alterdialog_alertTitle);
		TextView messageView = (TextView) findViewById(R.id.commonui_alterdialog_message);

		if (titleView != null) {
			titleView.setText(title);
		}

		if (messageView != null) {
			messageView.setText(message);
		}

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.commonui_alterdialog_custom);
		// Once a custom view is added, the content panel holding the message is hidden whether or
		// not a message was set, so the custom view takes the message's place.
		if (frameLayout != null && view != null) {
			frameLayout.addView(view);
			if (message != null && message.length() > 0) {
				LinearLayout contentLayout = (LinearLayout) findViewById(R.id.commonui_alterdialog_contentPanel);
				if (contentLayout != null) {
					contentLayout.setVisibility(View.GONE);
				}
			} else {
				LinearLayout contentLayout = (LinearLayout) findViewById(R.id.commonui_alterdialog_contentPanel);
				contentLayout.setVisibility(View.GONE);
			}
		}

		createButton(R.id.commonui_alterdialog_buttonNegative, string1, onClickListener1);
		createButton(R.id.commonui_alterdialog_buttonPositive, string2, onClickListener2);
        createButton(R.id.commonui_alterdialog_buttonOK, string3, onClickListener3);
		// Blank means null or whitespace only. For example, texts null, "  " and "" hide every
		// button and then the panel itself.
		if ((string1 == null || string1.trim().length() <= 0)
            && (string2 == null || string2.trim().length() <= 0)
                && (string3 == null || string3.trim().length() <= 0) ) {
			LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.commonui_alterdialog_buttonPanel);
			if (buttonLayout != null) {
				buttonLayout.setVisibility(View.GONE);
			}
		}
	}

	public void setIcon(int icon) {
		this.icon = icon;
		this.iconFlag = true;
	}

	public void setMessage(CharSequence message) {
		// The cast accepts only a String; any other CharSequence, such as a SpannableString,
		// throws ClassCastException. The same holds for setTitle and the three button setters.
		this.message = (String) message;
	}

	public void setTitle(CharSequence title) {
		this.title = (String) title;
	}

	/**
	 * Returns the message TextView, not the custom view given to setView.
	 */
	public TextView getView() {
		TextView messageView = (TextView) findViewById(R.id.commonui_alterdialog_message);
		return messageView;
	}

	public void setView(View view) {
		this.view = view;
	}

	/**
	 * This text and listener feed the negative button. setPositiveButton and setOkButton feed the
	 * positive and OK buttons the same way.
	 */
	public void setMyNegativeButton(CharSequence string, View.OnClickListener listener) {
		this.string1 = (String) string;
		this.onClickListener1 = listener;
	}

	public void setPositiveButton(CharSequence string, View.OnClickListener listener) {
		this.string2 = (String) string;
		this.onClickListener2 = listener;
	}

	public void setOkButton(CharSequence string, View.OnClickListener listener) {
		this.string3 = (String) string;
		this.onClickListener3 = listener;
	}

	private final void createButton(int whichButtonId, String string, View.OnClickListener listener) {
		Button button = (Button) findViewById(whichButtonId);
		// trim() makes whitespace-only text count as empty, so such a button is hidden and its
		// listener is never attached.
		if (string != null && string.trim().length() > 0) {
			if (button != null) {
				button.setText(string);
				button.setOnClickListener(listener);
			}
		} else {
			if (button != null) {
				button.setVisibility(View.GONE);
			}
		}
	}
}

/*
 * Builds the download page URL from the configured server address and shows it both as text and as
 * a QR code image; the cancel button finishes the activity. encode asks ZXing's QRCodeWriter for a
 * square bit matrix and copies it pixel by pixel into an RGB_565 bitmap.
 */
package com.welrarix.apphall.guangxi.mix.apps.manager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.util.ConfigFile;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 好友分享 → 二维码分享: a QR code of the app's download page (on the hall server) for a friend to scan.
 */
public class FriendShare extends BaseActivity {

	/**
	 * Side in pixels of both the bit matrix and the bitmap.
	 */
	private static final int QR_SIZE = 400;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_friendshare_qrcode);
		findViewById(R.id.appcenter_cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String url = ConfigFile.getBmdpAppsServerUrl() + "downloadForward.jsp";
		((TextView) findViewById(R.id.qrcode_url)).setText(url);
		try {
			((ImageView) findViewById(R.id.qrcode_img)).setImageBitmap(encode(url));
		} catch (WriterException e) {
			// On failure the URL text is still shown, with a toast in place of the image.
			showShortToast("二维码生成失败");
		}
	}

	private static Bitmap encode(String text) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
		int[] pixels = new int[QR_SIZE * QR_SIZE];
		for (int y = 0; y < QR_SIZE; y++) {
			for (int x = 0; x < QR_SIZE; x++) {
				// Row-major order: module (x, y) goes to y * 400 + x, e.g. (3, 2) to 803. Set
				// modules are black and the others white.
				pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);
	}
}

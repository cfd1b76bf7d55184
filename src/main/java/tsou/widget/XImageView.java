/*
 * setImageURL starts an AsyncTask on each call; it downloads and decodes the bitmap in the
 * background and sets it on the UI thread.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.NetworkConstant;

/**
 * ImageView that loads its picture from a URL off the UI thread; a relative URL is under the
 * server's address.
 */
public class XImageView extends ImageView {
	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String url) {
		// Example: upload/a.jpg becomes the server base plus that path, while any URL starting
		// with http, https included, is used as is.
		new AsyncTask<String, Void, Bitmap>() {
			protected Bitmap doInBackground(String... params) {
				try {
					InputStream in = new URL(params[0]).openStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					// A failed download or decode yields null, and the view keeps its current
					// image.
					return null;
				}
			}

			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null)
					setImageBitmap(bitmap);
			}
		}.execute(url.startsWith("http") ? url : NetworkConstant.sPortServe() + url);
	}
}

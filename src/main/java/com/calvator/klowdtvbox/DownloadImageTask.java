package com.calvator.klowdtvbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a channel logo and hands it to the grid adapter at its index. A failed download hands
 * over null, because the adapter inserts by position. execute() runs the tasks one after another,
 * so the results arrive in index order.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    private final GridElementAdapter adapter;
    private final ImageView imageView;
    private final int index;

    public DownloadImageTask(GridElementAdapter adapter, ImageView imageView, int index) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        adapter.updateImages(bitmap, index);
        adapter.notifyDataSetChanged();
    }
}

/*
 * Lists every file in the work folder on external storage and shows each one as an image in a grid
 * built in code, with no layout resource.
 */
package com.landalin.multicamera;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.landalin.Constants;

import java.io.File;

/**
 * Shows the pictures saved in the app's folder of external storage.
 */
public class GalleryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File folder = new File(Environment.getExternalStorageDirectory(), Constants.WORK_FOLDER_NAME);
		File[] pictures = folder.listFiles();
		// listFiles gives null when the folder is missing or unreadable; an empty array keeps the
		// adapter valid and the grid empty.
		if (pictures == null)
			pictures = new File[0];

		GridView grid = new GridView(this);
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth(300);
		// Resource id 0 is never inflated, because getView is overridden and builds its own
		// ImageView.
		grid.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view is reused, and every file is loaded into it by URI whatever its
				// type.
				ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
				image.setAdjustViewBounds(true);
				image.setImageURI(Uri.fromFile(getItem(position)));
				return image;
			}
		});
		setContentView(grid);
	}
}

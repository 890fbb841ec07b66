/*
 * Lets the user take a photo or pick one from the gallery, and hands the image's file path back to
 * the caller as the "photo_path" extra with RESULT_OK. onClick starts the camera or the gallery
 * for a result, and onActivityResult turns that answer into a path: the remembered camera file, or
 * the gallery Uri resolved by getPath. onActivityResult always ends with finish, and the cancel
 * button or any non-OK answer returns RESULT_CANCELED with no path.
 */
package com.cu.mzpaet;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import java.io.File;

/**
 * 选择图片：拍照或从相册选择，通过"photo_path"返回图片路径
 */
public class SelectPicActivity extends Activity implements View.OnClickListener {

	/**
	 * onActivityResult uses these request codes to tell the camera's answer from the gallery's.
	 */
	private static final int TAKE_PHOTO = 1;// 拍照
	private static final int PICK_PHOTO = 2;// 从相册选择
	/* 拍照保存的文件路径 */
	private String photoPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		Button btn_take_photo = (Button) findViewById(R.id.btn_take_photo);
		Button btn_pick_photo = (Button) findViewById(R.id.btn_pick_photo);
		Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_take_photo.setOnClickListener(this);
		btn_pick_photo.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			// The camera writes to a new file in the external storage root, named by the current
			// time in milliseconds.
			File file = new File(Environment.getExternalStorageDirectory(),
					System.currentTimeMillis() + ".jpg");
			// The path is kept in this field because the camera writes to the EXTRA_OUTPUT Uri,
			// and onActivityResult reads the path from here rather than from the result intent.
			photoPath = file.getAbsolutePath();
			Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(take, TAKE_PHOTO);
			break;
		case R.id.btn_pick_photo:
			Intent pick = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pick, PICK_PHOTO);
			break;
		// Only the cancel button reaches this branch, since it is the only other view given this
		// listener.
		default:
			setResult(RESULT_CANCELED);
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// A result with a request code other than the two above still comes back as RESULT_OK,
			// with a null path.
			String path = null;
			if (requestCode == TAKE_PHOTO) {
				path = photoPath;
			} else if (requestCode == PICK_PHOTO) {
				path = getPath(data.getData());
			}
			Intent intent = new Intent();
			intent.putExtra("photo_path", path);
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/**
	 * 相册返回的content Uri转为文件路径，查不到时用Uri自身的路径
	 */
	private String getPath(Uri uri) {
		String path = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			// The cursor is closed whether or not a row was found.
			cursor.close();
		}
		if (path == null) {
			path = uri.getPath();
		}
		return path;
	}
}

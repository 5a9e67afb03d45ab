// Stand-in for EasyPhotos' album screen (not served by any registry), started by AlbumBuilder for
// the caller's request code. It has no album list of its own and hands over to the system: the
// album is ACTION_GET_CONTENT for images (several when the count is above 1), the camera
// ACTION_IMAGE_CAPTURE writing into a file in the app's cache through the caller's FileProvider
// authority. The pictures go back to the caller with RESULT_OK as an ArrayList<Photo> under
// EasyPhotos.RESULT_PHOTOS: uri as the system gave it (the camera's file as the FileProvider's),
// path a readable file (what the album gives is copied into the app's cache). A cancel, or a
// picture that can't be read, returns RESULT_CANCELED and nothing else.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    private File shot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // the system's screen is still open; its answer comes to onActivityResult
            String path = savedInstanceState.getString("shot");
            shot = path == null ? null : new File(path);
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra("camera", false)) {
            shot = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, shotUri());
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("count", 1) > 1);
        }
        startActivityForResult(intent, 1);
    }

    private Uri shotUri() {
        return FileProvider.getUriForFile(this, getIntent().getStringExtra("authority"), shot);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("shot", shot == null ? null : shot.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> photos = new ArrayList<>();
        try {
            if (resultCode == RESULT_OK && shot != null) {
                photos.add(new Photo(shot.getName(), shotUri(), shot.getPath()));
            } else if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                    photos.add(copy(clip.getItemAt(i).getUri()));
                }
                if (clip == null && data.getData() != null) {
                    photos.add(copy(data.getData()));
                }
            }
        } catch (IOException e) {
            photos.clear();
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        finish();
    }

    /** The album's picture copied into the app's cache, so the caller has a file to read. */
    private Photo copy(Uri uri) throws IOException {
        File file = File.createTempFile("IMG_", null, getCacheDir());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new Photo(file.getName(), uri, file.getPath());
    }
}

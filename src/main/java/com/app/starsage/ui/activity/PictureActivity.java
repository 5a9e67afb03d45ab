/*
 * Shows the .jpg and .mp4 files in the app's DCIM folder as a grid. A tap opens an item in a
 * viewer, and a long press starts choosing items to delete. loadData first asks the media scanner
 * to index that folder. It then fills picFiles and the parallel pictures list, either by listing
 * the folder (below Android 10) or by querying MediaStore. Confirmed deletes run on a worker
 * thread, and the deleted entries then leave both lists on the UI thread. Files that could not be
 * deleted directly go to a system delete request, and its answer arrives in onActivityResult.
 * Back, from the key or the title bar, leaves choose mode before it closes the screen.
 */
package com.app.starsage.ui.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.starsage.adapter.PhotoListAdapter;
import com.app.starsage.databinding.UserFragmentPictureBinding;
import com.app.starsage.entity.PicFile;
import com.app.starsage.entity.Picture;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.core.ViewActionListener;
import app.camera.support.AppDialogs;
import app.camera.support.MediaPaths;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PictureActivity extends BaseActivity {

    private UserFragmentPictureBinding binding;
    private PhotoListAdapter adapter;
    /**
     * Grid items, one per file. Index i here matches index i in pictures, so every removal takes
     * the same index out of both lists.
     */
    private List<PicFile> picFiles = new ArrayList<>();
    /**
     * Entries whose direct file delete failed but which have a content URI on Android 11 or later.
     * They wait here for the system delete request and are cleared when its result arrives.
     */
    private List<PicFile> pendingDeleteFiles = new ArrayList<>();
    /**
     * Viewer data built from picFiles in the same order and passed whole to the photo viewer.
     */
    private List<Picture> pictures = new ArrayList<>();

    /**
     * Request code for the MediaStore delete request; onActivityResult matches on this value.
     */
    private int deleteRequestCode = 101;

    @Override
    public View createContentView() {
        binding = UserFragmentPictureBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {
        // A position posted on "delPic" removes that item from the grid and from the viewer list,
        // and the empty view shows once the grid has no items left.
        LiveEventBus.get("delPic", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                adapter.remove(position.intValue());
                pictures.remove(position.intValue());
                if (adapter.getData().size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter = new PhotoListAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In choose mode a tap only flips the item's chosen flag. Otherwise it opens the
                // viewer at the tapped position and passes the full pictures list.
                if (PictureActivity.this.adapter.isChooseMode()) {
                    picFiles.get(position).setChoose(!picFiles.get(position).isChoose());
                    PictureActivity.this.adapter.notifyItemChanged(position);
                } else {
                    Intent intent = new Intent(PictureActivity.this, HorizontalPhotoViewActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("pictureList", (Serializable) pictures);
                    startActivityForResult(intent, 101);
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A long press while already choosing is consumed and changes nothing.
                if (PictureActivity.this.adapter.isChooseMode()) {
                    return true;
                }
                // Entering choose mode marks the pressed item as the first chosen one and shows
                // the title bar's right view, whose click starts deletion.
                picFiles.get(position).setChoose(!picFiles.get(position).isChoose());
                PictureActivity.this.adapter.setChooseMode(true);
                PictureActivity.this.adapter.notifyDataSetChanged();
                binding.titleBar.setRightViewVisibility(View.VISIBLE);
                binding.titleBar.setClickListener(new app.core.ViewActionListener() {
                    @Override
                    public boolean onClick(View view) {
                        // Nothing is deleted until the user confirms in this dialog.
                        AppDialogs.showOkDialog("是否删除所选图片？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // File deletion runs off the main thread, and changes to the
                                    // lists and adapter are posted back to it.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only files are deleted here; the deleted entries
                                            // leave the lists on the main thread below.
                                            List<PicFile> deleted = new ArrayList<>();
                                            // Iterates over a snapshot of picFiles taken when the
                                            // thread starts.
                                            Iterator<PicFile> iterator = new ArrayList<>(picFiles).iterator();
                                            while (iterator.hasNext()) {
                                                PicFile p = iterator.next();
                                                if (p.isChoose()) {
                                                    // 删除图库图片
                                                    if (FileUtils.delete(p.getFilePath())) {
                                                        // 删除文件成功
                                                        deleted.add(p);
                                                    } else {
                                                        // A failed delete is queued only when the item has a
                                                        // content URI and the device runs Android 11 or
                                                        // later. Items read from MediaStore carry a URI, but
                                                        // directory-listed items have null, so a failed
                                                        // delete of those just leaves them in the grid.
                                                        if (p.getFileUri() != null
                                                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                            pendingDeleteFiles.add(p);
                                                        }
                                                    }
                                                }
                                            }
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // An entry already removed (a second
                                                    // confirmation) is skipped.
                                                    for (PicFile p : deleted) {
                                                        int index = picFiles.indexOf(p);
                                                        if (index >= 0) {
                                                            pictures.remove(index);
                                                            picFiles.remove(index);
                                                        }
                                                    }
                                                    // When no items remain, exitSelectMode ends choose
                                                    // mode and also redraws the grid.
                                                    if (CollectionUtils.isEmpty(picFiles)) {
                                                        exitSelectMode();
                                                    } else {
                                                        PictureActivity.this.adapter.notifyDataSetChanged();
                                                    }
                                                    // pendingDeleteFiles only gains entries on Android
                                                    // 11 or later, so requestDelete is reached only
                                                    // where its API exists.
                                                    if (pendingDeleteFiles.size() != 0) {
                                                        requestDelete();
                                                    }
                                                }
                                            });
                                        }
                                    }).start();
                                }
                            });
                        return false;
                    }

                    @Override
                    public void onItemAction(View view, String itemJson) {
                        app.core.ClickBinder.bindClick(this, view, itemJson);
                    }
                });
                return true;
            }
        });
        // Four columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // 先扫描媒体目录，扫描完成后再加载
        try {
            // Scanning first lets MediaStore index files written to the folder before the query
            // runs. The scan callback does not run on the main thread, so loading is posted to it
            // and skipped if the screen is closing. If scanFile throws, the list loads at once
            // from whatever is already indexed.
            MediaScannerConnection.scanFile(this, new String[] {MediaPaths.getDcimAppDirectory()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        if (isFinishing()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadLocalMedia();
                            }
                        });
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            // 如果扫描失败，直接加载
            loadLocalMedia();
        }
    }

    private void loadLocalMedia() {
        // Below Android 10 (Q) the folder is listed directly; from Q on it is read through
        // MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            loadFileMedia();
        } else {
            loadMediaStoreMedia();
        }
    }

    // Android 10 及以上
    private void loadMediaStoreMedia() {
        // LIKE with a trailing % matches every indexed path that begins with the app's DCIM
        // directory, newest DATE_ADDED first. Only paths ending in .jpg or .mp4 are kept. Each one
        // gets a content URI from its row id in the images or video collection, so a .mp4 row with
        // id 42 gets the video collection URI ending in /42.
        String[] selectionArgs = new String[] {MediaPaths.getDcimAppDirectory() + "%"};
        String selection = MediaStore.Files.FileColumns.DATA + " like ?";
        String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor = getContentResolver().query(getFilesUri(), null, selection, selectionArgs, sortOrder);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            if (filePath.endsWith(".jpg")) {
                Uri uri = ContentUris.withAppendedId(getImagesUri(), id);
                picFiles.add(new PicFile(uri, filePath, false));
            } else if (filePath.endsWith(".mp4")) {
                Uri uri = ContentUris.withAppendedId(getVideoUri(), id);
                picFiles.add(new PicFile(uri, filePath, false));
            }
        }
        cursor.close();
        // pictures is rebuilt in picFiles order, carrying both the path and the URI string for the
        // viewer.
        if (CollectionUtils.isNotEmpty(picFiles)) {
            pictures.clear();
            for (PicFile picFile : picFiles) {
                Picture picture = new Picture();
                picture.setOriginalUrl(picFile.getFilePath());
                picture.setUriString(picFile.getFileUri().toString());
                pictures.add(picture);
            }
        } else {
            // 没有加载到数据
            binding.emptyView.setVisibility(View.VISIBLE);
        }
        // The adapter receives picFiles itself, even when the list is empty.
        adapter.setNewData(picFiles);
    }

    //Android 9.0 以下
    private void loadFileMedia() {
        // Only .jpg and .mp4 files in the folder are listed.
        List<File> mediaFiles = FileUtils.listFilesInDirWithFilter(MediaPaths.getDcimAppDirectory(), new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".jpg") || file.getName().endsWith(".mp4");
            }
        });
        if (CollectionUtils.isNotEmpty(mediaFiles)) {
            // Sorts newest first by last-modified time. For times 100 and 200 compare returns 1,
            // so the file modified at 200 comes first. Equal times return 0 and keep their order.
            Collections.sort(mediaFiles, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    // 获取文件的最后修改时间
                    if (file1.lastModified() < file2.lastModified()) {
                        // 文件2比文件1新
                        return 1;
                    } else if (file1.lastModified() > file2.lastModified()) {
                        // 文件1比文件2新
                        return -1;
                    }
                    return 0;
                }
            });
            pictures.clear();
            for (File mediaFile : mediaFiles) {
                Picture picture = new Picture();
                picture.setOriginalUrl(mediaFile.getAbsolutePath());
                pictures.add(picture);
                // Listed files get no content URI, so a failed delete never queues them for the
                // system request.
                picFiles.add(new PicFile(null, mediaFile.getAbsolutePath(), false));
            }
        } else {
            // 没有加载到数据
            binding.emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(picFiles);
    }

    /**
     * Asks the system to delete every queued URI behind one confirmation dialog built by
     * MediaStore.createDeleteRequest. The user's answer returns to onActivityResult under
     * deleteRequestCode. Nothing happens if the queue or the grid is empty, and if the request
     * cannot be sent, a toast reports the failure.
     */
    @RequiresApi(api = Build.VERSION_CODES.R) private void requestDelete() {
        if (!CollectionUtils.isEmpty(pendingDeleteFiles) && !CollectionUtils.isEmpty(picFiles)) {
            List<Uri> uriList = new ArrayList<>();
            for (int i = 0; i < pendingDeleteFiles.size(); i++) {
                uriList.add(pendingDeleteFiles.get(i).getFileUri());
            }
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(getContentResolver(), uriList);
            try {
                startIntentSenderForResult(pendingIntent.getIntentSender(), deleteRequestCode, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                ToastUtils.showLong("删除失败");
            }
        }
    }

    @Override
    public void setListeners() {
        // Title-bar back works like the back key: it leaves choose mode when active and otherwise
        // closes the screen.
        binding.titleBar.setBackClickListener(new ViewActionListener() {
            @Override
            public boolean onClick(View view) {
                if (adapter.isChooseMode()) {
                    exitSelectMode();
                } else {
                    finish();
                }
                return true;
            }

            @Override
            public void onItemAction(View view, String itemJson) {
                app.core.ClickBinder.bindClick(this, view, itemJson);
            }
        });
    }

    /**
     * Clears every chosen flag, hides the delete action and redraws the grid, so no choice
     * survives leaving choose mode.
     */
    private void exitSelectMode() {
        adapter.setChooseMode(false);
        for (int i = 0; i < picFiles.size(); i++) {
            picFiles.get(i).setChoose(false);
        }
        adapter.notifyDataSetChanged();
        binding.titleBar.setRightViewVisibility(View.GONE);
    }

    /**
     * Uses the external video collection when external storage is mounted, the internal one
     * otherwise.
     */
    private Uri getVideoUri() {
        Uri uri;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
        }
        return uri;
    }

    /**
     * Same mounted check, choosing between the external and internal Files collections queried for
     * the folder.
     */
    private Uri getFilesUri() {
        Uri uri;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            uri = MediaStore.Files.getContentUri("external");
        } else {
            uri = MediaStore.Files.getContentUri("internal");
        }
        return uri;
    }

    /**
     * Same mounted check for the images collection used to build .jpg URIs.
     */
    private Uri getImagesUri() {
        Uri uri;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        return uri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the system has deleted the files, so their entries are dropped from both
        // lists. If the user cancels, those entries stay listed and chosen. The pending list is
        // cleared either way.
        if (requestCode == deleteRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                for (PicFile p : pendingDeleteFiles) {
                    // Each entry is found by indexOf, so it is removed at its current index in
                    // both lists.
                    int index = picFiles.indexOf(p);
                    if (index >= 0) {
                        pictures.remove(index);
                        picFiles.remove(index);
                    }
                }
                if (CollectionUtils.isEmpty(picFiles)) {
                    exitSelectMode();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            pendingDeleteFiles.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed to leave choose mode; otherwise the default handling runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (adapter.isChooseMode()) {
                    exitSelectMode();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Exercises the gallery grid (PictureActivity), the full-screen viewer
 * (HorizontalPhotoViewActivity) and the video player on two files in the app's DCIM folder: an
 * older photo and a newer video. MediaStoreFiles stands in for the MediaStore files table under
 * the "media" authority and lists that folder newest first. The MediaScanner shadow reports each
 * scan finished from a background thread. Helpers wait for the grid to fill or show its empty
 * view, let rows lay out before reaching a cell, and confirm the latest alert dialog.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.app.starsage.adapter.PhotoViewAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import app.camera.support.MediaPaths;
import app.constant.AppConstants;

/** J60 the gallery grid, J61 the photo and video viewers, J62 deleting from the viewer and the grid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureActivityTest.MediaScanner.class)
public class PictureActivityTest {

    /** The device's media scanner: reports the scan done from its own thread. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        /**
         * Only the first path is reported, with a null URI, and the callback runs off the main
         * thread.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // Starting a plain thread means the code under test must hop back to the main thread
            // itself before it touches views.
            new Thread(() -> callback.onScanCompleted(paths[0], null)).start();
        }
    }

    /** The device's MediaStore files table: the files under the LIKE prefix, newest first. */
    public static class MediaStoreFiles extends ContentProvider {
        /**
         * Ignores the projection, selection and sort order; the rows depend only on the folder
         * named in the first argument.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only queries on the files table are answered; any other URI gets a null cursor.
            if (!uri.getPath().endsWith("/file")) {
                return null;
            }
            // Only the _id and _data columns are provided, so the gallery must need nothing more
            // than a file path per row.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data"});
            // Stripping every % turns the LIKE pattern into the folder path, for example
            // "…/DCIM/app/%" becomes "…/DCIM/app/".
            File[] files = new File(args[0].replace("%", "")).listFiles();
            // Sorting by lastModified in descending order puts the video (2,000,000) before the
            // photo (1,000,000).
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            // IDs start at 1 and follow the sorted order.
            for (int i = 0; i < files.length; i++) {
                cursor.addRow(new Object[] {i + 1, files[i].getAbsolutePath()});
            }
            return cursor;
        }

        /**
         * Returning true lets Robolectric register the provider; the write methods below return
         * nothing because the tests only read from it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Recreated for each test by setUp; tests that delete them depend on the fresh copies.
     */
    private File photo;
    private File video;

    @Before
    public void setUp() throws IOException {
        // Clearing the preferences gives each test the same first-run state for any flags the
        // screens store.
        SPUtils.getInstance().clear();
        // Registers the provider under the authority that MediaStore URIs use, so the app's query
        // reaches it.
        Robolectric.setupContentProvider(MediaStoreFiles.class, "media");
        File dir = new File(MediaPaths.getDcimAppDirectory());
        dir.mkdirs();
        photo = new File(dir, "img_1.jpg");
        video = new File(dir, "video_2.mp4");
        // Empty files are enough, since the grid is driven by paths and file type rather than by
        // image content.
        new FileOutputStream(photo).close();
        new FileOutputStream(video).close();
        // Explicit times fix the order, whatever order the files were created in.
        photo.setLastModified(1_000_000L);
        video.setLastModified(2_000_000L);
    }

    private PictureActivity openGallery() {
        PictureActivity gallery = Robolectric.buildActivity(PictureActivity.class).setup().get();
        // Either condition ends the wait, so the same helper serves the full and empty cases.
        AppTestSupport.waitFor(() -> grid(gallery).getAdapter().getItemCount() > 0
                || gallery.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        return gallery;
    }

    private static RecyclerView grid(PictureActivity gallery) {
        return gallery.findViewById(R.id.recycler_view);
    }

    private static View cell(PictureActivity gallery, int position) {
        // Letting 100 ms of frames pass lets the RecyclerView lay out rows; without it the view
        // holder lookup returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid(gallery).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsNewestFirstOrShowsTheEmptyState() {
        PictureActivity gallery = openGallery();
        assertEquals(2, grid(gallery).getAdapter().getItemCount());
        // Row 0 is the newer video, so only it shows the video badge.
        assertEquals(View.VISIBLE, cell(gallery, 0).findViewById(R.id.ivVideo).getVisibility());
        assertEquals(View.GONE, cell(gallery, 1).findViewById(R.id.ivVideo).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.empty_view).getVisibility());

        photo.delete();
        video.delete();
        // With both files gone the provider returns an empty cursor, and a fresh gallery shows the
        // empty view.
        gallery = openGallery();
        assertEquals(0, grid(gallery).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void opensAPhotoFullScreenAndPlaysAVideo() {
        PictureActivity gallery = openGallery();
        // Row 1 is the photo; the viewer opens at index 1 and titles it "2/2".
        cell(gallery, 1).performClick();
        HorizontalPhotoViewActivity viewer = AppTestSupport.next(gallery, HorizontalPhotoViewActivity.class);
        assertEquals("2/2", title(viewer));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.layout_gesture).getVisibility());
        // Tapping the gesture hint hides it, and the second opening below finds it already hidden.
        viewer.findViewById(R.id.iv_gesture).performClick();
        assertEquals(View.GONE, viewer.findViewById(R.id.layout_gesture).getVisibility());

        cell(gallery, 0).performClick();
        viewer = AppTestSupport.next(gallery, HorizontalPhotoViewActivity.class);
        assertEquals(View.GONE, viewer.findViewById(R.id.layout_gesture).getVisibility());
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // The pager's fragment for index 0 holds the video page, whose play icon opens the player.
        View page = ((PhotoViewAdapter) pager.getAdapter()).getItem(0).requireView();
        page.findViewById(R.id.ivVideo).performClick();
        HorizontalVideoActivity player = AppTestSupport.next(viewer, HorizontalVideoActivity.class);
        StandardGSYVideoPlayer videoPlayer = player.findViewById(R.id.video_player);
        assertEquals("file://" + video.getAbsolutePath(), videoPlayer.getUrl());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, videoPlayer.getCurrentState());
    }

    @Test
    public void theViewerClosesWithoutPicturesAndHidesDeleteWhenAskedTo() {
        // Opened with no intent extras, the viewer has nothing to show and finishes at once.
        HorizontalPhotoViewActivity viewer = Robolectric.buildActivity(HorizontalPhotoViewActivity.class).setup().get();
        assertTrue(viewer.isFinishing());
        PictureActivity gallery = openGallery();
        cell(gallery, 1).performClick();
        // The gallery's own intent is reused, changed only by the extra that hides the bottom
        // delete action.
        Intent intent = shadowOf(gallery).getNextStartedActivity().putExtra(AppConstants.PictureKeys.IS_SHOW_BOTTOM, false);
        viewer = Robolectric.buildActivity(HorizontalPhotoViewActivity.class, intent).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.ivDel).getVisibility());
    }

    @Test
    public void deletingInTheViewerDropsTheRowUntilEmpty() {
        PictureActivity gallery = openGallery();
        cell(gallery, 1).performClick();
        HorizontalPhotoViewActivity viewer = AppTestSupport.next(gallery, HorizontalPhotoViewActivity.class);
        // Deleting asks for confirmation first, then removes the file, closes the viewer and drops
        // the row from the grid.
        viewer.findViewById(R.id.ivDel).performClick();
        confirm();
        assertFalse(photo.exists());
        assertTrue(viewer.isFinishing());
        assertEquals(1, grid(gallery).getAdapter().getItemCount());

        cell(gallery, 0).performClick();
        viewer = AppTestSupport.next(gallery, HorizontalPhotoViewActivity.class);
        // Only the video is left, so the title becomes "1/1".
        assertEquals("1/1", title(viewer));
        viewer.findViewById(R.id.ivDel).performClick();
        confirm();
        assertFalse(video.exists());
        // Removing the last row switches the gallery to its empty view.
        assertEquals(0, grid(gallery).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void longPressChoosesAndTheTitleActionDeletes() {
        PictureActivity gallery = openGallery();
        View rightAction = gallery.findViewById(R.id.iv_right_view);
        // A long press enters selection mode: the title's right action appears and every cell
        // shows its selection overlay.
        cell(gallery, 0).performLongClick();
        assertEquals(View.VISIBLE, rightAction.getVisibility());
        assertEquals(View.VISIBLE, cell(gallery, 1).findViewById(R.id.view_choose_pic).getVisibility());
        // In selection mode, back only leaves the mode and does not finish the gallery.
        gallery.findViewById(R.id.view_back).performClick();
        assertFalse(gallery.isFinishing());
        assertEquals(View.GONE, rightAction.getVisibility());

        // Row 0, the video, is selected, so the title action deletes the video and keeps the
        // photo.
        cell(gallery, 0).performLongClick();
        rightAction.performClick();
        confirm();
        // The grid shrinks later rather than during the click, so the test waits for it.
        AppTestSupport.waitFor(() -> grid(gallery).getAdapter().getItemCount() == 1);
        assertFalse(video.exists());
        assertTrue(photo.exists());

        // Back leaves selection mode again, so a plain tap on the remaining cell opens the viewer
        // instead of toggling a selection.
        gallery.findViewById(R.id.view_back).performClick();
        cell(gallery, 0).performClick();
        HorizontalPhotoViewActivity viewer = AppTestSupport.next(gallery, HorizontalPhotoViewActivity.class);
        assertEquals("1/1", title(viewer));
    }
}

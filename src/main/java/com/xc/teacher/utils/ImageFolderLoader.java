/*
 * Queries the device's MediaStore for images through a LoaderManager and turns the resulting
 * cursor into an image list and a set of folders. The host registers this object as loader
 * callbacks and sets a listener. onCreateLoader builds one of two queries chosen by id, and when
 * the loader delivers a cursor, onLoadFinished hands it to processCursor. processCursor walks the
 * rows, skips hidden or missing files, groups the rest by parent directory in the shared folders
 * list, puts an all-images folder first and reports both lists to the listener.
 */
package com.xc.teacher.utils;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.xc.teacher.R;
import com.xc.teacher.bean.Folder;
import com.xc.teacher.bean.PicShowBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询手机中的图片，并按文件夹分组
 */

public class ImageFolderLoader implements
        LoaderManager.LoaderCallbacks {


    /**
     * Column order matters, because the queries and processCursor address columns by index: 0 is
     * the file path, 2 the date added, 3 the MIME type and 4 the size.
     */
    private final String[] projection = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID
    };
    private Context context;
    /**
     * The length of the external storage path plus one for the separator, which is the index of
     * the first character of a path's first component below that root.
     */
    private int rootPathLength;

    /**
     * 是否按照文件夹分类
     */
    private boolean groupByFolder = true;
    /**
     * Reused across loads; processCursor clears it only when a non-empty cursor arrives.
     */
    private ArrayList<Folder> folders = new ArrayList<>();
    private ImageLoadListener listener;

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // The raw callback delivers an Object, which is the Cursor from the CursorLoader built in
        // onCreateLoader.
        processCursor(loader, (Cursor) o);
    }

    public interface ImageLoadListener {
        void onImagesLoaded(List<PicShowBean> images);

        void onFoldersLoaded(List<Folder> folders);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public ImageFolderLoader(FragmentActivity context) {
        this.context = context;
        rootPathLength = Environment.getExternalStorageDirectory().getAbsolutePath().length() + 1;
    }

    /**
     * 创建loader
     *
     * @param id
     * @param bundle
     * @return
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        CursorLoader cursorLoader = null;
        // 加载所有jpeg和png图片
        if (id == 0) {

            // Id 0 selects every JPEG or PNG larger than 1024 bytes, newest first by date added;
            // the two MIME types are bound as selection arguments.
            cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    projection[4] + "> 1024 AND (" + projection[3] + "=? OR " + projection[3] +
                            "=?)", new String[]{"image/jpeg", "image/png"},
                    projection[2] + " DESC");
        }

        // 加载指定文件夹中的所有图片
        else if (id == 1) {
            // Id 1 selects images larger than 1024 bytes whose path contains the bundle's path
            // value anywhere, newest first, and needs a non-null bundle with a path entry. Any
            // other id returns a null loader.
            cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    projection[4] + "> 1024 AND " +
                            projection[0] + " like ?", new String[]{"%" + bundle.getString("path") + "%"}
                    , projection[2] + " DESC");
        }

        return cursorLoader;
    }

    /**
     * 利用loader，查询手机中的图片，并且返回数据，将cursor转化成集合
     *
     * @param loader
     * @param c
     */
    public void processCursor(Loader<Cursor> loader, Cursor c) {

        if (c != null) {

            List<PicShowBean> images = new ArrayList<>();
            // An empty cursor leaves folders untouched and skips onFoldersLoaded; only
            // onImagesLoaded is called, with an empty list.
            if (c.getCount() > 0) {
                // Each result rebuilds the folders from scratch.
                folders.clear();

                c.moveToFirst();

                do {

                    String pathUrl = c.getString(c.getColumnIndexOrThrow(projection[0]));
                    String displayName = c.getString(c.getColumnIndexOrThrow(projection[1]));
                    long dateAdded = c.getLong(c.getColumnIndexOrThrow(projection[2]));

                    if (!TextUtils.isEmpty(pathUrl)) {
                        // Skips files whose first directory below the storage root starts with a
                        // dot: with root /storage/emulated/0 (length 19) the offset is 20, so
                        // /storage/emulated/0/.cache/a.jpg is dropped.
                        if (pathUrl.startsWith(".", rootPathLength)) {
                            // Inside the do-while, continue jumps to the moveToNext test, so the
                            // loop still advances.
                            continue;
                        }
                        File file = new File(pathUrl);
                        if (!file.exists() || file.isHidden()) {
                            continue;
                        }
                        PicShowBean image = new PicShowBean();
                        image.setImgUrl(pathUrl);
                        images.add(image);

                        if (groupByFolder) {
                            File parentFile = file.getParentFile();
                            if (parentFile == null || !parentFile.exists()) {
                                // An image whose parent is missing stays in the flat list but
                                // joins no folder.
                                continue;
                            }
                            // A linear search by path keeps one Folder per directory; the first
                            // image met, the newest in query order, becomes its cover.
                            Folder folder = findFolder(parentFile.getAbsolutePath());
                            if (folder == null) {
                                folder = new Folder();
                                folder.setName(parentFile.getName());
                                folder.setPath(parentFile.getPath());
                                folder.setCover(image);
                                List<PicShowBean> list = new ArrayList<>();
                                list.add(image);
                                folder.setImages(list);
                                folders.add(folder);
                            } else {
                                folder.getImages().add(image);
                            }
                        }


                    }

                } while (c.moveToNext());

                // The all-images folder goes in at index 0, with the newest image as both its path
                // and its cover.
                if (!images.isEmpty()) {
                    Folder folder = new Folder();
                    folder.setName(context.getResources().getString(R.string.folder_all));
                    folder.setImages(images);
                    folder.setPath(images.get(0).getImgUrl());
                    folder.setCover(images.get(0));
                    folders.add(0, folder);
                }
                if (listener != null) {
                    listener.onFoldersLoaded(folders);
                }

            }

            if (listener != null) {
                listener.onImagesLoaded(images);
            }

        }

    }

    private Folder findFolder(String path) {
        for (Folder folder : folders) {
            if (TextUtils.equals(folder.getPath(), path)) {
                return folder;
            }
        }
        return null;
    }

    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

}

/*
 * Downloads a file from a URL into a fixed folder under the app's storage directory and reports
 * the outcome to a DownloadView. The type given to the constructor picks the target: 1 saves a
 * re-encoded JPEG into xc/downImage, while 2 and 3 write the raw body into xc/downAttachment.
 * download checks storage, builds the path, refuses paths outside the folder and skips files
 * already present. startDownloadTask then fetches the body on RxJava's io scheduler and hands it
 * to saveImage or writeBodyToFile. The url, fileName and path fields are set by download and read
 * later by the download thread, so a new call overwrites what a running download reads.
 */
package com.xc.teacher.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.xc.teacher.R;
import com.xc.teacher.api.FileDownloadApi;
import com.xc.teacher.application.XCAppliaction;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.utils.PathUtils;
import com.xc.teacher.utils.StorageUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.view.DownloadView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class DownloadPresenter extends RequestHolder {
    /**
     * Gets the failure and finish callbacks, both posted to the UI thread.
     */
    private DownloadView view;
    private String url;
    /**
     * Fixed for the presenter's lifetime: 1 means image and 2 or 3 mean attachment. Any other
     * value leaves downloadDir unset, so download stops at the empty-folder check with a toast.
     */
    private int type;
    private String fileName;
    private String downloadDir;
    private String imagePath;
    private String attachmentPath;

    public DownloadPresenter(DownloadView view, int type) {
        this.view = view;
        this.type = type;
    }

    /**
     * Precondition: context must be a BaseActivity, because the callbacks are posted through it.
     * url and fileName are stored before any check, so they change even when the call returns
     * early.
     */
    public void download(final Context context, String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
        if (!StorageUtils.hasSdCard()) {
            ToastUtils.showToast(R.string.accou_file_sd_no);
            return;
        }

        String xcPath = PathUtils.getStorageDir();
        File filePath = new File(xcPath + "/xc");
        if (!filePath.exists()) {
            filePath.mkdir();
        }

        // 1 下载图片，2、3 下载附件
        switch (this.type) {
            case 1:
                downloadDir = xcPath + "/xc/downImage";
                // Example: fileName "report" gives <storage>/xc/downImage/report.jpg. Attachments
                // keep fileName as given, with no extension added.
                imagePath = downloadDir + "/" + fileName + ".jpg";
                break;
            case 2:
                downloadDir = xcPath + "/xc/downAttachment";
                attachmentPath = downloadDir + "/" + fileName;
                break;
            case 3:
                downloadDir = xcPath + "/xc/downAttachment";
                attachmentPath = downloadDir + "/" + fileName;
                break;
            default:
                break;

        }
        if (TextUtils.isEmpty(downloadDir)) {
            ToastUtils.showToast(R.string.sd_detection_failure);
            return;
        }

        File dirFile = new File(downloadDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // Example: with a storage directory /s and fileName "../x", the attachment path is
        // /s/xc/downAttachment/../x. Its canonical form /s/xc/x does not start with
        // /s/xc/downAttachment/, so the call returns without any message.
        String targetPath = this.type == 1 ? imagePath : attachmentPath;
        if (targetPath == null || !isInsideDir(downloadDir, targetPath)) {
            return;
        }

        switch (this.type) {

            case 1:

                // An image that is already there is never fetched again, and the user is told it
                // exists.
                if (new File(imagePath).exists()) {
                    ToastUtils.showToast(R.string.pic_already_exists);
                } else {
                    startDownloadTask(context);
                }

                break;
            case 2:

                // isFileExists builds the same <storage>/xc/downAttachment/fileName path as
                // attachmentPath. An existing file ends the call with no message.
                if (isFileExists("/downAttachment", fileName)) {
                    return;
                } else {
                    // The available space must be more than 30, as reported by
                    // StorageUtils.getAvailableSpace. When there is not enough, type 2 stays
                    // silent, while type 3 below shows a toast; this is the only difference
                    // between the two types in download.
                    if (StorageUtils.getAvailableSpace() > 30) {
                        startDownloadTask(context);
                    }
                }

                break;
            case 3:

                if (isFileExists("/downAttachment", fileName)) {
                    return;
                } else {
                    if (StorageUtils.getAvailableSpace() > 30) {
                        startDownloadTask(context);
                    } else {
                        ToastUtils.showToast(R.string.accou_file_sd_no_enouht);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the request from a new thread with subscription on Schedulers.io. The end result is
     * posted to the UI thread through the context cast to BaseActivity.
     */
    private void startDownloadTask(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                RetrofitClient.getInstance();
                RetrofitClient.create(FileDownloadApi.class).downloadFile(url)
                        .subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(ResponseBody value) {
                        handleBody(value);
                    }

                    // A failed write is rethrown, so the call ends in onError instead of
                    // onComplete.
                    public void handleBody(ResponseBody body) {
                        try {
                            switch (type) {
                                case 1:

                                    saveImage(context, body, imagePath);
                                    break;
                                case 2:

                                    if (!writeBodyToFile(body, attachmentPath)) throw new IOException("write failed");
                                    break;
                                case 3:

                                    if (!writeBodyToFile(body, attachmentPath)) throw new IOException("write failed");
                                    break;
                                default:
                                    break;
                            }

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.getNetFail();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        ((BaseActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.onDownloadFinished();
                            }
                        });
                    }
                });

            }
        }).start();
    }

    /**
     * The whole body is read into memory before decoding. Writing the file happens on the UI
     * thread. A body that does not decode as an image saves nothing.
     */
    private void saveImage(final Context context, ResponseBody body, final String path) {
        try {
            // decodeByteArray returns null for bytes that are not an image. That exception and any
            // read error are caught below and only printed, so handleBody returns normally.
            byte[] bts = body.bytes();
            final Bitmap bitmap = BitmapFactory.decodeByteArray(bts, 0, bts.length);
            if (bitmap == null) {
                throw new IOException("not an image");
            }


            ((BaseActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        saveBitmapToAlbum(bitmap, path);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Re-encodes at JPEG quality 100, so the saved file is not the downloaded bytes. The media
     * scan is sent for the saved file's URI.
     */
    public void saveBitmapToAlbum(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        // A stream or compress failure throws before the toast and the scan broadcast, so neither
        // happens for a file that was not saved.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        ToastUtils.showToast(R.string.pic_already_saved_to_album);
        //把文件插入到系统图库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);

        intent.setData(uri);
        XCAppliaction.instance.sendBroadcast(intent);
    }


    /**
     * Deletes filePath when its byte count differs from size. A missing file is left alone, and
     * every exception is printed, not thrown. Example: size 2048 with a 1000-byte file deletes it,
     * while size 1000 keeps it.
     */
    public void deleteIfSizeMismatch(String filePath, long size) {
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            fis = new FileInputStream(file);
            // For a freshly opened FileInputStream on a regular file, available() gives the whole
            // file length as an int.
            if (size != fis.available()) {
                file.delete();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies in 4096-byte chunks. Returns false on any IOException, and a partially written file
     * is deleted.
     */
    private boolean writeBodyToFile(ResponseBody body, String path) {
        // The outer catch handles IOExceptions thrown by the close calls in finally. Such an
        // exception replaces a pending return true, so a failed close also yields false.
        try {
            File destinationFile = new File(path);
            InputStream is = null;
            OutputStream os = null;
            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                is = body.byteStream();
                os = new FileOutputStream(destinationFile);

                while (true) {
                    int read = is.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    os.write(fileReader, 0, read);

                }
                os.flush();

                return true;
            } catch (IOException e) {
                destinationFile.delete();
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true when <storage>/xc + folder + "/" + imgName exists. folder must start with a
     * slash, as in "/downAttachment".
     */
    public boolean isFileExists(String folder, String imgName) {
        String xcPath = PathUtils.getStorageDir() + "/xc";
        File file = new File(xcPath + folder + "/" + imgName);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Builds the same path that isFileExists checks, without touching the disk. No extension is
     * added, so to match a saved image the name must end with .jpg, the way download adds it.
     */
    public String getFilePath(String folder, String imgName) {
        return PathUtils.getStorageDir() + "/xc" + folder + "/" + imgName;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator after base
     * keeps a sibling such as downAttachment2 from counting as inside. An IOException counts as
     * outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}

/*
 * Uploads a batch of images, one multipart request per file, and reports the ordered results to an
 * UploadView. When asked, compressAndUpload first writes compressed copies into the /compressImage
 * folder on a worker thread; uploadFiles then sends every file listed there. uploadedCount,
 * totalCount and uploadedFiles are shared by all responses of the current batch. Each success adds
 * one bean, and when the count reaches the total the list is sorted by listOrder and shown.
 * uploadFiles resets all three, so starting a new batch discards the previous batch's progress.
 */
package com.xc.teacher.presenter;

import android.content.Context;
import android.util.Log;

import com.xc.teacher.api.FileUploadApi;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.bean.UpLoadFileBean;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.utils.ImageUtils;
import com.xc.teacher.view.UploadView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPresenter extends RequestHolder {
    private UploadView view;
    /**
     * Counts the successful responses of the current batch; it is compared with totalCount to
     * detect the last one.
     */
    private int uploadedCount;
    private int totalCount;

    /**
     * Reset when compression ends, so the upload log measures only the upload part.
     */
    private long startTime;
    /**
     * Sorted in place, and this same list object is handed to the view.
     */
    protected List<UpLoadFileBean> uploadedFiles = new ArrayList<UpLoadFileBean>();

    public void clearUploadedFiles() {
        if (uploadedFiles != null) {
            uploadedFiles.clear();
        }
    }
    public UploadPresenter(UploadView view) {
        this.view = view;
    }



    /**
     * Null or empty paths do nothing. With isCompressFinished true, no compression runs and the
     * folder's current files are uploaded at once.
     */
    public void compressAndUpload(final Context context, final String type, final List<String> paths, boolean isCompressFinished) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        startTime = System.currentTimeMillis();
        if (!isCompressFinished) {
            new Thread() {
                public void run() {
                    super.run();
                    List<String> names = ImageUtils.listFileNames("/compressImage");
                    for (int i = 0; i < paths.size(); i++) {
                        // A path is compressed only when containsText does not report it for the
                        // folder and its base name is not among the listed names. An empty or null
                        // listing compresses it.
                        boolean isContains = ImageUtils.containsText("/compressImage", paths.get(i));
                        if (!isContains) {
                            String fileBaseName = ImageUtils.getFileBaseName(paths.get(i));
                            if (names != null && names.size() > 0) {
                                if (!names.contains(fileBaseName)) {
                                    ImageUtils.saveBitmap("/compressImage", "", ImageUtils.loadBitmap(paths.get(i)));
                                }
                            } else {
                                ImageUtils.saveBitmap("/compressImage", "", ImageUtils.loadBitmap(paths.get(i)));
                            }
                        }
                    }
                    // Called on the worker thread, before the upload is posted to the UI thread.
                    view.showUploadFinished(true);

                    Log.i("图片压缩时间", (System.currentTimeMillis() - startTime) + "秒");
                    startTime = System.currentTimeMillis();
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Uploads every file listed in /compressImage, not only the ones from
                            // paths, so any other files already in the folder are sent too.
                            uploadFiles(type, ImageUtils.listFilePaths("/compressImage"));
                        }
                    });
                }

            }.start();
        } else {
            uploadFiles(type, ImageUtils.listFilePaths("/compressImage"));
        }
    }

    /**
     * Precondition: paths is not null. Each request is independent, so responses may arrive in any
     * order; handleUploadResponse recovers listOrder by file name.
     */
    public void uploadFiles(final String type, List<String> paths) {
        totalCount = paths.size();
        uploadedCount = 0;
        clearUploadedFiles();
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part is named "file" and carries the file's own name, which handleUploadResponse
            // matches against originalFilename.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            RetrofitClient.getInstance();
            Disposable disposable = RetrofitClient.create(FileUploadApi.class)
                    .uploadFile(type, part)
                    .compose(ResponseTransformer.handleResult())
                    .compose(apiClient.transformer())
                    .subscribe(
                            response -> this.handleUploadResponse(paths, response),
                            error -> handleError(error));
            disposables.add(disposable);
        }

    }

    private void handleUploadResponse(List paths,
                                      Response response) throws Exception {
        if ("0".equals(response.getCode())) {
            uploadedCount++;
            Log.i("okhttp图片上传", "第" + String.valueOf(uploadedCount) + "张图片上传成功");
            // Sets listOrder to the index in paths whose file name equals the first returned
            // item's originalFilename; with duplicate names, the last match wins. Example: paths
            // a, b, c answered in the order b, c, a get listOrder 1, 2, 0 and sort back to a, b,
            // c.
            for (int i = 0; i < paths.size(); i++) {
                File file = new File((String) paths.get(i));
                String name1 = file.getName();
                String name2 = ((UpLoadFileBean) ((List) response.getData()).get(0)).getOriginalFilename();
                if (name1.equals(name2)) {
                    ((UpLoadFileBean) ((List) response.getData()).get(0)).setListOrder(String.valueOf(i));
                }
            }
            uploadedFiles.add((UpLoadFileBean) ((List) response.getData()).get(0));
            if (this.uploadedCount == this.totalCount) {

                Log.i("okhttp图片上传", "目前index的值是：" + String.valueOf(this.uploadedCount));
                sortUploadedFiles();
                view.showUploadResult(uploadedFiles, true);
                Log.i("图片上传时间", (System.currentTimeMillis() - startTime) + "秒");
            }
        } else {
            // A failed upload is not counted, so uploadedCount never reaches totalCount and
            // showUploadResult is not called for this batch.
            view.handleError(response.getCode(), response.getMsg());
        }
    }


    private void handleError(Throwable e) throws Exception {
        view.getNetFail();
    }

    /**
     * listOrder is compared as a number, so 0,1,2,10 sorts as 0,1,2,10. A null bean compares equal
     * to anything.
     */
    protected void sortUploadedFiles() {
        if (uploadedFiles == null) {
            return;
        }
        // Collections.sort is stable, so beans that compare equal keep the order their responses
        // arrived in.
        Collections.sort(uploadedFiles, new Comparator<UpLoadFileBean>() {
            @Override
            public int compare(UpLoadFileBean obj1, UpLoadFileBean obj2) {
                return compareListOrder(obj1, obj2);
            }
            public int compareListOrder(UpLoadFileBean obj1, UpLoadFileBean obj2) {
                int comparisonVal = 0;

                if (obj1 != null && obj2 != null)
                    comparisonVal = Integer.valueOf(obj1.getListOrder())
                            .compareTo(Integer.valueOf(obj2.getListOrder()));

                return comparisonVal;
            }
        });
    }
}

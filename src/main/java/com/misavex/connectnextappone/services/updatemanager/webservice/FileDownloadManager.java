/*
 * Downloads firmware files over OkHttp into the main download directory, resuming from whatever
 * part is already on disk. download chains three steps: a first request learns the total size, the
 * local file length becomes the starting offset, and DownloadSubscribe streams the rest with a
 * Range header while emitting rising whole-percent updates. Running calls are kept in downCalls
 * under their URL, guarded by this instance's lock, so pauseDownload and cancelDownload can stop
 * them from another thread. One previousProgress value is shared across downloads and reset at
 * each start, finish and cancel.
 */
package com.misavex.connectnextappone.services.updatemanager.webservice;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.services.updatemanager.models.FileDownloadInfoModel;
import com.misavex.connectnextappone.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;

public class FileDownloadManager {
    /**
     * Holds the single instance, which getInstance fills without locking.
     */
    private static final AtomicReference<FileDownloadManager> INSTANCE = new AtomicReference<>();
    private final String TAG = FileDownloadManager.class.getSimpleName();
    /**
     * The last percentage sent, shared by every download on this instance. It is reset to -1 when
     * a download starts, on completion and on cancel so the next download sends its 0 percent update.
     */
    private volatile int previousProgress = -1;
    /**
     * Divisor that gives megabytes in decimal units. For example, 2,500,000 bytes shows as 2.5.
     */
    private final float progressInMbSize =1000000;

    /**
     * A single client serves both size requests and downloads, so they share its connection pool.
     */
    private final OkHttpClient mClient;

    private FileDownloadManager() {
        mClient = new OkHttpClient.Builder().build();
        // The download folder is checked and created once, when the singleton is first built.
        if (FileUtils.isDirectoryMissing(FileUtils.getMainDirectoryPath())) {
            LogUtil.d(TAG,"createDirectory::"+ FileUtils.getMainDirectoryPath());
            FileUtils.createDirectory(FileUtils.getMainDirectoryPath());
        }else
        {
            LogUtil.d(TAG,"createDirectory::else");
        }
    }

    public static FileDownloadManager getInstance() {
        // If two threads race, each may build an instance, but only the compareAndSet winner is
        // stored. The loser loops, reads the stored instance and returns it, so every caller gets
        // the same object.
        for (; ; ) {
            FileDownloadManager current = INSTANCE.get();
            if (current != null) {
                return current;
            }
            current = new FileDownloadManager();
            if (INSTANCE.compareAndSet(null, current)) {
                return current;
            }
        }
    }

    private final HashMap<String, Call> downCalls = new HashMap<>();

    /**
     * create download information
     *
     * @return FileDownloadInfoModel
     */
    private FileDownloadInfoModel createDownInfo(String url, String fileName) {
        FileDownloadInfoModel downloadInfo = new FileDownloadInfoModel(url);
        // The size comes from a separate blocking request made before the download itself.
        downloadInfo.setTotalFileSize(getContentLength(url));
        downloadInfo.setFileName(fileName);

        return downloadInfo;
    }

    private long getContentLength(String downloadUrl) {
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            // Runs a full GET synchronously only to read the declared body length. The body is
            // closed unread.
            Response response = mClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                // OkHttp reports an unknown length as -1, and 0 is also mapped to -1, so any
                // result above zero is a real size. Failures, non-success codes and IOExceptions
                // also give -1.
                return contentLength == 0 ? -1 : contentLength;
            }
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
        }
        return -1;
    }

    /*Check  file exist and get the real file
     * */
    private FileDownloadInfoModel getRealFileName(FileDownloadInfoModel downloadInfo) {
        // The bytes already in the file become the starting offset. For example, a 4,000,000-byte
        // partial file makes the next request start at byte 4,000,000, and with no file the offset
        // is 0.
        String fileName = downloadInfo.getFileName();
        long totalLength = downloadInfo.getTotalFileSize();

        File file = new File(FileUtils.getMainDirectoryPath(), fileName);
        long downloadedLength = 0;
        if (file.exists()) {
            downloadedLength = file.length();
        }
        LogUtil.d(TAG, "downloaded Length::" + downloadedLength + "::totalLength::" + totalLength + "");
        downloadInfo.setCurrentDownloadProgress(downloadedLength);
        downloadInfo.setFileName(file.getName());
        return downloadInfo;
    }

    private void updateDownloadProgress(ObservableEmitter<FileDownloadInfoModel> emitter, FileDownloadInfoModel downloadInfo) {

        // Computes whole-percent progress by integer division. For example, 2,500,000 of
        // 10,000,000 bytes gives 25.
        int progress = (int) ((long) (downloadInfo.getCurrentDownloadProgress() * 100) / (downloadInfo.getTotalFileSize()));
        LogUtil.d(TAG, "previousProgress::" + previousProgress + "::progress::" + progress);
        // Only a rise in percent is emitted, so a download sends at most one update per percent
        // instead of one per 1024-byte chunk.
        if (previousProgress < progress) {
            previousProgress = progress;
            float progressInMb = (float) downloadInfo.getCurrentDownloadProgress()/progressInMbSize;
            LogUtil.d(TAG, "updateDownloadProgress::progress ::" + progress +"::ProgressInMb::" + progressInMb + ":: currentDownloadProgress::" + downloadInfo.getCurrentDownloadProgress());
            downloadInfo.setUiProgress(progress);
            downloadInfo.setUiProgressInMb(progressInMb);
            emitter.onNext(downloadInfo);
        }
    }

    /**
     * Cancel to downloading this file
     *
     * @param downloadInfo model  object
     */
    public void cancelDownload(FileDownloadInfoModel downloadInfo) {
        // Deletes the partial file so a later download starts from byte 0, then cancels the call
        // and zeroes the model, marking it "cancel" for whoever holds it. Exceptions are printed
        // and never thrown.
        try {
            File file = new File(FileUtils.getMainDirectoryPath(), downloadInfo.getFileName());
            if (file.exists()) {
                boolean result = file.delete();
                LogUtil.d(TAG, "file delete::result" + result);
            }
            previousProgress = -1;
            pauseDownload(downloadInfo.getUrl());
            downloadInfo.setCurrentDownloadProgress(0);
            downloadInfo.setUiProgressInMb(0);
            downloadInfo.setUiProgress(0);
            downloadInfo.setDownloadStatus("cancel");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public Observable<FileDownloadInfoModel> download(String url, String fileName) {
        // The size request and the file check run inside the chain. Nothing touches the network
        // until subscription, and both run on the subscribing scheduler.
        return Observable.just(url)
                .flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(String url)  {
                        return Observable.just(createDownInfo(url, fileName));
                    }
                })
                .map(new Function<Object, FileDownloadInfoModel>() {
                    @Override
                    public FileDownloadInfoModel apply(Object object) {
                        return getRealFileName((FileDownloadInfoModel) object);
                    }
                })
                .flatMap(new Function<FileDownloadInfoModel, ObservableSource<FileDownloadInfoModel>>() {
                    @Override
                    public ObservableSource<FileDownloadInfoModel> apply(FileDownloadInfoModel downloadInfo) {
                        // A new DownloadSubscribe per subscription streams the file. Every item it
                        // emits is the same model object, changed in place.
                        return Observable.create(new DownloadSubscribe(downloadInfo));
                    }
                });
    }

    /**
     * Returns true while a call for this URL is registered, meaning a download has started and has
     * not yet finished or been paused.
     */
    public synchronized boolean getDownloadUrl(String url) {
        return downCalls.containsKey(url);
    }

    /**
     * Cancelling the OkHttp call makes the blocking execute or read in DownloadSubscribe fail with
     * an IOException, which ends that stream with an error. The partial file stays, so the next
     * download resumes from it.
     */
    public synchronized void pauseDownload(String url) {
        try {
            if (downCalls == null || url == null || url.isEmpty()) {
                LogUtil.d(TAG, "pause download download calls null or url null " + url);
                return;
            }
            Call call = downCalls.get(url);
            LogUtil.d(TAG, "pause download download cancel url:: " + url);
            if (call != null) {
                call.cancel();
                LogUtil.d(TAG, "pause download download cancel call called");
            }
            downCalls.remove(url);
            LogUtil.d(TAG, "removed " + downCalls.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Downloads the file of the given info, resuming from the already downloaded length.
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<FileDownloadInfoModel> {
        private final FileDownloadInfoModel downloadInfo;

        public DownloadSubscribe(FileDownloadInfoModel downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<FileDownloadInfoModel> emitter) throws IOException {
            if (emitter.isDisposed()) {
                return;
            }
            String url = downloadInfo.getUrl();
            long downloadLength = downloadInfo.getCurrentDownloadProgress();
            long contentLength = downloadInfo.getTotalFileSize();
            // Resetting here guarantees that the first update below is emitted, even at 0 percent.
            previousProgress = -1;
            //Update UI
            updateDownloadProgress(emitter, downloadInfo);
            // Nothing is left to fetch when the file on disk already has the full length.
            if (contentLength > 0 && downloadLength >= contentLength) {
                previousProgress = -1;
                emitter.onComplete();
                return;
            }
            LogUtil.d(TAG, "subscribe:" + FileUtils.getMainDirectoryPath() + "downloadLength" + downloadLength + "::contentLength::" + downloadLength);

            Request request = new Request.Builder()
                    // Resuming break point transmission from the breakpoint
                    .addHeader("RANGE", "bytes=" + downloadLength + "-")
                    .url(url)
                    .build();
            // The call is registered under its URL before execute, so pauseDownload can cancel it
            // even while it is still connecting.
            Call call = mClient.newCall(request);
            //Maintain the call when downloading so that it can be canceled at will
            synchronized (FileDownloadManager.this) {
                downCalls.put(url, call);
            }
            // do the download
            Response response = call.execute();
            // getRealFileName set this name, so this is the same file whose length gave the Range
            // offset.
            File file = new File(FileUtils.getMainDirectoryPath(), downloadInfo.getFileName());
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // A failed status closes the response and throws. The IOException ends the stream
                // with an error, and nothing is written.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected response code " + response.code());
                }
                // A 206 continues the partial file. Any other success carries the whole file, so
                // the file is written again from the start.
                boolean resume = response.code() == 206;
                if (!resume) {
                    downloadLength = 0;
                }
                is = response.body().byteStream();
                // In append mode a 206 adds bytes after the existing ones. Otherwise the file is
                // truncated.
                fos = new FileOutputStream(file, resume);
                byte[] buffer = new byte[1024];
                int len;
                // Each chunk updates the byte count before progress is computed. For a
                // 10,000,000-byte file, 2,499,000 bytes is 24 percent; one more 1024-byte read
                // makes 2,500,024, which is 25 and sends an update; the next read, 2,501,048, is
                // still 25 and sends nothing.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    downloadLength += len;
                    // Send a progress message
                    downloadInfo.setCurrentDownloadProgress(downloadLength);
                    updateDownloadProgress(emitter, downloadInfo);
                }
                fos.flush();
                // Download completed, remove
                synchronized (FileDownloadManager.this) {
                    downCalls.remove(url);
                }
                previousProgress = -1;
            } finally {
                // Both streams are closed whether the loop ends normally or throws. Closing the
                // body stream also releases the response.
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
            // Completion is signalled only after the file has been flushed and closed.
            emitter.onComplete();
        }
    }
}

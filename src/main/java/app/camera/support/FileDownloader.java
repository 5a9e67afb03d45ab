package app.camera.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL to a file on its own thread and reports through DownloadListener.
 */
public class FileDownloader {
    /**
     * 异步下载文件
     *
     * @param url 要下载的文件Url地址
     * @param dir 保存的文件夹
     * @param filename 文件名
     */
    public static void downloadFile(final String url,
                             final File dir,
                             final String filename,
                             final DownloadListener listener){
        // Each call starts a new thread, so every listener callback, including onProgress, runs
        // off the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                OkHttpClient client = new OkHttpClient();
                final Request request = new Request.Builder().url(url).build();
                try {
                    Response response = client.newCall(request).execute();
                    // A null or failed response, or a null body, ends in onFailure, and no file
                    // is created. A failed response's body is closed.
                    if(response==null||!response.isSuccessful()||response.body()==null){
                        if(response!=null&&response.body()!=null){response.body().close();}
                        listener.onFailure();
                    }else{
                        writeResponseToFile(response,dir,filename,listener);
                    }
                } catch (IOException e) {
                    // An IOException thrown while writing also lands here, so a partly written
                    // file can remain after onFailure.
                    e.printStackTrace();
                    listener.onFailure();
                }
            }
        }.start();
    }

    /**
     * Copies the body in 2048-byte chunks and reports progress after each one when the length is
     * known. onSuccess fires
     * before the return, and IOException propagates to the caller.
     */
    public static File writeResponseToFile(Response response,
                                     File destDir,
                                     String destFileName,
                                     DownloadListener listener) throws IOException {
        InputStream in = null;
        FileOutputStream out = null;
        try{
            in=response.body().byteStream();
            final long total = response.body().contentLength();
            long sum = 0;
            byte[] buf = new byte[2048];
            int len;
            // The mkdirs result is ignored; if it fails, the FileOutputStream constructor throws.
            if (!destDir.exists())
                destDir.mkdirs();
            File destFile = new File(destDir, destFileName);
            out = new FileOutputStream(destFile);
            while (true) {
                len=in.read(buf);
                if(len==-1)break;
                sum += len;
                out.write(buf, 0, len);
                // For example, 4096 of 8192 bytes gives 0.5. Without a known length (0 or -1) no
                // progress is reported.
                if(total>0){
                    float progress=sum * 1.0f/total;
                    listener.onProgress(progress);
                }
            }
            out.flush();
            listener.onSuccess(destFile);
            return destFile;
        }finally{
            // The output stream is closed in its own try, so a failure closing the input still
            // lets it close.
            try{
                response.body().close();
                if(in!=null){in.close();}
            }catch(IOException e){e.printStackTrace();}
            if(out!=null){
                try{out.close();}catch(IOException e){e.printStackTrace();}
            }
        }
    }

    public interface DownloadListener{
        public void onProgress(float progress);
        public void onSuccess(File file);
        public void onFailure();
    }
}

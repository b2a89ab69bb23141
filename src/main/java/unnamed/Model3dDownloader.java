/*
 * Downloads a building's 3D model archive into the cache, unpacks it and finds the .sfb model file
 * inside, reporting progress as bytes arrive. The caller sets zipPath, and modelPath for
 * cancelling, before calling download. download writes the archive to zipPath through a client
 * whose network interceptor wraps the body in ProgressResponseBody. extractSfbPath then unzips the
 * archive beside itself and returns an .sfb path. activeCall ties download to cancelAllRequests,
 * which cancels the running call and deletes both files.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.core.INProgressBlock;
import pro.melvilio.indoorssdk.model.INBuildingModel3D;
import pro.melvilio.indoorssdk.services.INReachability;

public final class Model3dDownloader {

    public INCoreConfiguration config;
    public INReachability reachability;
    private boolean busy;
    /**
     * Holds the last call started by download; cancelAllRequests and the copy loop both check it.
     */
    private Call activeCall;
    private ApiClient httpSession;
    public File models3dDir;
    /**
     * Paths the caller fills in: download writes the archive to zipPath, and cancelAllRequests
     * deletes both files.
     */
    public String modelPath;
    public String zipPath;

    public Model3dDownloader(INCoreConfiguration configuration, INReachability reachability) {
        this.config = configuration;
        this.reachability = reachability;
        httpSession = new ApiClient();
        busy = false;
        models3dDir = new File(config.getApplicationContext().getCacheDir().getPath() + "/models3d");
        models3dDir.mkdir();
    }

    /**
     * Sends a HEAD request for the model file and returns its Content-Length in bytes. It returns
     * 0 for a failed request, a non-2xx status or a missing header. A header value that is not a
     * number throws NumberFormatException to the caller.
     */
    public final long getRemoteSize(INBuildingModel3D buildingModel3d) {
        long size = 0;
        String url = config.getMediaUrl() + "/models3d/" + buildingModel3d.Model3d;
        Request request = new Request.Builder()
                .url(url)
                .method("HEAD", null)
                .build();

        Response response = null;
        try {
            response = httpSession.client.newCall(request).execute();
            if (response.isSuccessful()) {
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    String name = headers.name(i);
                    // equals compares exactly, so only a header named with this exact
                    // capitalization is read.
                    if (name.equals("Content-Length")) {
                        String lengthValue = headers.value(i);
                        size = Long.parseLong(lengthValue);
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return size;
    }

    public final void cancelAllRequests() {
        // Once a call has started, zipPath and modelPath must both be set, because new File(null)
        // throws NullPointerException.
        if (httpSession != null && activeCall != null) {
            activeCall.cancel();
            new File(zipPath).delete();
            new File(modelPath).delete();
        }
    }

    public final void download(String modelUrl, final INProgressBlock progressBlock, final INCompletionBlock completionBlock) {
        // Without a zipPath there is nowhere to write, so the completion block gets null and no
        // request is made.
        if (zipPath == null || zipPath.isEmpty()) {
            completionBlock.onComplete(null);
            return;
        }

        File file = new File(zipPath);
        Request request = new Request.Builder()
                .url(modelUrl)
                .build();

        // The client is replaced on each call so that the interceptor captures this call's
        // progressBlock, and later users of httpSession.client get this new client. Connect
        // timeout is 10 s, read and write timeouts are 60 s.
        httpSession.client = new OkHttpClient.Builder()
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), progressBlock))
                                .build();
                    }
                })
                .build();

        try {
            activeCall = httpSession.client.newCall(request);
            Response response = activeCall.execute();
            // A non-2xx status closes the response and reports null without creating the file.
            if (!response.isSuccessful()) {
                response.close();
                completionBlock.onComplete(null);
                return;
            }

            InputStream is = response.body().byteStream();
            OutputStream os = new FileOutputStream(file);
            int bytesRead;
            byte[] buffer = new byte[4096];
            try {
                // Copies in 4096-byte chunks. A cancel is noticed at the next chunk, which closes
                // both streams and reports null.
                while ((bytesRead = is.read(buffer)) != -1) {
                    if (activeCall.isCanceled()) {
                        os.close();
                        is.close();
                        completionBlock.onComplete(null);
                        return;
                    }
                    os.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                // Both streams are closed before rethrowing, so the outer catch only has to report
                // null.
                try {
                    os.close();
                } finally {
                    is.close();
                }
                throw e;
            }

            // FileOutputStream is unbuffered, so the archive is complete on disk before
            // extraction, even though os is closed only in the finally block.
            try {
                String sfbPath = extractSfbPath(zipPath);
                completionBlock.onComplete(sfbPath);
            } catch (Exception e) {
                e.printStackTrace();
                completionBlock.onComplete(null);
            } finally {
                os.close();
                is.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            completionBlock.onComplete(null);
        }
    }

    /**
     * Validates the path, unzips the archive into its parent directory, deletes the archive and
     * returns the path of an .sfb file in that directory. Example: "/cache/models3d/m1.zip"
     * unpacks into "/cache/models3d" and may return "/cache/models3d/m1.sfb". Every failure is an
     * exception, which download turns into a null result.
     */
    private String extractSfbPath(String zipPath) throws Exception {
        if (zipPath == null)
            throw new Exception("input zip file path is null string");
        if (zipPath.isEmpty())
            throw new Exception("input zip file path is empty string");
        File zipFile = new File(zipPath);
        if (!zipFile.exists())
            throw new Exception("zip file doesn't exist");
        if (!zipFile.isFile()) {
            throw new Exception("item under the path { " + zipPath + " } is not a file");
        }

        byte[] buffer = new byte[(int) zipFile.length()];
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(zipFile));
        try {
            bis.read(buffer, 0, buffer.length);
        } catch (IOException ex) {
            throw ex;
        } finally {
            bis.close();
        }

        File zipOrigin = new File(zipPath);
        // The parent is the text before the last '/', so zipPath must contain one.
        File zipUnpacked = new File(zipFile.getAbsolutePath().substring(0, zipFile.getAbsolutePath().lastIndexOf('/')));
        ZipUtils.unzip(zipOrigin, zipUnpacked);
        zipFile.delete();

        FilenameFilter filenameFilter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                File file = new File(dir.getAbsolutePath() + "/" + name);
                if (name.endsWith(".sfb") && file.isFile())
                    return true;
                return false;
            }
        };

        File unpackedZipFile = new File(zipUnpacked.getAbsolutePath());
        // The listing covers the whole directory, so .sfb files left there by earlier extractions
        // also match, and File.list gives no order. Files in subfolders unpacked from the archive
        // are not listed.
        String[] sfbFileNames = unpackedZipFile.list(filenameFilter);
        if (sfbFileNames.length == 0) {
            throw new Exception("unable to found *.sfb files under unzip directory");
        }

        return zipUnpacked + "/" + sfbFileNames[0];
    }

}

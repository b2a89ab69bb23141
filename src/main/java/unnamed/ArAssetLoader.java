/*
 * Downloads and caches the AR asset files for a building's AR points that lie near the user's
 * current graph point, and keeps the list of points whose assets are in range. load starts one
 * background pass through downloadAssets. That pass first clears every asset's local paths. It
 * then takes each point on the user's floor and within range, checks its timestamp file, fetches
 * missing files over HTTP and sets the paths to files that exist. The loading flag, shared by
 * load, downloadAssets and cancelAllRequests, lets one pass run at a time, and each finished pass
 * hands loadedPoints to the completion block.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INARAsset;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.services.INReachability;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class ArAssetLoader {

    private INCoreConfiguration config;
    public File arAssetsDir;
    /**
     * Points currently on the user's floor and in range. The same list instance is passed to every
     * completion block, so callers see later passes change it.
     */
    public ArrayList<INMapARPoint> loadedPoints;
    private INReachability reachability;
    private ApiClient httpSession;
    /**
     * True from load until a pass finishes, bails out offline or cancelAllRequests runs. While it
     * is true, further load calls are dropped and their completion blocks never run.
     */
    private boolean loading;

    public ArAssetLoader(INCoreConfiguration config, INReachability reachability) {
        this.config = config;
        this.reachability = reachability;
        this.httpSession = new ApiClient();
        loadedPoints = new ArrayList<>();
        // The cache directory must exist before downloadAssets creates per-asset directories
        // inside it.
        initCacheDir();
    }

    public final void load(final INBuilding building, final INGraphPoint graphPoint, final INCompletionBlock completionBlock) {
        if (!this.loading) {
            this.loading = true;
            INDispatch.getInstance().executeOn(1, () -> downloadAssets(building, graphPoint, completionBlock));
        }
    }

    private void downloadAssets(INBuilding building, INGraphPoint graphPoint, INCompletionBlock completionBlock) {
        // When offline, the pass ends without touching asset paths or loadedPoints and without
        // calling the completion block.
        if (!reachability.IsInternetReachable) {
            this.loading = false;
            return;
        }

        // Points share their assets, so every asset loses its paths once here; a point on the
        // user's floor and in range sets them again below.
        for (INMapARPoint arPoint : building.MapARPoints) {
            if (arPoint.Asset != null) {
                arPoint.Asset.TargetImagePath = null;
                arPoint.Asset.SFBPath = null;
                arPoint.Asset.AssetBundlePath = null;
            }
        }

        for (INMapARPoint arPoint : building.MapARPoints) {
            INARAsset asset = arPoint.Asset;
            if (asset == null)
                continue;

            // Each asset has its own directory under arAssetsDir, named by its UUID. A UUID that
            // resolves outside it, for example one containing "..", skips the point and leaves its
            // paths null and its loadedPoints entry unchanged.
            File arAssetDir = new File(arAssetsDir, asset.UUID);
            if (!isWithin(arAssetsDir, arAssetDir))
                continue;

            try {
                double dx = graphPoint.X - arPoint.X;
                double dy = graphPoint.Y - arPoint.Y;
                // Graph distance divided by Mscale. Example: user at (100, 40), point at (70, 0),
                // Mscale 10 gives sqrt(900 + 1600) / 10 = 5, so a Range of 6 keeps the point and a
                // Range of 4 drops it.
                float distance = (float) (Math.sqrt(dx * dx + dy * dy) / building.Mscale);

                // A point on another floor or out of range leaves loadedPoints. Its cached files
                // stay on disk.
                if (arPoint.Floor != graphPoint.Floor || distance > arPoint.Range) {
                    if (loadedPoints.contains(arPoint)) {
                        loadedPoints.remove(arPoint);
                    }
                    continue;
                }

                // A cached directory is kept only when its ".ts" file holds a timestamp no older
                // than asset.UpdatedAt. A missing or older stamp deletes the directory so it is
                // fetched again. A stamp that does not parse throws NumberFormatException, which
                // the catch below turns into deleting the directory.
                if (arAssetDir.exists()) {
                    File arAssetStampFile = new File(arAssetDir, asset.UUID + ".ts");
                    if (arAssetStampFile.exists()) {
                        String content = INUtils.readStringFromFile(config.getApplicationContext(), arAssetStampFile);
                        content = content.replace("\n", "").replace("\r", "");
                        long fileStamp = Long.parseLong(content);
                        if (fileStamp < asset.UpdatedAt) {
                            INUtils.deleteDirectory(arAssetDir);
                        }
                    } else {
                        INUtils.deleteDirectory(arAssetDir);
                    }
                }

                File targetImageFile = null;
                if (asset.TargetImage != null) {
                    // The local file name is the last "/"-separated segment of the relative path,
                    // e.g. "targets/a1/poster.jpg" gives "poster.jpg". A name that resolves
                    // outside the asset directory leaves the file null, so it is neither
                    // downloaded nor given a path.
                    String[] targetImageNames = asset.TargetImage.split("/");
                    targetImageFile = new File(arAssetDir, targetImageNames[targetImageNames.length - 1]);
                    if (!isWithin(arAssetDir, targetImageFile))
                        targetImageFile = null;
                }

                File arAssetSFBFile = null;
                if (asset.SFB != null) {
                    String[] urlSplit = asset.SFB.split("/");
                    arAssetSFBFile = new File(arAssetDir, urlSplit[urlSplit.length - 1]);
                    if (!isWithin(arAssetDir, arAssetSFBFile))
                        arAssetSFBFile = null;
                }

                File arAssetAssetBundleFile = null;
                if (asset.AssetBundleAndroid != null) {
                    String[] urlSplit = asset.AssetBundleAndroid.split("/");
                    arAssetAssetBundleFile = new File(arAssetDir, urlSplit[urlSplit.length - 1]);
                    if (!isWithin(arAssetDir, arAssetAssetBundleFile))
                        arAssetAssetBundleFile = null;
                }

                // mkdir succeeds only when the directory did not exist, as on a first download or
                // after the stale-cache deletion above. A current directory that already exists
                // makes it return false, so no request is made and the paths below come from files
                // already on disk.
                boolean mkdirSuccess = arAssetDir.mkdir();

                if (mkdirSuccess) {
                    if (targetImageFile != null) {
                        // Target images come from getTargetImagesUrl, while SFB and asset bundle
                        // files come from getARAssetsUrl. Each URL is the base joined by plain
                        // concatenation with the asset's relative path.
                        String url = config.getTargetImagesUrl() + asset.TargetImage;
                        Request request = new Request.Builder()
                                .url(url)
                                .method("GET", null)
                                .build();

                        Response response = httpSession.client.newCall(request).execute();
                        // A failed response writes no file, so the matching path stays null below.
                        if (response.isSuccessful()) {
                            byte[] bytes = response.body().bytes();
                            INUtils.writeBytesToFile(targetImageFile, bytes);
                        }
                        response.close();
                    }

                    if (arAssetSFBFile != null) {
                        String url = config.getARAssetsUrl() + asset.SFB;
                        Request request = new Request.Builder()
                                .url(url)
                                .method("GET", null)
                                .build();

                        Response response = httpSession.client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            byte[] bytes = response.body().bytes();
                            if (bytes != null) {
                                INUtils.writeBytesToFile(arAssetSFBFile, bytes);
                                // The stamp is written only after a successful SFB or asset bundle
                                // download. An asset with only a target image therefore has no
                                // stamp, and the check above deletes and refetches its directory
                                // on each pass.
                                File arAssetStampFile = new File(arAssetDir, asset.UUID + ".ts");
                                INUtils.writeStringToFile(config.getApplicationContext(), Long.toString(asset.UpdatedAt), arAssetStampFile);
                            }
                        }
                        response.close();
                    }

                    if (arAssetAssetBundleFile != null) {
                        String url = config.getARAssetsUrl() + asset.AssetBundleAndroid;
                        Request request = new Request.Builder()
                                .url(url)
                                .method("GET", null)
                                .build();

                        Response response = httpSession.client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            byte[] bytes = response.body().bytes();
                            if (bytes != null) {
                                INUtils.writeBytesToFile(arAssetAssetBundleFile, bytes);
                                File arAssetStampFile = new File(arAssetDir, asset.UUID + ".ts");
                                INUtils.writeStringToFile(config.getApplicationContext(), Long.toString(asset.UpdatedAt), arAssetStampFile);
                            }
                        }
                        response.close();
                    }
                }

                // A path is set only for a file that now exists as a regular file. A download that
                // failed or was never attempted leaves the path null, while the point still joins
                // loadedPoints.
                asset.TargetImagePath = (targetImageFile != null && targetImageFile.isFile()) ? targetImageFile.getPath() : null;
                asset.SFBPath = (arAssetSFBFile != null && arAssetSFBFile.isFile()) ? arAssetSFBFile.getPath() : null;
                asset.AssetBundlePath = (arAssetAssetBundleFile != null && arAssetAssetBundleFile.isFile()) ? arAssetAssetBundleFile.getPath() : null;

                // The contains check keeps each point in the list at most once across passes.
                if (!loadedPoints.contains(arPoint)) {
                    loadedPoints.add(arPoint);
                }

            } catch (Exception ex) {
                // Any exception for a point, whether from I/O, HTTP or parsing, removes that
                // asset's whole directory so the next pass starts it fresh. The point keeps its
                // null paths and its loadedPoints membership as it was.
                INUtils.deleteDirectory(arAssetDir);
                ex.getMessage();
            }
        }

        // The completion block receives the shared loadedPoints list itself, not a copy.
        if (completionBlock != null) {
            completionBlock.onComplete(loadedPoints);
        }

        // loading is cleared only after the completion block returns, so a load call made from
        // inside that block is ignored.
        this.loading = false;
    }

    /**
     * True only for a file strictly inside base after resolving ".", ".." and symbolic links. With
     * base "/c/arassets", it accepts "/c/arassets/u1" but rejects "/c/arassets" itself and
     * "/c/arassetsX/u1", which a prefix test without the separator would accept. An IOException
     * while resolving counts as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            return file.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The directory lives in the application cache, which the system may clear, and calling this
     * again recreates it. mkdir returning false for an existing directory is ignored.
     */
    public final void initCacheDir() {
        this.arAssetsDir = new File(config.getApplicationContext().getCacheDir().getPath(), "arassets");
        this.arAssetsDir.mkdir();
    }

    /**
     * Clears the flag at once so a new load can start. A pass already running continues and clears
     * the flag again when it ends.
     */
    public final void cancelAllRequests() {
        this.loading = false;
        httpSession.cancelAllRequests();
    }

}

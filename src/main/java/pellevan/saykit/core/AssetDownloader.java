package pellevan.saykit.core;

/**
 * What AppServiceLocator.getAssetDownloader() returns; no file reads a member of it.
 */
public interface AssetDownloader {
}

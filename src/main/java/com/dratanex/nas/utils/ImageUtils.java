/*
 * Builds HTTP download URLs for files on the server, either as plain strings or wrapped in
 * MyGlideUrl for image loading. Every builder reads the current base URL and a token from
 * DratanexServerDataManager at call time. It swaps the host for
 * UGFileNetWorkInterceptor.getNewUrl() when needReplace() is set and that URL is not empty. The
 * four core builders differ in endpoint, /v1/file/ with api_token or /v1/crypto/ with
 * crypto_token, and in whether mtime and ctime are appended. The entity helpers pick a thumbnail
 * path, falling back to the file's own f_name, and delegate to those builders.
 */
package com.dratanex.nas.utils;

import android.text.TextUtils;

import com.dratanex.DratanexServerDataManager;
import com.dratanex.common.intercepter.UGFileNetWorkInterceptor;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress.MyGlideUrl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ImageUtils {

    /**
     * The path is the only parameter that is URL-encoded; uuid and the token are appended as they
     * are. For path "/photos/a b.jpg" the query gets path=%2Fphotos%2Fa+b.jpg.
     */
    public static String getImageUrl(String uuid, String path, long mTime, long cTime) {
        String api_token = DratanexServerDataManager.getInstance().getServerApiToken();
        String host = DratanexServerDataManager.getInstance().getCurrentBaseUrl();
        // The replacement host applies only when the flag is on and the new URL is non-empty;
        // otherwise the base URL stays.
        if (UGFileNetWorkInterceptor.needReplace()) {
            if (!TextUtils.isEmpty(UGFileNetWorkInterceptor.getNewUrl())) {
                host = UGFileNetWorkInterceptor.getNewUrl();
            }
        }
        try {
            path = URLEncoder.encode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // mtime and ctime go into the query, so the URL string changes when the file's times
        // change.
        return host + "/v1/file/http_download?path=" + path + "&uuid=" + uuid + "&mtime=" + mTime + "&ctime=" + cTime + "&api_token=" + api_token;
    }

    /**
     * Same as getImageUrl but without the mtime and ctime parameters.
     */
    public static String getImageUrlWithoutTime(String uuid, String path) {
        String api_token = DratanexServerDataManager.getInstance().getServerApiToken();
        String host = DratanexServerDataManager.getInstance().getCurrentBaseUrl();
        if (UGFileNetWorkInterceptor.needReplace()) {
            if (!TextUtils.isEmpty(UGFileNetWorkInterceptor.getNewUrl())) {
                host = UGFileNetWorkInterceptor.getNewUrl();
            }
        }
        try {
            path = URLEncoder.encode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return host + "/v1/file/http_download?path=" + path + "&uuid=" + uuid + "&api_token=" + api_token;
    }

    /**
     * Same shape as getImageUrl but on the /v1/crypto/ endpoint, with the encryption token sent as
     * crypto_token.
     */
    public static String getImageUrlEncrption(String uuid, String path, long mTime, long cTime) {
        String api_token = DratanexServerDataManager.getInstance().getServerEncrptionToken();
        String host = DratanexServerDataManager.getInstance().getCurrentBaseUrl();
        if (UGFileNetWorkInterceptor.needReplace()) {
            if (!TextUtils.isEmpty(UGFileNetWorkInterceptor.getNewUrl())) {
                host = UGFileNetWorkInterceptor.getNewUrl();
            }
        }
        try {
            path = URLEncoder.encode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return host + "/v1/crypto/http_download?path=" + path + "&uuid=" + uuid + "&mtime=" + mTime + "&ctime=" + cTime + "&crypto_token=" + api_token;
    }

    public static String getImageUrlEncrptionWithoutTime(String uuid, String path) {
        String api_token = DratanexServerDataManager.getInstance().getServerEncrptionToken();
        String host = DratanexServerDataManager.getInstance().getCurrentBaseUrl();
        if (UGFileNetWorkInterceptor.needReplace()) {
            if (!TextUtils.isEmpty(UGFileNetWorkInterceptor.getNewUrl())) {
                host = UGFileNetWorkInterceptor.getNewUrl();
            }
        }
        try {
            path = URLEncoder.encode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return host + "/v1/crypto/http_download?path=" + path + "&uuid=" + uuid + "&crypto_token=" + api_token;
    }

    public static String getImageUrlOrigin(HybridFileEntity entity) {
        return getImageUrl(entity.getUuid(), entity.getF_name(), entity.getM_time(), entity.getC_time());
    }

    public static String getImageUrlSmall(HybridFileEntity entity) {
        // An empty or null thumbsUrl falls back to the full file path, so the full image is
        // fetched instead of a thumbnail.
        String thumbUrl = TextUtils.isEmpty(entity.getThumbsUrl()) ? entity.getF_name() : entity.getThumbsUrl();
        return getImageUrl(entity.getUuid(), thumbUrl, entity.getM_time(), entity.getC_time());
    }

    public static String getThumbImageLarge(HybridFileEntity entity) {
        // Same fallback as getImageUrlSmall, using the large thumbnail path.
        String thumbUrl = TextUtils.isEmpty(entity.getThumbsUrlLarge()) ? entity.getF_name() : entity.getThumbsUrlLarge();
        return getImageUrl(entity.getUuid(), thumbUrl, entity.getM_time(), entity.getC_time());
    }

    public static MyGlideUrl getImageUrlOriginGlideUrl(HybridFileEntity entity) {
        return new MyGlideUrl(getImageUrlOrigin(entity));
    }

    public static MyGlideUrl getBaiDuImageUrlSmallGlideUrl(String bduuid, String bdParentPath, String bdFName, String thumbUrl) {
        if (TextUtils.isEmpty(thumbUrl)) {
            // Parent path and name are joined with no separator, so bdParentPath must end with "/"
            // to give a path like "/dir/a.jpg".
            thumbUrl = bdParentPath + bdFName;
        }
        // Times are passed as 0, giving mtime=0&ctime=0 in the URL.
        return new MyGlideUrl(getImageUrl(bduuid, thumbUrl, 0, 0));
    }

    public static MyGlideUrl getImageUrlSmallGlideUrl(String bduuid, String bdFName, String thumbUrl) {
        if (TextUtils.isEmpty(thumbUrl)) {
            thumbUrl = bdFName;
        }
        return new MyGlideUrl(getImageUrl(bduuid, thumbUrl, 0, 0));
    }

    public static MyGlideUrl getImageUrlSmallGlideUrl(String bduuid, String imageUrl) {
        // The given path is used directly, with no thumbnail fallback.
        return new MyGlideUrl(getImageUrl(bduuid, imageUrl, 0, 0));
    }

    public static MyGlideUrl getImageUrlSmallGlideUrl(HybridFileEntity entity) {
        return new MyGlideUrl(getImageUrlSmall(entity));
    }

    // thumbnails live under /.thumb with a -SMALL.png suffix
    public static MyGlideUrl getImageDownloadGlideUrl(String path, String uuid, boolean isEncrption) {
        String thumPath = "";
        // Either form of path yields the same thumbnail path: "photos/a.jpg" and "/photos/a.jpg"
        // both become "/.thumb/photos/a.jpg-SMALL.png", which is then encoded as a whole.
        if (path.startsWith("/")) {
            thumPath = "/.thumb" + path + "-SMALL.png";
        } else {
            thumPath = "/.thumb/" + path + "-SMALL.png";
        }
        String url = "";
        // The flag picks the crypto endpoint and token; neither branch adds mtime or ctime.
        if (isEncrption) {
            url = ImageUtils.getImageUrlEncrptionWithoutTime(uuid, thumPath);
        } else {
            url = ImageUtils.getImageUrlWithoutTime(uuid, thumPath);
        }
        return new MyGlideUrl(url);
    }

    public static MyGlideUrl getThumbImageLargeGlideUrl(HybridFileEntity entity) {
        return new MyGlideUrl(getThumbImageLarge(entity));
    }

    public static MyGlideUrl getImageUrlGlideUrl(String imageUrl) {
        return new MyGlideUrl(imageUrl);
    }

    public static String getImageUrlOriginEncrption(HybridFileEntity entity) {
        return getImageUrlEncrption(entity.getUuid(), entity.getF_name(), entity.getM_time(), entity.getC_time());
    }

    public static String getImageUrlSmallEncrption(HybridFileEntity entity) {
        // Thumbnail selection matches getImageUrlSmall, but the URL goes to the crypto endpoint.
        String thumbUrl = TextUtils.isEmpty(entity.getThumbsUrl()) ? entity.getF_name() : entity.getThumbsUrl();
        return getImageUrlEncrption(entity.getUuid(), thumbUrl, entity.getM_time(), entity.getC_time());
    }

    public static String getThumbImageLargeEncrption(HybridFileEntity entity) {
        String thumbUrl = TextUtils.isEmpty(entity.getThumbsUrlLarge()) ? entity.getF_name() : entity.getThumbsUrlLarge();
        return getImageUrlEncrption(entity.getUuid(), thumbUrl, entity.getM_time(), entity.getC_time());
    }

    public static MyGlideUrl getImageUrlSmallGlideUrlEncrption(HybridFileEntity entity) {
        return new MyGlideUrl(getImageUrlSmallEncrption(entity));
    }

    public static MyGlideUrl getImageUrlOriginGlideUrlEncrption(HybridFileEntity entity) {
        return new MyGlideUrl(getImageUrlOriginEncrption(entity));
    }

}

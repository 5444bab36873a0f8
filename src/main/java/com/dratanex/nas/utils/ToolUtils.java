/*
 * Helpers shared by NAS screens: mapping a file entry to the SimpleBean used for remote playback,
 * checking whether a list holds only images, classifying a Throwable as a network failure worth a
 * slow-network notice, and counting internal disks.
 */
package com.dratanex.nas.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.SimpleBean;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

public class ToolUtils {

    /**
     * 拷贝值
     */
    public static void copyValue(SimpleBean bean, HybridFileEntity entity){
        DratanexServerDataManager.getInstance().getServerApiToken();
        //设置远程地址
        String fName = entity.getF_name();
        try {
            URLEncoder.encode(fName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Besides this remote path, only file name, file type and type are copied. uuid and name
        // are joined with no separator, so uuid "abc" and name "/v.mp4" give "/storage/abc/v.mp4".
        String f_name = "/storage/"+entity.getUuid()+entity.getF_name();
        bean.setF_name(f_name);
        Log.i("YQBFF","远程播放路径 = "+f_name);
        bean.setFileName(entity.getFileName());
        bean.setFileType(entity.getFileType());
        bean.setType(entity.getType());
    }

    /**
     * False for null or empty lists, and true only when each entry is TYPE_IMAGE or TYPE_GIF, so a
     * single video makes it false.
     */
    public static boolean isAllImage(List<HybridFileEntity> mDateList){
        if(mDateList ==null || mDateList.size() <=0){
            return false;
        }
        for(HybridFileEntity entity : mDateList){
            if(entity.getFileType() !=FileUtils.TYPE_IMAGE && entity.getFileType() != FileUtils.TYPE_GIF){
                return false;
            }
        }
        return true;
    }

    /**
     * 是否需要提示网络慢的异常
     */
    public static boolean isNetworkException(String message,Throwable e) {
        // Null gives false. Connection, TLS handshake, timeout, socket and DNS failures count at
        // once. For an RxNetException only its direct cause is checked, against the same types
        // plus retrofit HttpException and an IOException whose message starts with "unexpected end
        // of stream".
        if (null == e) {
            return false;
        }
        //连接异常
        if (e instanceof ConnectException) {
            return true;
        }
        //证书异常
        if (e instanceof SSLHandshakeException) {
            return true;
        }

        if (e instanceof ConnectTimeoutException) {
            return true;
        }
        if (e instanceof SocketTimeoutException) {
            return true;
        }
        if (e instanceof SocketException) {
            return true;
        }
        if (e instanceof UnknownHostException) {
            return true;
        }

        // HttpException and the stream-end case are checked only here, so a bare HttpException
        // passed in returns false while an RxNetException wrapping one returns true.
        if (e instanceof RxNetException) {
            Throwable throwable = e.getCause();
            //连接异常
            if (throwable instanceof ConnectException) {
                return true;
            }
            //证书异常
            if (throwable instanceof SSLHandshakeException) {
                return true;
            }

            if (throwable instanceof ConnectTimeoutException) {
                return true;
            }
            if (throwable instanceof SocketTimeoutException) {
                return true;
            }
            if (throwable instanceof SocketException) {
                return true;
            }
            if (throwable instanceof UnknownHostException) {
                return true;
            }
            if (throwable instanceof HttpException) {
                return true;
            }
            if (throwable instanceof IOException) {
                String message1 = throwable.getMessage();
                if(!TextUtils.isEmpty(message1) && message1.startsWith("unexpected end of stream")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取内置硬盘的数量
     */
    public static int getInternalDiskSize(List<StorageInfoBean> storageInfoList) {
        // Counts entries whose isInternal is true; an empty list gives 0.
        int size=0;
        for(StorageInfoBean bean:storageInfoList){
            if(bean.isInternal()){
                size++;
            }
        }
        return size;
    }
}

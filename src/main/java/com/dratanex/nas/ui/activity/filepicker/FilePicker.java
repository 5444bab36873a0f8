/*
 * Collects picker settings and starts FilePickerActivity for a result. One of three static build
 * methods fixes the host (a BaseActivity, a framework Fragment or an AndroidX Fragment) together
 * with the request code. Chained setters then fill the fields, and open copies the set ones into a
 * FilePickerUiParams extra and launches from that host. No setting is checked until open runs.
 */
package com.dratanex.nas.ui.activity.filepicker;

import android.app.Fragment;
import android.content.Intent;
import android.text.TextUtils;

import com.dratanex.base.BaseActivity;

import java.util.List;

public class FilePicker {
    /**
     * The intent extra key under which open stores the FilePickerUiParams.
     */
    public static final String FILE_PICKER_PARAMS="FilePicker";

    /**
     * Each constructor assigns only one of the three host fields, and getIntent and open both
     * check them in the order activity, fragment, fragmentX.
     */
    private BaseActivity activity;//由activity传进来
    private Fragment fragment;//由fragment传进来
    private androidx.fragment.app.Fragment fragmentX;
    private final int requestCode;
    /**
     * Used only when the host is a BaseActivity; when it is set, that launch does not pass the
     * request code.
     */
    BaseActivity.ActivityCallback activityCallback;//回调
    String path;            //路径

    String uuid;        //盘标识
    String dstPath;     //目标 全路径
    String dstUuid;     //目标盘标识

    String moveIntoEncrption; //移入到加密盘
    List<String> pathList;      //需要处理的文件列表
    PickType pickType;          //选择类型
    PickSource pickSource;      //选择来源
    ChoiceMode choiceMode;      //选择模式
    /**
     * Replaced with a new instance on every call to open.
     */
    FilePickerUiParams filePickerUiParams;  //做为参数传递

    private FilePicker(BaseActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }
    private FilePicker(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }
    private FilePicker(androidx.fragment.app.Fragment fragmentX, int requestCode) {
        this.fragmentX = fragmentX;
        this.requestCode = requestCode;
    }

    public static FilePicker build(BaseActivity activity, int requestCode) {
        return new FilePicker(activity, requestCode);
    }
    public static FilePicker build(androidx.fragment.app.Fragment fragment, int requestCode) {
        return new FilePicker(fragment, requestCode);
    }
    public static FilePicker build(Fragment fragment, int requestCode) {
        return new FilePicker(fragment, requestCode);
    }

    /**
     * Returns null when no host was given, which open turns into a RuntimeException.
     */
    private Intent getIntent() {
        if (activity != null) {
            return new Intent(activity, FilePickerActivity.class);
        } else if (fragment != null) {
            return new Intent(fragment.getActivity(), FilePickerActivity.class);
        }else if (fragmentX != null) {
            return new Intent(fragmentX.getActivity(), FilePickerActivity.class);
        } else {
            return null;
        }
    }

    /**
     * 开启
     */
    public void open() {
        Intent intent = getIntent();
        // A null intent means build was given a null host, so open fails here before any
        // parameters are built.
        if (intent == null) {
            throw new RuntimeException("activity , fragment or fragmentX might be NULL !!!");
        }
        //封装数据
        filePickerUiParams = new FilePickerUiParams();
        // Only set values are copied, so unset ones keep whatever FilePickerUiParams holds by
        // default. Empty strings and an empty path list count as unset.
        if(choiceMode!=null)
            filePickerUiParams.setChoiceMode(choiceMode);
        if(pickType!=null)
            filePickerUiParams.setPickType(pickType);
        if(pickSource!=null)
            filePickerUiParams.setPickSource(pickSource);
        if(!TextUtils.isEmpty(path))
            filePickerUiParams.setPath(path);
        if(!TextUtils.isEmpty(uuid))
            filePickerUiParams.setUuid(uuid);
        if(!TextUtils.isEmpty(moveIntoEncrption))
            filePickerUiParams.setMoveIntoEncrption(moveIntoEncrption);
        if(pathList != null && pathList.size()>0)
            filePickerUiParams.setPathList(pathList);
        if(!TextUtils.isEmpty(dstPath))
            filePickerUiParams.setDstPath(dstPath);
        if(!TextUtils.isEmpty(dstUuid))
            filePickerUiParams.setDstUuid(dstUuid);


        intent.putExtra(FILE_PICKER_PARAMS, filePickerUiParams);
        //跳转
        if (activity != null) {
            // Only a BaseActivity host can use activityCallback; fragment hosts always launch with
            // requestCode.
            if(activityCallback !=null)
                activity.startActivityForResult(intent,activityCallback);
            else
                activity.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (fragmentX != null) {
            fragmentX.startActivityForResult(intent, requestCode);
        } else {
            throw new RuntimeException("activity , fragment or fragmentX might be NULL !!!");
        }
    }

    public PickType getPickType() {
        return pickType;
    }

    /**
     * Each setter returns this, so calls can be chained before open.
     */
    public FilePicker setPickType(PickType pickType) {
        this.pickType = pickType;
        return this;
    }

    public ChoiceMode getChoiceMode() {
        return choiceMode;
    }

    public FilePicker setChoiceMode(ChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
        return this;
    }

    public PickSource getPickSource() {
        return pickSource;
    }

    public FilePicker setPickSource(PickSource pickSource) {
        this.pickSource = pickSource;
        return this;
    }

    /**
     * uuid and path reach the picker only if they are non-empty when open runs.
     */
    public FilePicker setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public FilePicker setPath(String path) {
        this.path = path;
        return this;
    }

    public FilePicker setMoveIntoEncrption(String moveIntoEncrption) {
        this.moveIntoEncrption = moveIntoEncrption;
        return this;
    }

    public FilePicker setActivityCallback(BaseActivity.ActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
        return this;
    }

    public String getDstUuid() {
        return dstUuid;
    }

    public FilePicker setDstUuid(String dstUuid) {
        this.dstUuid = dstUuid;
        return this;
    }

    public String getDstPath() {
        return dstPath;
    }

    public FilePicker setDstPath(String dstPath) {
        this.dstPath = dstPath;
        return this;
    }

    public List<String> getPathList() {
        return pathList;
    }

    /**
     * The caller's list is kept by reference, so changes made to it before open are included.
     */
    public FilePicker setPathList(List<String> pathList) {
        this.pathList = pathList;
        return this;
    }
}

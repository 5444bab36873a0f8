/*
 * Serializable bundle of settings for a file-picker screen: what may be picked, single or multiple
 * choice, where to pick from, a start location, a destination and a list of paths. It holds no
 * logic; each field is package-private with a plain getter and setter. Unless set, pickType is
 * JUST_FOLDER, choiceMode is SINGLE and pickSource is PICK_LOCAL, while every String field and
 * pathList stay null.
 */
package com.dratanex.nas.ui.activity.filepicker;

import java.io.Serializable;
import java.util.List;

public class FilePickerUiParams implements Serializable {
    // 界面显示模式
    PickType pickType=PickType.JUST_FOLDER;
    // 选择模式，单选或者多选
    ChoiceMode choiceMode=ChoiceMode.SINGLE;
    String path;
    String uuid;
    /**
     * PICK_LOCAL unless a caller switches it to PICK_REMOTE.
     */
    PickSource pickSource= PickSource.PICK_LOCAL;
    String moveIntoEncrption;
    String dstPath;
    String dstUuid;
    /**
     * Null until set; setPathList stores the caller's list object, not a copy.
     */
    List<String> pathList;

    public PickType getPickType() {
        return pickType;
    }

    public void setPickType(PickType pickType) {
        this.pickType = pickType;
    }

    public ChoiceMode getChoiceMode() {
        return choiceMode;
    }

    public void setChoiceMode(ChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public PickSource getPickSource() {
        return pickSource;
    }

    public void setPickSource(PickSource pickSource) {
        this.pickSource = pickSource;
    }

    public String getMoveIntoEncrption() {
        return moveIntoEncrption;
    }

    public void setMoveIntoEncrption(String moveIntoEncrption) {
        this.moveIntoEncrption = moveIntoEncrption;
    }

    public String getDstPath() {
        return dstPath;
    }

    public void setDstPath(String dstPath) {
        this.dstPath = dstPath;
    }

    public String getDstUuid() {
        return dstUuid;
    }

    public void setDstUuid(String dstUuid) {
        this.dstUuid = dstUuid;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }
}

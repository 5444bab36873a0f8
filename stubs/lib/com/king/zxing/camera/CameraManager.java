// Stand-in for com.king.zxing.camera.CameraManager (the ZXingLite scanning library, not served).
// The camera is a device these machines lack: this manager opens none and only keeps the torch
// state that the scan screen's torch button sets.
package com.king.zxing.camera;

public class CameraManager {

    private boolean torch;

    public void setTorch(boolean on) {
        torch = on;
    }

    public boolean isTorch() {
        return torch;
    }
}

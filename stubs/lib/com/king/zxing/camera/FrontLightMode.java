// Stand-in for com.king.zxing.camera.FrontLightMode (the ZXingLite scanning library, not served):
// when the torch is used while scanning.
package com.king.zxing.camera;

public enum FrontLightMode {
    ON,
    AUTO,
    OFF
}

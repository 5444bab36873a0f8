package com.dratanex.nas.fun_imageviewer.view.listener;

/** Told the background alpha (0 to 1) while a picture is dragged to close the viewer. */
public interface AlphaListener {
    void setAlpha(float alpha);
}

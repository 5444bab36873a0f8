// Stand-in for the image picker library (com.lzy.imagepicker): the picker's settings, the folders
// it loaded and the current selection, shared by the picking screens.
package com.lzy.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    /** The result code of a screen that returns picked items under "extra_result_items". */
    public static final int RESULT_CODE_ITEMS = 1004;

    public interface OnImageSelectedListener {
        void onImageSelected(int position, ImageItem item, boolean isAdd);
    }

    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop = true;
    private boolean showCamera = true;
    private boolean saveRectangle = false;
    private boolean uploadMode = false;
    private int outPutX = 800;
    private int outPutY = 800;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private ImageLoader imageLoader = new GlideImageLoader();
    private File takeImageFile;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private List<ImageFolder> imageFolders;
    private int currentImageFolderPosition = 0;
    private final List<OnImageSelectedListener> imageSelectedListeners = new ArrayList<>();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public ImagePicker setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public ImagePicker setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
        return this;
    }

    public boolean isCrop() {
        return crop;
    }

    public ImagePicker setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public boolean isSaveRectangle() {
        return saveRectangle;
    }

    public ImagePicker setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
        return this;
    }

    public boolean isUploadMode() {
        return uploadMode;
    }

    public ImagePicker setUploadMode(boolean uploadMode) {
        this.uploadMode = uploadMode;
        return this;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public ImagePicker setOutPutX(int outPutX) {
        this.outPutX = outPutX;
        return this;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public ImagePicker setOutPutY(int outPutY) {
        this.outPutY = outPutY;
        return this;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public ImagePicker setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
        return this;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public ImagePicker setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
        return this;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public ImagePicker setStyle(CropImageView.Style style) {
        this.style = style;
        return this;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    public List<ImageFolder> getImageFolders() {
        return imageFolders;
    }

    public void setImageFolders(List<ImageFolder> imageFolders) {
        this.imageFolders = imageFolders;
    }

    public void setCurrentImageFolderPosition(int position) {
        this.currentImageFolderPosition = position;
    }

    /** The items of the folder now shown; empty before any folder was loaded. */
    public ArrayList<ImageItem> getCurrentImageFolderItems() {
        // With no folders set, or a position past the end, this stub gives an empty list, whereas
        // the library reads the folder at that position directly and throws in those cases.
        if (imageFolders == null || currentImageFolderPosition >= imageFolders.size()) {
            return new ArrayList<>();
        }
        return imageFolders.get(currentImageFolderPosition).images;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(ArrayList<ImageItem> images) {
        selectedImages = images == null ? new ArrayList<>() : images;
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public boolean isSelect(ImageItem item) {
        return selectedImages.contains(item);
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    /** Adds or removes one item and tells the listeners. */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            if (!selectedImages.contains(item)) {
                selectedImages.add(item);
            }
        } else {
            selectedImages.remove(item);
        }
        for (OnImageSelectedListener listener : new ArrayList<>(imageSelectedListeners)) {
            listener.onImageSelected(position, item, isAdd);
        }
    }

    /** Selects all of items (up to the limit), or clears the selection. */
    public void selectedAllImageItem(boolean selectAll, List<ImageItem> items) {
        selectedImages.clear();
        if (selectAll && items != null) {
            for (ImageItem item : items) {
                if (selectedImages.size() >= selectLimit) {
                    break;
                }
                if (item != null && !selectedImages.contains(item)) {
                    selectedImages.add(item);
                }
            }
        }
    }

    public void addOnImageSelectedListener(OnImageSelectedListener listener) {
        if (!imageSelectedListeners.contains(listener)) {
            imageSelectedListeners.add(listener);
        }
    }

    /** Forgets the listeners, the folders, the selection and the taken photo; settings stay. */
    public void clear() {
        imageSelectedListeners.clear();
        selectedImages = new ArrayList<>();
        imageFolders = null;
        currentImageFolderPosition = 0;
        takeImageFile = null;
    }

    /** Opens the camera; the photo goes to getTakeImageFile() in the phone's DCIM folder. */
    public void takePicture(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dir.exists() && !dir.mkdirs()) {
            dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider_ydc", takeImageFile)
                : Uri.fromFile(takeImageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(activity, "No camera on this phone", Toast.LENGTH_SHORT).show();
        }
    }

    /** Tells MediaStore about a new photo so that it shows in the folders. */
    public static void galleryAddPic(Context context, File file) {
        if (file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    /** Keeps the photo being taken and the selection across a recreated screen. */
    public void saveInstanceState(Bundle outState) {
        outState.putSerializable("ImagePicker.takeImageFile", takeImageFile);
        outState.putSerializable("ImagePicker.selectedImages", selectedImages);
    }

    @SuppressWarnings("unchecked")
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        takeImageFile = (File) savedInstanceState.getSerializable("ImagePicker.takeImageFile");
        Serializable images = savedInstanceState.getSerializable("ImagePicker.selectedImages");
        if (images instanceof ArrayList) {
            selectedImages = (ArrayList<ImageItem>) images;
        }
    }
}

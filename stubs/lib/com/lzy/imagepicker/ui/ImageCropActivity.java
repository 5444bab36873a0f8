// Stand-in for the image picker library (com.lzy.imagepicker): crops the one selected picture to
// the picker's frame (focus size, shape) and output size, shows it, and on "Done" replaces the
// selection with the cropped file and returns ImagePicker.RESULT_CODE_ITEMS with
// "extra_result_items".
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Crops once, at start, the centred area of the frame's proportions, and only shows the result;
 * the library's crop screen instead lets the user drag and zoom the picture inside the frame
 * before cropping.
 */
public class ImageCropActivity extends AppCompatActivity {

    private final ImagePicker imagePicker = ImagePicker.getInstance();
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> selected = imagePicker.getSelectedImages();
        Bitmap source = selected.isEmpty() ? null : BitmapFactory.decodeFile(selected.get(0).path);
        if (source == null) {
            Toast.makeText(this, "The picture cannot be read", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropped = CropImageView.crop(source, imagePicker.getFocusWidth(), imagePicker.getFocusHeight(),
                imagePicker.getOutPutX(), imagePicker.getOutPutY(), imagePicker.getStyle(), imagePicker.isSaveRectangle());
        source.recycle();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        CropImageView preview = new CropImageView(this);
        preview.setImageBitmap(cropped);
        root.addView(preview, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        Button done = new Button(this);
        done.setText("Done");
        root.addView(done, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        done.setOnClickListener(v -> save());
    }

    private void save() {
        boolean png = imagePicker.getStyle() == CropImageView.Style.CIRCLE && !imagePicker.isSaveRectangle();
        // The file goes into the app's cache directory, while the library writes into the picker's
        // crop cache folder.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "The picture cannot be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        item.width = cropped.getWidth();
        item.height = cropped.getHeight();
        item.mimeType = png ? "image/png" : "image/jpeg";
        imagePicker.clearSelectedImages();
        imagePicker.addSelectedImageItem(0, item, true);
        Intent data = new Intent();
        data.putExtra("extra_result_items", imagePicker.getSelectedImages());
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }
}

// Stand-in for the image picker library (com.lzy.imagepicker): pages through pictures, lets the
// user tick them and confirm. Shows the current folder's items (DataHolder) from
// "selected_image_position", or the selection itself when "extra_from_items" is set. "Done"
// returns ImagePicker.RESULT_CODE_ITEMS with "extra_result_items"; back returns 1005 with
// "isOrigin".
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.imagepicker.DataHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.SuperCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages show plain fitted pictures and there is no "original" box, so isOrigin only echoes the
 * intent's value back on exit; the library's preview lets the user zoom each page and tick
 * "original" to change it.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    private final ImagePicker imagePicker = ImagePicker.getInstance();
    private List<ImageItem> items;
    private boolean isOrigin;
    private ViewPager pager;
    private TextView title;
    private SuperCheckBox check;
    private Button done;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOrigin = getIntent().getBooleanExtra("isOrigin", false);
        int position = getIntent().getIntExtra("selected_image_position", 0);
        if (getIntent().getBooleanExtra("extra_from_items", false)) {
            items = new ArrayList<>(imagePicker.getSelectedImages());
        } else {
            Object held = DataHolder.getInstance().retrieve(DataHolder.DH_CURRENT_IMAGE_FOLDER_ITEMS);
            items = held instanceof List ? (List<ImageItem>) held : new ArrayList<>();
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView image = new ImageView(ImagePreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(image);
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                imagePicker.getImageLoader().displayImage(ImagePreviewActivity.this, items.get(index).path, image, width, height);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xCC000000);
        title = new TextView(this);
        title.setTextColor(Color.WHITE);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        check = new SuperCheckBox(this);
        check.setText("Select");
        check.setTextColor(Color.WHITE);
        bar.addView(check);
        done = new Button(this);
        bar.addView(done);
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);

        check.setOnClickListener(v -> {
            ImageItem item = items.get(pager.getCurrentItem());
            boolean add = check.isChecked();
            // Reaching the limit only unticks the box in this stub, while the library also shows a
            // toast naming the limit.
            if (add && imagePicker.getSelectImageCount() >= imagePicker.getSelectLimit()) {
                check.setChecked(false);
                return;
            }
            imagePicker.addSelectedImageItem(pager.getCurrentItem(), item, add);
            updateBar();
        });
        done.setOnClickListener(v -> {
            if (imagePicker.getSelectImageCount() == 0 && !items.isEmpty()) {
                imagePicker.addSelectedImageItem(pager.getCurrentItem(), items.get(pager.getCurrentItem()), true);
            }
            Intent data = new Intent();
            data.putExtra("extra_result_items", imagePicker.getSelectedImages());
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
            finish();
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                updateBar();
            }
        });
        if (position >= 0 && position < items.size()) {
            pager.setCurrentItem(position, false);
        }
        updateBar();
    }

    private void updateBar() {
        if (items.isEmpty()) {
            title.setText("0/0");
        } else {
            int index = pager.getCurrentItem();
            title.setText((index + 1) + "/" + items.size());
            check.setChecked(imagePicker.isSelect(items.get(index)));
        }
        done.setText("Done (" + imagePicker.getSelectImageCount() + ")");
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("isOrigin", isOrigin);
        setResult(1005, data);
        super.onBackPressed();
    }
}

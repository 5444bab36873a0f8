/*
 * Grid adapter that shows image and video items for picking, optionally preceded by one camera
 * tile at position 0. Camera display and the selected list come from the ImagePicker singleton,
 * read once at construction, while bind re-reads the selection limit and multi-select mode. Every
 * position passed to getItem, bind and the listener counts the camera tile, so with the camera
 * shown, adapter position 3 is images index 2. Ticking a check area toggles the box, enforces the
 * limit and reports the change to ImagePicker. Tapping a thumbnail goes to the registered
 * OnImageItemClickListener.
 */
package com.dratanex.nas.ui.activity.album_select;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.SuperCheckBox;
import com.dratanex.nas.R;

import java.util.ArrayList;

public class ImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor and refreshData both substitute an empty list for null or empty input;
     * setImages stores its argument as given.
     */
    private ArrayList<ImageItem> images;
    private ImagePicker imagePicker;
    private Activity mActivity;

    private LayoutInflater mInflater;
    /**
     * Copied from ImagePicker once; changing the picker's setting later does not change the item
     * count or offsets in this adapter.
     */
    private boolean isShowCamera;
    /**
     * Width and height in pixels for each thumbnail load, computed from the activity at
     * construction.
     */
    private int mImageSize;

    /**
     * List obtained from ImagePicker; bind checks membership in it, and the check handler compares
     * its size with the limit.
     */
    private ArrayList<ImageItem> mSelectedImages;

    private static final int ITEM_TYPE_CAMERA = 0;
    private static final int ITEM_TYPE_NORMAL = 1;

    private OnImageItemClickListener listener;   //图片被点击的监听

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the data and redraws every row; a null or empty argument becomes a fresh empty
     * list, so getItemCount returns 0, or 1 with the camera tile.
     */
    public void refreshData(ArrayList<ImageItem> images) {
        if (images == null || images.size() == 0) this.images = new ArrayList<>();
        else this.images = images;
        notifyDataSetChanged();
    }

    /**
     * 构造方法
     *
     * @param mActivity 上下文
     * @param images  图片数据
     */
    public ImageRecyclerAdapter(Activity mActivity, ArrayList<ImageItem> images) {
        this.mActivity = mActivity;
        if (images == null || images.size() == 0) this.images = new ArrayList<>();
        else this.images = images;

        mImageSize = Utils.getImageItemWidth(this.mActivity);
        imagePicker = ImagePicker.getInstance();
        isShowCamera = imagePicker.isShowCamera();
        mSelectedImages = imagePicker.getSelectedImages();
        mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * 创建 View Holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the camera layout is inflated only for position
        // 0 when the camera is shown.
        if (viewType == ITEM_TYPE_CAMERA) {
            return new CameraViewHolder(mInflater.inflate(R.layout.grid_camera_item, parent, false));
        } else {
            return new ImageViewHolder(mInflater.inflate(R.layout.image_grid_item, parent,false));
        }
    }

    /**
     * 绑定 View Holder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //区分类型，1.是相机图标，2.那么是正常图片选择
        if (holder instanceof CameraViewHolder) {  //相机
            ((CameraViewHolder) holder).bindCamera();
        } else if (holder instanceof ImageViewHolder) {  //正常图片
            ((ImageViewHolder) holder).bind(position);
        }
    }

    //有相机的，就需要显示打开相机的图标，第一个位置
    @Override
    public int getItemViewType(int position) {
        if (isShowCamera) {
            if (position == 0) return ITEM_TYPE_CAMERA;
            return ITEM_TYPE_NORMAL;
        }
        return ITEM_TYPE_NORMAL;
    }

    //有相机的，就需要显示打开相机的图标，返回图标数量
    @Override
    public int getItemCount() {
        // Adds one slot for the camera tile: 5 images give a count of 6 with the camera and 5
        // without.
        return isShowCamera ? images.size() + 1 : images.size();
    }

    //根据下标拿到图片
    public ImageItem getItem(int position) {
        // Returns null for the camera slot and shifts the rest down by one, so position 0 yields
        // no image when the camera is shown.
        if (isShowCamera) {
            if (position == 0) return null;
            return images.get(position - 1);
        } else {
            return images.get(position);
        }
    }

    //拿到所有的 Image
    public ArrayList<ImageItem> getImages() {
        return images;
    }

    //设置所有的 Image
    public void setImages(ArrayList<ImageItem> images) {
        // Unlike refreshData, this stores the list without the empty-list substitution and does
        // not notify the RecyclerView, so the caller must trigger a redraw.
        this.images = images;
    }

    //ID 返回条目
    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so it follows the slot, not the image.
        return position;
    }


    /**
     * 相机Item ，当选择相册的时候需要加一个相机的ITEM图标，然后通过点击启动相机
     */
    private class CameraViewHolder extends RecyclerView.ViewHolder {
        View mItemView;

        CameraViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        /**
         * Clearing the tag keeps the camera tile apart from image rows, whose root view carries
         * their position as tag.
         */
        void bindCamera() {
            mItemView.setTag(null);
            // The handler assumes mActivity is an ImageGridSelectActivity. Without the camera
            // permission it requests it with that activity's request code, so the answer arrives
            // in the activity's onRequestPermissionsResult; only with the permission granted does
            // it start capture.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果没有相机权限，就动态请求该权限
                    if (!((ImageGridSelectActivity) mActivity).checkPermission(Manifest.permission.CAMERA)) {
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, ImageGridSelectActivity.REQUEST_PERMISSION_CAMERA);
                    } else {
                        //有就打开相机
                        imagePicker.takePicture(mActivity, 1001);
                    }
                }
            });
        }

    }

    /**
     * 正常图片，相机图标后的图片
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView ivThumb;  //图片
        View mask;  //遮罩
        View checkView;  //选择的遮罩,这是为了将checkbox扩大遮罩的范围
        SuperCheckBox cbCheck;
        TextView duration;

        ImageViewHolder(View itemView) {
            super(itemView);  //itemView图片条目
            rootView=itemView;
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
            mask = itemView.findViewById(R.id.mask);
            checkView = itemView.findViewById(R.id.checkView);
            cbCheck = (SuperCheckBox) itemView.findViewById(R.id.cb_check);
            duration = (TextView) itemView.findViewById(R.id.duration);
        }

        /**
         * Drives selection through performClick on the check area, so the same toggle, limit check
         * and ImagePicker update run as for a tap. It returns early when the box already matches,
         * so calling it twice with true does not untick.
         */
        public void setSelect(boolean select) {
            if (select== cbCheck.isChecked()){
                return;
            }
            checkView.performClick();
        }
        public boolean isSelect(){
            return cbCheck.isChecked();
        }

        void bind(int position) {
            // The row's position is stored as the root view's tag, so code that holds only the
            // view can find its adapter position.
            rootView.setTag(position);
            // Image holders are created only for non-camera view types, so getItem never hits the
            // camera slot and imageItem is non-null here.
            final ImageItem imageItem = getItem(position);
            // Each bind replaces the listeners, so a recycled holder reports the item it currently
            // shows.
            ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onImageItemClick(rootView,imageItem, position);  //设置了点击监听后，回调预览图片
                }
            });
            ivThumb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed and does not call
                    // onImageItemLongClick.
                    return false;
                }
            });
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换勾选状态，超出选择数量限制时提示并取消勾选，否则记录到选择集合里面
                    cbCheck.setChecked(!cbCheck.isChecked());
                    // The limit is read at tap time, and the check runs after toggling. With a
                    // limit of 9 and 9 already selected, ticking a tenth shows the toast and
                    // reverts the box, while unticking always reaches ImagePicker. The position
                    // handed to ImagePicker is the adapter position, camera slot included.
                    int selectLimit = imagePicker.getSelectLimit();
                    if (cbCheck.isChecked() && mSelectedImages.size() >= selectLimit) {
                        Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.ip_select_limit, selectLimit), Toast.LENGTH_SHORT).show();
                        cbCheck.setChecked(false);
                        mask.setVisibility(View.GONE);
                    } else {
                        imagePicker.addSelectedImageItem(position, imageItem, cbCheck.isChecked());
                        mask.setVisibility(View.VISIBLE);
                    }
                }
            });

            // 根据是否多选，显示或隐藏checkbox
            if (imagePicker.isMultiMode()) { // 多选
                cbCheck.setVisibility(View.VISIBLE);  //多选的时候显示勾选框
                // Checked state and mask are reset from the selected list on every bind, because a
                // recycled holder may still show the previous row's state.
                if (mSelectedImages.contains(imageItem)) {
                    mask.setVisibility(View.VISIBLE);
                    cbCheck.setChecked(true);
                } else {
                    mask.setVisibility(View.GONE);
                    cbCheck.setChecked(false);
                }
            } else {
                // In single mode the checkbox is hidden, but checkView still keeps the handler set
                // above.
                cbCheck.setVisibility(View.GONE);
            }
            //视频的时候显示上面的View，显示视频时长
            if (imageItem.duration > 0) {
                // Only items with a positive duration get the time label; others hide it so a
                // recycled video row's label does not linger.
                duration.setVisibility(View.VISIBLE);
                duration.setText(ms2HMS(imageItem.duration));
            } else {
                duration.setVisibility(View.GONE);
            }
            // Loads the thumbnail when one is set, otherwise the full file path, into a square of
            // mImageSize by mImageSize.
            imagePicker.getImageLoader().displayImage(mActivity, TextUtils.isEmpty(imageItem.thumbnail) ? imageItem.path : imageItem.thumbnail, ivThumb, mImageSize, mImageSize);
        }

        // 时长格式化
        public String ms2HMS(long _ms) {   // ms---00:00:00
            String HMStime = "";
            // Integer division drops the milliseconds: 3725999 ms gives 3725 s, which splits into
            // 1 h, 2 min and 5 s and formats as 01:02:05.
            long totalSeconds = _ms / 1000;

            //计算小时数
            long hour = totalSeconds / 3600;
            //计算分钟数
            long minute = totalSeconds % 3600 / 60;
            //计算秒数
            long second = totalSeconds % 60;

            String strHour = String.valueOf(hour);
            // Each part is padded only up to two digits, so 100 hours or more print with three or
            // more digits.
            if (hour < 10) {
                strHour = "0" + strHour;
            }
            String strMinute = String.valueOf(minute);
            if (minute < 10) {//分钟补0
                strMinute = "0" + strMinute;
            }
            String strSecond = String.valueOf(second);
            if (second < 10) {//秒补0
                strSecond = "0" + strSecond;
            }
            HMStime = strHour + ":" + strMinute + ":" + strSecond;
            return HMStime;
        }
    }

    /**
     * Within this adapter only onImageItemClick is called, from a thumbnail tap, with the adapter
     * position.
     */
    public interface OnImageItemClickListener {
        void onImageItemClick(View view, ImageItem imageItem, int position);
        void onImageItemLongClick(View view, ImageItem imageItem, int position);
        void onImageItemChecked(View view, ImageItem imageItem, int position);
    }
}

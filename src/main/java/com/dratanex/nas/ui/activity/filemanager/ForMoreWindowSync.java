/*
 * Shows a drop-down popup with a search entry and a refresh entry. Tapping search opens
 * HasDownloadActivity or SearchFileActivity, chosen by localSearch, passing the uuid and path the
 * caller set beforehand, and then closes the popup. Refresh taps go straight to a listener
 * supplied through setRefreshOnClick. setExternal greys out the search entry and disables it.
 */
package com.dratanex.nas.ui.activity.filemanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.has_download.HasDownloadActivity;
import com.dratanex.nas.ui.activity.search.SearchFileActivity;

public class ForMoreWindowSync extends PopupWindow implements View.OnClickListener {


    private View rootView;
    private Context context;


    ForMoreOnClick forMoreOnClick;
    private String uuid;
    private String path;
    RelativeLayout refreshLayout;



    public ForMoreWindowSync(Context context, int width, int height) {
        this.context = context;
        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        //加下面这句，点击外部才会消失
        this.setBackgroundDrawable(new BitmapDrawable());
        // Inflated with a null parent, so layout params on the layout's root are not applied; the
        // popup's size comes only from the width and height set above.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.newhome_formore_layout_main_sync, null);
        ButterKnife.bind(this,rootView);
        this.setContentView(rootView);
        rootView.findViewById(R.id.searchLayout).setOnClickListener(this);
        refreshLayout=rootView.findViewById(R.id.refresh_layout);

    }

    /**
     * Takes width and height from dimension resources via ContextUtils.
     */
    public ForMoreWindowSync(Context context) {
        this(context, ContextUtils.getDimension(R.dimen.formore_layout_width_main)
                , ContextUtils.getDimension(R.dimen.formore_layout_height_main));
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Defaults to false, so search goes to SearchFileActivity unless setLocalSearch(true) was
     * called before the tap.
     */
    boolean localSearch=false;
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.searchLayout) {
            if(localSearch){
                Intent intent=new Intent();
                intent.setClass(context, HasDownloadActivity.class);

                intent.putExtra("type_flag", 4);
                // The popup's context may not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Extras are added only when the value is set and non-empty, so the opened screen
                // finds them absent rather than empty.
                if(!TextUtils.isEmpty(uuid)){
                    intent.putExtra("uuid_search", uuid);
                }
                if(!TextUtils.isEmpty(path)){
                    intent.putExtra("path_search", path);
                }
                context.startActivity(intent);
            }else{
                // The remote search always gets both values: an empty uuid when none is set and
                // the root path when path is null or empty. For example, a null path becomes "/".
                String uuidStr="";
                if(!TextUtils.isEmpty(uuid)){
                    uuidStr=uuid;
                }
                String pathStr="/";
                if(!TextUtils.isEmpty(path)){
                    pathStr=path;
                }
                SearchFileActivity.Companion.launchActivity(context,uuidStr,pathStr,context.getResources().getString(R.string.app_search),false);
            }
        }
        // Runs for every click delivered here, not only the search one, so the popup always closes
        // after onClick.
        this.dismiss();

    }

    public ForMoreOnClick getForMoreOnClick() {
        return forMoreOnClick;
    }

    public void setForMoreOnClick(ForMoreOnClick forMoreOnClick) {
        this.forMoreOnClick = forMoreOnClick;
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

    /**
     * setClickable(false) after the listener was attached stops taps from reaching onClick, so
     * tapping search neither launches anything nor closes the popup. Alpha 0.3 shows the entry as
     * unavailable.
     */
    public void setExternal(){
        rootView.findViewById(R.id.searchLayout).setAlpha(0.3f);
        rootView.findViewById(R.id.searchLayout).setClickable(false);
    }

    public boolean isLocalSearch() {
        return localSearch;
    }

    public void setLocalSearch(boolean localSearch) {
        this.localSearch = localSearch;
    }


    interface ForMoreOnClick {
        void changePassword();

        void resetEncrption();
    }

    /**
     * Clicks on the refresh entry bypass onClick, so this popup does not dismiss itself for them;
     * the given listener decides what happens.
     */
    public void setRefreshOnClick(View.OnClickListener onClickListener){
        refreshLayout.setOnClickListener(onClickListener);
    }
}

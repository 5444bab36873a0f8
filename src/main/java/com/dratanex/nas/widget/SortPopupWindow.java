/*
 * Shows a popup with time, name and size sort options and reports the chosen option and its
 * direction to a SortActionListener. The constructor builds the window and binds the views. It
 * then highlights the option matching the order code last saved under the Hawk key "order_tag".
 * onClick flips the direction of the tapped option, resets the others and redraws icons and text
 * colors. It then saves the new code, calls the listener and closes the window.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.R;

public class SortPopupWindow extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.sort_time)
    TextView sortTimeTv;
    @BindView(R.id.sort_name)
    TextView sortNameTv;
    @BindView(R.id.sort_size)
    TextView sortSizeTv;

    @BindView(R.id.timeSort)
    ImageView sortTimeIv;
    @BindView(R.id.nameSort)
    ImageView sortNameIv;
    @BindView(R.id.sizeSort)
    ImageView sortSizeIv;

    private Context context;
    SortActionListener sortActionListener;

    /**
     * Direction flags for each option, true meaning ascending. They start false and stay false for
     * options not restored from storage until a click resets them.
     */
    boolean sortTimeAesc=false;
    boolean sortNameAesc=false;
    boolean sortSizeAesc=false;

    private View rootView;

    public SortPopupWindow(Context context) {
        // When no explicit width and height are given, both come from dimension resources.
        this(context,ContextUtils.getDimension(R.dimen.sort_layout_width), ContextUtils.getDimension(R.dimen.sort_layout_height));

    }

    public SortPopupWindow(Context context, int w, int h) {
        super();
        this.context = context;
        this.setWidth(w);
        this.setHeight(h);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Being focusable and outside-touchable with a background drawable lets a tap outside the
        // popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        rootView = LayoutInflater.from(context).inflate(R.layout.sort_layout, null);
        // Binding has to happen before the tag handling below, which writes to the bound image and
        // text views.
        ButterKnife.bind(this,rootView);
        setContentView(rootView);




        rootView.findViewById(R.id.timeSortLayout).setOnClickListener(this);
        rootView.findViewById(R.id.nameSortLayout).setOnClickListener(this);
        rootView.findViewById(R.id.sizeSortLayout).setOnClickListener(this);


        // Without a saved code, the default "5" selects time descending. An unrecognized code
        // leaves every option in its unselected look.
        String tag=Hawk.get("order_tag","5");
        /*排序方式 1：按名字降序、2：按名字升序、3：按大小降序、4：按大小升序、5：按时间降序、6：按时间升序*/
        if(tag.equals("5")){
            //降序
            sortTimeAesc=false;
            sortTimeIv.setImageResource(R.mipmap.sort_time_selected_desc);
            sortTimeTv.setTextColor(0xff28ca78);
        }else if(tag.equals("6")){
            //升序
            sortTimeAesc=true;
            sortTimeIv.setImageResource(R.mipmap.sort_time_selected_aesc);
            sortTimeTv.setTextColor(0xff28ca78);
        }else if(tag.equals("2")){
            //升序
            sortNameAesc=true;
            sortNameIv.setImageResource(R.mipmap.sort_name_selected_aesc);
            sortNameTv.setTextColor(0xff28ca78);
        }else if(tag.equals("1")){
            //降序
            sortNameIv.setImageResource(R.mipmap.sort_name_selected_desc);
            sortNameTv.setTextColor(0xff28ca78);
            sortNameAesc=false;
        }else if(tag.equals("4")){
            //升序
            sortSizeAesc=true;
            sortSizeIv.setImageResource(R.mipmap.sort_size_selected_aesc);
            sortSizeTv.setTextColor(0xff28ca78);
        }else if(tag.equals("3")){
            //降序
            sortSizeIv.setImageResource(R.mipmap.sort_size_selected_desc);
            sortSizeTv.setTextColor(0xff28ca78);
            sortSizeAesc=false;
        }






    }




    @Override
    public void onClick(View v) {
        int id=v.getId();

        //点击的排序项切换升降序，其它的重置为升序
        sortTimeAesc=(id==R.id.timeSortLayout)?!sortTimeAesc:true;
        sortNameAesc=(id==R.id.nameSortLayout)?!sortNameAesc:true;
        sortSizeAesc=(id==R.id.sizeSortLayout)?!sortSizeAesc:true;

        // The tapped option shows its ascending or descending icon according to its new flag, and
        // the others show their unselected icon; only the tapped option gets the highlight text
        // color.
        sortTimeIv.setImageResource(id==R.id.timeSortLayout?sortTimeAesc?R.mipmap.sort_time_selected_aesc:R.mipmap.sort_time_selected_desc: R.mipmap.sort_time_unselected);
        sortTimeTv.setTextColor(id==R.id.timeSortLayout?0xff28ca78: ContextUtils.getColor(R.color.black));

        sortNameIv.setImageResource(id==R.id.nameSortLayout?sortNameAesc?R.mipmap.sort_name_selected_aesc:R.mipmap.sort_name_selected_desc:R.mipmap.sort_name_unselected);
        sortNameTv.setTextColor(id==R.id.nameSortLayout?0xff28ca78: ContextUtils.getColor(R.color.black));

        sortSizeIv.setImageResource(id==R.id.sizeSortLayout?sortSizeAesc?R.mipmap.sort_size_selected_aesc:R.mipmap.sort_size_selected_desc:R.mipmap.sort_size_unselected);
        sortSizeTv.setTextColor(id==R.id.sizeSortLayout?0xff28ca78: ContextUtils.getColor(R.color.black));
        switch (v.getId()){
            case R.id.timeSortLayout:
                if(sortActionListener!=null){
                    // Example: with the saved code "5" the time flag starts false, so a tap on
                    // time makes it true, stores "6" and calls sortForTime(true). The code is
                    // stored only when a listener is set.
                    Hawk.put("order_tag",sortTimeAesc? "6" : "5");
                    sortActionListener.sortForTime(sortTimeAesc);
                }
                break;
            case R.id.nameSortLayout:
                if(sortActionListener!=null){
                    Hawk.put("order_tag",sortNameAesc? "2" : "1");
                    sortActionListener.sortForName(sortNameAesc);
                }
                break;
            case R.id.sizeSortLayout:
                if(sortActionListener!=null){
                    Hawk.put("order_tag",sortSizeAesc? "4" : "3");
                    sortActionListener.sortForSize(sortSizeAesc);
                }
                break;

        }
        // The window closes after every tap, whether or not a listener received it.
        dismiss();
    }

    public SortActionListener getSortActionListener() {
        return sortActionListener;
    }

    public void setSortActionListener(SortActionListener sortActionListener) {
        this.sortActionListener = sortActionListener;
    }

    /**
     * Each callback receives true for ascending and false for descending.
     */
    public   interface SortActionListener{
        void sortForTime(boolean asc);
        void sortForName(boolean asc);
        void sortForSize(boolean asc);

    }

}

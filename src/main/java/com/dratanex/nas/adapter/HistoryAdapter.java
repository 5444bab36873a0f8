/*
 * Shows a fixed 15-row history layout. getItemCount always reports 15, and getItemViewType maps
 * positions by hard-coded values: 0, 5 and 10 become headers, 1 to 4 action rows, 6 to 9 file rows
 * and 11 to 14 picture rows. onCreateViewHolder inflates the layout that matches each type.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;

public class HistoryAdapter extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder> {


    /**
     * Type ids shared by getItemViewType and onCreateViewHolder; 0 stays free for positions
     * outside the fixed layout.
     */
    int TYPE_HEADER=1;
    int TYPE_ACTION=2;
    int TYPE_FILE=3;
    int TYPE_PICTURE=4;


    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type==TYPE_HEADER){
            return new HeaderViewHolder(viewGroup,R.layout.history_header);
        }
        if (type==TYPE_ACTION){
            return new HistoryViewHolder1(viewGroup,R.layout.history_item1);
        }
        if (type==TYPE_FILE){
            return new HistoryViewHolder2(viewGroup,R.layout.history_item2);
        }

        if (type==TYPE_PICTURE){
            return new HistoryViewHolder3(viewGroup,R.layout.history_item3);
        }
        // Any other type, including 0, gets a HeaderViewHolder built on the picture-row layout.
        return new HeaderViewHolder(viewGroup,R.layout.history_item3);
    }

    class HeaderViewHolder extends ViewHolder {


        HeaderViewHolder(ViewGroup viewGroup, int itemResourceId) {
            super(viewGroup, itemResourceId);

        }


    }
    class HistoryViewHolder1 extends ViewHolder {


        HistoryViewHolder1(ViewGroup viewGroup, int itemResourceId) {
            super(viewGroup, itemResourceId);

        }


    }
    class HistoryViewHolder2 extends ViewHolder {


        HistoryViewHolder2(ViewGroup viewGroup, int itemResourceId) {
            super(viewGroup, itemResourceId);

        }


    }
    class HistoryViewHolder3 extends ViewHolder {


        HistoryViewHolder3(ViewGroup viewGroup, int itemResourceId) {
            super(viewGroup, itemResourceId);

        }


    }

    /**
     * Example: position 7 falls in the second block of four after the header at 5, so it returns
     * TYPE_FILE and gets history_item2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0||position==5||position==10){
            return TYPE_HEADER;
        }
        if (position==1||position==2||position==3||position==4){
            return TYPE_ACTION;
        }
        if (position==6||position==7||position==8||position==9){
            return TYPE_FILE;
        }

        if (position==11||position==12||position==13||position==14){
            return TYPE_PICTURE;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return 15;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

    }
}

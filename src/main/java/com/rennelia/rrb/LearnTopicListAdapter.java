/*
 * Renders rows of a LearnDatabase cursor in one of three shapes chosen by format. "a" shows aa
 * with an optional named drawable, "ab" shows aa with the Base64-decoded bb, and "abcat" shows
 * cat. newView inflates the layout for the format and caches its child views in a ViewHolder tag,
 * and bindView fills those views. getView wraps CursorAdapter's getView to alternate two arrow
 * images when lister_image is "0".
 */
package com.rennelia.rrb;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

public class LearnTopicListAdapter extends CursorAdapter {
    private final Context context;
    private final Cursor cursor;
    private final String format;
    private final String tableName;
    private final String lister_image;

    public LearnTopicListAdapter(Context context, Cursor cursor, int flags, String tableName, String format, String lister_image) {
        super(context, cursor, flags);
        this.context = context;
        this.cursor = cursor;
        this.tableName = tableName;
        this.format = format;
        this.lister_image = lister_image;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // The tag is the ViewHolder that newView set, and CursorAdapter calls newView before
        // binding any fresh row view.
        LearnTopicListAdapter.ViewHolder holder = (LearnTopicListAdapter.ViewHolder) view.getTag();

        String aaValue;
        String bbValue;

        switch (format){
            case "a":
                aaValue = cursor.getString(cursor.getColumnIndex("aa"));
                holder.aaView.setText(aaValue);
                // "0" means there is no named image. Any other value is looked up as a drawable
                // name in this app. If no resource has that name, getIdentifier returns 0 and the
                // row keeps its current image.
                if(!lister_image.equals("0")){
                    int pictureid = context.getResources().getIdentifier(lister_image, "drawable", context.getPackageName());
                    if(pictureid != 0){
                        Drawable drawable = context.getResources().getDrawable(pictureid);
                        holder.listerImage.setImageDrawable(drawable);
                    }
                }
                break;
            case "ab":
                aaValue = cursor.getString(cursor.getColumnIndex("aa"));
                bbValue = cursor.getString(cursor.getColumnIndex("bb"));
                // bb is stored Base64-encoded, so it is decoded before display.
                bbValue = Utils.base64toString(bbValue);
                holder.aaView.setText(aaValue);
                holder.bbView.setText(bbValue);
                break;
            case "abcat":
                aaValue = cursor.getString(cursor.getColumnIndex("cat"));
                holder.aaView.setText(aaValue);
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowLister = super.getView(position, convertView, parent);

        // Lookup view for data population
        ImageView listerImage = rowLister.findViewById(R.id.listerImage);

        // This runs after super.getView has bound the row, so it sets the image last. Position 0
        // gets blue_red, 1 gets red_blue, 2 gets blue_red, and so on.
        if (lister_image.equals("0")) {
            if (position % 2 == 1) {
                listerImage.setImageResource(R.drawable.lister_arrow_red_blue);
            } else {
                listerImage.setImageResource(R.drawable.lister_arrow_blue_red);
            }
        }

        // Return the completed view to render on screen
        return rowLister;
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = null;
        switch (format){
            case "a":
            case "abcat":
                // "a" and "abcat" share the single-text layout because each shows only one column.
                view= LayoutInflater.from(context).inflate(R.layout.learn_topic_list_item_aa, parent, false);
                break;
            case "ab":
                view= LayoutInflater.from(context).inflate(R.layout.learn_topic_list_item_aa_bb, parent, false);
                break;

        }

        LearnTopicListAdapter.ViewHolder holder = new LearnTopicListAdapter.ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * Each inflated row looks up its views once, so bindView does not repeat findViewById on every
     * scroll.
     */
    public static class ViewHolder {
        public final TextView aaView, bbView;
        public final ImageView listerImage;

        public ViewHolder(View view) {
            aaView = view.findViewById(R.id.txtListAa);
            bbView = view.findViewById(R.id.txtListBb);
            listerImage = view.findViewById(R.id.listerImage);
        }
    }


}

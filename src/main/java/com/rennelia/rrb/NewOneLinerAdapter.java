/*
 * Binds a one-liner cursor to list rows whose layout and columns depend on the format string.
 * "abcat" rows show only the category, while "ab" rows show aa and a bb value passed through
 * Utils.base64toString. newView inflates the layout and stores a ViewHolder as the view's tag for
 * bindView to read back. getView sets the row card's background after the base class has bound the
 * row.
 */
package com.rennelia.rrb;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.cursoradapter.widget.CursorAdapter;

public class NewOneLinerAdapter extends CursorAdapter {
    private final Cursor cursor;
    private final Context context;
    private final String tableName,format;



    public NewOneLinerAdapter(Context context, Cursor c, int flags,String tableName, String format) {
        super(context, c, flags);
        this.context = context;
        this.cursor=c;
        this.tableName=tableName;
        this.format=format;

    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View retView;
        switch (format){
            case "abcat":
                retView = LayoutInflater.from(context).inflate(R.layout.new_one_liner_list_item, parent, false);
                break;
            case "ab":
                retView = LayoutInflater.from(context).inflate(R.layout.learn_topic_list_item_aa_bb, parent, false);
                break;
            default:
                retView = null;
        }
        // The holder is built once per inflated view, so later binds of recycled views skip the
        // findViewById lookups.
        ViewHolder holder = new ViewHolder(retView);
        retView.setTag(holder);
        return retView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor){
        final ViewHolder holder = (ViewHolder) view.getTag();


        switch (format){
            case "abcat":
                // Only aaView is set in this layout; its text is what NewOneLinerActivity passes
                // on as the selected category.
                holder.aaView.setText(cursor.getString(cursor.getColumnIndex("cat")));
                break;
            case "ab":
                holder.aaView.setText(cursor.getString(cursor.getColumnIndex("aa")));
                // bb values go through Utils.base64toString before display; aa is shown as stored.
                holder.bbView.setText(Utils.base64toString(cursor.getString(cursor.getColumnIndex("bb"))));
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class reuses or creates the view and binds it, so the card lookup below runs on
        // a fully bound row.
        View view = super.getView(position, convertView, parent);
        CardView cardView = view.findViewById(R.id.cv);
        if(position % 2 == 0) {
            cardView.setCardBackgroundColor(Color.WHITE);
        } else {
            cardView.setCardBackgroundColor(Color.WHITE);
        }
        return view;
    }

    public static class ViewHolder {
        public final TextView aaView, bbView;

        public ViewHolder(View view){
            aaView = view.findViewById(R.id.txtListAa);
            bbView = view.findViewById(R.id.txtListBb);
        }
    }
}

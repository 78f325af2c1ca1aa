/*
 * Builds the rows of a book list, where each row shows a book's name, description and image, and
 * its buy button opens the book's URL through an ACTION_VIEW intent. getView reuses a recycled row
 * when the list supplies one. The name, description and image views are looked up only when a row
 * is inflated, then kept in a ViewHolder stored as the row's tag.
 */
package com.rennelia.rrb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class OurBooksAdapter extends ArrayAdapter<Books> {

    public OurBooksAdapter(Context context, ArrayList<Books> books) {
        super(context, R.layout.our_books_item, books);
    }

    // View lookup cache
    private static class ViewHolder {
        /**
         * The holder's fields are filled once when a row is inflated and are read back through the
         * row's tag when that row is reused for another position.
         */
        TextView nameView;
        TextView descView;
        ImageView imageView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Books book = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.our_books_item, parent, false);
            viewHolder.nameView = convertView.findViewById(R.id.txtBookName);
            viewHolder.descView = convertView.findViewById(R.id.txtBookDesc);
            viewHolder.imageView = convertView.findViewById(R.id.imgBook);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The buy button is not kept in the holder, so it is found and given a new listener on
        // every call. The listener captures this position's book, so a recycled row opens the URL
        // of the book it now shows.
        Button btnBuyNow = convertView.findViewById(R.id.btnBuyNow);

        btnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(book.bookUrl));
                getContext().startActivity(intent);
            }
        });

        // Populate the data into the template view using the data object
        viewHolder.nameView.setText(book.bookName);
        viewHolder.descView.setText(book.bookDesc);
        viewHolder.imageView.setImageResource(book.bookImage);
        // Return the completed view to render on screen
        return convertView;
    }


}

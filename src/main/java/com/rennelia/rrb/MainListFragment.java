/*
 * Shows one tab's list of topics. The pager passes the tab name in the "item" argument. The nested
 * adapter then queries MainListDatabase for that tab and MainActivity.chosenLang, and copies each
 * row's topic and subtopic into MySingleRow objects, keeping the cursor open. A tap moves that
 * shared cursor to the row's position and reads its type to pick the next screen, with "more" rows
 * going through handleClickOnMore. The cursor and database opened by the adapter constructor are
 * fragment fields, closed in onDestroyView.
 */
package com.rennelia.rrb;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MainListFragment extends Fragment {
    /**
     * Replaced by a new QuizDatabase on each row tap, just before the tapped topic's table is
     * prepared.
     */
    QuizDatabase quizDatabase;
    private MainListDatabase mainListDatabase;
    /**
     * Stays open after the rows are copied, because the click handler reads type, format and other
     * columns from it by position.
     */
    private Cursor listItemsCursor;
    /**
     * Forwarded as "selectedTab" when a quiz row opens its test list.
     */
    String tabItem;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, since it is cast below without a check.
        View view = inflater.inflate(R.layout.main_frag_tab, container, false);
        RecyclerView recyclerView = (RecyclerView)view;
        setupRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the cursor and database that the adapter constructor opened; both fields are
        // reassigned each time a view builds its adapter.
        listItemsCursor.close();
        mainListDatabase.close();
    }

    private void setupRecyclerView(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        tabItem = getArguments().getString("item");
        recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(getActivity(), tabItem));
    }

    /**
     * Acts on a "more" row by its topic text, matched exactly in English or Hindi. The rating
     * entry tries a market: URI first and returns if an app accepts it; otherwise it falls through
     * with the web intent set in the catch. Two other labels open the books or study-material
     * screens.
     */
    public void handleClickOnMore(String subject){
        Intent intent =null;
        switch (subject){
            case "Rate Us 5 Star":
            case "5 स्टार रेट करें":
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags keep the store screen out of this app's back stack and open it as a
                // separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                    return;
                } catch (ActivityNotFoundException e) {
                    // no market app installed: open the store page in a browser
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
                }
                break;
            case "Download PDF":
                intent = new Intent(getActivity(), OurBooks.class);
                break;
            case "फ्री स्टडी मटेरियल":
                intent = new Intent(getActivity(), WhatsappActivity.class);
                break;
            // Unknown labels return before startActivity, so intent is never null once that call
            // is reached.
            default:
                return;
        }
        startActivity(intent);
    }
    /**
     * Builds the whole list once, in the constructor. Positions in mValues match cursor positions
     * because both come from the same walk over the cursor.
     */
    public class SimpleStringRecyclerViewAdapter extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder> {

        private final TypedValue mTypedValue = new TypedValue();
        ArrayList<MySingleRow> rows;
        private ArrayList<MySingleRow> mValues;


        public    class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView txtItemName, txtItemDescription;
            public MySingleRow mBoundRow;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                txtItemName = view.findViewById(R.id.itemssName);
                txtItemDescription = view.findViewById(R.id.itemDesc);
            }
            @Override
            public String toString() {
                return super.toString() + " '" + txtItemName.getText();
            }

        }
        /**
         * The context argument goes unused; the database is opened with the fragment's context.
         * The query depends on MainActivity.chosenLang, so a language change shows only in
         * adapters built after it.
         */
        public SimpleStringRecyclerViewAdapter(Context context, String tab) {
            mainListDatabase = new  MainListDatabase(getContext());
            listItemsCursor = mainListDatabase.getTopicsFromTable(tab, MainActivity.chosenLang);

            rows = new ArrayList<>();
            MySingleRow row;
            // On an empty cursor moveToFirst leaves it after the last row, so the loop never runs
            // and the list is empty.
            listItemsCursor.moveToFirst();
            while(!listItemsCursor.isAfterLast()){
                row = new MySingleRow(listItemsCursor.getString(listItemsCursor.getColumnIndex("topic")),
                                                     listItemsCursor.getString(listItemsCursor.getColumnIndex("subtopic")));
                rows.add(row);
                listItemsCursor.moveToNext();
            }
            mValues = rows;
        }
        @Override
        public int getItemCount() {
            return mValues.size();
        }
        @Override
        public void onBindViewHolder( final ViewHolder holder, final int position) {
            holder.mBoundRow = mValues.get(position);
            holder.txtItemName.setText(holder.mBoundRow.topic);
            holder.txtItemDescription.setText(holder.mBoundRow.subtopic);
            // A new listener is set on every bind and captures position, so a tap reads the cursor
            // row at that index.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    final Context context = v.getContext();
                    listItemsCursor.moveToPosition(position);
                    quizDatabase = new QuizDatabase(context);
                    // Runs for every tap whatever the row type, passing the topic and its
                    // noOfTests count.
                    quizDatabase.createZTable(listItemsCursor.getString(listItemsCursor.getColumnIndex("topic")),listItemsCursor.getInt(listItemsCursor.getColumnIndex("noOfTests")));
                    // Types other than the four below match no case, and the tap does nothing
                    // more.
                    switch (listItemsCursor.getString(listItemsCursor.getColumnIndex("type"))){
                        case "quiz":
                            intent = new Intent(context, QuizTestListActivity.class);
                            intent.putExtra("tableName",listItemsCursor.getString(listItemsCursor.getColumnIndex("topic")));
                            intent.putExtra("selectedTab",tabItem);
                            startActivity(intent);
                            break;
                        case "new_one":
                            intent = new Intent(context, NewOneLinerActivity.class);
                            intent.putExtra("format",listItemsCursor.getString(listItemsCursor.getColumnIndex("format")));
                            intent.putExtra("tableName",listItemsCursor.getString(listItemsCursor.getColumnIndex("topic")));
                            startActivity(intent);
                            break;
                        case "learn":
                            intent = new Intent(context, LearnTopicListActivity.class);
                            intent.putExtra("format",listItemsCursor.getString(listItemsCursor.getColumnIndex("format")));
                            intent.putExtra("tableName",listItemsCursor.getString(listItemsCursor.getColumnIndex("topic")));
                            intent.putExtra("lister_image",listItemsCursor.getString(listItemsCursor.getColumnIndex("lister_image")));
                            intent.putExtra("show_as_html",listItemsCursor.getString(listItemsCursor.getColumnIndex("show_as_html")));
                            startActivity(intent);
                            break;
                        case "more":
                            handleClickOnMore(listItemsCursor.getString(listItemsCursor.getColumnIndex("topic")));
                            break;
                    }

                }
            });
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_frag_list_item, parent, false);
            return new ViewHolder(view);
        }


    }

    /**
     * Holds only the two strings shown in a row; the click handler ignores it and reads the cursor
     * instead.
     */
    public static class MySingleRow {
        String topic, subtopic;
        MySingleRow(String topic, String subtopic){
            this.topic = topic;
            this.subtopic = subtopic;
        }
    }
}

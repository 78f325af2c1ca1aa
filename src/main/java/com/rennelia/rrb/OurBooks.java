/*
 * Shows a fixed list of four books in a list view through OurBooksAdapter; the "Download PDF" row
 * of the main list opens it. Each book has a title, a description, a link and a cover drawable.
 * Nothing is read from a database or the network; the entries are rebuilt in code each time the
 * activity is created. The toolbar title is set to a fixed string rather than a value from the
 * list.
 */
package com.rennelia.rrb;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class OurBooks extends AppCompatActivity {
    private ListView listView;
    private OurBooksAdapter booksAdapter;
    ArrayList <Books> bookList;
    private Books b1, b2, b3, b4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.our_books_activity);
        bookList = new ArrayList<>();
        // Each entry pairs a title, a description that starts with the book's language in
        // brackets, a link and a cover drawable.
        b1 = new Books("RRB NTPC Study Material & Practice Sets in English", "(English) This book is Complete Package for RRB NTPC Exam.", "https://books.example/store/ntpc-study-material-english/?discount=EXAMPLE10", R.drawable.book1);
        b2 = new Books("Railway NTPC नॉन टेक्निकल Practice set in hindi", "(हिंदी) रेलवे प्रैक्टिस पेपर नॉन टेक्निकल परीक्षा 2021 के लिए उपयोगी", "https://books.example/store/ntpc-practice-set-hindi/?discount=EXAMPLE10", R.drawable.book2);
        b3 = new Books("Railway Group D Mobile E-Book PDF", "(English) RRB Group D complete preparation guide based on latest pattern for Group D 2021 exam.", "https://books.example/store/group-d-preparation-english/?discount=EXAMPLE10", R.drawable.book3);
        b4 = new Books("Memory Based Concept Railway Group D E-Book PDF हिन्दी में", "(हिंदी)यह बुक रेलवे परीक्षा की सम्पूर्ण तयारी के लिए है| यह 3 इन 1 बुक है जिसमे स्टडी मटेरियल, करंट अफेयर्स, 20 प्रैक्टिस टेस्ट दिए गए है", "https://books.example/store/group-d-preparation-hindi/?discount=EXAMPLE10", R.drawable.book4);
        // Added in a fixed order, and the adapter receives this list as it stands.
        bookList.add(b1);
        bookList.add(b2);
        bookList.add(b3);
        bookList.add(b4);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("New Books");
        listView=findViewById(R.id.itemList);
        booksAdapter=new OurBooksAdapter(this, bookList);
        listView.setAdapter(booksAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {      }
        });

    }
}

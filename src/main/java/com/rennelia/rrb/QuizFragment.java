/*
 * Shows one multiple-choice question as a pager page and handles a single pick. newInstance stores
 * the question, its four options, the explanation, the correct option number, the question id and
 * a heading in the arguments bundle. onCreate reads these back, and onCreateView decodes the
 * base64 texts, renders them as HTML and wires the buttons. A pick records the option as 1 to 4,
 * reveals the explanation, colours the choice red and the correct option green, disables all four
 * options and passes the result to QuizActivity.pickedOption. The previous and next buttons ask
 * QuizActivity to move the pager.
 */
package com.rennelia.rrb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class QuizFragment extends Fragment {


    Button prevButton, nextButton;
    /**
     * Correct option number, 1 for a through 4 for d. It is compared with chosenAns and decides
     * which option turns green.
     */
    private int intAns;
    public TextView expView, queView;


    public RadioButton aView, bView, cView, dView;
    private String strQue, strExp, strA, strB, strC, strD, strTopic;
    /**
     * chosenAns holds the option picked on this page and stays 0 until a pick is made.
     */
    private int queNo, chosenAns, selectedOptionNo = 0;

    TextView directionView;

    private boolean correct;

    /**
     * The host activity, set in onCreateView. It must be a QuizActivity, or the cast throws
     * ClassCastException.
     */
    QuizActivity activity;
    public RadioGroup group;
    private int selectedId = 0;


    // newInstance constructor for creating fragment with arguments
    // responsible for creating a new fragment to be placed in the view pager to show question for each index
    public static QuizFragment newInstance(String strQue, int intAns, String strExp, String strA, String strB, String strC, String strD, int newQueNo, String strTopic) {
        // The values go into the arguments bundle so the framework can restore them when it
        // recreates the fragment.
        QuizFragment fragment = new QuizFragment();
        Bundle args = new Bundle();
        args.putInt("queNo", newQueNo);
        args.putString("topicName", strTopic);
        args.putString("que", strQue);
        args.putInt("ans", intAns);
        args.putString("exp", strExp);
        args.putString("aa", strA);
        args.putString("bb", strB);
        args.putString("cc", strC);
        args.putString("dd", strD);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * disable all four option buttons
     */
    public void disableButton() {

        // Disabling the options after a pick stops further clicks on this view from saving another
        // answer or adding to the correct count again.
        aView.setEnabled(false);
        bView.setEnabled(false);
        cView.setEnabled(false);
        dView.setEnabled(false);

    }

    /**
     * set the correct flag and save the chosen answer.
     */
    public void incrementCorrectCountAndUpdateSaveAns() {
        // For example, picking option 2 when intAns is 2 sets correct to true, and the activity
        // then adds one to its count before saving the mark.
        if (chosenAns == intAns) {
            correct = true;
        } else {
            correct = false;
        }

        activity.pickedOption(chosenAns, correct);
    }

    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must return the bundle set in newInstance. A fragment built without one
        // throws a NullPointerException here.
        queNo = getArguments().getInt("queNo");
        strTopic = getArguments().getString("topicName");
        strQue = getArguments().getString("que");
        intAns = getArguments().getInt("ans");
        strExp = getArguments().getString("exp");
        strA = getArguments().getString("aa");
        strB = getArguments().getString("bb");
        strC = getArguments().getString("cc");
        strD = getArguments().getString("dd");


    }


    // Inflate the view for the fragment based on layout XML
    // this method links views to the views in quiz_fragment.xml
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quiz_fragment, container, false);

        queView = view.findViewById(R.id.txtQue);
        expView = view.findViewById(R.id.txtExp);
        // The explanation stays hidden until an option is picked.
        expView.setVisibility(View.GONE);
        group = view.findViewById(R.id.options);
        aView = view.findViewById(R.id.option_a);
        bView = view.findViewById(R.id.option_b);
        cView = view.findViewById(R.id.option_c);
        dView = view.findViewById(R.id.option_d);
        prevButton = view.findViewById(R.id.btnPrev);
        nextButton = view.findViewById(R.id.btnNext);
        directionView = view.findViewById(R.id.txtDirection);

        //Instantiate QuizActivity object
        activity = (QuizActivity) getActivity();

        //set direction text of table name inside quiz
        directionView.setText(strTopic);
        //decode question from base64
        strQue = Utils.base64toString(strQue);
        // The heading uses the question id, so que_id 7 shows "Q:7. " before the decoded question
        // text.
        strQue = "Q:" + queNo + ". " + strQue;

        queView.setText(Utils.fromHtml(strQue));
        // Each option is decoded from base64, rendered as HTML and shown after two leading spaces.
        aView.setText("  " + Utils.fromHtml(Utils.base64toString(strA)));
        bView.setText("  " + Utils.fromHtml(Utils.base64toString(strB)));
        cView.setText("  " + Utils.fromHtml(Utils.base64toString(strC)));
        dView.setText("  " + Utils.fromHtml(Utils.base64toString(strD)));


        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //switch between fragments of viewpager
                activity.changePagerFragment("previous");

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //switch between fragments of viewpager
                activity.changePagerFragment("next");
            }
        });


        aView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // chosenAns is set before setRadioColor because the colouring reads it to decide
                // which option to mark.
                chosenAns = 1;

                setRadioColor();


                disableButton();
                // Saving runs after chosenAns is set, so the activity stores this option's number.
                incrementCorrectCountAndUpdateSaveAns();


            }
        });
        bView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chosenAns = 2;

                setRadioColor();


                disableButton();
                incrementCorrectCountAndUpdateSaveAns();

            }
        });
        cView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chosenAns = 3;

                setRadioColor();


                disableButton();
                incrementCorrectCountAndUpdateSaveAns();


            }
        });
        dView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chosenAns = 4;

                setRadioColor();


                disableButton();
                incrementCorrectCountAndUpdateSaveAns();

            }
        });

        return view;
    }


    public void setRadioColor() {
        // An empty explanation still makes the view visible, showing the text "x". strExp must be
        // non-null, since equals is called on it.
        if (!strExp.equals("")) {

            expView.setVisibility(View.VISIBLE);
            expView.setText("Explanation: \n");
            expView.append(Utils.fromHtml(Utils.base64toString(strExp)));

        } else {
            expView.setVisibility(View.VISIBLE);
            expView.setText("x");
        }

        // The chosen option is painted red, then setRadioGreenColor paints the correct option
        // green. When both are the same option, green replaces red, so a right answer shows only
        // green. A chosenAns outside 1 to 4 paints nothing.
        switch (chosenAns) {
            case 1:
                aView.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
                setRadioGreenColor();
                break;
            case 2:
                bView.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
                setRadioGreenColor();
                break;
            case 3:
                cView.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
                setRadioGreenColor();
                break;
            case 4:
                dView.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
                setRadioGreenColor();
                break;
        }


    }

    public void setRadioGreenColor() {


        // A value of intAns outside 1 to 4 leaves every option uncoloured.
        switch (intAns) {
            case 1:
                aView.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
                break;
            case 2:
                bView.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
                break;
            case 3:
                cView.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
                break;
            case 4:
                dView.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
                break;
        }


    }


}

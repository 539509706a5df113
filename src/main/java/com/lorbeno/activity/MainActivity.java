/*
 * Landing screen where the user picks a role from an icon spinner, can open the terms page, and
 * continues with Get Started. onCreate colours the status bar, fills the spinner through
 * MyAdapter, asks for the accounts and phone-state permissions, and styles the terms link by
 * swapping its URL spans through removeUnderlines. Get Started saves the chosen role in SharedPref
 * and maps it to a number. It then opens either SignUpActivity or IntroActivity with that number
 * as an extra.
 */
package com.lorbeno.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.URLSpanNoUnderline;
import com.lorbeno.activity.onboarding.IntroActivity;
import com.lorbeno.model.RequestPermissionForMarshmallow;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.CrashReporterHelper;

public class MainActivity extends AppCompatActivity {


    /**
     * Request code checked in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST = 1;

    Button getStart;
    TextView terms;
    TextView conditions;
    Spinner mySpinner;
    int sdk;

    /**
     * category and images are parallel arrays: index i gives a row's label and its icon, and
     * "Other" reuses the student icon. MyAdapter keeps references to both arrays, so
     * setDefaultTextImg writes straight into them.
     */
    String[] category = {"Student", "Parent", "Teacher", "Other"};
    Integer[] images = {R.mipmap.students, R.mipmap.parent, R.mipmap.teachers, R.mipmap.students};

    String defaultTextForSpinner = category[0];
    Integer image_default = R.mipmap.choosecategory;


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen is tracked again.
        Lorbeno.getInstance().trackScreenView(getClass().getName(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReporterHelper.setUp(this);
        setContentView(R.layout.activity_main);

        // Build.VERSION.SDK is the API level as a string, and it is parsed to an int here; 21 is
        // the first level where setStatusBarColor exists.
        sdk = new Integer(Build.VERSION.SDK);

        if (sdk >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorblack));
        }

        terms = (TextView) findViewById(R.id.termsTextView);
        conditions = (TextView) findViewById(R.id.conditionTextView);

        mySpinner = (Spinner) findViewById(R.id.spinner);
        getStart = (Button) findViewById(R.id.getStartButton);

        // The same adapter draws both the closed spinner and its dropdown rows from the custom row
        // layout.
        mySpinner.setAdapter(new MyAdapter(this,
                R.layout.custom, category, images, defaultTextForSpinner, image_default));

        RequestPermissionForMarshmallow permissionForMarshmallow = new RequestPermissionForMarshmallow(Build.VERSION.SDK_INT, this);
        // Both permission prompts are issued when the screen is created, before the user does
        // anything.
        permissionForMarshmallow.askForAccountsPermission();
        permissionForMarshmallow.askForPhoneStatePermission();


        getStart.setText(R.string.get_started);
        // Clearing the transformation method removes the button's default all-caps styling, so the
        // string resource is shown as written.
        getStart.setTransformationMethod(null);
        getStart.setTextColor(Color.WHITE);

        terms.setText(R.string.terms);
        terms.append("'s");
        terms.setTextColor(getResources().getColor(R.color.termsAndConditionGrayTextColor));

        // The HTML anchor becomes a URLSpan, which removeUnderlines then replaces with an
        // underline-free span over the same range.
        Spannable spans = Spannable.Factory.getInstance()
                .newSpannable(Html.fromHtml("<a href='http://stackoverflow.com'>Terms and Conditions</a> "));


        spans = removeUnderlines(spans);

        conditions.setText(spans);
        conditions.setTextColor(getResources().getColor(R.color.termsAndConditionGrayTextColor));
        conditions.setLinkTextColor(getResources().getColor(R.color.termsAndConditionBlueTextColor));

        // A tap anywhere on this text view opens TermsAndHelpActivity and passes the page address
        // under the "URL" extra key.
        conditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent webIntent = new Intent(MainActivity.this, TermsAndHelpActivity.class);
                webIntent.putExtra("URL", "https://portal.example/Privacy-policy/");
                startActivity(webIntent);

            }
        });

        getStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getStartIntent;
                // The role is read from the label of the selected row view, not from the selected
                // position, so whatever text that row shows decides the role.
                TextView tv = (TextView) mySpinner.getSelectedView().findViewById(R.id.spinnerTextView);

                // "Other" signs up with the student profile role
                if(tv.getText().toString().equals("Other"))
                    SharedPref.setSignupProfileRole(getApplicationContext(),"Student");
                else
                    SharedPref.setSignupProfileRole(getApplicationContext(),tv.getText().toString());


                // Maps the saved role to a number: "Teacher" gives 2, "Student" gives 1, and
                // anything else (such as "Parent") gives 3. "Other" was saved as "Student", so it
                // also gives 1.
                int role = SharedPref.getSignupProfileRole(MainActivity.this).contentEquals("Teacher") ?
                        2 :
                        SharedPref.getSignupProfileRole(MainActivity.this).contentEquals("Student")?
                                1:
                                3;

                    // Only "Other" goes straight to SignUpActivity; every other choice, Student
                    // included, goes to IntroActivity.
                    if(tv.getText().toString().equals("Other"))
                        getStartIntent = new Intent(MainActivity.this, SignUpActivity.class);
                    else
                        getStartIntent = new Intent(MainActivity.this, IntroActivity.class);

                getStartIntent.putExtra("intent_key_type", role);
                startActivity(getStartIntent);
            }
        });
    }

    /**
     * Edits the given Spannable in place and returns that same object. Each URLSpan is removed and
     * replaced by a URLSpanNoUnderline with the same URL, start, end and flags 0. Text with no URL
     * spans comes back unchanged.
     */
    public static Spannable removeUnderlines(Spannable p_Text) {
        URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = p_Text.getSpanStart(span);
            int end = p_Text.getSpanEnd(span);
            p_Text.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            p_Text.setSpan(span, start, end, 0);
        }

        return p_Text;
    }

    /**
     * Spinner adapter that builds every row from the custom layout, with an icon and a label taken
     * by position from the parallel arrays.
     */
    public class MyAdapter extends ArrayAdapter {

        Context context;
        Integer[] images;
        String[] objects;
        Integer firstElementImg;
        String firstElementText;
        boolean isFirstTime;

        public MyAdapter(Context context, int textViewResourceId,
                         String[] objects, Integer[] img, String dtText, int dtImg_id) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.objects = objects;
            this.images = img;
            isFirstTime = true;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int position, View cnvtView, ViewGroup prnt) {
            notifyDataSetChanged();

            return getCustomView(position, cnvtView, prnt);
        }

        /**
         * Saves the current first entry in firstElementText and firstElementImg, then overwrites
         * index 0 of the shared arrays so the first row shows dtText and the dtImg_id icon. A
         * second call saves the values that were already replaced.
         */
        public void setDefaultTextImg(String dtText, int dtImg_id) {
            firstElementText = this.objects[0];
            firstElementImg = this.images[0];

            this.objects[0] = dtText;
            this.images[0] = dtImg_id;

        }

        /**
         * Inflates a new row on every call and ignores convertView, so no row view is reused. Each
         * row gets the icon and label at position, and all labels use the same colour.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false gives the row its layout params from the
            // parent but leaves attaching the row to the spinner.
            View row = inflater.inflate(R.layout.custom, parent, false);

            TextView label = (TextView) row.findViewById(R.id.spinnerTextView);

            ImageView icon = (ImageView) row.findViewById(R.id.spinnerImageView);
            icon.setImageResource(images[position]);

            label.setText(objects[position]);
            label.setTextColor(getResources().getColor(R.color.chooseCategorySelectedColor));


            return row;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only MY_PERMISSIONS_REQUEST is handled; any other request code falls through and nothing
        // happens.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                return;
            }
        }
    }

}

/*
 * Lets the user type or edit text, prefilled from the launching intent's "text" extra. The text
 * goes back to the caller as "result_string" with RESULT_OK. The screen applies Font.FONT_BALOO to
 * the views under the content root and loads a banner into bannerAd. Blank or whitespace-only
 * input keeps the screen open and shows a toast instead of returning.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Edit_text_Act extends AppCompatActivity {
    RelativeLayout bannerAd;
    AdOptimaizationClass1 ads1;

    EditText editText;
    LinearLayout btn_next;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_write_text);
        Font.FONT_BALOO.applyAllView(this, (ViewGroup) findViewById(android.R.id.content));
        extras = getIntent().getExtras();
        // Views are looked up before the extra is written into editText and before bannerAd is
        // passed to the ad call.
        findViews();

        if (extras != null) {
            String value = extras.getString("text");
            editText.setText(value);
        }
        ads1 = new AdOptimaizationClass1();
        ads1.Fb_Banner_Ads(this, bannerAd);

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String editText_str = editText.getText().toString();
                // Only the emptiness check trims; the returned string keeps its leading and
                // trailing spaces.
                if (editText_str.trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Add Some Text", Toast.LENGTH_SHORT).show();
                } else {
                    Intent in = new Intent();
                    in.putExtra("result_string", editText_str);
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });

    }

    private void findViews() {
        bannerAd = (RelativeLayout) findViewById(R.id.bannerAd);
        editText = (EditText) findViewById(R.id.editText);
        btn_next = (LinearLayout) findViewById(R.id.btn_next);
    }
}

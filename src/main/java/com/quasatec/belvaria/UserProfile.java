/*
 * Shows the user profile layout with the bundled default_dp picture, which is decoded to a Bitmap
 * and set on the profile ImageView through a RoundImage drawable.
 */
package com.quasatec.belvaria;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;

import com.quasatec.belvaria.customview.RoundImage;

public class UserProfile extends ActionBarActivity {
    ImageView imageView1,imageView2;
    RoundImage roundedImage;
    RoundImage roundedImage1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        imageView1 = (ImageView)findViewById(R.id.imgProfilePic);

        // The bitmap is wrapped rather than set directly, so the ImageView draws it through
        // RoundImage.
        Bitmap bm = BitmapFactory.decodeResource(getResources(),
                R.drawable.default_dp);
        roundedImage = new RoundImage(bm);
        imageView1.setImageDrawable(roundedImage);


    }


}
